package cn.com.elrotor.mobile.base.config;

public class Global {
    /** Set once the welcome page has opened in this process. */
    public static boolean isOpen = false;
}
