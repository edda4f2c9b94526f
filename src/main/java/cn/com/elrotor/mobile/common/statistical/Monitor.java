/*
 * Static access point for the MonitorManager and for event parameter maps. When no manager is set,
 * getManager calls MonitorManagerImpl.initInstance, which registers its singleton through
 * Ext.setManager.
 */
package cn.com.elrotor.mobile.common.statistical;

import android.annotation.SuppressLint;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据监测代理
 */
public class Monitor {
    private Monitor() {
    }

    private static final String CHANNEL_ID = "android";

    /**
     * 设置manager的方式采用的是pimpl模式
     */
    public static final class Ext {
        private static MonitorManager manager;

        public static void setManager(MonitorManager manager) {
            Ext.manager = manager;
        }
    }

    public static MonitorManager getManager() {
        if (null == Ext.manager) {
            MonitorManagerImpl.initInstance();
        }
        return Ext.manager;
    }

    /**
     * 构建事件参数
     *
     * @param pairs 参数对 Pair<key,value>
     * @return map 参数
     */
    @SafeVarargs
    @SuppressLint("CheckResult")
    public static Map<String, String> buildParams(Pair<String, String>... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("channel_id", CHANNEL_ID);
        // Every map starts with channel_id; pairs with a null key or value are skipped, and a
        // later pair with the same key overwrites an earlier one, channel_id included.
        for (Pair<String, String> pair : pairs) {
            if (pair.first != null && pair.second != null) {
                map.put(pair.first, pair.second);
            }
        }
        return map;
    }
}
