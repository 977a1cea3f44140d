/*
 * Holds the pay module's process-wide static state and opens the pay H5 page. init must run first;
 * createPaymentWithPurchasePage then validates its arguments, builds the page URL, stores the
 * business callback and custom parameters, and starts the web activity. JSHandler and
 * BusinessInterceptor read those statics later through the getters, so each new purchase call
 * replaces what the previous one stored.
 */
package com.syritra.meditation.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.syritra.meditation.activity.pay.KkbPayH5Activity;

import java.lang.ref.WeakReference;

public class KkbPay {
    private static final String TAG = "kkb-pay";
    /**
     * Set only by init; without it createPaymentWithPurchasePage throws PayException.
     */
    private static boolean isInited = false;
    /**
     * Stores the application context, so holding it statically does not pin an activity.
     */
    private static Context mContext;
    /**
     * Shared by every open pay page; it is replaced on each purchase call and cleared by
     * resetPayCallback.
     */
    private static BusinessCallback businessCallback;
    /**
     * Weak so that a finished activity can be collected; getWebActivity then returns null.
     */
    private static WeakReference<KkbPayH5Activity> webAcitivityReference;

    /**
     * Returned to the page when it asks for getCustomParams; null is reported as an empty string.
     */
    private static String mCustomParams;


    /**
     * 初始化支付sdk
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Taking the application context lets any context, an Activity included, be passed safely.
        mContext = context.getApplicationContext();
        isInited = true;
        Log.d(TAG, "初始化完成");
    }

    /**
     * 创建一个积分支付的H5页面
     *
     * @param activity            上下文Activity
     * @param pageKey             页面的key
     * @param path                跳转的path
     * @param token               用户身份通行证
     * @param customParams        自定义参数的url,可传可不传
     * @param callback            支付完成后的回调
     * @param customH5ActivityCls 自定义的H5界面Activity，如果是null的话，默认跳转的是KkbPayH5Activity
     */
    @Deprecated
    public static void createPaymentWithPurchasePage(Activity activity, String pageKey, final String path,
                                                     final String token, String customParams, BusinessCallback callback,
                                                     Class<? extends KkbPayH5Activity> customH5ActivityCls) {
        // Checks run in this order, so the first failing one decides the message; a null or empty
        // path is not checked.
        if (!isInited) {
            throw new PayException("没有初始化");
        }
        if (activity == null) {
            throw new PayException("Activity不能为空");
        }
        if (TextUtils.isEmpty(pageKey)) {
            throw new PayException("pageKey不能为空");
        }
        if (TextUtils.isEmpty(token)) {
            throw new PayException("tokenn不能为空");
        }
        final String url = checkUrl("https://h5.pay.example/" + path, pageKey);
        // Stored before the activity starts so that page scripts can reach it as soon as they
        // load.
        businessCallback = callback;
        mCustomParams = customParams;
        startH5Activity(activity, url, token, customH5ActivityCls);
    }
    /**
     * 启动H5Activity
     *
     * @param activity            上下文环境
     * @param url                 请求的url
     * @param token               请求的token
     * @param customH5ActivityCls 自定义的H5ActivityCls
     */

    private static void startH5Activity(Activity activity, String url, String token,
                                        Class<? extends KkbPayH5Activity> customH5ActivityCls) {
        Intent intent;
        if (customH5ActivityCls == null) {
            Log.d(TAG, "跳转默认H5Activity");
            intent = new Intent(activity, KkbPayH5Activity.class);
        } else {
            Log.d(TAG, "跳转定制Activity");
            intent = new Intent(activity, customH5ActivityCls);
        }
        // These extra keys are read by the H5 activity; changing them here alone breaks that
        // handoff.
        intent.putExtra("h5_extra_url", url);
        intent.putExtra("extra_token", token);
        activity.startActivity(intent);
    }

    private static String checkUrl(String url, String pageKey) {
        StringBuilder urlStringBuilder = new StringBuilder(url);
        // Any "?" in the URL, even one inside a fragment, makes the key be added with "&".
        if (url.contains("?")) {
            urlStringBuilder.append("&pageKey=");
        } else {
            urlStringBuilder.append("?pageKey=");
        }
        urlStringBuilder.append(pageKey);
        return urlStringBuilder.toString();
    }

    /**
     * 方便不同的支付进行回调支付结果，所以每次都需要reset一次
     */
    public static void resetPayCallback() {
        // Intended to be called after each payment so that a later page does not reach the
        // previous caller's handler.
        businessCallback = null;
    }

    /**
     * 拿到自定义参数
     */
    public static String getCustomParams() {
        // Never returns null, so callers may encode or compare the value without a null check.
        return mCustomParams == null ? "" : mCustomParams;
    }

    /**
     * 有的页面想要获取某个页面的状态，就想setCustomParams
     *
     * @param params 自定义的附加参数
     */
    public static void setCustomParams(String params) {
        mCustomParams = params;
    }


    public static Context getContext() {
        return mContext;
    }

    public static BusinessCallback getBusinessCallback() {
        return businessCallback;
    }

    public static KkbPayH5Activity getWebActivity() {
        if (webAcitivityReference != null) {
            return webAcitivityReference.get();
        }
        return null;
    }

    public static void setWebActivity(KkbPayH5Activity webActivity) {
        // Each call replaces the previous reference; passing null leaves getWebActivity returning
        // null.
        webAcitivityReference = new WeakReference<>(webActivity);
    }


}
