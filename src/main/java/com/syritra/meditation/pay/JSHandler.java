/*
 * Receives calls from page scripts through the web view's JavaScript bridge and answers them by
 * running a generated script in the owning KkbPayWebView. invokeNative answers built-in requests
 * by name. invokeBusinessNative hands requests to the callback stored in KkbPay, using
 * BusinessInterceptor, and relays whatever that callback completes with. Replies are built by
 * PayResultUtils and evaluated on the main thread, and only while the view is still alive.
 */
package com.syritra.meditation.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * JS调用Native代码处理中心
 * <p>
 * 1.首先根据方法名，识别是什么名字的方法
 * 2.通过方法名里面的代码，通过包装成json，回调到js中
 */
public class JSHandler {
    /**
     * Weak so that the bridge object, which the web view itself holds, does not keep the view
     * alive; it may be cleared at any time.
     */
    private WeakReference<KkbPayWebView> webViewWeakReference;
    private static final String TAG = "kkb-pay";

    private static final String CUSTOM_PARAMS = "getCustomParams";


    /**
     * Bridge methods run on a WebView background thread, but evaluateJavascript must be called on
     * the UI thread, so replies are posted through this main-looper handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    JSHandler(KkbPayWebView webView) {
        webViewWeakReference = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public void invokeNative(String methodName, String methodParam) {
        // Forwards with an empty key and no callback name; jsString then turns the null name into
        // the text "null", giving window["null"](...).
        invokeNative("", methodName, methodParam, null);
    }

    @JavascriptInterface
    public void invokeNative(String uniqueKey, String methodName, String methodParam) {
        invokeNative(uniqueKey, methodName, methodParam, null);
    }

    @JavascriptInterface
    public void invokeNative(String uniqueKey, String methodName, String methodParam, String methodcallback) {
        final KkbPayWebView webView = webViewWeakReference.get();
        //根据方法名，来判断调用哪个方法
        Log.d(TAG, "methodName=" + methodName + "------methodParam=" + methodParam);
        // Only getCustomParams is recognised; any other name does nothing and sends no reply, and
        // a null name throws NullPointerException from the string switch.
        switch (methodName) {
            case CUSTOM_PARAMS:
                String customParams = KkbPay.getCustomParams();
                if (!TextUtils.isEmpty(customParams)) {
                    // Empty or null parameters skip encoding, so the page receives an empty string
                    // rather than an encoded one.
                    customParams = URLEncoder.encode(customParams);
                }
                Log.d(TAG, "customParams====" + customParams);
                // Code 0 with the success message; for key "k", callback "cb" and params "a" the
                // script is window["cb"]("k","{...\"data\":\"a\"...}");.
                final String result = PayResultUtils.generatePayResult(uniqueKey, methodcallback, 0, "成功", customParams);
                Log.d(TAG, "result===" + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendResultToJs(result);
                    }
                });

                break;
        }
    }

    /**
     * 因为无法判断业务方的需要，所以通过拦截器做一次分发。
     * 所以业务方接收到js调用后，需要完成业务。结果通过CompleteCallback传回js
     */
    @JavascriptInterface
    public void invokeBusinessNative(final String uniqueKey, final String methodName, final String methodParam, final String callbackName) {
        // The interceptor and the business callback start on the main thread, so the handler may
        // touch UI directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusinessInterceptor.create().intercept(methodName, methodParam, new CompleteCallback() {
                    @Override
                    public void complete(String result) {
                        Log.d(TAG, "JS端收到业务方的信息" + result);
                        // Without a callback name the business result is discarded; the
                        // three-argument overload always takes this path.
                        if (!TextUtils.isEmpty(callbackName)) {
                            String callbackResult = PayResultUtils.generateBusinessResult(uniqueKey, callbackName, result);
                            sendResultToJs(callbackResult);
                        }
                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void invokeBusinessNative(String uniqueKey, String methodName, String methodParam) {
        invokeBusinessNative(uniqueKey, methodName, methodParam, null);
    }


    /**
     * 发送回调的结果，到js中
     */
    private void sendResultToJs(final String result) {
        // The view may have been collected after the page went away; the reply is then silently
        // dropped.
        KkbPayWebView webView = webViewWeakReference.get();
        if (webView == null) return;
        webView.evaluateJavascript(result, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d(TAG, value);
            }
        });
    }
}
