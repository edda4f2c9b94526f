/*
 * Carries a user id, name, avatar and an isMine flag, each set once in the constructor and final
 * afterwards.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/** The user whose witness video is now shown. */
public class WitnessPersonalEvent {
    public final String userId;
    public final String userName;
    public final String avatar;
    public final boolean isMine;

    public WitnessPersonalEvent(String userId, String userName, String avatar, boolean isMine) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.isMine = isMine;
    }
}
