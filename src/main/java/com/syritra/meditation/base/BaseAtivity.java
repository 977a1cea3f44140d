/*
 * Base activity that fixes the onCreate sequence for every screen: layout id, view binding,
 * initView, registration with ActivityManageUtils, then initData. On Android 8.0 (API 26),
 * translucent or floating activities may not fix their orientation. Reflection detects such
 * windows and clears their orientation, and later orientation requests are dropped. Font scale is
 * pinned to 1, and an activity recreated from saved state sends the user back to the splash
 * screen.
 */
package com.syritra.meditation.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.NetUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAtivity<T> extends AppCompatActivity {
    /**
     * The tag is the runtime subclass's simple name and also serves as the analytics page name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected List<Activity> list;

    /**
     * Connectivity is sampled once in onCreate and does not follow later network changes.
     */
    protected boolean networkConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before super.onCreate, because the platform's orientation check happens
        // inside that call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Log.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        // Page tracking starts only once the login flag is set, matching the gate in App.onCreate.
        if (SPUtils.getInstance().getBoolean(getString(R.string.aleady_onClick_login),false)) {
            //统计Activity
            JAnalyticsInterface.onPageStart(this, TAG);
        }

        list = new ArrayList<>();
        // A non-null bundle means the system recreated this activity. The splash screen starts in
        // a new, cleared task, but this onCreate still runs to the end.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        this.networkConnected = NetUtils.isNetworkConnected(this);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        // Exceptions from initView are printed and swallowed, so registration and initData still
        // run.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManageUtils.addActivity(this);
        initData();
    }

    protected abstract int setLayoutId();

    protected abstract void initView() throws Exception;

    protected abstract void initData();

    protected static void inputLALogMsg(Context context, String tag, String source, String topic,
                                        String Msg, Handler handler) {
        ALILogUtlis.getInstance().log(context, tag, source, topic, Msg, handler);
    }

    private boolean fixOrientation() {
        // Sets the private mActivityInfo field to unspecified orientation. Any reflection failure
        // returns false and leaves the orientation unchanged.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void setStatusTextColor(boolean darkTextColor) {
        // Dark status text needs API 23+, so on older versions nothing changes. The false branch
        // resets all system UI flags to visible, not just the status bar text flag.
        if (darkTextColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 禁止点击事件
     *
     * @param activity
     * @param input    false禁止事件发生
     */
    public static void getWindowOnclick(Activity activity, boolean input) {
        if (input) {
            // Passing true clears FLAG_NOT_TOUCHABLE so touches reach the window again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void startActivityData(Class<?> activity, String key, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (data != null) {
            // The whole bundle is nested as a single extra under key. When data is null, no extra
            // is added.
            intent.putExtra(key, data);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
}

    protected void startActivity(Activity activity){
        // Only the runtime class of the passed instance is used to build the intent.
        startActivity(new Intent(this, activity.getClass()));
    }


    protected void shows() {
        // From API 19 the status bar is made translucent, so content can draw behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same Oreo translucent-or-floating condition as onCreate, orientation requests
        // are silently ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        // Reads the hidden internal Window styleable array and calls the hidden
        // ActivityInfo.isTranslucentOrFloating. Any failure is printed and the method reports
        // false. The TypedArray is recycled in finally, even if the invoke fails.
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Any user font scale is forced back to 1. For example, with fontScale 1.3 the config
        // becomes 1 and scaledDensity becomes density*1, so sp sizes match dp. The shared config
        // object is changed in place. API 17+ returns resources from a new configuration context,
        // while older versions update the existing resources.
        if (res != null && config.fontScale != 1) {//非默认值(1标识默认值)
            config.fontScale = 1;
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Context conf = this.createConfigurationContext(config);
                res = conf.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }
}
