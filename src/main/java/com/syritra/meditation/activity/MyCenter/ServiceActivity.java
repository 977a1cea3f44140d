/*
 * Displays a web page whose URL and title come from the launching Intent's "serviceUrl" and
 * "titleName" extras. initView binds the views that initData then uses to set the title and
 * configure serviceView before loading the URL. The back view finishes the activity.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;

public class ServiceActivity extends BaseAtivity {

    @BindView(R.id.make_study_back)
    RelativeLayout makeStudyBack;
    @BindView(R.id.make_title)
    TextView makeTitle;
    @BindView(R.id.web_view)
    RelativeLayout webView;
    @BindView(R.id.service_view)
    WebView serviceView;
    WebChromeClient webChromeClient;
    WebSettings webSettings;

    @Override
    protected void initData() {
        Intent intent=getIntent();
        String serviceUrl=intent.getStringExtra("serviceUrl");
        String titleName=intent.getStringExtra("titleName");
        Log.e("asd",titleName);
        makeTitle.setText(titleName);

        serviceView.setDrawingCacheEnabled(true);
        webChromeClient = new WebChromeClient();
        serviceView.setWebChromeClient(webChromeClient);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        serviceView.setWebViewClient(new WebViewClient());
        webSettings = serviceView.getSettings();
        // Zoom controls, JavaScript, script-opened windows and DOM storage are enabled for the
        // page.
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Creates the cookie sync manager for this context before any page is loaded.
        CookieSyncManager.createInstance(this);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        // Runs after every setting above, so the first load already uses them.
        serviceView.loadUrl(serviceUrl);

    }

    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
        shows();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service;
    }

    @OnClick({R.id.make_study_back, R.id.service_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.make_study_back:

                finish();
                break;
            // Clicks on the web view reach this handler but do nothing.
            case R.id.service_view:
                break;
        }
    }
}
