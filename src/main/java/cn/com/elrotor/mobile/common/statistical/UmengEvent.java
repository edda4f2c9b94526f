/*
 * Mutable record of one timed event kept in the pending map.
 */
package cn.com.elrotor.mobile.common.statistical;

import java.util.Map;

public class UmengEvent {
    protected String eventId; //事件aid
    protected Map<String, String> params; //事件参数
    protected long startTime; //事件开始时间
}
