/*
 * Configures a WebView for the pay pages and wires its clients: MyWebViewClient keeps phone and
 * WeChat links out of the page and refuses pages with certificate errors. Both clients relay
 * finish, progress and title events to the WebViewCallback when one is set. A JSHandler holding
 * this view is installed as the page's bridge. Every constructor runs init, so the settings and
 * bridge are in place however the view is inflated or built.
 */
package com.syritra.meditation.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the pay pages: JavaScript on, the syritraPay bridge installed, and page
 * events forwarded to an optional WebViewCallback.
 */
public class KkbPayWebView extends WebView {

    /**
     * Optional; each relay checks for null, and setting it late only misses events that have
     * already fired.
     */
    private WebViewCallback mCallback;

    public void setWebViewCallback(WebViewCallback callback) {
        mCallback = callback;
    }

    public KkbPayWebView(Context context) {
        super(context);
        // All three constructors end in init, so a view built from XML or code is configured the
        // same way.
        init(context);
    }

    public KkbPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KkbPayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        WebSettings settings = this.getSettings();
        // Required for the page scripts and the syritraPay bridge to run at all.
        settings.setJavaScriptEnabled(true);//设置是否允许js执行
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置允许执行window.open()
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        //设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //将图片调整到适合webview的大小
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true); // 缩放至屏幕的大小

        settings.setSupportMultipleWindows(true); // 多窗口
        settings.setLoadWithOverviewMode(true); // 超出范围进行缩放
        // The app cache is enabled here, but the cache mode set below makes ordinary loads go to
        // the network.
        settings.setAppCacheEnabled(true); // 开启H5(APPCache)缓存功能
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true); // 开启 Geolocation 定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE); // 设置 Application Caches 缓存大小
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND); //插件按需加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //设置渲染最高
        // Loads fetch from the network without reading the HTTP cache, so pay pages always show
        // current server state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不启用缓存
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置WebChromeClient类
        setWebChromeClient(new MyWebChromeClient());
        // 设置WebViewClient类
        setWebViewClient(new MyWebViewClient());

        // The handler keeps only a weak reference to this view, so the bridge does not keep the
        // view alive.
        JSHandler jsHandler = new JSHandler(this);
        // Scripts in the page reach JSHandler as window.syritraPay; renaming this breaks their
        // calls.
        addJavascriptInterface(jsHandler, "syritraPay");

    }


    /**
     * WebViewClient 帮助 WebView 去处理一些页面控制和请求通知
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the tel: link and nothing else
            // happens, so tapping a phone number does nothing.
            if (url.startsWith("tel:")) {
                //除去页面中关于tel的一些请求（如点击tel：xxx打开拨打电话的页面）
                return true;
            } else if (url.startsWith("weixin://")) {
                //如果是微信支付的话，跳转微信
                try {
                    // WeChat links go to the system; if no app can handle the scheme,
                    // startActivity throws and the catch shows the install-WeChat dialog.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // 没有安装微信的特殊情况处理
                    AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                            .setTitle("支付中心")
                            .setMessage("该手机没有安装微信客户端，请安装微信后重新完成支付，或换用支付宝进行支付")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                }
                return true;
            }
            // Every other URL gets the default handling and loads in this view.
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires once per page finish; the listener receives the final URL after any redirects.
            if (mCallback != null) {
                mCallback.onPageFinished(url);
            }
        }

        /**
         * Cancelling the handler aborts the load on any certificate error, so there is no path
         * that proceeds with an untrusted certificate.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource normally.
            return null;
        }
    }


    /**
     * 处理JavaScript的对话框，网站图标，网站标题以及网页加载进度等
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The progress value is the WebView's 0 to 100 load percentage, passed on as is.
            if (mCallback != null) {
                mCallback.onPageProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Gives the listener the document title, for example to show it in the toolbar.
            if (mCallback != null) {
                mCallback.onTitleChanged(title);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);

        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }


    }


}
