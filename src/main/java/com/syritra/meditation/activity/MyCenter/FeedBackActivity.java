/*
 * Shows a web form inside a container layout, picking the web view class by platform level, and
 * closes when the back area is tapped. initView binds the annotated views, then creates either a
 * LollipopFixedWebView or an X5WebView, loads the form address and adds the view to webLayout.
 * onDestroy detaches and destroys whichever view was created. onActivityResult hands file chooser
 * results to the X5 view's chrome client.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Intent;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.LollipopFixedWebView;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;

public class FeedBackActivity extends BaseAtivity {

    /**
     * Fixed form address, loaded by whichever web view initView creates.
     */
    private static final String url = "https://jinshuju.net/f/CWbReN";
    @BindView(R.id.feed_back)
    RelativeLayout feedBack;
    @BindView(R.id.feed_head)
    RelativeLayout feedHead;
    @BindView(R.id.web_pgs)
    ProgressBar webPgs;
    @BindView(R.id.web_layout)
    RelativeLayout webLayout;

    X5WebView feedWeb;
    private LollipopFixedWebView lollipopFixedWebView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() throws Exception {
        shows();
        // Binding has to come before webLayout is used below, since webLayout stays null until the
        // binding sets it.
        ButterKnife.bind(this);
        // LOLLIPOP is API 21 and M is API 23, so only levels 21 and 22 take this branch. For
        // example, API 22 gets a LollipopFixedWebView, while API 19 or API 23 gets an X5WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            lollipopFixedWebView = new LollipopFixedWebView(FeedBackActivity.this);
            lollipopFixedWebView.setDrawingCacheEnabled(true);
            setStatusTextColor(true);
            lollipopFixedWebView.loadUrl(url);
            webLayout.addView(lollipopFixedWebView);
        } else {
            feedWeb = new X5WebView(this);
            feedWeb.setDrawingCacheEnabled(true);
            setStatusTextColor(true);
            feedWeb.loadUrl(url);
            webLayout.addView(feedWeb);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onDestroy() {
        // initView creates only one of the two views, so each is null-checked. Each is removed
        // from its parent before destroy, and its field is cleared so the destroyed view is not
        // reached again.
        if (lollipopFixedWebView != null) {
            webLayout.removeView(lollipopFixedWebView);
            lollipopFixedWebView.destroy();
            lollipopFixedWebView = null;
        }
        if (feedWeb != null) {
            webLayout.removeView(feedWeb);
            feedWeb.destroy();
            feedWeb = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //文件选择完成回调
        if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE) {
            // Any request code other than these two is ignored. Only feedWeb's chrome client
            // receives the result.
            feedWeb.getX5WebChromeClient().uploadMessage(data, resultCode);
        }
        //Android 5.0以上文件选择完成回调
        else if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE_5) {
            feedWeb.getX5WebChromeClient().uploadMessageForAndroid5(data, resultCode);
        }
    }


    @OnClick(R.id.feed_back)
    public void onViewClicked() {
        finish();
    }
}
