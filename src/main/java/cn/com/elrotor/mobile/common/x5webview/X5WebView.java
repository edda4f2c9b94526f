package cn.com.elrotor.mobile.common.x5webview;

/**
 * Placeholder: holds only the signature secret constant that the JS bridge reads. The real value is
 * not part of this source; this placeholder is not it.
 */
public class X5WebView {
    /**
     * The compiler inlines this into readers, so changing it means recompiling them.
     */
    public static final String SIGNATURE_SECRET = "signature-secret-placeholder";
}
