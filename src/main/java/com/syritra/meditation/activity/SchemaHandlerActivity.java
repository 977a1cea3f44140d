/*
 * Entry point for app URIs, routing each one by its path to a target screen, a mini-program jump,
 * a purchase page or the launcher task, then finishing itself. Before routing it restores the app
 * token from preferences when the in-memory one is empty. The purchase route opens the payment
 * page through KkbPay with a callback that parses each event's JSON into a PayBean, logs analytics
 * by channel, and sends pay results as an "h5isPay" broadcast for PayH5Activity to turn into
 * dialogs. The activity always ends with finish() once the route has started its target.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.studyPlan.StudyPlanListActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.flutter.FlutterMainActivity;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.wxapi.WXUtils;

public class SchemaHandlerActivity extends AppCompatActivity {
    /**
     * These paths mirror the string literals that the switch in onCreate matches directly.
     */
    private static final String YOGA_PLAN = "/plan-album";
    private static final String PLAN = "/study-plan";
    private static final String CALENDAR = "/calendar";
    private static final String MESSAGE_DETAIL = "/messageDetail";
    private static final String MESSAGE_CLOCK = "/clock-in";
    private static final String MESSAGE_BONUS = "/scholarship";
    private static final String MESSAGE_UP = "/homeTab";
    private static final String MESSAGE_INVITATION = "/invitation";
    private static final String CASH_TICKET = "/buy-page";
    private static final String COME_FRONT = "/comeFrontDesk";
    private Uri mData;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A token already in memory wins; the stored one fills it only when it is empty and
        // present.
        String apptoken = PreferencesUtils.getString(this, "Apptoken");
        if (TextUtils.isEmpty(Constants.APP_TOKEN) && apptoken != null) {
            Constants.APP_TOKEN = apptoken;
        }
        if (getIntent() != null) {
            mData = getIntent().getData();
            Log.e("jiangguang跳转", String.valueOf(mData));

        }
        if (mData != null) {
            Intent intent = new Intent();
            // The switch runs on the URI path; a URI without a path throws NullPointerException
            // here, and an unmatched path starts nothing and just finishes.
            switch (mData.getPath()) {
                case "/plan-album":

                    Intent yoga = new Intent(this, YogaPlanActivity.class);
                    String channelId = mData.getQueryParameter("channelId");
                    String courseAlbumId = mData.getQueryParameter("courseAlbumId");
                    Log.e("data", channelId + "-" + courseAlbumId);
                    // Both ids must be numeric, or parseInt throws; the album id goes under the
                    // key "courseAlbumld", which the receiver must use as is.
                    yoga.putExtra("channelId", Integer.parseInt(channelId));
                    yoga.putExtra("courseAlbumld", Integer.parseInt(courseAlbumId));
                    startActivity(yoga);
                    break;
                case "/study-plan":

                    Intent data = new Intent(this, StudyPlanListActivity.class);
                    String aa = mData.getQueryParameter("planId");
                    Log.e("jiguang跳转", aa + "");
                    // The plan id must be numeric; isJoinPlan is always 1 on this route.
                    data.putExtra("planCLsId", Integer.parseInt(aa));
                    data.putExtra("isJoinPlan", 1);
                    startActivity(data);
                    break;
                case "/calendar":

                    intent.setClass(this, StudyCalendarActivity.class);
                    String channelCode = mData.getQueryParameter("channelCode");
                    if (channelCode != null) {
                        // Codes above 2 also set isIneresnt, so "3" sends true plus 3, "2" sends
                        // only 2, and no code opens the calendar with no extras.
                        if (Integer.parseInt(channelCode) > 2) {
                            intent.putExtra("isIneresnt", true);
                        }
                        intent.putExtra("channelCode", Integer.parseInt(channelCode));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                    break;


                case "/messageDetail":
                    intent.setClass(this, FlutterMainActivity.class);
                    String msgId = mData.getQueryParameter("id");
                    String type = mData.getQueryParameter("type");
                    // A missing id becomes 0, so type=5&id=12 gives
                    // messageDetailsPage?{"type":5,"id":12}; type is inserted raw and a missing
                    // one becomes null.
                    if (TextUtils.isEmpty(msgId)) {
                        intent.putExtra("KEY_FLUTTER_ROUTER", "messageDetailsPage?{\"type\":" + type + ",\"id\":0}");
                    } else {
                        intent.putExtra("KEY_FLUTTER_ROUTER", "messageDetailsPage?{\"type\":" + type + ",\"id\":" + msgId + "}");
                    }

                    startActivity(intent);
                    break;
                case "/invitation":
                    intent.setClass(this, InvitationActivity.class);
                    // The invite string resource is used as both the key and the value.
                    intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                    startActivity(intent);
                    break;
                case "/clock-in":
                    intent.setClass(this, InCardActivity.class);
                    // clockedIn is read only for the log line below.
                    boolean isIn = mData.getBooleanQueryParameter("clockedIn", false);
                    String msgIds = mData.getQueryParameter(getString(R.string.msgId));
                    String channelCodes = mData.getQueryParameter("channelCode");
                    Log.e("carddata", isIn + "-" + channelCodes + "-" + msgIds);
                    intent.putExtra("inClick", true);
                    // The channelCode query text goes under the channelId key as a String, and the
                    // message id must parse as a long or this throws.
                    intent.putExtra(getString(R.string.channelId), channelCodes);
                    intent.putExtra(getString(R.string.msgId), Long.parseLong(msgIds));
                    startActivity(intent);
                    break;
                case "/scholarship":
                    WXUtils.jumpWXXCX(this, 0, 2);
                    break;
                case "/buy-page":

                    String daiJinQuan = mData.getQueryParameter("pageKey");
                    // false selects the "mall" source for the purchase page.
                    alertShowBug(daiJinQuan, false);
                    break;
                case "/comeFrontDesk":
                    // The playing notification: the app comes to the front as from its launcher
                    // icon (the open task, or a fresh start).
                    startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName())
                            .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                    break;
            }
        }
        // Runs after every route, so this activity never stays on screen.
        finish();
    }


    //购买路由跳转
    public void alertShowBug(String pageKey, boolean strl) {
        // strl picks "expiry-mall" or "mall" as the source; the token is the one restored in
        // onCreate, and PayH5Activity is the page class to open.
        KkbPay.createPaymentWithPurchasePage(
                this,
                pageKey,
                strl ? "expiry-mall" : "mall",
                Constants.APP_TOKEN,
                "",
                new BusinessCallback() {
                    @Override
                    public void call(String callbackType, String data, CompleteCallback callback) {
                        Log.e("h5Callbeck", "stute" + data);
                        Log.e("h5Callbeck", "S" + callbackType);

                        // Every event carries JSON for a PayBean, and its channelCode drives both
                        // the broadcast and the log names.
                        PayBean bean = new Gson().fromJson(data, PayBean.class);
                        int code = bean.getChannelCode();


                        if (callbackType.equals("QXMXPAY")) {
                            String value = bean.getUrl();
                            int status = bean.getStatus();
                            int isShowAddress = bean.getIsShowAddress();
                            String channelName = bean.getPhysicalName();
                            // Status 1 sets MainFragment.isVarsions and broadcasts isPay 3 when an
                            // address is needed and 1 otherwise; status 2 broadcasts 2, and any
                            // other status is ignored.
                            if (status == 1) {
                                MainFragment.isVarsions = true;
                                if (isShowAddress == 1) {
                                    sendBroadcastPay(code, 3, channelName, value);
                                } else {
                                    sendBroadcastPay(code, 1, channelName, value);
                                }

                                Log.e("购买成功", "" + status);

                                if (code == 1) {
                                    isClass(code, "purchase_page100_payment_sueccessful", "");
                                } else if (code == 2) {
                                    isClass(code, "purchase_page365_payment_sueccessful", "");
                                }
                            } else if (status == 2) {
                                sendBroadcastPay(code, 2, channelName, value);
                                Log.e("购买失败", "" + status);
                                if (code == 1) {
                                    isClass(code, "purchase_page100_payment_failure", "");
                                } else if (code == 2) {
                                    isClass(code, "purchase_page365_payment_failure", "");
                                }
                            }
                        } else if (callbackType.equals("QXMXLISTEN")) {

                            // Logged with the channel code, so isClass records it only for
                            // channels 1 and 2.
                            isClass(code, "purchase_page100_trial lesson", "");

                            // The raw JSON text is checked for listenId before reading it; without
                            // it, no player is opened.
                            if (data.indexOf("listenId") != -1) {

                                int id = bean.getListenId();
                                Log.e("listenId", id + "");
                                Intent tes = new Intent(SchemaHandlerActivity.this, PlayerActivity.class);
                                tes.putExtra("playurl", id);
                                tes.putExtra("isShiTong", true);

                                startActivity(tes);

                            }

                        } else if (callbackType.equals("QXMXBUY")) {
                            if (code == 1) {
                                isClass(code, "purchase_page100_buy", "");
                            } else if (code == 2) {
                                isClass(code, "purchase_page365_buy", "");
                            }
                        } else if (callbackType.equals("QXMXPAYEVENT")) {
                            Log.e("pay", "btn");
                            if (code == 1) {
                                Log.e("pay", "btn1");
                                isClass(code, "purchase_page100_pay", "");
                            } else if (code == 2) {
                                Log.e("pay", "btn2");
                                isClass(code, "purchase_page365_pay", "");
                            }
                        }

                    }
                },

                new PayH5Activity()
                        .getClass());
    }


    /**
     * Builds the "h5isPay" broadcast for PayH5Activity, limited to this package. The status
     * argument holds the page URL. A failure always carries the URL with buyFailed 2; other
     * results carry it only for channels 1 and 2, so channel 3 with isPay 1 arrives with no
     * payUrl.
     */
    private void sendBroadcastPay(int code, int isPay, String channelName, String status) {
        Intent intent = new Intent();
        intent.setAction("h5isPay");
        intent.setPackage(getPackageName());
        intent.putExtra("isPay", isPay);
        intent.putExtra("channelName", channelName);
        if (isPay == 2) {
            intent.putExtra("payUrl", status);
            intent.putExtra("buyFailed", 2);
        } else {
            if (code == 1) {
                intent.putExtra("payUrl", status);
            } else if (code == 2) {
                intent.putExtra("payUrl", status);
            }
        }
        intent.putExtra("channelCode", code);
        sendBroadcast(intent);
    }

    /**
     * Logs the event only for channels 1 and 2, with lab as the second field; other channels log
     * nothing.
     */
    private void isClass(int code, String name, String lab) {
        if (code == 1) {
            ALILogUtlis.getInstance().log(getApplicationContext(),

                    name, lab, getClass().getSimpleName(), "", null);
        } else if (code == 2) {
            ALILogUtlis.getInstance().log(getApplicationContext(),

                    name, lab, getClass().getSimpleName(), "", null);
        }
    }
}
