package cn.com.elrotor.mobile.base.util;

public class SecretUtil {
    /** Two-step digest: MD5 of the first value, then MD5 of that joined with the second. Null counts as "". */
    public static String startTwoStep(String first, String second) {
        // Null is replaced here; otherwise MD5Tools would hash the text "null".
        String step = MD5Tools.getMD5Str(first == null ? "" : first);
        return MD5Tools.getMD5Str(step + (second == null ? "" : second));
    }
}
