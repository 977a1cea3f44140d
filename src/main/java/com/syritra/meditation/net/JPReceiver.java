package com.syritra.meditation.net;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.entry.RegisteredBean;
import com.syritra.meditation.mvp.model.message.Refresh_Center;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPReceiver extends JPushMessageReceiver {

    /**
     * Last url taken from an opened notification; starts empty and is overwritten on each open
     * that carries a url.
     */
    private String JGurl="";
    private static final String TAG = "JIGUANG";
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.e(TAG,"onConnected");

    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);

        Log.e(TAG,"onRegister"+s);
        Log.e(TAG,"into");


    }



    /**
     * Sends a JSON object whose registrationId field holds the id, with Constants.APP_TOKEN; the
     * request runs on the io scheduler and the result arrives on the main thread, where only the
     * response code or the error is logged.
     */
    public static void againRegister(String s) {
        JSONObject jsonObject = new JSONObject();
        Log.e(TAG,s);
        try {
            // A string value under a non-null key does not make put throw, so the catch only
            // satisfies the checked exception.
            jsonObject.put("registrationId", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiManager.getInstance().GetIRetrofit().postRegisteredBean(Constants.APP_TOKEN, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDisposableObserver<>(
                        new BaseDisposableObserver.NetObserver<RegisteredBean>() {
                            @Override
                            public void onNext(RegisteredBean value) {
                                Log.e(TAG, String.valueOf(value.getCode()));

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "againRegister failed", e);


                            }

                            @Override
                            public void onComplete() {

                            }
        }));
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        Log.e(TAG,jPushMessage.toString());

    }
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage){
        super.onNotifyMessageArrived(context, notificationMessage);

        Log.e(TAG,notificationMessage.toString());
        // The broadcast carries only an action and no extras, so receivers learn only that a
        // message came.
        Intent intent = new Intent();
        intent.setAction("com.syritra.meditation.RECEIVER_MESSSAGE");
        context.sendBroadcast(intent);
        EventBus.getDefault().post(new Refresh_Center(true));


    }




    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage){

        super.onNotifyMessageOpened(context, notificationMessage);
        Gson gson = new Gson();
        // The extras are parsed as a JSON object into a Map; null extras give a null map.
        Map map = gson.fromJson(notificationMessage.notificationExtras, Map.class);
        // Notifications without a url extra have nothing to open
        if (map == null || map.get("url") == null) {
            return;
        }
        // The url extra must be a JSON string, as any other type fails this cast.
        JGurl = (String) map.get("url");
        Log.e("jiangguang收到",JGurl);

        // Only links under the app's own scheme and host prefix are opened, by launching an
        // activity with the URI as intent data; other urls are logged and ignored.
        if(JGurl.startsWith("meditation://com.syritra.meditation/")){
            ActivityUtils.startActivity(new Intent().setData(Uri.parse(JGurl)));

        }

    }

    /**
     * Returns true only if a running process named after this package has foreground importance; a
     * null process list counts as background.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am
                .getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            Log.d(TAG, "runningAppProcessInfoList is null!");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.processName.equals(context.getPackageName())
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG,"onMessage");

    }
}
