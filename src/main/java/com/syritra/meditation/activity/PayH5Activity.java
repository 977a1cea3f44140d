/*
 * Hosts the payment web page shown by the KkbPayH5Activity base class and turns pay results into
 * dialogs and navigation. onCreate reads the page URL and its page key, then registers a receiver
 * for the "h5isPay" broadcast that SchemaHandlerActivity sends from its payment callback. Each
 * broadcast stores the channel, name and address fields in this activity and picks a success,
 * failure or address-entry dialog. The EventBus subscribers reuse those stored fields, so before
 * any broadcast they see default values. Leaving the page asks the presenter for exit-window data,
 * and showBuyWindow then either finishes or shows an exit prompt.
 */
package com.syritra.meditation.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.AddressActivity;
import com.syritra.meditation.activity.MyCenter.MakeClassActivity;
import com.syritra.meditation.activity.pay.KkbPayH5Activity;
import com.syritra.meditation.entry.BuyWindowBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Exit_Pay;
import com.syritra.meditation.mvp.model.message.Exit_pay_convert;
import com.syritra.meditation.mvp.model.message.Is_Show_Dialog;
import com.syritra.meditation.mvp.presenter.PayActivityPresenterlmpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.PayFailDialog;
import com.syritra.meditation.utils.PaySucceedDialog;
import com.syritra.meditation.wxapi.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class PayH5Activity extends KkbPayH5Activity {
    /**
     * Created and registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set from each broadcast; onRestart clears the task only when this and isSucced are both
     * true.
     */
    private boolean isTest;
    /**
     * Starts as the page-key query parameter of the page URL, is replaced by each broadcast, and
     * is sent to the presenter on back navigation.
     */
    private String pagerKey;
    /**
     * Set to true once the success dialog's button is tapped, so a later onRestart can act on it.
     */
    boolean isSucced;
    /**
     * Stays empty until a broadcast arrives, so lifecycle logs sent before that use an empty event
     * name.
     */
    private String logName = "";
    private PayActivityPresenterlmpl presenterlmpl;
    private String url;
    /**
     * This field and those down to exchangeCode copy the last broadcast, so the EventBus handlers
     * can rebuild the same dialogs later.
     */
    private int code;
    private String name;
    private int isfalid;
    private int addressType;
    private long addressId;
    private int courseType;
    private String exchangeCode;
    /**
     * Static, so its value is shared by every instance; while true, each broadcast names the log
     * event after the channel, for example channel 3 gives "purchase_page_3_buy_pager".
     */
    public static boolean interest = false;
    int isExitPrompt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If inflating the page fails, finish() only queues the close and onCreate keeps running,
        // and presenterlmpl may still be null, which onBackPressed handles.
        try {
            super.onCreate(savedInstanceState);
            presenterlmpl = new PayActivityPresenterlmpl();
            presenterlmpl.attachView(this);
        } catch (InflateException e) {
            this.finish();
        }

        // The URL is kept because the success dialog from the EventBus handlers reuses it.
        url = getIntent().getStringExtra("h5_extra_url");
        Uri uri = Uri.parse(url);
        Log.e(getString(R.string.payUrl), url);
        pagerKey = uri.getQueryParameter(getString(R.string.pageKey));
        shows();
        // Registration lets the @Subscribe methods below receive events; onDestroy reverses it.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status-bar icons from API 23 on, drawn over the translucent status bar that
            // shows() sets.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getTitle().toString();

        // Each broadcast overwrites the stored pay fields before the dialog is chosen, so the
        // latest payment always wins.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isTest = intent.getBooleanExtra(PayH5Activity.this.getString(R.string.isTest), false);
                pagerKey = intent.getStringExtra(PayH5Activity.this.getString(R.string.pagerKey));
                int isPay = intent.getIntExtra("isPay", 0);
                int channelCode = intent.getIntExtra("channelCode", 1);
                // A missing channelCode counts as 1; channel 1 also clears MainFragment.isbuy, and
                // other codes leave logName as it was unless interest is set.
                if (channelCode == 1) {
                    logName = "purchase_page100";
                    MainFragment.isbuy = false;
                } else if (channelCode == 2) {
                    logName = "purchase_page365";
                }
                if (interest) {
                    logName = "purchase_page_" + channelCode + "_buy_pager";
                }
                ALILogUtlis.getInstance().log(PayH5Activity.this,logName,"onCreate",PayH5Activity.this.getClass().getSimpleName(),"",null);
                code = channelCode;
                int buyFailed = intent.getIntExtra("buyFailed", 0);
                isfalid = buyFailed;
                String channelName = intent.getStringExtra("channelName");
                courseType = intent.getIntExtra("courseType", 0);
                name = channelName;
                String payUrl = intent.getStringExtra("payUrl");
                addressId = intent.getLongExtra("addressId", 0);
                addressType = intent.getIntExtra("addressType", 0);
                exchangeCode = intent.getStringExtra("exchangeCode");
                // isPay 1 shows the success dialog, 2 the failure dialog and 3 the address prompt;
                // the default 0 only records the fields.
                if (isPay == 1) {
                    Log.e("buyH5suess", "" + isPay);
                    jumpSuess(buyFailed, payUrl, channelCode);
                } else if (isPay == 2) {
                    Log.e("buyH5ufail", payUrl + "-" + channelCode);
                    new PayFailDialog.Builder(PayH5Activity.this)
                            .setCancelable(false).setOnButtonClickListener(new PayFailDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PayFailDialog dialog, int button) throws JSONException {
                            // Only button 1 acts, and every channel code leads to the same
                            // jumpClass call with the failure URL.
                            if (button == 1) {
                                if (channelCode == 1) {
                                    jumpClass(payUrl, buyFailed, channelCode);
                                } else if (channelCode == 2) {
                                    jumpClass(payUrl, buyFailed, channelCode);
                                } else {
                                    jumpClass(payUrl, buyFailed, channelCode);
                                }
                            }
                        }
                    }).show();
                } else if (isPay == 3) {
                    new CustomeDialog.Builder(PayH5Activity.this)
                            .setCancelable(false)
                            .setConfirmText("去填写")
                            .setTitle("填写收货地址")
                            .setMessage("为确保收到【" + channelName + "】，请务必填写收货地址。（注：海外国家及港澳台地区暂不支持寄送）")
                            .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CustomeDialog dialog, int button) throws JSONException {

                                    // channelCode is the broadcast's local value, while
                                    // courseType, addressType, addressId and exchangeCode are
                                    // fields read when tapped, so a newer broadcast before the tap
                                    // changes them.
                                    Intent intent = new Intent(PayH5Activity.this, AddressActivity.class);
                                    intent.putExtra("channelCode", channelCode);
                                    intent.putExtra("courseType", courseType);
                                    intent.putExtra("addressType", addressType);
                                    intent.putExtra("addressId", addressId);
                                    intent.putExtra("exchangeCode", exchangeCode);
                                    startActivity(intent);
                                }
                            })
                            .show();

                }
            }
        };

        // From API 33 the receiver is registered as not exported, so only this app's own
        // broadcasts reach it; the sender sets its package to match.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, new IntentFilter("h5isPay"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("h5isPay"));
        }
    }

    /**
     * Shows the success dialog; its button marks the purchase as done and passes the channel code
     * with 1 to WXUtils.jumpWXXCX, since each branch ends up passing code itself.
     */
    private void jumpSuess(int buyFailed, String payUrl, int code) {

        new PaySucceedDialog.Builder(PayH5Activity.this)
                .setLayout(R.layout.pay_succeed)

                .setSetConfirmText(getString(R.string.into_std))
                .setCancelable(false).setOnButtonClickListener(new PaySucceedDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(PaySucceedDialog dialog, int button) throws JSONException {
                // Set before leaving the page so that onRestart, on return, can reset the task.
                isSucced = true;

                if (code == 1) {
                    WXUtils.jumpWXXCX(PayH5Activity.this, 1, 1);
                } else if (code == 2) {

                    WXUtils.jumpWXXCX(PayH5Activity.this, 2, 1);

                } else {
                    WXUtils.jumpWXXCX(PayH5Activity.this, code, 1);

                }
            }
        }).show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // After a success with the test flag from the broadcast, returning here closes every
        // activity and reopens ShowTabActivity.
        if (isSucced && isTest) {
            ActivityManageUtils.finishAllActivity();
            startActivity(new Intent(PayH5Activity.this, ShowTabActivity.class));
        }
        ALILogUtlis.getInstance().log(this,logName,"onRestart",getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALILogUtlis.getInstance().log(this,logName,"onPause",getClass().getSimpleName(),"",null);
    }

    @Override
    public void onBackPressed() {
        // The presenter fetches exit-window data for the current page key; without a presenter,
        // plain back behaviour applies.
        if (presenterlmpl != null) {
            presenterlmpl.getBuyWinDowData(pagerKey, this);
        } else {
            super.onBackPressed();
        }
    }


    //沉浸式状态栏
    protected void shows() {
         /*支持 4.4 以上版本开启栏目背景点透功能 */
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the status bar is translucent so the page draws beneath it.
            getWindow().setFlags
                    (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //跳转我的课程
    public void jumpClass(String flagUrl, int buyFailed, int channelCode) {
        // Opens MakeClassActivity with the failure URL and flag; the channel code key comes from a
        // string resource, while the other keys are literals.
        Intent intent = new Intent(this, MakeClassActivity.class);
        intent.putExtra("flagUrl", flagUrl);
        intent.putExtra("buyFailed", buyFailed);
        intent.putExtra(getString(R.string.channelCode), channelCode);
        startActivity(intent);
    }


    //自定义标题头
    @Override
    protected View getTitleView() {
        // Inflated with no parent because the header is returned to the base class to place.
        @SuppressLint("InflateParams") View chromeTitle = LayoutInflater.from(this).inflate(R.layout.webview_headlayout, null);
        TextView textView = (TextView) chromeTitle.findViewById(R.id.pay_title);

        // Keeps the header text in step with the title of each page the WebView loads.
        WebChromeClient client = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //获取到H5返回的标题并显示到自定义标题头

                super.onReceivedTitle(view, title);
                textView.setText(title);
            }
        };

        getWebView().setWebChromeClient(client);
        RelativeLayout back = (RelativeLayout) chromeTitle.findViewById(R.id.web_study_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The header back button passes null where onBackPressed passes this activity.
                if (presenterlmpl != null) {
                    presenterlmpl.getBuyWinDowData(pagerKey, null);
                }
            }
        });
        return chromeTitle;
    }


    /**
     * Only logs the exit flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(Exit_Pay exit_pay) {
        Log.e("PAYH5exit", exit_pay.isExit() + "");
    }

    /**
     * true closes the page; false shows the success dialog again from the stored failure flag, the
     * page URL and the channel code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exits(Exit_pay_convert exit_pay) {
        if (exit_pay.isExit()) {
            finish();
        } else {
            jumpSuess(isfalid, url, code);
        }
    }

    /**
     * true shows the success dialog with the stored values; false shows the address prompt built
     * from the last broadcast's name and channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(Is_Show_Dialog dialog) {
        if (dialog.isFlag()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                }
            }, 500);
            jumpSuess(isfalid, url, code);

        } else {
            new CustomeDialog.Builder(PayH5Activity.this)
                    .setCancelable(false)
                    .setConfirmText("去填写")
                    .setTitle("填写收货地址")
                    .setMessage("为确保收到【" + name + "】，请务必填写收货地址。（注：海外国家及港澳台地区暂不支持寄送）")
                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomeDialog dialog, int button) throws JSONException {


                            Intent intent = new Intent(PayH5Activity.this, AddressActivity.class);
                            intent.putExtra("channelCode", code);
                            intent.putExtra("courseType", courseType);
                            intent.putExtra("addressType", addressType);
                            intent.putExtra("addressId", addressId);
                            intent.putExtra("exchangeCode", exchangeCode);
                            Log.e("exchangeCode", "购买页:" + exchangeCode);

                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters both listeners that onCreate registered and logs the destroy event under the
        // current logName.
        super.onDestroy();
        unregisterReceiver(this.broadcastReceiver);
        EventBus.getDefault().unregister(this);
        ALILogUtlis.getInstance().log(this,logName,"onDestroy",getClass().getSimpleName(),"",null);
    }

    /**
     * Only a response code of 1 with isExitPrompt 1 shows the exit prompt, using the texts and
     * image from the response; for example, code 1 with isExitPrompt 0 finishes at once, and so
     * does any other code.
     */
    public void showBuyWindow(BuyWindowBean bean) {
        if (bean.getCode() == 1) {
            isExitPrompt = bean.getData().getIsExitPrompt();
            if (isExitPrompt == 1) {
                PaySucceedDialog.Builder builder = new PaySucceedDialog.Builder(PayH5Activity.this).setLayout(R.layout.buy_window_layout)
                        .setCancelable(false)
                        .setBtmText(bean.getData().getExitCancelText())
                        .setTopText(bean.getData().getExitConfirmText())
                        .setBeckground(bean.getData().getExitPromptImg())
                        .setOnButtonClickListener(new PaySucceedDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(PaySucceedDialog dialog, int button) throws JSONException {
                                // Button 2 closes the page; any other button leaves the user on
                                // it.
                                if (button == 2) {
                                    PayH5Activity.this.finish();
                                }

                            }
                        });
                builder.show();
            } else {
                PayH5Activity.this.finish();
            }
        } else {
            PayH5Activity.this.finish();
        }
    }
}
