/*
 * Builds one analytics record per call and uploads it asynchronously to a remote log store through
 * an SLS LOGClient. Config creates the client from connection limits and a key pair read from
 * string resources, and log builds it on demand when none exists yet. log returns early unless a
 * stored login-click flag is set. Otherwise it fills fields for time, device, version, channel,
 * event, user ids and pages, posts them, and reports the outcome to an optional Handler as message
 * code 10 or 9. The lazily created shared instance holds the client and the source IP used for
 * each group.
 */
package com.syritra.meditation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenterActivity;

import org.greenrobot.eventbus.EventBus;

public class ALILogUtlis {
    private static final String TAG = "ALILogUtlis";

    public static volatile ALILogUtlis defaultInstance;

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked first check see a fully
     * built instance. The check repeated inside the class-wide lock stops two threads that both
     * saw null from each creating one.
     */
    public static ALILogUtlis getInstance() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new ALILogUtlis();
                }
            }
        }
        return defaultInstance;
    }
    /**
     * The stored channel is compared against these entries in log. The entries are distinct, so at
     * most one can match.
     */
    final String[] channel={"yingyongbao","xiaomi","huawei","oppo","vivo","meizu","qxmx360","SAMSUNG"};

    // 上传日志的服务的地址
    public static final String endpoint = "cn-beijing.log.aliyuncs.com";
    // 上传日志的项目名称
    public static final String project = "qxmx-prod";
    /**
     * test  正式qxmx-prod
     */
    public static final String test="test";
    // 上传日志的项目里的日志库名称
    public static final String logStore = "statistics-data";

    // 上传日志的客户端
    public LOGClient logClient;
    /**
     * Used as the LogGroup source. While it is empty, the record is sent with " no ip " instead.
     */
    public String source_ip="";
    public boolean isAsyncGetIp=false;

    /**
     * Allows 15 s for connect and socket reads, 5 concurrent requests and 2 retries after a
     * failure, with caching on and any network type. The client must exist before log posts, which
     * is why log calls this when logClient is null.
     */
    public void Config(Context context) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(true);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        // Both keys come from string resources and go into a plain-text credential provider on
        // every Config call.
        String akID = context.getString(R.string.accessKeyId);
        String akSecret = context.getString(R.string.accessKeySecret);

        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(akID, akSecret);
        logClient = new LOGClient(context, endpoint, credentialProvider, conf);
    }
    /**
     * These codes are delivered in Message.what to the Handler passed to log. A failure also
     * carries the exception text in obj.
     */
    public static final int HANDLER_MESSAGE_UPLOAD_FAILED = 9;
    public static final int HANDLER_MESSAGE_UPLOAD_SUCCESS = 10;


    /**
     * A null event, type or value causes a NullPointerException on the first contains or equals
     * call. The outer catch only logs it, so nothing is uploaded. Likewise, an empty type and an
     * empty value are handled as ordinary values, not as absent ones.
     */
    public void log(final Context context, String event, String type, final String pageId, String value, final Handler handler) {

        SPUtils spUtils = SPUtils.getInstance();
        String str = context.getString(R.string.aleady_onClick_login);
        // The flag is read with a default of false, so nothing is logged until something has
        // stored true under that resource key.
        if(!spUtils.getBoolean(str,false)){
            return;
        }
        try {
            String ip_=!TextUtils.isEmpty(source_ip)?source_ip:" no ip ";
            LogGroup logGroup = new LogGroup("sls test",ip_ );
            Log log = new Log();
            // The time is whole seconds since the epoch: for example, 12345678 ms becomes the
            // string "12345".
            log.PutContent(context.getString(R.string.time), "" + System.currentTimeMillis() / 1000);
            String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            log.PutContent(context.getString(R.string.uuid), uuid);
            log.PutContent(context.getString(R.string.version), MyCenterActivity.getAppVersion(context));

            // The manifest channel is stored and then read back for the comparison. Either way
            // deviceChannel gets the manifest value: from the loop on a match, or from the
            // fallback below, and the flag keeps it from being added twice.
            PreferencesUtils.putString(context,context.getString(R.string.channel),getAppMetaData(context));
            boolean flag_channel=false;
            for (int i = 0; i <channel.length ; i++) {
                if(channel[i].equals(PreferencesUtils.getString(context,context.getString(R.string.channel)))){
                    log.PutContent(context.getString(R.string.deviceChannel), getAppMetaData(context));
                    flag_channel=true;
                }
            }
            if(!flag_channel){
                log.PutContent(context.getString(R.string.deviceChannel), getAppMetaData(context));
            }

            // Model and OS release are added only when the build fields are non-null.
            if (Build.MODEL!=null){
                log.PutContent(context.getString(R.string.model), Build.MODEL);
            }
            if (Build.VERSION.RELEASE!=null){
                log.PutContent(context.getString(R.string.system), Build.VERSION.RELEASE);
            }
            android.util.Log.e("ALLog","-"+type);
            // The two play-duration events put the duration (passed in type) into use_time and
            // keep the plain event name, skipping the type dispatch below.
            if (!event.contains("play_duration_quit_play_page")&&!event.contains("play_duration_study_finish")){
                // Dispatch on type. An empty type or isTest adds only the event; mode adds
                // id=pageId; fns_std adds id=pageId and name=value; ad adds id=value. Any other
                // type is appended to the event, so event "click" with type "share" becomes
                // "click_share".
                if(type.equals("")){
                    log.PutContent(context.getString(R.string.event), event);
                }else if(type.equals(context.getString(R.string.isTest))){
                    log.PutContent(context.getString(R.string.event), event);
                } else if(type.equals(context.getString(R.string.mode))){
                    log.PutContent(context.getString(R.string.event), event);
                    log.PutContent(context.getString(R.string.id), pageId);
                }else if (type.equals(context.getString(R.string.fns_std))){
                    log.PutContent(context.getString(R.string.event), event);
                    log.PutContent(context.getString(R.string.id), pageId);
                    log.PutContent(context.getString(R.string.name), value);
                }else if (type.equals(context.getString(R.string.ad))){
                    log.PutContent(context.getString(R.string.event), event);
                    android.util.Log.e("ALLog","-"+value);
                    log.PutContent(context.getString(R.string.id), value);
                }
                else {
                    log.PutContent(context.getString(R.string.event), event+"_"+type);
                }
            }else {
                log.PutContent("use_time", type);
                log.PutContent(context.getString(R.string.event), event);
            }
            // User identifiers come from the shared Constants fields as they are at call time.
            log.PutContent(context.getString(R.string.userName), Constants.userId);
            log.PutContent(context.getString(R.string.openid), Constants.openId);
            log.PutContent(context.getString(R.string.unionid), Constants.unionId);
            // For abTest, event, id and name are written again with the plain event, pageId and
            // value. For other types, a non-empty value adds currentPage=pageId, plus
            // channelCode=value for every type except fns_std.
            if (type.equals(context.getString(R.string.abTest))){
                log.PutContent(context.getString(R.string.event), event);
                log.PutContent(context.getString(R.string.id), pageId);
                log.PutContent(context.getString(R.string.name), value);

            }else {
                if (!value.equals("")) {
                    log.PutContent(context.getString(R.string.currentPage), pageId);
                    if(!type.equals(context.getString(R.string.fns_std))) {
                        log.PutContent(context.getString(R.string.channelCode), value);
                    }
                }
            }

            // beforePage is the class name of the second activity from the top, and only when more
            // than two are on the stack: with 3 entries it is index 1. With two or fewer it is an
            // empty string, and with no stack it is left out.
            if (ActivityManageUtils.activityStack != null) {
                if (ActivityManageUtils.activityStack.size() > 2) {
                    log.PutContent(context.getString(R.string.beforePage), ActivityManageUtils.activityStack.get(ActivityManageUtils.activityStack.size() - 2).getClass().getName());
                } else {

                    log.PutContent(context.getString(R.string.beforePage), "");
                }
            }

            // Each group carries exactly this one record.
            logGroup.PutLog(log);
            android.util.Log.e("ALLog",event+"-"+type+"-"+pageId+"-"+Constants.userId);
            try {
                // 上传Log
                PostLogRequest request = new PostLogRequest(project, logStore, logGroup);
                // When no client exists yet, the shared instance is configured from this context
                // before the post.
                if (logClient==null){
                    getInstance().Config(context);
                }

                // Results go through Message.obtain(handler).sendToTarget, so they arrive on the
                // Handler's own thread. With no handler, the outcome is only written to logcat.
                logClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                    @Override
                    public void onSuccess(PostLogRequest request, PostLogResult result) {

                        android.util.Log.e("ALLog","onSuccess");
                        if (handler!=null) {
                            Message obtain = Message.obtain(handler);
                            obtain.what =HANDLER_MESSAGE_UPLOAD_SUCCESS;
                            obtain.sendToTarget();
                        }
                    }

                    @Override
                    public void onFailure(PostLogRequest request, LogException exception) {
                        if (handler!=null) {
                            Message obtain = Message.obtain(handler);
                            obtain.what=HANDLER_MESSAGE_UPLOAD_FAILED;
                            obtain.obj = exception.getMessage();
                            obtain.sendToTarget();
                        }
                        android.util.Log.e("ALLog","onFailure");
                    }
                });
            } catch (LogException e) {
                // asyncPostLog can throw LogException before any request is sent. It is only
                // logged, and the Handler gets no message in that case.
                e.printStackTrace();
                android.util.Log.e("ALLog",e.getErrorMessage());
            }
        }catch (NullPointerException e){
            android.util.Log.e("ALLog",e.getMessage());
        }

    }

    /**
     * Returns the manifest meta-data channel string, or "guangfang" when the bundle exists but
     * lacks that key. It returns "" when there is no meta-data bundle, no PackageManager, or the
     * package lookup fails.
     */
    public  static String getAppMetaData(Context context) {
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if (appInfo.metaData != null) {
                        channel = appInfo.metaData.getString("UMENG_CHANNEL", "guangfang");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

}
