package cn.com.elrotor.mobile.common.rxbusevent;

/** A comment was added to a witness video. */
public class WitnessAddCommentEvent {
    /**
     * Final, so every subscriber sees the id the event was posted with.
     */
    public final String witnessId;

    public WitnessAddCommentEvent(String witnessId) {
        this.witnessId = witnessId;
    }
}
