/*
 * Shows the app's about screen: the installed version, links that open the user agreement and
 * privacy pages in ServiceActivity, and, when ShowTabActivity.isVarsions is set, an update row
 * with Constants.app_varsions. Tapping the version text on Wi-Fi, or on a mobile network after
 * confirmation, fetches Constants.loadUrl with OkHttp. The body is streamed into an apk file on
 * external storage while a horizontal ProgressDialog tracks the percentage, and the finished file
 * is offered for installation through FileProvider or a file Uri. The one progressDialog built in
 * initData is shared by the click handler, the network callbacks and the install prompt, and
 * lifecycle steps are logged through inputLALogMsg.
 */
package com.syritra.meditation.activity.MyCenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.NetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 关于app
 */
public class AboutActivity extends BaseAtivity {
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.anout_xieyi)
    TextView anoutXieyi;
    @BindView(R.id.user_xieyi)
    TextView userXieyi;
    @BindView(R.id.he)
    TextView he;
    @BindView(R.id.user_zhengci)
    TextView userZhengci;
    @BindView(R.id.varsions_text)
    TextView varsions_text;
    @BindView(R.id.varsions_btn_view)
    RelativeLayout varsionsBtnView;
    @BindView(R.id.varsion_msg)
    TextView textView;
    String varsions;
    /**
     * Tag passed to every inputLALogMsg call in this class.
     */
    private final String logName="about";
    private boolean loadflag=false;
    @Override
    protected void initData() {
        // Built once here and reused for every download; the click, network and install paths all
        // assume it is non-null.
        progressDialog = progress();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        textView.setText("当前版本号 "+MyCenterActivity.getAppVersion(this));
        // Static flag read from ShowTabActivity; when true, the update row is shown and the latest
        // version number comes from Constants.app_varsions.
        if (ShowTabActivity.isVarsions){
            varsionsBtnView.setVisibility(View.VISIBLE);
            varsions_text.setTextColor(Color.BLACK);
            varsions_text.setText("最新版本号 "+Constants.app_varsions);
            loadflag=true;
        }
        inputLALogMsg(getApplicationContext(),logName,"onCreate",this.getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(getApplicationContext(), logName, "onRestart", this.getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this, logName, "onPause", this.getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", this.getClass().getSimpleName(), "", null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.center_back,R.id.user_xieyi, R.id.user_zhengci,R.id.varsions_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.user_xieyi:
                //用户协议
                jumpWebview("https://h5.app.example/article?articleId=user_agreement","用户服务协议");
                break;
            case R.id.user_zhengci:
                //隐私政策
                jumpWebview("https://h5.app.example/article?articleId=qxmx_privacy","隐私政策");
                break;
            case R.id.varsions_text:
                // Without a known update the tap only shows a toast and downloads nothing.
                if(!ShowTabActivity.isVarsions){
                    Toast.makeText(this,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Wi-Fi downloads at once, and mobile data asks first via loadAppShow. With
                // neither connection the tap falls through to break and does nothing.
                if (NetUtils.isWifiConnected(this)){
                    progressDialog.show();
                    download(Constants.loadUrl);
                    Toast.makeText(this,"开始下载",Toast.LENGTH_SHORT).show();
                }else if (NetUtils.is3GNet(this)){
                    loadAppShow();
                return;
                }
                break;
        }
    }
    //是否继续下载提示
    private void loadAppShow() {
        new CustomeDialog.Builder(this)
                .setMessage("您当前处于非wifi网络，是否继续下载")
                .setLeftText("取消")
                .setRightText("确定")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // Only which == 2 starts the download; any other value does nothing here.
                        if (which==2){
                            progressDialog.show();
                            download(Constants.loadUrl);
                        }
                    }
                }).show();
    }

    /**
     * Opens the in-app page viewer with the address under "serviceUrl" and the page title under
     * "titleName".
     */
    private void jumpWebview(String url,String msg) {
        Log.e("login",msg);
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.putExtra("serviceUrl",url);
        intent.putExtra("titleName",msg);
        startActivity(intent);
    }

    private ProgressDialog progressDialog;
    /**
     * Builds a horizontal bar running from 0 to 100 with a centered, colored title. The back key
     * cannot cancel it, so only the download and install code closes it.
     */
    private ProgressDialog progress(){
        //设置标题样式
        TextView title = new TextView(this);
        title.setText("正在更新");
        title.setPadding(0,40,0,0);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#5d9eff"));
        title.setTextSize(23);
        //设置对话框
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_style));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置为线样式
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
        progressDialog.setCustomTitle(title);//标题栏相关设置
        progressDialog.setProgress(0);//初始化进度
        progressDialog.setTitle("正在更新");
        return progressDialog;
    }
    private void download(String loadUrl) {
        // The call is enqueued, so the callbacks below run on an OkHttp worker thread, and every
        // dialog or toast change is posted with runOnUiThread.
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request=new Request.Builder().url(loadUrl).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG-失败",e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws FileNotFoundException {
                Log.e("TAG-下载成功",response.code()+"---"+response.body().toString());
                // A non-2xx status closes the body, hides the progress and reports failure without
                // writing any file.
                if (!response.isSuccessful()) {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                            Toast.makeText(AboutActivity.this,"下载失败！",Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // The name comes from the installed app version with dots replaced; for example
                // 1.2.3 gives qxmx1_2_3.apk under the root returned by getSDPath.
                final File file = new File(getSDPath()+"/"+"qxmx"+MyCenterActivity.getAppVersion(AboutActivity.this).replaceAll("\\.","_")+".apk");
                try {
                    // createNewFile returns false when the file already exists, which is only
                    // logged, and the FileOutputStream opened later truncates it.
                    boolean ss=file.createNewFile();
                    Log.e("创建文件",ss+"");
                } catch (IOException e) {
                    Log.e("创建文件",e.getMessage());
                    progressDialog.cancel();
                    progressDialog.dismiss();
                    Uri uri = Uri.parse(loadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                localStorage(response,file);
            }
        });
    }

    private void localStorage(final Response response, final File file) throws FileNotFoundException {
        // contentLength is -1 when the server sends no length. That disables the percentage and
        // moves the install prompt to after the loop.
        final long total = response.body().contentLength();
        InputStream is=response.body().byteStream();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        byte[] buf=new byte[2048];
        int len=0;
        try {
            while ((len=is.read(buf))!=-1){
                fileOutputStream.write(buf,0,len);
                // Each 2048-byte chunk posts its own runnable, which reads the size on disk when
                // it runs, so the bar follows written bytes. For example, 2,500,000 of 10,000,000
                // gives (100*2500000)/10000000 = 25, and the multiply happens in long, so large
                // files do not overflow.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (total > 0) {
                            progressDialog.setProgress((int) ((100*file.length())/total));
                        }
                        // Several queued runnables can all see the full length. showInstallDialog
                        // acts only while the dialog is showing and then closes it, so the prompt
                        // appears once.
                        if (file.length()==total){
                            showInstallDialog(file);
                        }
                    }
                });
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            is.close();
            // With an unknown length nothing in the loop can match total, so the prompt is posted
            // here once the streams are closed.
            if (total < 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInstallDialog(file);
                    }
                });
            }
        } catch (IOException e) {
            // On a read or write error the output is closed quietly and the response released;
            // then the bar is reset to 0 and the user is told.
            try {
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
            response.close();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress(0);
                    progressDialog.cancel();
                    Toast.makeText(AboutActivity.this,"下载失败！",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void showInstallDialog(final File file) {
        // This check makes the prompt one-shot, because the first caller cancels the dialog and
        // later callers skip.
        if (progressDialog.isShowing()){
            progressDialog.setProgress(0);
            progressDialog.cancel();
            new AlertView("下载完成", "是否立即安装?", null, null,
                    new String[]{"取消", "安装"}, AboutActivity.this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 1 is the second label, the install button; position 0 does nothing
                    // here.
                    if (position == 1){
                        installingAPK(file);//安装apk
                    }
                }
            }).show();
        }
    }

    private void installingAPK(File file) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // From API 24 a file Uri cannot be handed to another app, so a content Uri from the
        // FileProvider authority is used with a read grant. Older versions pass the file Uri
        // directly with NEW_TASK; setFlags replaces any earlier flags in both branches.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             Uri contentUri = FileProvider.getUriForFile(this,"com.syritra.meditation.fileprovider",
                     new File(file.getPath()));
            intent.setDataAndType(contentUri,"application/vnd.android.package-archive");}
        else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns the external storage root when it is mounted, otherwise the system root directory
     * path.
     */
    public static String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist){
            Log.e("SD卡","relation_card");
           return Environment.getExternalStorageDirectory().getAbsolutePath();
        }else {
            Log.e("SD卡","2");
            return Environment.getRootDirectory().getAbsolutePath();
        }
    }
}
