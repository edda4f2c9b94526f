/*
 * Exposes a JavaScript bridge on a WebView so a page can ask for the signed-in user's details.
 * getUserInfoForVote moves to the WebView's thread, asks for the phone-state permission, checks
 * the current page with isOwnSite, and then calls the page's setUserInfoForVote function with the
 * JSON from buildUserInfoJson. That JSON joins stored user fields, device id, timestamp, app
 * version and notification state with values derived through MD5Tools and SecretUtil.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.SecretUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.utils.Base64Util;

import org.json.JSONObject;

public class SystemWebviewJavascriptInterface {

    public SystemWebviewJavascriptInterface(WebView webView) {
        this.context = webView.getContext();
        this.activity = CommonTools.findActivity(context);
        this.webView = webView;
    }

    private Context context;
    private Activity activity;
    private WebView webView;

    @JavascriptInterface
    public void getUserInfoForVote() {
        // JavascriptInterface methods run on a background thread, so the work is posted to the
        // WebView's thread, where getUrl and loadUrl must be called.
        webView.post(new Runnable() {
            @Override
            public void run() {
                DexterExt.checkMethodPermission(context, "android.permission.READ_PHONE_STATE", new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        // The URL is read only once the permission check succeeds, so the page
                        // shown at that moment is the one that must match the app's site.
                        if (!isOwnSite(webView.getUrl())) {
                            return;
                        }
                        // The JSON text is inlined as the argument of a javascript: URL, so the
                        // page receives it as an object literal.
                        webView.loadUrl("javascript:setUserInfoForVote(" + buildUserInfoJson() + ")");
                    }
                });
            }
        });
    }

    /** Only pages of the app's own site (https, application_name or a subdomain of it) get the user's data. */
    static boolean isOwnSite(String url) {
        String site = BaseApplication.INSTANCE.getString(R.string.application_name);
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost();
        return "https".equals(uri.getScheme()) && host != null && (host.equals(site) || host.endsWith("." + site));
    }

    public static String buildUserInfoJson() {
        JSONObject jsObject = new JSONObject();
        try {
            String deviceid = Tools.getDeviceId();
            String timestamp = DateUtil.getTime();
            //用户信息
            String uid = SharedPreferencesTools.getUserInfo("uid");
            String username = SharedPreferencesTools.getUserInfo("nickname");
            String userToken = SharedPreferencesTools.getUserInfo("oauth_token");
            String photo = SharedPreferencesTools.getUserInfo("photo");
            String dateline = SharedPreferencesTools.getUserInfo("dateline");
            String mobile = SharedPreferencesTools.getUserInfo("mobile");

            // code is the MD5 of buildSignature's string for this device, and it is itself mixed
            // into b3 below.
            String code = MD5Tools.getMD5Str(buildSignature(deviceid));
            String uuidToken = SharedPreferencesTools.getUuidToken(BaseApplication.INSTANCE);

            String appid = BaseApplication.INSTANCE.getString(R.string.appid);

            jsObject.put("uid", uid);
            jsObject.put("username", username);
            jsObject.put("token", userToken);
            jsObject.put("photo", photo);
            jsObject.put("deviceid", deviceid);
            jsObject.put("code", code);
            jsObject.put("timestamp", timestamp);
            jsObject.put("dateline", dateline);
            jsObject.put("mobile", mobile);
            jsObject.put("appid", appid);
            // Each a and b field combines two of the values above through SecretUtil.startTwoStep,
            // in the argument order given.
            jsObject.put("a1", SecretUtil.startTwoStep(uid, deviceid));
            jsObject.put("a2", SecretUtil.startTwoStep(uid, timestamp));
            jsObject.put("a3", SecretUtil.startTwoStep(userToken, username));
            jsObject.put("b1", SecretUtil.startTwoStep(uuidToken, userToken));
            jsObject.put("b2", SecretUtil.startTwoStep(uuidToken, timestamp));
            jsObject.put("b3", SecretUtil.startTwoStep(userToken, code));
            // 是否登录(0=未登录，1=已登录)
            jsObject.put("status", "".equals(uid) ? "0" : "1");
            jsObject.put("version", BaseApplication.sAppVersionName);
            jsObject.put("bulid", BaseApplication.sAppVersionCode);
            // 通知开启关闭判断(开启=1,关闭=0)
            NotificationManagerCompat compat = NotificationManagerCompat.from(BaseApplication.INSTANCE);
            boolean isOpened = compat.areNotificationsEnabled();
            String notifOpened;
            if (isOpened) {
                notifOpened = "1";
            } else {
                notifOpened = "0";
            }
            jsObject.put("notification_status", notifOpened);
        } catch (Exception e) {
            // A failure is only printed; the object built so far is still returned, so every key
            // after the failing step is missing.
            e.printStackTrace();
        }
        return jsObject.toString();
    }

    /**
     * Concatenates the prefix 321, the device id and the decoded X5WebView.SIGNATURE_SECRET; in
     * this class the result only serves as MD5 input for code.
     */
    public static String buildSignature(String deviceId) {
        return "321" + deviceId + Base64Util.decode(X5WebView.SIGNATURE_SECRET);
    }
}
