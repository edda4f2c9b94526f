package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;
import java.util.Map;

/** A page of news items, each with the fields the server sends. */
@NotProguard
public class NewsListBean extends BaseBean {
    /**
     * Each item stays a raw map, and Gson turns its JSON numbers into Double.
     */
    public List<Map<String, Object>> data;
}
