/*
 * Hosts an invitation web page in a WebView and lets the page drive native actions through a
 * JavaScript bridge. initData reads the target URL from the launching intent, and initWeb loads it
 * with the app token and device id appended and registers a qxmxNativeInteraction object under
 * that same name. The page sends JSON strings, and their action field picks a branch: show rules,
 * open a poster card, open a share menu, start a purchase page, or copy a code. Share text, link
 * and icon are kept in fields shared by the bridge thread, a download thread and the UI-thread
 * dialogs, and purchase results are passed on as "h5isPay" broadcasts, an EventBus event or a
 * started activity.
 */
package com.syritra.meditation.activity.MyCenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.Invitation.ConvertCodeActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.InvitationJS;
import com.syritra.meditation.entry.InvitationJS1;
import com.syritra.meditation.entry.InvitationJS2;
import com.syritra.meditation.entry.InvitationJS3;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Exit_pay_convert;
import com.syritra.meditation.mvp.presenter.InvitationPresenterlmpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.LollipopFixedWebView;
import com.syritra.meditation.utils.ShareCardDialog;
import com.syritra.meditation.utils.ShareDialog;
import com.syritra.meditation.utils.WebViewInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Acts as its own WebViewInterface, so the bridge object's showWindow callback comes back to this
 * activity's showWindow.
 */
public class InvitationActivity extends BaseAtivity implements WebViewInterface {


    @BindView(R.id.rwmImg)
    ImageView rwmImg;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.sao_text)
    TextView saoText;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.share_buy_layout)
    RelativeLayout shareBuyLayout;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.invitation_web)
    LollipopFixedWebView intnWeb;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.btm_share)
    RelativeLayout btmShare;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.invitation_back)
    RelativeLayout invitationBack;
    @BindView(R.id.web_pgs)
    ProgressBar webPgs;
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.wx_q_share_btn)
    RelativeLayout wxQShareBtn;
    @BindView(R.id.wx_share_btn)
    RelativeLayout wxShareBtn;

    /**
     * The URL or relative path taken from the intent extra keyed by R.string.invite. It must be
     * non-null before initWeb runs, because initWeb calls equals on it.
     */
    String invitationUrl;
    /**
     * Set from the mainToMyInvite extra and false when that extra is absent. showWindow uses it to
     * choose between the home and mine share log events.
     */
    private boolean isMainFlag;
    InvitationPresenterlmpl presenterlmpl;

    WebSettings webSettings;
    WebChromeClient webChromeClient;
    String GuiZhiStr;
    /**
     * Prefix used only when the incoming extra equals the R.string.invite text itself, which is
     * then treated as a path under this base.
     */
    public static String BASE_URL = "https://h5-app.example/";

    /**
     * The four share fields are filled by the QXMXACTIVITYRULE or QXMXINVITESHARE bridge calls and
     * read later by showShare. Until one of those calls arrives they stay null.
     */
    private String shareMsg;//微信分享描述
    private String shareUrl;//微信分享链接地址
    private String shareTitleCircle;
    private String shareTitleFriend;
    /**
     * Written on the download thread started by returnBitMap and read on the UI thread by
     * showShare. It can still be null, or hold the previous icon, if sharing starts before the
     * download ends.
     */
    private Bitmap bitmapIcon;

    //统计
    private final String logName = "invitation_page";
    /**
     * Static flag that is true from initData until onDestroy, so other code can test whether this
     * page is open.
     */
    public static boolean invitationInto;
    int pager = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initData() {
        // Set before any page loads, so the flag already holds while the web content is still
        // coming in.
        invitationInto = true;
        Intent intent = getIntent();
        // The extra's key is the same resource string that initWeb later compares the value
        // against.
        invitationUrl = intent.getStringExtra(getString(R.string.invite));
        isMainFlag = intent.getBooleanExtra(getString(R.string.mainToMyInvite), false);

        initWeb();
    }

    private void initWeb() {
        // Drawing cache is enabled on the WebView itself, apart from the WebChromeClient and
        // WebViewClient set below.
        intnWeb.setDrawingCacheEnabled(true);
        setStatusTextColor(true);

        webChromeClient = new WebChromeClient();
        // The anonymous client installed here is the one in effect; the webChromeClient field
        // created on the line above is not attached to the WebView.
        intnWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);

                // Mirrors the page's document title into the native header bar.
                webTitle.setText(t);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is hidden once loading reaches 100 and nothing in this code shows it
                // again, so later loads only update a bar that stays hidden.
                if (newProgress == 100) {
                    webPgs.setVisibility(View.GONE);
                } else {
                    Log.e("progress", "" + newProgress);
                    webPgs.setProgress(newProgress);
                }
            }
        });

        intnWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default handling, so links keep loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webSettings = intnWeb.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript and DOM storage must be on for the page to run and to reach the bridge
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        qxmxNativeInteraction qxmxNative = new qxmxNativeInteraction(InvitationActivity.this);
        // The bridge forwards poster data through this interface. Without this call,
        // webViewInterface stays null and a QXMXINVITEPOSTERINFO message would fail when
        // showWindow is called.
        qxmxNative.setWebViewInterface(this);
        // Pages loaded in this WebView see the object as window.qxmxNativeInteraction and call its
        // annotated nativeInteraction method with a JSON string.
        intnWeb.addJavascriptInterface(qxmxNative, "qxmxNativeInteraction");

        // Example: if the extra equals the invite string, the loaded URL is BASE_URL + that string
        // + "?token=...&deviceId=..."; any other value is used as a full URL with the same query
        // appended.
        if (invitationUrl.equals(getString(R.string.invite))) {
            Log.e("invitationUrl", BASE_URL + invitationUrl);
            intnWeb.loadUrl(BASE_URL + invitationUrl + "?token=" + Constants.APP_TOKEN + "&deviceId=" + Constants.deviceId);
        } else {
            Log.e("invitationUrl", invitationUrl);
            intnWeb.loadUrl(invitationUrl + "?token=" + Constants.APP_TOKEN + "&deviceId=" + Constants.deviceId);
        }

        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http sub-resources on API 21 and
            // above, where mixed content is otherwise blocked by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    //调用js的申明周期、
    @Override
    protected void onResume() {
        super.onResume();

        // Runs the page's nativeInteraction.getCustomParams function each time the activity comes
        // back to the foreground, so the page can reload its parameters. If the page has not
        // defined that function yet, the script does nothing.
        intnWeb.loadUrl("javascript:nativeInteraction.getCustomParams()");
    }

    @Override
    protected void initView() throws Exception {
        shows();
        // ButterKnife.bind is also called in onCreate. Binding again reassigns the same view
        // fields.
        ButterKnife.bind(this);

        presenterlmpl = new InvitationPresenterlmpl();
        // The presenter holds this activity as its view; showShare later calls it to send shares.
        presenterlmpl.attachView(this);

        setStatusTextColor(true);

        // Lifecycle events from this class go to inputLALogMsg under the logName
        // "invitation_page", with the event name as the second argument.
        inputLALogMsg(this, logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(this, logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static flag goes false only once the activity is destroyed, not when
        // it is merely paused.
        invitationInto = false;
        inputLALogMsg(this, logName, "onDestroy", getClass().getSimpleName(), "", null);

    }

    /**
     * Stores the given text in GuiZhiStr and maps null to an empty string, so readers of that
     * field never see null.
     */
    public void getMsg(String str) {
        if (str == null) {
            GuiZhiStr = "";
        } else {
            GuiZhiStr = str;
        }
    }

    /**
     * Menu position 0 sends through getShareF with the friend title, and any other position sends
     * through getShareFQ with the circle title. Both use the same icon, link and description.
     */
    public void showShare() {
        new ShareDialog(InvitationActivity.this).setOnclickLinstener(new ShareDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int position) {
                if (0 == position) {
                    presenterlmpl.getShareF(bitmapIcon, shareUrl, shareTitleFriend, shareMsg);

                } else {
                    presenterlmpl.getShareFQ(bitmapIcon, shareUrl, shareTitleCircle, shareMsg);
                }
            }
        }).show();
    }

    //预先将图片全部下载到bitmapIcon中,点击立马分享，不用再调用网络下载图片
    public void returnBitMap(final String url) {
        // A null URL is ignored and bitmapIcon keeps its previous value.
        if (url != null) {
            // The download runs on a plain background thread, because network access on the main
            // thread throws NetworkOnMainThreadException.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL imageurl = null;
                    try {
                        imageurl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // A malformed URL only prints the error and ends the thread, with no network
                    // call made.
                    if (imageurl == null) {
                        return;
                    }
                    HttpURLConnection connection = null;
                    InputStream input = null;
                    try {
                        connection = (HttpURLConnection) imageurl.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        input = connection.getInputStream();
                        // decodeStream returns null for data that is not an image, and that null
                        // replaces any earlier icon.
                        bitmapIcon = BitmapFactory.decodeStream(input);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }).start();

        }
    }

    //分享数据类
    public class qxmxNativeInteraction {
        /**
         * The activity passed in at construction. It is used as the context for the purchase call,
         * the player intent, the clipboard and the toast.
         */
        Activity context;
        WebViewInterface webViewInterface;
        /**
         * Created lazily on the first QXMXCOPY message and reused on later ones.
         */
        private ClipboardManager myClipboard;
        private ClipData myClip;

        public void setWebViewInterface(WebViewInterface webViewInterface) {
            this.webViewInterface = webViewInterface;
        }

        public qxmxNativeInteraction(Activity context) {
            this.context = context;
        }

        /**
         * Every message is first parsed as InvitationJS only to read its action field. Branches
         * that need other fields parse the same string again into InvitationJS1, InvitationJS2 or
         * InvitationJS3. An action that matches no branch is ignored.
         */
        @JavascriptInterface
        public void nativeInteraction(String nativeData) {
            Gson gson = new Gson();

            InvitationJS invitationJS = gson.fromJson(nativeData, InvitationJS.class);
            InvitationJS.DataBean mData = invitationJS.getData();
            String mAction = invitationJS.getAction();
            Log.e("invitation", mAction);

            if (invitationJS.getAction().equals("QXMXACTIVITYRULE")) {

                // Starts the icon download and fills the share fields from the invite object
                // before the rules dialog appears, so a later share already has its data.
                returnBitMap(invitationJS.getInvite().getIcon());
                shareMsg = invitationJS.getInvite().getDescriptionFriend();
                shareUrl = invitationJS.getInvite().getUrl();

                shareTitleCircle = invitationJS.getInvite().getTitleCircle();
                shareTitleFriend = invitationJS.getInvite().getTitleFriend();

                // The page calls in on the JavaBridge thread, so dialogs and toasts go to the UI thread.
                runOnUiThread(() -> new CustomeDialog.Builder(InvitationActivity.this).setMessage(invitationJS.getRule()).setTitle("活动规则").setCancelable(false).setConfirmText("知道了")
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int button) throws JSONException {

                            }
                        }).show());

            } else if (invitationJS.getAction().equals("QXMXINVITEPOSTERINFO")) { //海报信息

                Log.e("invitation", mData.toString());

                // webViewInterface is this activity (set in initWeb), and showWindow itself posts
                // its work to the UI thread.
                webViewInterface.showWindow(mData);

            } else if (invitationJS.getAction().equals("QXMXINVITESHARE")) {//分享

                // Here the share fields come from the data object of InvitationJS2, not from the
                // invite object used by the rules branch.
                InvitationJS2 invitationJS2 = gson.fromJson(nativeData, InvitationJS2.class);

                returnBitMap(invitationJS2.getData().getIcon());
                shareMsg = invitationJS2.getData().getDescriptionFriend();
                shareUrl = invitationJS2.getData().getUrl();

                shareTitleCircle = invitationJS2.getData().getTitleCircle();
                shareTitleFriend = invitationJS2.getData().getTitleFriend();
                // The share menu opens right away, while returnBitMap may still be downloading the
                // icon.
                runOnUiThread(InvitationActivity.this::showShare);
            } else if (invitationJS.getAction().equals("QXMXEXCHANGE")) {

                InvitationJS1 invitationJS1 = gson.fromJson(nativeData, InvitationJS1.class);
                String pageKeys = invitationJS1.getPageKey();

                // Opens the purchase page for the page key sent by the web page, passing "mall",
                // the app token and a JSON option with sendFriend set to 1. Results come back
                // later through the callback as a urn event name plus a JSON status string.
                KkbPay.createPaymentWithPurchasePage(
                        context,
                        pageKeys,
                        "mall",
                        Constants.APP_TOKEN,
                        "{\"sendFriend\":1}",
                        new BusinessCallback() {
                            @Override
                            public void call(String urn, String stute, CompleteCallback callback) {
                                Log.e("h5Callbeck", "stute---" + stute);
                                Log.e("h5Callbeck", urn);
                                Gson gson = new Gson();
                                PayBean payUrl = gson.fromJson(stute, PayBean.class);
                                // The channel code is read once, before the urn check, because
                                // almost every branch below uses it. Codes 1 and 2 choose the
                                // purchase_page100 and purchase_page365 log names.
                                int channelCodes = payUrl.getChannelCode();
                                if (urn.equals("QXMXEXCHANGECODE")) {

                                    Log.e("H5", payUrl.getExchangeCode());
                                    // An isShowAddress of 1 sends the address broadcast instead of
                                    // opening the code page. Otherwise the Exit_pay_convert event
                                    // is posted and ConvertCodeActivity is started with the
                                    // exchange code.
                                    if (payUrl.getIsShowAddress() == 1) {
                                        sendBroadcastAddress(payUrl);
                                    } else {
                                        //跳转兑换码页面
                                        Intent intent = new Intent(InvitationActivity.this, ConvertCodeActivity.class);
                                        EventBus.getDefault().post(new Exit_pay_convert(true));
                                        intent.putExtra("convertMsg", payUrl.getExchangeCode());
                                        startActivity(intent);
                                    }
                                }

                                // This check begins a separate chain from the QXMXEXCHANGECODE
                                // test above; each urn matches at most one branch in total.
                                if (urn.equals("QXMXPAY")) {

                                    String payUrls = payUrl.getUrl();
                                    int status = payUrl.getStatus();
                                    int isAddress = payUrl.getIsShowAddress();
                                    String channelName = payUrl.getPhysicalName();

                                    // Status 1 counts as success and status 2 as failure; any
                                    // other status sends no broadcast and logs nothing.
                                    if (status == 1) {
                                        MainFragment.isVarsions = true;
                                        if (isAddress == 1) {
                                            // The isPay value in the broadcast is 3 for a success
                                            // that needs an address and 1 for a plain success.
                                            // Example: status 1 with isShowAddress 1 and
                                            // channelCode 2 sends isPay 3 and logs
                                            // purchase_page365_payment_sueccessful.
                                            sendBroadcastPay(channelCodes, 3, channelName, payUrls);
                                        } else {
                                            sendBroadcastPay(channelCodes, 1, channelName, payUrls);
                                        }

                                        Log.e("购买成功", status + "");

                                        if (channelCodes == 1) {

                                            isClass(channelCodes, "purchase_page100_payment_sueccessful", "");

                                        } else if (channelCodes == 2) {

                                            isClass(channelCodes, "purchase_page365_payment_sueccessful", "");

                                        }

                                    } else if (status == 2) {
                                        sendBroadcastPay(channelCodes, 2, channelName, payUrls);
                                        Log.e("购买失败", status + "");

                                        if (channelCodes == 1) {

                                            isClass(channelCodes, "purchase_page100_payment_failure", "");

                                        } else if (channelCodes == 2) {

                                            isClass(channelCodes, "purchase_page365_payment_failure", "");

                                        }

                                    }
                                } else if (urn.equals("QXMXLISTEN")) { //试听调转音频

                                    // The trial event is logged under the purchase_page100 name
                                    // whatever the channel code is.
                                    isClass(channelCodes, "purchase_page100_trial lesson", "");

                                    // The raw string is searched because a missing int field
                                    // parses to 0. Example: a status of {"channelCode":1} has no
                                    // listenId text, so the player is not opened.
                                    int contains = stute.indexOf("listenId");
                                    if (contains != -1) {
                                        int listenId = payUrl.getListenId();
                                        Log.e("listenId", "" + listenId);

                                        Intent intent = new Intent(context, PlayerActivity.class);
                                        // The "playurl" extra carries the numeric listen id, not a
                                        // URL string.
                                        intent.putExtra("playurl", listenId);

                                        intent.putExtra("isShiTong", true);
                                        startActivity(intent);
                                    }
                                } else if (urn.equals("QXMXBUY")) {

                                    // For QXMXBUY and QXMXPAYEVENT, only channel codes 1 and 2
                                    // produce a log event; other codes are ignored.
                                    if (channelCodes == 1) {
                                        isClass(channelCodes, "purchase_page100_buy", "");
                                    } else if (channelCodes == 2) {
                                        isClass(channelCodes, "purchase_page365_buy", "");
                                    }

                                } else if (urn.equals("QXMXPAYEVENT")) {
                                    Log.e("pay", "btn");
                                    if (channelCodes == 1) {
                                        Log.e("pay", "btn1");
                                        isClass(channelCodes, "purchase_page100_pay", "");
                                    } else if (channelCodes == 2) {
                                        Log.e("pay", "btn2");
                                        isClass(channelCodes, "purchase_page365_pay", "");
                                    }

                                }
                            }
                        },

                        // The class literal: building an activity needs the UI thread's looper.
                        PayH5Activity.class

                );
            } else if (invitationJS.getAction().equals("QXMXCOPY")) {

                // The clipboard is updated directly from the bridge thread; only the toast below
                // is posted to the UI thread.
                myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);

                InvitationJS3 invitationJS3 = gson.fromJson(nativeData, InvitationJS3.class);
                String copyText = invitationJS3.getCode();
                Log.e("aaaa", copyText);
                // Copies the code sent by the page as plain text with the label "text", replacing
                // the current clipboard content.
                myClip = ClipData.newPlainText("text", copyText);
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
     * Sends "h5isPay" with isPay fixed at 3, along with the address, course, channel and
     * exchange-code fields from the status bean, so a receiver can go on to address entry.
     */
    private void sendBroadcastAddress(PayBean payUrl) {
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("h5isPay");
        intentBroadcast.putExtra("isPay", 3);
        intentBroadcast.putExtra("addressId", payUrl.getAddressId());
        intentBroadcast.putExtra("addressType", payUrl.getAddressType());
        intentBroadcast.putExtra("courseType", payUrl.getCourseType());
        intentBroadcast.putExtra("channelCode", payUrl.getChannelCode());
        intentBroadcast.putExtra("channelName", payUrl.getPhysicalName());
        intentBroadcast.putExtra("exchangeCode", payUrl.getExchangeCode());
        Log.e("exchangeCode", "邀请页:" + payUrl.getExchangeCode());
        sendBroadcast(intentBroadcast);
    }

    //发广播告知支付结果
    private void sendBroadcastPay(int channelCode, int isPay, String channelName, String payUrl) {
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("h5isPay");
        intentBroadcast.putExtra("isPay", isPay);
        intentBroadcast.putExtra("channelName", channelName);
        if (isPay == 2) {
            intentBroadcast.putExtra("payUrl", payUrl);
            intentBroadcast.putExtra("buyFailed", 2);
        } else if (channelCode == 1) {
            intentBroadcast.putExtra("payUrl", payUrl);
        } else if (channelCode == 2) {
            intentBroadcast.putExtra("payUrl", payUrl);
        }

        intentBroadcast.putExtra("channelCode", channelCode);
        sendBroadcast(intentBroadcast);
    }

    @Override
    public void showWindow(final InvitationJS.DataBean data) {
        Log.e("shareLayout", data.toString());
        shareLayout.post(new Runnable() {
            @Override
            public void run() {
                // Share type 3 with the poster's background image, recommendation text, invite id
                // and QR code fields taken from the page data.
                new ShareCardDialog(InvitationActivity.this).setShareType(3)
                        .setCourseName(data.getChannelName())
                        .setWindowBg(data.getPosterBottomPic())
                        .setMsg(data.getRecommendation())
                        .setInviteId(data.getInvitePresentId())
                        .setQrcodeDesc(data.getQrcodeDesc())
                        .setQrcodeUrl(data.getQrcodeUrl())
                        .setOnclickLinstener(new ShareCardDialog.OnclickItem() {
                            @Override
                            public void selectOnClickItem(int position) {
                                // Positions 0 and 1 log invite_home_share when the page was opened
                                // with the mainToMyInvite flag and invite_mine_share otherwise;
                                // other positions log nothing.
                                if (position == 0 || position == 1) {

                                    if (isMainFlag) {

                                        inputLALogMsg(InvitationActivity.this, "invite_home_share", "", InvitationActivity.this.getClass().getSimpleName(), "", null);

                                    } else {
                                        inputLALogMsg(InvitationActivity.this, "invite_mine_share", "", InvitationActivity.this.getClass().getSimpleName(), "", null);
                                    }
                                }
                            }
                        }).show();

            }
        });


    }

    //统计接口
    private void isClass(int code, String linkAddress, String via) {
        // Passes the channel code as a string in the fifth argument. Example: isClass(2,
        // "purchase_page365_buy", "") logs that event name with code "2".
        inputLALogMsg(getApplicationContext(), linkAddress, via, getClass().getSimpleName(), "" + code, null);
    }

    @OnClick({R.id.cancel, R.id.invitation_back, R.id.wx_q_share_btn, R.id.wx_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel only hides the share layout; the page and its state stay as they are.
                shareLayout.setVisibility(View.GONE);
                break;
            case R.id.invitation_back:
                // The back control finishes the activity, and onDestroy then clears
                // invitationInto.
                finish();
                break;
        }
    }

}
