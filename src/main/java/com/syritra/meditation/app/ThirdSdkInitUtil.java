/*
 * Performs the deferred setup of crash reporting, analytics, push, payment, web view kernel and
 * log upload SDKs. Order matters: push is initialised before its registration ID is read, and that
 * ID is written to Constants before initAfterData sends it to the server and before it is saved to
 * preferences. The web view kernel is prepared on a separate thread with an empty callback. The
 * server call runs on the io scheduler and only logs its outcome.
 */
package com.syritra.meditation.app;

import android.content.Context;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.net.JPReceiver;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.PreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ThirdSdkInitUtil {

    private static final String TAG = "ThirdSdkInitUtil";

    public static void initThirdSdk(final Context context) {
        // The device id is set before any SDK starts.
        SplashActivity.setDeviceId(context);
        //第三方sdk初始化

        //Bugly
        CrashReport.initCrashReport(context, context.getString(R.string.bugly_id), false);
        //激光隐私权限接口设置
        JCollectionAuth.setAuth(context, true);
        //激光统计
        JAnalyticsInterface.init(context);
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.initCrashHandler(context);
        // The analytics channel comes from ALILogUtlis.getAppMetaData.
        JAnalyticsInterface.setChannel(context, ALILogUtlis.getAppMetaData(context));
        //友盟
        UMConfigure.init(context, context.getString(R.string.youmen_id), "QXMX", UMConfigure.DEVICE_TYPE_PHONE, null);


        //激光推送
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(context);     // 初始化 JPush
        // The registration ID is read straight after init, and the guard below checks it and the
        // token only for null.
        Constants.JPUSH_REGISTRATION_ID = JPushInterface.getRegistrationID(context);
        if (!(Constants.JPUSH_REGISTRATION_ID == null) && !(Constants.APP_TOKEN == null)) {
            // Re-registration happens only when both the registration ID and the app token are
            // non-null.
            JPReceiver.againRegister(Constants.JPUSH_REGISTRATION_ID);
        }
        // initAfterData reads Constants.JPUSH_REGISTRATION_ID, so it must run after the assignment
        // above.
        initAfterData(context);
        PreferencesUtils.putString(context, "JGId", Constants.JPUSH_REGISTRATION_ID);

        // Preparing the web view kernel on a new thread keeps that work off the calling thread.
        // Both callback methods are empty, so nothing waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean isX5) {

                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };
                QbSdk.initX5Environment(context, cb);
            }
        }).start();

        //统计页面的访问路径
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //初始化凯氪福支付
        KkbPay.init(context);

        //sls日志
        SLSDatabaseManager dbInstance = SLSDatabaseManager.getInstance();
        // The log database is set up before ALILogUtlis is configured.
        dbInstance.setupDB(context);

        //使用sls日志
        ALILogUtlis instance = ALILogUtlis.getInstance();
        instance.Config(context);

    }

    private static void initAfterData(Context context) {
        // Sends the stored "Apptoken" preference and the push registration ID. The request runs on
        // the io scheduler and its results are delivered on the main thread. The returned
        // AlarmBean is ignored, and every outcome is only logged.
        ApiManager.getInstance().GetIRetrofit().initData(PreferencesUtils.getString(context, "Apptoken"), Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        Log.e(TAG, "onNext: MTMTMT ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: MTMTMT " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: MTMTMT ");
                    }
                });
    }
}
