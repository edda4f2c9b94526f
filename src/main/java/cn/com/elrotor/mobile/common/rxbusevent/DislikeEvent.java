package cn.com.elrotor.mobile.common.rxbusevent;

/** The user does not want to see this witness video again. */
public class DislikeEvent {
    /**
     * Final, so every subscriber sees the id the event was posted with.
     */
    public final String witnessId;

    public DislikeEvent(String witnessId) {
        this.witnessId = witnessId;
    }
}
