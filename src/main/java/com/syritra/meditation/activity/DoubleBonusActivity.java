/*
 * Shows a web page in an X5WebView whose address comes from the "url" intent extra, with the app
 * token appended as a token query parameter. The back key first walks back through the page's own
 * history and closes the screen only when there is none, using a transition animation on API 21
 * and above. File-chooser results from onActivityResult are passed to the web view's chrome
 * client, and the web view is destroyed with the activity.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;

public class DoubleBonusActivity extends BaseAtivity {

    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.web_view)
    X5WebView x5WebView;
    public static String url = "scholarship";
    @Override
    protected void initData() {
        Intent intent =getIntent();
        // This local shadows the static url field; a missing extra gives null, which the
        // concatenation below turns into the literal text null.
        String url = intent.getStringExtra("url");
        Log.e("双倍奖学金",url + "");

        // Depends on initView having bound x5WebView; the token is appended without encoding.
        x5WebView.loadUrl(url + "?token=" + Constants.APP_TOKEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when web history absorbed the press; a back press with no history
        // calls handleFinish and still returns false, as do all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebView.canGoBack()) {
                x5WebView.goBack();
                return true;
            } else {
                handleFinish();
            }
        }
        return false;
    }
    /**
     * API >= 21 时带过渡动画结束页面
     */
    public void handleFinish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.finishAfterTransition();
        }else {
            this.finish();
        }

    }
    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
         headTitle.setText("双倍奖学金");
    }




    @OnClick(R.id.center_back)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code picks the pre-Android-5 or Android-5 upload path of the chrome client;
        // any other code is ignored.
        if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE) {
            x5WebView.getX5WebChromeClient().uploadMessage(intent, resultCode);
        }else if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE_5) {
            x5WebView.getX5WebChromeClient().uploadMessageForAndroid5(intent, resultCode);
        }
    }
    @Override
    protected void onDestroy() {
        try {
            // Nulling the field after destroy lets a repeated call skip it, and the catch keeps
            // super.onDestroy running even if destroy throws.
            if (x5WebView != null) {
                x5WebView.destroy();
                x5WebView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_double_bonus;
    }
}
