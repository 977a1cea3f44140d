/*
 * Opens the purchase flow and reacts to the events the purchase page reports back, through one
 * shared instance. showBuyDiaLog shows a non-cancelable LoadBuyDialog, and every button except the
 * close code 12 calls alertShowBuy. alertShowBuy packs tracking values into JSON and opens the
 * purchase page through KkbPay. Its callback branches on a tag string to send payment-result
 * broadcasts, open a trial-lesson player or log analytics events through isClass. Payment results
 * go out as an "h5isPay" broadcast limited to this app's package.
 */
package com.syritra.meditation.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class PayUtils {

    public final static String MAIN_PAY_PGAER_TYPE = "main";
    public final static String INVIATINE_PAY_PAGER_TYPE = "invitation";
    /**
     * volatile makes the double-checked locking in getDefault() publish a fully built instance to
     * other threads.
     */
    volatile static PayUtils defaultInstance;

    public static PayUtils getDefault() {
        if (defaultInstance == null) {
            // EventBus.class is only used as the lock; the null check is repeated inside so that
            // two racing threads create just one instance.
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new PayUtils();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * buttonType is passed straight through to alertShowBuy as endTime.
     */
    public void showBuyDiaLog(Activity activity, String activityType, boolean buttonType) {
        LoadBuyDialog.Builder builder = new LoadBuyDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setOnButtonClickListener(new LoadBuyDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(LoadBuyDialog dialog, int position) throws JSONException {
                // 12 为关闭按钮,其余按钮打开购买页
                if (position != 12) {
                    //buttonType 为 true 时打开过期购买页
                    if (buttonType) {
                        alertShowBuy(activity, activityType, true);
                    } else {
                        alertShowBuy(activity, activityType, false);
                    }
                }
            }
        }).show();
    }

    public void  alertShowBuy(Activity activity, String typeA,boolean endTime){

        Map<String,String> map = new HashMap();

        // Keys come from string resources, and the values are read from static fields of
        // MainFragment and PlayerActivity at call time; appending "" turns each value into a
        // string.
        map.put(activity.getString(R.string.abTestRoute), MainFragment.abTestRoute+"");
        map.put(activity.getString(R.string.abTestText),MainFragment.abTestText);
        map.put(activity.getString(R.string.source),PlayerActivity.courseType+"");
        String gson = new Gson().toJson(map,map.getClass());
        // endTime picks the "expiry-mall" page type instead of "mall".
        KkbPay.createPaymentWithPurchasePage(activity,typeA,endTime ? "expiry-mall" : "mall", Constants.APP_TOKEN,gson,new BusinessCallback(){
            @Override
            public void call(String s, String s1, CompleteCallback completeCallback) {

                Log.e("h5Callbeck","stute"+ s1);
                Log.e("h5Callbeck","S"+ s);
                // s is the event tag and s1 the JSON payload; channelCode is read up front because
                // every branch uses it for logging.
                PayBean payBean = new Gson().fromJson(s1,PayBean.class);
                int channelCode = payBean.getChannelCode();
                if(s.equals("QXMXPAY")){
                    String payUrl = payBean.getUrl();
                    int status = payBean.getStatus();
                    int isShowAddress = payBean.getIsShowAddress();
                    final String channelName = payBean.getPhysicalName();
                    // Status 1 broadcasts code 3 when an address must be shown (with address
                    // fields), otherwise code 1, then logs and finishes; status 2 broadcasts 2 and
                    // logs without finishing; any other status does nothing.
                    if (status == 1){
                        if (isShowAddress ==1) {
                            sendBroadcastPay(activity,payBean,3);
                        }else {
                            sendBroadcastPay(activity,payBean,1);
                        }
                        // The event name comes from channelCode: 1 gives
                        // "purchase_page100_payment_sueccessful", 2 gives the 365 name, and 7
                        // gives "purchase_page_7_payment_sueccessful " through the generic branch.
                        if (channelCode == 1){
                            //页面支付100课支付时
                            isClass(activity,channelCode,"purchase_page100_payment_sueccessful","");
                        }else if (channelCode == 2){
                            //页面支付365支付时
                            isClass(activity,channelCode,"purchase_page365_payment_sueccessful","");
                        }else {
                            //其他支付时
                            isClass(activity,channelCode,"purchase_page_"+channelCode+"_payment_sueccessful ","");
                        }

                        // The host activity closes only on success, after the broadcast has been
                        // sent.
                        activity.finish();
                    }else if (status == 2){
                        //2 是支付失败
                        sendBroadcastPay(activity,payBean,2);
                        if (channelCode == 1){
                            //页面支付100课支付失败时
                            isClass(activity,channelCode,"purchase_page100_payment_failure","");
                        }else if (channelCode == 2){
                            //页面支付365支付失败时
                            isClass(activity,channelCode,"purchase_page365_payment_failure","");
                        }else {
                            //其他支付失败时
                            isClass(activity,channelCode,"purchase_page_"+channelCode+"_payment_failure","");
                        }

                    }
                }
                else if(s.equals("QXMXLISTEN")){
                    //试听课程
                    isClass(activity,channelCode,"purchase_page100_trial lesson","");
                    // The raw JSON is searched for the "listenId" key; without it the trial event
                    // is still logged, but no player opens.
                    if (s1.indexOf("listenId") != -1){
                        int listenId = payBean.getListenId();
                        final Intent intent;
                        // sourceType 1 opens VideoPlayActivity and any other value opens
                        // PlayerActivity; the lesson id travels in the "playurl" extra.
                        if (payBean.getSourceType()==1){
                            intent = new Intent(activity,VideoPlayActivity.class);
                        }else {
                            intent = new Intent(activity,PlayerActivity.class);
                        }
                        intent.putExtra("playurl",listenId);
                        intent.putExtra("channelId",channelCode);
                        intent.putExtra("isShiTong",true);
                        activity.startActivity(intent);
                    }
                }else if(s.equals("QXMXBUY")){
                    if (channelCode == 1){
                        //页面支付100课
                        isClass(activity,channelCode,"purchase_page100_buy","");
                    }else if (channelCode == 2){
                        //页面支付365
                        isClass(activity,channelCode,"purchase_page365_buy","");
                    }else {
                        //其他
                        isClass(activity,channelCode,"purchase_page_"+channelCode+"_buy","");
                    }

                }else if(s.equals("QXMXPAYEVENT")){
                    if (channelCode == 1){
                        //页面支付100课
                        isClass(activity,channelCode,"purchase_page100_pay","");
                    }else if (channelCode == 2){
                        //页面支付365
                        isClass(activity,channelCode,"purchase_page365_pay","");
                    }else {
                        //其他
                        isClass(activity,channelCode,"purchase_page_"+channelCode+"_buy","");
                    }
                }

            }
        },new PayH5Activity().getClass());

    }

    /**
     * payStatus 1 means paid, 2 means failed and 3 means paid with address details; the value goes
     * out as the "isPay" extra.
     */
    private void sendBroadcastPay(Activity activity,PayBean payBean,int payStatus ){
        Intent intent = new Intent();
        intent.setAction("h5isPay");
        // setPackage limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("isPay",payStatus);
        intent.putExtra("channelName",payBean.getPhysicalName());
        if (payStatus == 2){
            intent.putExtra("payUrl",payBean.getUrl());
            intent.putExtra("buyFailed",2);
        }else if (payStatus == 3){
            intent.putExtra("addressId",payBean.getAddressId());
            intent.putExtra("addressType",payBean.getAddressType());
            intent.putExtra("courseType",payBean.getCourseType());
            intent.putExtra("exchangeCode",payBean.getExchangeCode());
        }else {
            intent.putExtra("payUrl",payBean.getUrl());
        }

        // payUrl is put again after the branch, so every broadcast carries it, including status 3.
        intent.putExtra("payUrl",payBean.getUrl());
        // The extra named by the isTest string resource is always set to true.
        intent.putExtra(activity.getString(R.string.isTest),true);
        intent.putExtra("channelCode",payBean.getChannelCode());
        activity.sendBroadcast(intent);
    }


    public void isClass(Activity activity,int channelCode,String strEvent,String lesson){
        // The event is logged with the calling activity's simple class name and the channel code
        // as a string.
        ALILogUtlis.getInstance().log(activity,strEvent,"",activity.getClass().getSimpleName(),channelCode+"",null);
    }

}
