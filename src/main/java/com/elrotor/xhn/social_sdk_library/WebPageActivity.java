/*
 * Creates a WebView in code, enables JavaScript and DOM storage, keeps navigation inside the view
 * with a plain WebViewClient and loads the url extra. Back steps through the page history before
 * it closes the activity, and the view is destroyed together with the activity.
 */
package com.elrotor.xhn.social_sdk_library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;

/** Shows the intent's "url" in a WebView whose pages can call the app as window.android. */
public class WebPageActivity extends Activity {
    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The default client loads tapped links in this view instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new SystemWebviewJavascriptInterface(webView), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
