/*
 * Runs the launch screen: it loads saved login and profile values into the shared Constants
 * fields, settles a device id, then after a short delay opens either the login screen or the main
 * tab screen. initData runs these steps in order: the mobile-data playback flag, then getData,
 * which ends with setDeviceId, then startApp. The Constants values are therefore set before the
 * delayed navigation fires. The static device-id helpers try a stored UUID factory first, then a
 * telephony-based id or ANDROID_ID, and finally a UUID built from build properties.
 */
package com.syritra.meditation.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.DeviceUuidFactory;
import com.syritra.meditation.utils.PreferencesUtils;

import java.util.UUID;

public class SplashActivity extends BaseAtivity {
    private final String logName = "launch_screen";
    String apkurl;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        Constants.PLAY_NET_FLAG = PreferencesUtils.getBoolean(SplashActivity.this,"play_4g",false);
        getData();
        startApp();
    }

    private void getData() {
        // Each saved preference is copied only when present, so an absent key leaves the matching
        // Constants field at whatever value it already holds.
        if(PreferencesUtils.getString(this,"headimg") != null){
            Log.e("启动","头像获取失败");
            Constants.WX_HEAD_IMG = PreferencesUtils.getString(this,"headimg");
        }
        if(PreferencesUtils.getString(this,"wx_name") != null){
            Constants.WX_NAME = PreferencesUtils.getString(this,"wx_name");
            Log.e("启动","name获取失败");
        }
        if(PreferencesUtils.getString(this,"openId") == null) {
            Log.e("启动", "获取失败");
        }else{
            Constants.openId = PreferencesUtils.getString(this,"openId");
        }
        if(PreferencesUtils.getString(this,"userId") != null){
            Constants.userId = PreferencesUtils.getString(this,"userId");
        }
        if (PreferencesUtils.getString(this,"unionId")!= null){
            Constants.unionId = PreferencesUtils.getString(this,"unionId");
        }

        setDeviceId(SplashActivity.this);

    }

    /**
     * Does nothing unless the stored login-click flag is true, in which case Constants.deviceId
     * keeps its earlier value.
     */
    public static void setDeviceId(Context context) {
        //获取设备id
        if(SPUtils.getInstance().getBoolean(context.getString(R.string.aleady_onClick_login),false)){
            try{
                Constants.deviceId = DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();
            }catch (Exception e){
                // If the factory throws, the id comes from getDeviceID instead. Either result is
                // then checked below for null or empty.
                getUUID(context);
            }
            if(Constants.deviceId == null || Constants.deviceId.equals("")){
                Constants.deviceId= getUniquePsuedoID();
            }
        }
    }

    public static String getUniquePsuedoID(){
        // Each Build string adds one digit, its length mod 10. For example, a BOARD of 12
        // characters adds "2", so the result is a fixed-length digit string that stays the same
        // across launches on the same build.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)+ (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        String serial;
        try {
            // Reads SERIAL by reflection. If the field is missing, access is refused, or the value
            // is null (making toString throw), control falls to the catch and the constant
            // "serial" is used instead.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // The digit string's hash fills the UUID's high 64 bits and the serial's hash fills
            // the low 64 bits.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
    public static void getUUID(Context context) {
        String UUID = getDeviceID(context);
        Constants.deviceId = UUID;
    }

    public static String getDeviceID(Context context) {
        // 有IMEI时使用推送注册ID，否则使用ANDROID_ID
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null TelephonyManager, or a device-id call refused for lack of permission, throws
            // here and is caught, so control falls through to ANDROID_ID.
            if (telephonyManager.getDeviceId() != null)
                return Constants.JPUSH_REGISTRATION_ID;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他错误同样回退到ANDROID_ID
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void startApp() {
        // Handler() binds to the calling thread's looper, so the check runs on the main thread
        // after the 300 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String apptoken = PreferencesUtils.getString(SplashActivity.this, "Apptoken");
                Log.d("启动判断",(apptoken != null)+"1111");
                // A missing saved token means the user is not logged in; finish removes the splash
                // screen so that Back does not return to it.
                if (apptoken == null) {
                    startActivity(new LoginActivity());
                    finish();
                } else {
                    // The token is placed in Constants before the main screen starts, so that
                    // screen can read it.
                    Constants.APP_TOKEN = PreferencesUtils.getString(SplashActivity.this, "Apptoken");
                    startActivity(new ShowTabActivity());
                    finish();
                }
            }
        }, 300);//延时300ms后进入主页面
    }

    @Override
    protected void initView() {
         ButterKnife.bind(this);
        shows();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
