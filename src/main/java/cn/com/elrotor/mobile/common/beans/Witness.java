package cn.com.elrotor.mobile.common.beans;

import java.io.Serializable;

/** A witness (user video) post. */
public class Witness implements Serializable {
    public String id;
    public String userid;
    public String username;
    public String avator;
    /** Comment count, as the server sends it. */
    public String comment = "0";
    public String videoUrl;
    public String title;
}
