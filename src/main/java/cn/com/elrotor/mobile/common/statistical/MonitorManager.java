package cn.com.elrotor.mobile.common.statistical;

import android.content.Context;

import java.util.Map;

/**
 * Manager的接口
 */
public interface MonitorManager {

    /**
     * 开始一个计时事件
     *
     * @param aid    事件id
     * @param params 事件参数
     */
    void startEvent(String aid, Map<String, String> params);

    /**
     * 页面暂停时调用
     *
     * @param context
     */
    void onPause(Context context);


    /**
     * 页面恢复时调用
     *
     * @param context
     */
    void onResume(Context context);

    /**
     * 记录页面
     *
     * @param aid id
     */
    void onEvent(String aid);

    /**
     * 结束计时事件
     *
     * @param aid aid
     */
    void endEvent(String aid);

    /**
     * 记录带参数的事件
     *
     * @param aid
     * @param map
     */
    void onEvent(String aid, Map<String, String> map);
}
