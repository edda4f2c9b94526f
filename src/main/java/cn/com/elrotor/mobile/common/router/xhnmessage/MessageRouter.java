/*
 * Holds the route path strings for the message module, each built by appending a fixed name to the
 * shared /xhnmessage/ prefix, plus a preference key; the private constructor keeps the class from
 * being instantiated.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

/**
 * 消息相关路由入口类
 */

public final class MessageRouter {
    private static final String BASE_PATH = "/xhnmessage/";
    public static final String MESSAGE_SERVICE_PATH = BASE_PATH + "xhn_message_service";
    public static final String MESSAGE_CENTER_PATH = BASE_PATH + "xhn_message_center";
    public static final String MY_SUPPORT_PATH = BASE_PATH + "my_support";
    public static final String MY_COMMENT_PATH = BASE_PATH + "my_comment";
    public static final String CONTRIBUTE_PATH = BASE_PATH + "tougao";
    public static final String SYS_MESSAGE_PATH = BASE_PATH + "sys_message";


    private MessageRouter() {
    }

    public static String DONT_PROMPT_NOTIFICATION_PREF_KEY = "dont_prompt_notification_pref_key";

}
