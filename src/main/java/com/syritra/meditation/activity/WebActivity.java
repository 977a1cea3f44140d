/*
 * Hosts a WebView that loads the intent's URL with the app token appended, and exposes a
 * JavaScript bridge the page calls with a JSON action string. Depending on the action, the bridge
 * shows a rules dialog, copies text to the clipboard, or stores share fields and opens a share
 * sheet. The rules and share actions also start a background download of the share icon into
 * bitmapIcon, which the share sheet reads later when the user picks a target. Long-pressing an
 * image offers to save it: the bitmap is decoded from an inline data URI or downloaded off the UI
 * thread, then passed to the presenter. Permission results are routed through PermissionGen to the
 * same presenter.
 */
package com.syritra.meditation.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.InvitationJS;
import com.syritra.meditation.entry.InvitationJS2;
import com.syritra.meditation.entry.InvitationJS3;
import com.syritra.meditation.mvp.presenter.WebPresenterlmpl;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class WebActivity extends BaseAtivity {
    /**
     * 跳转路径
     */
    public final static String WEB_URL = "WEB_URL";


    @BindView(R.id.invitation_back)
    RelativeLayout invitationBack;
    @BindView(R.id.app_web)
    WebView webview;
    @BindView(R.id.web_pgs)
    ProgressBar webPgs;
    @BindView(R.id.web_title)
    TextView webTitle;

    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    /**
     * Written by the thread started in returnBitMap and read by showShare, so it holds whatever
     * the most recent finished download decoded; before any download finishes it is null.
     */
    private Bitmap bitmapIcon;
    /**
     * The four share fields are overwritten by each QXMXACTIVITYRULE or QXMXINVITESHARE call and
     * read only when a share target is picked.
     */
    private String shareUrl;
    private String shareMsg;
    private String shareTitleCircle;
    private String shareTitleFriend;


    /**
     * Replaced on every share call; each getShare method builds a fresh object and message.
     */
    private WXWebpageObject wxWebpageObject;

    private WXMediaMessage message;
    /**
     * Created and attached in initView, then used both for saving long-pressed images and for the
     * permission callbacks below.
     */
    WebPresenterlmpl presenterlmpl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_play__msg;
    }

    @Override
    protected void initData() {
    }

    WebChromeClient webChromeClient;
    WebSettings webSettings;

    @Override
    protected void initView() {
        shows();
        presenterlmpl = new WebPresenterlmpl();
        presenterlmpl.attachView(this);
        webview = findViewById(R.id.app_web);
        String webUrl = getIntent().getStringExtra(WEB_URL);
        Log.e("webUrl",webUrl+"\"&token=\"+Constants.APP_TOKEN");


        setStatusTextColor(true);
        webview.setDrawingCacheEnabled(true);
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                Log.e("progress", progress + "");
                // Reaching 100 hides the bar; nothing in this class makes it visible again, so
                // later page loads in the same WebView show no bar.
                if (progress == 100) {
                    webPgs.setVisibility(View.GONE);
                } else {
                    webPgs.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previously shown title in place.
                if (title != null)
                    webTitle.setText(title);
            }
        };
        webview.setWebChromeClient(webChromeClient);
        webview.setFadingEdgeLength(0);
        webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        //添加放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        //允许js弹出窗


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);   //支持js
        webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        webview.loadUrl(webUrl+"&token="+Constants.APP_TOKEN);

        // Page scripts reach the bridge under this exact name, as
        // qxmxNativeInteraction.nativeInteraction(json); only methods marked @JavascriptInterface
        // are callable from the page.
        webview.addJavascriptInterface(new qxmxNativeInteraction(this), "qxmxNativeInteraction");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page still load some plain-HTTP subresources
            // instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The listener's return value decides whether the long press is consumed: true for images
        // (dialog shown), false so the WebView handles other targets normally.
        webview.setOnLongClickListener((View view) -> handleLongImage());


    }

    /**
     * Works only on the element under the last touch; the hit-test result is captured before the
     * dialog so the click handler reads the same target later.
     */
    private boolean handleLongImage() {
        final WebView.HitTestResult hitTestResult = webview.getHitTestResult();
        //如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 弹出保存图片的对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] strings = {"保存图片到本地"};
            // The list has one entry, so which is 0 for the only possible choice; the check below
            // keeps that index mapping explicit.
            builder.setItems(strings, (dialog, which) -> {

                final String picUrl = hitTestResult.getExtra();
                Log.e("aaaa", picUrl);

                final String picUrl1;
                // An inline data URI carries the image itself, Base64 after the comma.
                final boolean inline = picUrl.startsWith("data:") && picUrl.contains(";base64,");
                if (inline) {
                    // Splitting at the comma keeps the payload, e.g.
                    // "data:image/png;base64,iVBOR..." yields "iVBOR...".
                    picUrl1 = picUrl.split(",")[1];
                }else {
                    picUrl1 = picUrl;
                }
                //获取图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] data = inline ? Base64.decode(picUrl1, Base64.DEFAULT) : null;
                        // Either path may yield null (bad Base64 payload, undecodable bytes or a
                        // failed download), and that value goes to the presenter unchanged.
                        Bitmap pic = inline ? BitmapFactory.decodeByteArray(data, 0, data.length) : getBitmap(picUrl1);
                        if (which == 0) {

                            // The current time in milliseconds, as a string, becomes the saved
                            // file's name.
                            presenterlmpl.downloadFile(WebActivity.this, pic, System.currentTimeMillis() + "", "poster");
                        }
                    }
                }).start();
            });
            builder.show();

            return true;
        }

        return false;
    }

    /**
     * Blocking network read, so it runs only on the worker thread above; any exception, including
     * a non-HTTP URL failing the cast, is caught and yields null.
     */
    final Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        try {
            URL connectionUrl = null;
            connectionUrl = new URL(url);
            URLConnection connection = connectionUrl.openConnection();
            // Reading the length opens the connection itself, so the explicit connect() that
            // follows has no further effect.
            int bitmapSize = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            inputStream = connection.getInputStream();
            // Without a Content-Length header the size is -1, so the default buffer is used.
            bis = bitmapSize > 0 ? new BufferedInputStream(inputStream, bitmapSize) : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Forwarding is required for PermissionGen to find and invoke the methods annotated with
        // request code 200.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, results);
    }

    // PermissionGen calls back the activity it was given, so the answer is handed to the presenter.
    @PermissionSuccess(requestCode = 200)
    public void permissionSuccess() {
        presenterlmpl.doSomething();
    }

    @PermissionFail(requestCode = 200)
    public void permissionFail() {
        presenterlmpl.doFailSomething();
    }

    /**
     * Bridge object registered in initView; it writes the activity's share fields directly, and
     * each branch reparses the same JSON into the entry type that action carries.
     */
    class qxmxNativeInteraction {

        private ClipboardManager myClipboard;
        private ClipData myClip;


        Activity context;

        public qxmxNativeInteraction(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void nativeInteraction(String json) {
            Gson gson = new Gson();
            InvitationJS invitationJS = gson.fromJson(json, InvitationJS.class);
            Log.e("invitationJS", invitationJS.getAction() + "-");
            // Only these four action strings do anything; any other action falls through. The rule
            // action reads its share data from getInvite(), while the share action reads it from
            // getData().
            if (invitationJS.getAction().equals("QXMXACTIVITYRULE")) {
                //活动规则弹窗
                returnBitMap(invitationJS.getInvite().getIcon());
                shareMsg = invitationJS.getInvite().getDescriptionFriend();
                shareUrl = invitationJS.getInvite().getUrl();
                shareTitleCircle = invitationJS.getInvite().getTitleCircle();
                shareTitleFriend = invitationJS.getInvite().getTitleFriend();
                // The page calls in on the JavaBridge thread, so dialogs and toasts go to the UI thread.
                runOnUiThread(() -> new CustomeDialog.Builder(WebActivity.this)
                        .setMessage(invitationJS.getRule())
                        .setTitle("活动规则")
                        .setCancelable(false)
                        .setConfirmText("知道了")
                        .setOnButtonClickListener((dialog, which) -> {

                        }).show());
            } else if (invitationJS.getAction().equals("COPYOPERATION")) {
                //复制
                myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                myClip = ClipData.newPlainText("text", invitationJS.getUrl());
                myClipboard.setPrimaryClip(myClip);
                runOnUiThread(() -> {
                    Toast toast = Toast.makeText(context, " 复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                });


            } else if (invitationJS.getAction().equals("QXMXINVITESHARE")) {
                InvitationJS2 invitationJS2 = gson.fromJson(json, InvitationJS2.class);
                returnBitMap(invitationJS2.getData().getIcon());
                shareMsg = invitationJS2.getData().getDescriptionFriend();
                shareUrl = invitationJS2.getData().getUrl();
                shareTitleCircle = invitationJS2.getData().getTitleCircle();
                shareTitleFriend = invitationJS2.getData().getTitleFriend();
                // Unlike the rule action, this opens the share sheet right away, so the icon
                // download may not have finished when a target is picked.
                runOnUiThread(WebActivity.this::showShare);
            } else if (invitationJS.getAction().equals("QXMXCOPY")) {
                myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);

               InvitationJS3 invitationJS3 = gson.fromJson(json,InvitationJS3.class);

                myClip = ClipData.newPlainText("text", invitationJS3.getCode());
                myClipboard.setPrimaryClip(myClip);
                runOnUiThread(() -> {
                    Toast toast = Toast.makeText(context, " 复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                });
            }
        }


    }


    /**
     * Null URL does nothing; a malformed URL ends the thread early, and an IOException leaves
     * bitmapIcon at its previous value.
     */
    public void returnBitMap(final String url) {

        if (url != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL imageUrl = null;
                    try {
                        imageUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (imageUrl == null) {
                        return;
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) imageUrl
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // decodeStream can return null, which then replaces any earlier icon.
                        bitmapIcon = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }


    /**
     * Maps the save outcome to one of two toasts.
     */
    public void isSaveSuessImg(boolean isSave) {
        if (isSave) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Item 0 shares to a chat with the friend title; any other item shares to the timeline with
     * the circle title. Both use the description and the current bitmapIcon.
     */
    public void showShare() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnclickLinstener(new ShareDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int item) {
                if (item == 0) {
                    getShareF(bitmapIcon,shareUrl, shareTitleFriend, shareMsg);
                } else {
                    getShareFQ(bitmapIcon,shareUrl, shareTitleCircle, shareMsg);
                }
            }
        }).show();
    }

    /**
     * Timeline share: same message as getShareF except for the scene and the title used.
     */
    public void getShareFQ(Bitmap bitmap, String url, String ctnitle, String msg) {
        wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);

        message.title = ctnitle;
        message.description = msg;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request so its response can be matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // Sent through the API object held statically by LoginActivity, so that object has to be
        // set up before any share.
        LoginActivity.api.sendReq(req);
    }

    /**
     * Chat share, with WXSceneSession as the only difference in request setup from getShareFQ.
     */
    public void getShareF(Bitmap bitmap, String url, String content, String msg) {
        wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title = content;
        message.description = msg;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        LoginActivity.api.sendReq(req);
    }

    @OnClick(R.id.invitation_back)
    public void onViewClicked() {
        // Back button closes the page.
        finish();
    }
}
