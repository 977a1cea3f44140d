/*
 * Hosts a Flutter screen whose first route comes from the launching intent, and serves the Flutter
 * side's calls on one method channel. createFlutterView builds the view, onCreate registers
 * plugins and the channel, then a broadcast receiver that pushes "receiverMessage" to Flutter
 * through that channel. onMethodCall answers each call: user identifiers, URL routing to native
 * screens, notification-permission checks and a settings dialog, and string key/value storage
 * through SPUtils. Lifecycle callbacks log under one name, and onDestroy unregisters the receiver
 * registered in onCreate.
 */
package com.syritra.meditation.flutter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.DoubleBonusActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.utils.ALILogUtlis;

import io.flutter.Log;
import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Map;

public class FlutterMainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * 从上一个界面到flutter界面设置初始路由
     */
    public static final String KEY_FLUTTER_ROUTER = "KEY_FLUTTER_ROUTER";                       //跳转路径

    /**
     * Channel name both sides use; the Flutter code must open a MethodChannel with the same string
     * or its calls never reach onMethodCall.
     */
    public static String METHOD_CHANNEL = "meditation.syritra.com/flutter";           //设置channel用于和flutter通信
    /**
     * Shared log name, so every lifecycle entry from this screen lands under the same key.
     */
    private static final String logName = "message_center";       //消息中心
    /**
     * Created in onCreate and used by the push receiver, so it must exist before any broadcast is
     * delivered.
     */
    private MethodChannel methodChannel;                                                        //通信
    private BroadcastReceiver pushMessageReceiver;                                              //推送消息广播

    /**
     * Builds the Flutter view full-screen with a transparent background, sets it as content here,
     * and returns it for the base activity to use.
     */
    @Override
    public FlutterView createFlutterView(Context context) {

        // 1.设置窗口的参数
        WindowManager.LayoutParams matchParent = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        FlutterNativeView old = createFlutterNativeView();
        FlutterView flutterView = new FlutterView(this, null, old);
        // Route name passed by the launching screen under KEY_FLUTTER_ROUTER; it is set while the
        // view is built, before the Flutter app starts drawing.
        flutterView.setInitialRoute(getIntent().getStringExtra(KEY_FLUTTER_ROUTER));        //设置跳转路径
        flutterView.setLayoutParams(matchParent);
        flutterView.enableTransparentBackground();
        setContentView(flutterView);
        return flutterView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the view that getFlutterView() returns below is created during the base
        // onCreate.
        super.onCreate(savedInstanceState);
        // 通用插件注册
        GeneratedPluginRegistrant.registerWith(this);

        //初始化通信工具
        methodChannel = new MethodChannel(getFlutterView(), METHOD_CHANNEL);
        // The handler is set before the receiver is registered, so a push arriving straight away
        // already finds a working channel.
        methodChannel.setMethodCallHandler(this);

        //记录log
        ALILogUtlis.getInstance().log(this, logName, "onCreate", getClass().getSimpleName(), "", null);

        //注册信息广播接收类
        pushMessageReceiver = pushMessageReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or the unregister throws.
        registerReceiver(pushMessageReceiver, new IntentFilter("com.syritra.meditation.RECEIVER_MESSSAGE"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //log
        ALILogUtlis.getInstance().log(this, logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //log
        ALILogUtlis.getInstance().log(this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    /**
     * 广播接收类，在使用推送的时候调用
     */
    private BroadcastReceiver pushMessageReceiver() {
        // Every matching broadcast becomes a "receiverMessage" call with no arguments; nothing
        // from the intent is forwarded to Flutter.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                methodChannel.invokeMethod("receiverMessage", null);
            }
        };
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        // Every recognised method replies with success, and anything else gets notImplemented, so
        // the Dart future always completes.
        Log.d("flutterMethodCall", "method:" + call.method + "--arguments:" + call.arguments);
        switch (call.method) {
            case "getUserToken":                                            //获取用户信息并传递到flutter
                // Values are read from the static Constants fields at call time, so Flutter sees
                // whatever they hold when it asks.
                Map<String, Object> map = new HashMap<>();
                map.put("token", Constants.APP_TOKEN);                      //用户token
                map.put("registrationID", Constants.JPUSH_REGISTRATION_ID); //极光推送id
                map.put("deviceId", Constants.deviceId);                    //手机的唯一标识
                result.success(map);
                break;
            // Only acknowledges; no native badge state is changed here.
            case "iconBadgeNumber":                                         //刷新推送消息未读状态
                result.success("success");
                break;
            case "openWebView":                                            //跳转网页
                System.out.println("打开网址" + call.argument("url") + "--" + DoubleBonusActivity.url);
                // Checks run in order and the first match wins: a URL starting with "meditation"
                // goes out as ACTION_VIEW, then one containing DoubleBonusActivity.url, then one
                // containing "/invite/gifs", else WebActivity. A URL containing both
                // DoubleBonusActivity.url and "/invite/gifs" therefore opens DoubleBonusActivity.
                if (call.argument("url").toString().startsWith("meditation")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(call.argument("url").toString()));
                    startActivity(intent);
                } else if (call.argument("url").toString().contains(DoubleBonusActivity.url)) {
                    Intent intent = new Intent(FlutterMainActivity.this, DoubleBonusActivity.class);
                    intent.putExtra("url", call.argument("url").toString());
                    startActivity(intent);

                } else if(call.argument("url").toString().contains("/invite/gifs")){
                    Intent intent = new Intent(FlutterMainActivity.this, InvitationActivity.class);
                    // The extra key is the R.string.invite text, so the receiving screen has to
                    // read it with the same resource.
                    intent.putExtra(getString(R.string.invite),call.argument("url").toString());
                    startActivity(intent);
                }else{
                    Intent webIntent = new Intent(FlutterMainActivity.this, WebActivity.class);
                    webIntent.putExtra("WEB_URL", call.argument("url").toString());
                    startActivity(webIntent);
                }
                // Replies as soon as the screen is started, not when it closes.
                result.success("success");
                break;
            case "openMessageSetting":                                     //打开通知权限设置
                // Success is sent once the dialog is up, whatever the user picks afterwards.
                showDialog_not();
                result.success("success");
                break;
            case "getIsOpenMessageSetting":                                //获取通知权限设置
                // Maps the system's notification switch to the strings "open" or "close" that the
                // Flutter side receives.
                boolean enabled = NotificationManagerCompat.from(FlutterMainActivity.this).areNotificationsEnabled();
                if (enabled) {
                    result.success("open");
                } else {
                    result.success("close");
                }
                break;
            case "setStorage":
                String saveKey = call.argument("key");
                // Writes to the default SPUtils store; "value" must arrive as a String, otherwise
                // this cast throws.
                SPUtils.getInstance().put(saveKey, (String) call.argument("value"));
                result.success("success");
                break;
            case "getStorage":
                String getKey = call.argument("key");
                // Reads the same default store that setStorage writes to, so a key saved from
                // Flutter can be read back.
                result.success(SPUtils.getInstance().getString(getKey));
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * 打开通知权限设置
     */
    private void showDialog_not() {
        // Asks the user to enable notifications and, on the positive button, opens the most
        // specific settings page the system version supports.
        AlertDialog alertDialog = new AlertDialog.Builder(FlutterMainActivity.this)
                .setTitle("提示")
                .setMessage("请在“通知”中打开通知权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        Intent intent = new Intent();
                        // Picks the intent by API level: 26 and up passes the package under the
                        // platform's app-package extra, 21–25 uses the same action with
                        // "app_package" and "app_uid", 19 opens app details with a "package:" URI.
                        // Level 20 is neither at least 21 nor 19, so it falls to the last branch
                        // with 15–18.
                        if (Build.VERSION.SDK_INT >= 26) {
                            // android 8.0引导
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            // android 5.0-7.1
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT == 19) {
                            // android 4.4
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                        } else if (Build.VERSION.SDK_INT >= 15) {
                            // 其余 android 4.0.3 及以上版本
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                        }
                        startActivity(intent);
                    }
                })
                .create();
        // The buttons only exist once the dialog is shown, so the colours are set after show().
        alertDialog.show();
        Button negBtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negBtn.setTextColor(Color.BLACK);
        Button posBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        posBtn.setTextColor(Color.BLACK);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate, then drops the field so the anonymous receiver
        // no longer holds this activity.
        super.onDestroy();

        //注销广播
        unregisterReceiver(pushMessageReceiver);
        //记录界面退出log
        ALILogUtlis.getInstance().log(this, logName, "onDestroy", getClass().getSimpleName(), "", null);
        pushMessageReceiver = null;
    }
}
