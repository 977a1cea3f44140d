/*
 * Shows a web page, whose address arrives in the intent, in a Tencent X5 WebView. It signs in to
 * that page either with a token in the query string or with cookies set before loading. A long
 * press on an image offers to save it: the presenter downloads it and reports back through
 * isSaveSuessImg. Storage-permission answers pass through PermissionGen to the annotated methods,
 * which hand them to the same presenter. initView sets up the presenter, bindings and web
 * settings, which initData then depends on.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.mvp.presenter.MakeClassPresenterlmpl;
import com.syritra.meditation.utils.PreferencesUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MakeClassActivity extends BaseAtivity {

    @BindView(R.id.make_study_back)
    RelativeLayout makeStudyBack;
    @BindView(R.id.make_title)
    TextView makeTitle;
    @BindView(R.id.make_head)
    RelativeLayout makeHead;
    @BindView(R.id.make_web)
    WebView makeWeb;
    /**
     * Kept so the settings object from initView stays reachable; all configuration happens in
     * initView.
     */
    WebSettings webSettings;
    WebChromeClient webChromeClient;
    /**
     * Created and attached in initView; the long-press save and both permission callbacks use it,
     * so they must not run before initView.
     */
    MakeClassPresenterlmpl presenterlmpl;
    private final String logName="monitor100";
    private final String logName365="monitor365";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_make_class;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String flagUrl = intent.getStringExtra("flagUrl");
        // Without flagUrl the activity only shows a "no data" toast. No page loads and no
        // long-press handler is installed.
        if(flagUrl==null){
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Missing extras default to buyFailed 0 and channelCode 1, which selects the token-in-URL
        // branch.
        int buyFailed = intent.getIntExtra("buyFailed",0);
        int channelCode = intent.getIntExtra("channelCode", 1);
        // Example: channelCode 1 and buyFailed 0 load flagUrl + "?channelCode=1&token=" +
        // APP_TOKEN. This assumes flagUrl has no query of its own, since "?" is always added.
        if (channelCode == 1&&buyFailed!=2) {
            makeWeb.loadUrl(flagUrl+"?channelCode="+channelCode+"&token="+ Constants.APP_TOKEN);
        } else if(channelCode==2&&buyFailed!=2){
            syncCookie(this, makeWeb, flagUrl, "classkey365");
            makeWeb.loadUrl(flagUrl);
        }else {
            syncCookie(this, makeWeb, flagUrl, "classkey365");
            makeWeb.loadUrl(flagUrl);

        }
        // Returning true from handleLongImage consumes the long press, so the web view's own
        // long-press behaviour runs only for non-image targets.
        makeWeb.setOnLongClickListener(view -> handleLongImage());

    }

    private boolean handleLongImage() {

        // The hit-test result describes the element under the last touch, so it is read at
        // long-press time and captured for the dialog callback.
        final WebView.HitTestResult hitTestResult = makeWeb.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog has one item, so which is 0 whenever an item is chosen. The image URL is
            // read from getExtra only then.
            builder.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                final String picUrl = hitTestResult.getExtra();
                Log.e("aaaa", picUrl);
                switch (which){
                    case 0:
                        // The current time in milliseconds, as a string, is passed as the file
                        // name, so two saves never reuse a name unless they fall in the same
                        // millisecond.
                        presenterlmpl.downloadFile(MakeClassActivity.this,picUrl,(System.currentTimeMillis() + ""),"class");
                        break;
                    default:

                }

            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // PermissionGen calls back the activity it was given, so the answer is handed to the presenter.
    @PermissionSuccess(requestCode = 200)
    public void permissionSuccess() {
        presenterlmpl.doSomething();
    }

    /**
     * A denied permission goes to the presenter as well, which decides what to tell the user.
     */
    @PermissionFail(requestCode = 200)
    public void permissionFail() {
        presenterlmpl.doFailSomething();
    }

    @Override
    protected void initView() throws Exception {
        // The presenter is attached before binding because it receives this activity and may call
        // back into it later.
        presenterlmpl = new MakeClassPresenterlmpl();
        presenterlmpl.attachView(this);
        shows();
        setStatusTextColor(true);
        // makeWeb and the other @BindView fields are null until this call, so every web setting
        // below must come after it.
        ButterKnife.bind(this);
        makeWeb.setDrawingCacheEnabled(true);
        webChromeClient = new WebChromeClient();
        makeWeb.setWebChromeClient(webChromeClient);
        makeWeb.setWebViewClient(new WebViewClient());
        webSettings = makeWeb.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The sync manager is created here and again in syncCookie, so older devices have an
        // instance before getInstance().sync() is used.
        CookieSyncManager.createInstance(this);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存，
        webSettings.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode: passive mixed content such as images only, no scripts
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * Installs the session cookies for url in the X5 cookie store and saves them before the page
     * loads. The key argument is only used for logging.
     */
    private void syncCookie(Context context, WebView webView, String url, String key) {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Third-party cookies can only be enabled per web view from Lollipop on; older versions
        // have no such setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // Removes existing session cookies so earlier values do not sit next to the ones set
        // below.
        cookieManager.removeSessionCookie();

        List<HttpCookie> cookies=new ArrayList<>();
        cookies.clear();
        cookies.add(new HttpCookie("api_token", Constants.APP_TOKEN));
        cookies.add(new HttpCookie("openid", "OPENID_PLACEHOLDER"));
        cookies.add(new HttpCookie("projectId", "10"));
        cookies.add(new HttpCookie("openidApp", "WX_APP_ID_PLACEHOLDER"));
        Log.e("classcookies","---\n"+ PreferencesUtils.getString(context,key)+"\n"+"WX_APP_ID_PLACEHOLDER");
        // Each cookie is written as a bare "name=value" pair for url, with no path or expiry, so
        // it is a session cookie for that URL's host.
        for (int i = 0; i < cookies.size(); i++) {
            HttpCookie cookie = cookies.get(i);
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
        }

        // Before Lollipop the store is saved through CookieSyncManager; later versions use flush.
        // Either way, this happens before loadUrl runs in initData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @OnClick(R.id.make_study_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Called by the presenter once a download finishes, with true on success, to show a "saved" or
     * "save failed" toast.
     */
    public void isSaveSuessImg(boolean isSuess){
        // The presenter reports from its download thread, so the toast is shown on the UI thread.
        runOnUiThread(() -> {
            if(isSuess){
                  Toast toast=Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT);
                  toast.show();
            }else {
                Toast toast=Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }
}
