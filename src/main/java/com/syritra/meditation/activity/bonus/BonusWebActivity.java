/*
 * Shows a web page in an in-app web view, with the address taken from the launching intent's
 * "webUrl" extra and a fixed feedback title. When the page navigates to one exact site address, it
 * closes itself and opens SubmitBursaryActivity, passing on the user id, a record flag and the num
 * count it was given. initView finds the views before initData configures the web view, and the
 * back header only closes the screen.
 */
package com.syritra.meditation.activity.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.LollipopFixedWebView;

public class BonusWebActivity extends BaseAtivity {

    private RelativeLayout aboutHead;
    private RelativeLayout invitationBack;
    private LollipopFixedWebView helpWeb;
    private TextView webftitle;
    private ProgressBar helpPgs;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private ImageView helpFangui;
    private String TAG = "bonus";
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseAtivity.onCreate has already run initView and initData; initListener uses the views
        // initView looked up.
        initListener();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final String webUrl = intent.getStringExtra("webUrl");
         // num defaults to 0 when the extra is absent; it is kept in a field so the URL handler
         // below can forward it.
         num = intent.getIntExtra("num", 0);
        final int userId = intent.getIntExtra("userId",0);
        Log.e("webuserId", userId + "");
        webftitle.setText("课程反馈");
        helpWeb.setDrawingCacheEnabled(true);
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        helpWeb.setWebChromeClient(webChromeClient);
        // Every navigation inside the page passes through this client, so the hand-off is driven
        // by the page's own links or redirects.
        helpWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e(TAG, url);
                // Only an exact string match triggers the hand-off, trailing slash included; any
                // other address, such as one with a path or query, falls through to default
                // handling.
                if (url.equals("https://www.learning-site.example/")) {
                    // finish runs before the new screen starts, so pressing back on the submit
                    // screen does not return to this page.
                    finish();
                    Intent intent = new Intent(BonusWebActivity.this, SubmitBursaryActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("record", true);
                    intent.putExtra("num",num);
                    startActivity(intent);
                }
                // The default result is returned even after the hand-off, so the web view still
                // handles the matched URL in its usual way.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        webSettings = helpWeb.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);  //支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript, script-opened windows and DOM storage are enabled so the feedback page's
        // scripts and local storage can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page loads only after the clients and settings are in place, so the first load
        // already uses them.
        helpWeb.loadUrl(webUrl);
    }

    private void initListener() {
        invitationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        shows();
        aboutHead = (RelativeLayout) findViewById(R.id.about_head);
        invitationBack = (RelativeLayout) findViewById(R.id.invitation_back);
        helpFangui = (ImageView) findViewById(R.id.help_fangui);
        // The help icon shared by this layout is hidden on this screen.
        helpFangui.setVisibility(View.GONE);
        helpWeb = (LollipopFixedWebView) findViewById(R.id.help_web);
        webftitle = (TextView) findViewById(R.id.web_title);
        helpPgs = (ProgressBar) findViewById(R.id.web_pgs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help;
    }
}
