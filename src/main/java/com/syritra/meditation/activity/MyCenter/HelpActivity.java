/*
 * Shows a help article in a bound web view with a progress bar, and records lifecycle events for
 * the page under one log name. initView binds the views, installs a chrome client that drives the
 * progress bar, and turns on zoom, JavaScript and DOM storage. initData loads the article address.
 * onRestart, onPause and onDestroy each send a log entry tagged with the event and class name. The
 * click handler either finishes or hands a new FeedBackActivity to startActivity.
 */
package com.syritra.meditation.activity.MyCenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.LollipopFixedWebView;

public class HelpActivity extends BaseAtivity {


    private static final String url = "https://h5.app.example/article?articleId=qxmx_help";
    @BindView(R.id.invitation_back)
    RelativeLayout invitationBack;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.help_web)
    LollipopFixedWebView helpWeb;
    @BindView(R.id.help_fangui)
    ImageView fanggui;
    @BindView(R.id.web_pgs)
    ProgressBar helpPgs;
    WebChromeClient webChromeClient;
    WebSettings webSettings;

    @Override
    protected void initData() {
        // helpWeb is set only by ButterKnife.bind in initView, so this load depends on that
        // binding having run.
        helpWeb.loadUrl(url);
    }

    /**
     * 埋点参数,用于表示页面
     */
    private final String logName = "help_feedback";

    @Override
    protected void initView() {
        // Binding comes first because helpWeb and helpPgs are used right after it.
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
        helpWeb.setDrawingCacheEnabled(true);
        //获取webChromeClient
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden rather than filled; below that it shows the value, so
                // 40 sets progress to 40. Nothing here makes the bar visible again, so a later
                // page load shows no bar.
                if (newProgress == 100) {
                    helpPgs.setVisibility(View.GONE);
                } else {
                    helpPgs.setProgress(newProgress);
                }
            }
        };

        helpWeb.setWebChromeClient(webChromeClient);

        //webView配置
        webSettings = helpWeb.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        //设置webView支持放大缩小
        webSettings.setBuiltInZoomControls(true);
        //设置javaScriptCanOpenWindowsAutomatically
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持javaScript
        webSettings.setJavaScriptEnabled(true);
        //设置domStorage
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(getApplicationContext(), logName, "onRestart", getClass().getSimpleName(), "", null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike the other log calls, this one passes the activity itself instead of the
        // application context.
        inputLALogMsg(HelpActivity.this, logName, "onPause", getClass().getSimpleName(), "", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);

    }

    @OnClick({R.id.invitation_back, R.id.help_fangui})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action. An id not listed
        // does nothing.
        switch (view.getId()) {
            case R.id.invitation_back:
                finish();
                break;
            case R.id.help_fangui:
                startActivity(new FeedBackActivity());
                break;
        }
    }
}
