package cn.com.elrotor.mobile.network.utils;

/**
 * Placeholder: decode() hands back its argument unchanged. It decodes nothing; the secret it is
 * called on is not part of this source.
 */
public class Base64Util {
    /**
     * Returns the same reference, so null in gives null out.
     */
    public static String decode(String s) {
        return s;
    }
}
