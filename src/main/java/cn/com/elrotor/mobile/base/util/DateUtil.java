package cn.com.elrotor.mobile.base.util;

public class DateUtil {
    /** The current time in seconds since the epoch. */
    public static String getTime() {
        // Integer division drops the milliseconds: 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
