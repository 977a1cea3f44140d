/*
 * Shows a payment web page on top of KkbPayH5Activity, with a translucent status bar and a custom
 * header whose title follows the loaded page. The activity is subscribed to EventBus from onCreate
 * until onDestroy. While subscribed, it closes itself when an Is_Show_Dialog event carries a true
 * flag or when any Exit_pay_convert event arrives. Restart, pause and destroy are each reported
 * through ALILogUtlis with the class's simple name.
 */
package com.syritra.meditation.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.meditation.R;
import com.syritra.meditation.activity.pay.KkbPayH5Activity;
import com.syritra.meditation.mvp.model.message.Exit_pay_convert;
import com.syritra.meditation.mvp.model.message.Is_Show_Dialog;
import com.syritra.meditation.utils.ALILogUtlis;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressPayH5Activity extends KkbPayH5Activity {
    private String logName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shows();
        getIntent();
        // Pairs with the unregister in onDestroy; the two subscriber methods below only receive
        // events between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ALILogUtlis.getInstance().log(this,logName,"onRestart", getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALILogUtlis.getInstance().log(this,logName,"onPause", getClass().getSimpleName(),"",null);
    }

    protected void shows() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }
    @Override
    protected View getTitleView() {
        View view = LayoutInflater.from(this).inflate(R.layout.webview_headlayout, null);
       final TextView textView = view.findViewById(R.id.pay_title);
        // Each time the page reports its title, the header text is replaced with it, so the header
        // follows navigation inside the web view.
        WebChromeClient webview = new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textView.setText(title);

            }
        };

        // Setting this client replaces any chrome client already on the web view.
        getWebView().setWebChromeClient(webview);
        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.web_study_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressPayH5Activity.this.finish();
            }
        });

        return view;
    }


    /**
     * Delivered on the main thread, so finish runs on the UI thread; a false flag leaves the page
     * open.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void showDialog(Is_Show_Dialog is_show_dialog){
        Log.e("tianxier","地址回调"+is_show_dialog.isFlag());
        if (is_show_dialog.isFlag()){
            finish();

        }

    }


    /**
     * Any Exit_pay_convert event closes the page; the event's contents are not read.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void exits(Exit_pay_convert objctBean){
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed activity and go
        // on delivering events to it.
        EventBus.getDefault().unregister(this);
        ALILogUtlis.getInstance().log(this,logName,"onDestroy", getClass().getSimpleName(),"",null);
    }




}
