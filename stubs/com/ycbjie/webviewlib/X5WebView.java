/*
 * Stand-in for ycbjie's X5WebView (com.ycbjie.webviewlib), over the served tbssdk WebView: a web
 * view with JavaScript and DOM storage on, that follows links itself and lets pages pick files
 * through its X5WebChromeClient.
 */
package com.ycbjie.webviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    private X5WebChromeClient mChromeClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mChromeClient = new X5WebChromeClient(context instanceof Activity ? (Activity) context : null);
        setWebChromeClient(mChromeClient);
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mChromeClient;
    }
}
