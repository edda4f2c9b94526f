package cn.com.elrotor.mobile.common.rxbusevent;

/** A witness video was deleted; lists that hold witnesses refresh. */
public class WitnessDeleteEvent {
}
