/*
 * Forwards statistics calls to the Umeng service and to MatomoTracker, and times events.
 * startEvent stores the start time under the event id in a static pending map, and endEvent later
 * reports the elapsed milliseconds to Umeng and removes the entry, so each start needs an end with
 * the same id. When the Umeng service is null, only Matomo receives calls and timed events are
 * dropped without being reported.
 */
package cn.com.elrotor.mobile.common.statistical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据收集代理实现，转发至友盟与Matomo统计
 */
public class MonitorManagerImpl implements MonitorManager {
    public static final String APP_KEY = "zm1034";
    public static final String APP_SUB_KEY = APP_KEY + "-003";
    public static final int EVENT_TYPE_0 = 0;
    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_4 = 4;
    public static final int EVENT_TYPE_5 = 5;
    private static MonitorManagerImpl instance;
    private IUmengService umengService = VocServiceLoader.load(IUmengService.class);

    /**
     * Manager对象单例初始化
     * 同时调用代理设置manager为自身
     */
    static void initInstance() {
        // Double-checked locking creates the single instance and registers it with Monitor.Ext, so
        // Monitor.getManager returns it from then on.
        if (instance == null) {
            synchronized (MonitorManagerImpl.class) {
                if (instance == null) {
                    instance = new MonitorManagerImpl();
                    Monitor.Ext.setManager(instance);
                }
            }
        }
    }

    @Override
    public void startEvent(String aid, Map<String, String> params) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        // Starting an id again discards any earlier unfinished start, so only the latest start
        // time counts.
        pendingEvents.remove(aid);
        if (null == params) {
            params = new HashMap<>();
        }
        UmengEvent event = new UmengEvent();
        event.eventId = aid;
        event.params = params;
        event.startTime = System.currentTimeMillis();
        pendingEvents.put(aid, event);
    }

    @Override
    public void onPause(Context context) {
        if (umengService != null) {
            umengService.onPause(context);
        }
    }

    @Override
    public void onResume(Context context) {
        if (umengService != null) {
            umengService.onResume(context);
        }
    }

    @Override
    public void onEvent(String aid) {
        if (umengService != null) {
            umengService.onEvent(aid);
        }
        MatomoTracker.trackScreen(aid);
    }

    @Override
    public void endEvent(String aid) {
        if (TextUtils.isEmpty(aid) || !pendingEvents.containsKey(aid)) {
            return;
        }
        UmengEvent event = pendingEvents.get(aid);
        // Elapsed time is reported as int milliseconds; e.g. a start at 1000 and an end at 4500
        // reports 3500.
        if (event.startTime > 0) {
            long duration = (System.currentTimeMillis() - event.startTime);
            if (umengService != null) {
                umengService.onEventDuration(aid, event.params, (int) duration);
            }
        }
        pendingEvents.remove(aid);
    }

    /**
     * 待发送事件池，缓存发送的事件,key为事件id,用于关闭时作比对，得出事件发生时长
     */
    private static Map<String, UmengEvent> pendingEvents = new HashMap<>();

    @Override
    @SuppressLint("CheckResult")
    public void onEvent(String aid, Map<String, String> map) {
        // Events with an empty map reach neither tracker; the single-argument onEvent covers
        // events without parameters.
        if (map.size() > 0) {
            if (null != umengService) {
                umengService.onEvent(aid, map);
            }
            MatomoTracker.trackScreen(aid, map);
        }
    }


}
