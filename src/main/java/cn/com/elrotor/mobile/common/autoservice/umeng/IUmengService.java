/*
 * Analytics calls for page pause and resume, and for named events with optional attributes and a
 * duration.
 */
package cn.com.elrotor.mobile.common.autoservice.umeng;

import android.content.Context;

import java.util.Map;

/** Umeng statistics, loaded through VocServiceLoader. */
public interface IUmengService {
    void onPause(Context context);

    void onResume(Context context);

    void onEvent(String aid);

    void onEvent(String aid, Map<String, String> map);

    void onEventDuration(String aid, Map<String, String> map, int duration);
}
