/*
 * Hosts a payment page in a KkbPayWebView. onCreate reads a page address and a token from the
 * launching Intent and closes at once if the address is empty. Otherwise it appends the token as a
 * query parameter and loads the result. Subclasses customize the screen through protected hooks:
 * getTitleView and getProgressView are consulted while the layout is built. initWebView runs just
 * before loading, which is when addHeaders and addUserAgent must be called to affect the first
 * request. After loading starts, the activity passes itself to KkbPay.setWebActivity, and its web
 * view is torn down in onDestroy.
 */
package com.syritra.meditation.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.syritra.meditation.R;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.pay.KkbPayWebView;
import com.syritra.meditation.pay.WebViewCallback;

import java.util.HashMap;
import java.util.Map;

public class KkbPayH5Activity extends AppCompatActivity {
    /**
     * Intent extra keys read in onCreate; only the URL extra is checked for emptiness, and the
     * token is used as given.
     */
    public static final String EXTRA_URL = "h5_extra_url";
    public static final String EXTRA_TOKEN = "extra_token";
    private static final String TAG = "kkb-pay";
    private KkbPayWebView mWebView;
    private FrameLayout flWebContainer;
    private LinearLayout llContainer;
    private View mTitleView;
    private String url;
    /**
     * Filled only by addHeaders; if it is still empty at load time, the page is requested without
     * extra headers.
     */
    private Map<String, String> headers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the web view, the progress container and the title container
        // that initView looks up by id.
        setContentView(R.layout.activity_web_pay);
        //初始化控件
        initView();
        url = getIntent().getStringExtra(EXTRA_URL);
        String token = getIntent().getStringExtra(EXTRA_TOKEN);
        //参数检查
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String newUrl = checkUrl(url, token);
        Log.d(TAG, "newUrl======" + newUrl);
        // The subclass hook runs before either load call, so headers or a user agent set here
        // apply to this first request.
        initWebView(mWebView, newUrl);
        if (headers != null && !headers.isEmpty()) {
            mWebView.loadUrl(newUrl, headers);
        } else {
            mWebView.loadUrl(newUrl);
        }

        KkbPay.setWebActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The web view stops loading and drops its child views before being destroyed; clearing
        // the reference means getWebView returns null afterwards.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mWebView = null;
        super.onDestroy();
    }

    /**
     * 初始化布局及控件
     */
    private void initView() {
        // The views must be found before the hooks below, because the default progress bar
        // registers a callback on mWebView and is added to flWebContainer.
        mWebView = findViewById(R.id.starwebview);
        flWebContainer = findViewById(R.id.fl_web_container);
        llContainer = findViewById(R.id.ll_container);
        // A subclass may return null from getTitleView to show no title bar.
        mTitleView = getTitleView();
        if (getProgressView() != null) {
            //如果重写getProgressView实现自定义的进度条，则添加进度条到进度条容器
            View progressView = getProgressView();
            flWebContainer.addView(progressView);
        } else {
            //默认的进度条，添加到进度条容器中
            setDefaultProgressView();
        }

        if (mTitleView != null) {
            //标题栏不为空时，添加标题栏到标题栏容器
            llContainer.addView(getTitleView(), 0);
        }
    }


    /**
     * 可重写getTitleView改变页面样式
     */
    protected View getTitleView() {
        // llContainer is passed only for layout params, with attach set to false; the back icon,
        // when the layout has one, closes the activity.
        View titleView = LayoutInflater.from(this).inflate(R.layout.layout_title, llContainer, false);
        ImageView backView = titleView.findViewById(R.id.ic_back);
        if (backView != null) {
            backView.setClickable(true);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return titleView;
    }


    /**
     * 在WebView加载页面前可进行接口设置注册
     *
     * @param webView
     * @param url
     */
    protected void initWebView(KkbPayWebView webView, String url) {
    }

    /**
     * A non-null return replaces the default progress bar; that view is added to flWebContainer
     * without layout params or a progress callback from this class.
     */
    protected View getProgressView() {
        return null;
    }

    /**
     * Replaces rather than merges earlier headers, and only matters if called before the load in
     * onCreate, for example from initWebView.
     */
    protected void addHeaders(Map<String, String> headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }

    /**
     * Appends to the web view's current user agent with no separator; one leading semicolon is
     * dropped, so ";MyApp" and "MyApp" add the same text. Requires mWebView to be set, that is
     * after initView and before onDestroy.
     */
    protected void addUserAgent(String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return;
        }
        if (userAgent.startsWith(";")) {
            userAgent = userAgent.substring(1);
        }
        String userAgentNew = mWebView.getSettings().getUserAgentString();
        Log.d(TAG, "userAgent======" + userAgentNew + userAgent);
        mWebView.getSettings().setUserAgentString(userAgentNew + userAgent);
    }

    protected KkbPayWebView getWebView() {
        return mWebView;
    }

    private void setDefaultProgressView() {
        //默认的进度条
        final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mWebView.setWebViewCallback(new WebViewCallback() {
            @Override
            public void onPageProgress(int progress) {
                // Progress 100 hides the bar; any other value shows it at that value, so 40 shows
                // it 40% filled against the default maximum of 100.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onPageFinished(String url) {
                // Hides the bar on page finish regardless of the last progress value reported.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onTitleChanged(String title) {

            }
        });

        // Full width, 2dp tall, pinned to the top of the container that holds the web view.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        dp2px(2), Gravity.TOP);
        flWebContainer.addView(progressBar, layoutParams);
    }

    private static String checkUrl(String url, String token) {
        Log.d(TAG, url);
        StringBuilder newUrl = new StringBuilder(url);
        // The separator is always "&", so the token joins an existing query string.
        newUrl.append("&token=");
        newUrl.append(token);
        return newUrl.toString();
    }

    private int dp2px(float dip) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 3.0 gives 6.5,
        // which becomes 6, and at density 1.5 gives 3.5, which becomes 3.
        return (int) (dip * scale + 0.5f);
    }
}
