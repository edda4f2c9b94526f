// Stand-in for the LiteAV SDK's event constants (see TXVodPlayer): the player events the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_END = 2006;
}
