/*
 * Forwards each call to MobclickAgent. Events use the application context, not the caller's
 * context.
 */
package cn.com.elrotor.mobile.common.autoservice.umeng;

import android.content.Context;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/** IUmengService on Umeng's MobclickAgent. */
public class UmengService implements IUmengService {
    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onEvent(String aid) {
        // Needs BaseApplication.onCreate to have run, because the context comes from its static
        // instance.
        MobclickAgent.onEvent(BaseApplication.INSTANCE, aid);
    }

    @Override
    public void onEvent(String aid, Map<String, String> map) {
        MobclickAgent.onEvent(BaseApplication.INSTANCE, aid, map);
    }

    @Override
    public void onEventDuration(String aid, Map<String, String> map, int duration) {
        // The duration goes to onEventValue as the event's numeric value, together with the
        // attribute map.
        MobclickAgent.onEventValue(BaseApplication.INSTANCE, aid, map, duration);
    }
}
