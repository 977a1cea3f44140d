/*
 * Settings screen that binds its rows with ButterKnife and keeps a mobile-data playback switch in
 * step with Constants.PLAY_NET_FLAG and the "play_4g" preference. It also clears cached data and
 * routes to logout, phone binding and license screens. Deleting the storage folder depends on
 * duxieFlag, which only the PermissionGen callbacks for request code 200 change, so the first
 * clear asks for storage permission and a later clear deletes. The presenter made in initView is
 * asked for the user's phone on every resume. getUserPhone(PhoneBean) copies any non-empty number
 * from a response into the shared Constants fields and relabels the phone row.
 */
package com.syritra.meditation.activity.MyCenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.activity.register.ChangePhoneActivity;
import com.syritra.meditation.activity.register.RegisterPhoneActivity;
import com.syritra.meditation.activity.set.LogoutActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.mvp.presenter.SetPresenterlmpl;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.CacheUtil;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.PreferencesUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;

public class SetActivity extends BaseAtivity {
    @BindView(R.id.set_back)
    RelativeLayout setBack;
    @BindView(R.id.set_head)
    RelativeLayout setHead;
    @BindView(R.id.set_clear)
    RelativeLayout setClear;
    @BindView(R.id.set_swith_btn)
    Switch setSwithBtn;
    @BindView(R.id.set_is_net)
    RelativeLayout setIsNet;
    /**
     * Log name passed to inputLALogMsg by every lifecycle log call in this class.
     */
    private final String logName = "settings";
    @BindView(R.id.set_exit_user)
    RelativeLayout setExitUser;
    @BindView(R.id.set_clear_user)
    RelativeLayout setClearUser;
    @BindView(R.id.clear_text)
    TextView clearText;
    @BindView(R.id.set_phone)
    RelativeLayout setPhone;
    @BindView(R.id.set_phone_text)
    TextView setPhoneText;
    /**
     * Created and attached in initView; onResume dereferences it, so it must exist before the
     * first resume.
     */
    SetPresenterlmpl presenterlmpl;
    /**
     * Starts false and is set only by the two permission callbacks. While it is true, the
     * cache-clear click deletes the Constants.FILE_PATH folder contents; while false, that click
     * requests the storage permissions instead.
     */
    private boolean duxieFlag = false;
    @BindView(R.id.app_license)
    RelativeLayout appLicense;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on every resume, not just once at creation, so coming back from another
        // screen fetches the phone data afresh.
        presenterlmpl.getUserPhone(this);
    }

    @Override
    protected void initView() throws Exception {
        // Binding has to run first because every statement below touches a bound view field, and a
        // required view missing from the layout fails here.
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        presenterlmpl = new SetPresenterlmpl();
        // Attached to this activity before any request is made through it.
        presenterlmpl.attachView(this);
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
        // The switch starts from the in-memory flag; initListener may then also check it from the
        // stored preference, so it ends up checked when either one is true.
        if (Constants.PLAY_NET_FLAG) {
            setSwithBtn.setChecked(true);
        } else {
            setSwithBtn.setChecked(false);
        }
        initListener();
        // A total of "0K" is shown as "0MB"; any other string from CacheUtil is shown unchanged.
        if (CacheUtil.getTotalCacheSize(this).equals("0K")) {
            clearText.setText("0MB");
        } else {
            clearText.setText(CacheUtil.getTotalCacheSize(this));
        }
    }

    /**
     * Restores the switch from the "play_4g" preference, then attaches the listener that keeps the
     * flag and the preference in step with it.
     */
    private void initListener() {
      // Runs before the listener is set, so this restore does not fire onCheckedChanged or rewrite
      // the preference. It only ever checks the switch; a false preference leaves the state set in
      // initView.
      if (PreferencesUtils.getBoolean(this,"play_4g")){
          setSwithBtn.setChecked(true);
      }
        setSwithBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle sets Constants.PLAY_NET_FLAG to the new checked state and stores the
                // same value under "play_4g", which initListener reads back next time.
                if (isChecked){
                    Constants.PLAY_NET_FLAG = true;
                    PreferencesUtils.putBoolean(SetActivity.this,"play_4g",Constants.PLAY_NET_FLAG);
                }else {
                    Constants.PLAY_NET_FLAG = false;
                    PreferencesUtils.putBoolean(SetActivity.this,"play_4g",Constants.PLAY_NET_FLAG);
                }

            }
        });
    }

    /**
     * Called through PermissionGen when request code 200 is granted; from then on, clear-cache
     * clicks also delete the storage folder contents.
     */
    @PermissionSuccess(requestCode = 200)
    public void doSomething() {
        duxieFlag = true;
    }

    /**
     * Called through PermissionGen when request code 200 is refused. It keeps deletion disabled
     * and sets Constants.appUpgradeDialog to false, then shows a non-cancelable dialog asking the
     * user to enable storage permission in system settings.
     */
    @PermissionFail(requestCode = 200)
    public void doFailSomething() {
        duxieFlag = false;
        Constants.appUpgradeDialog = false;
        new CustomeDialog.Builder(this)
                .setTitle("请开启存储权限").setLeftText("取消").setRightText("去设置").setMessage("请在手机设置里开启清新冥想的存储权限，否则部分功能将无法正常使用。").setCancelable(false).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int position) throws JSONException {
                        // Only position 2 acts: it sets appUpgradeDialog back to true and opens
                        // the app's settings page. Any other position leaves the flag false.
                        if (position == 2) {
                            Constants.appUpgradeDialog = true;
                            goIntentSetting();
                        }
                    }
                }).show();
    }

    /**
     * Opens the system details page for this app, addressed by a "package:" URI built from
     * getPackageName().
     */
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // A failure to start the settings screen, for example when no activity handles the intent,
        // is printed and not rethrown, so it does not propagate out of the dialog click.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether notifications are enabled for the given context; any exception from the
     * check yields false.
     */
    private boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpened;
    }


    /**
     * Hands the raw permission result to PermissionGen, which routes request code 200 to
     * doSomething or doFailSomething.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Requests both external-storage permissions under code 200, the code the two callbacks above
     * listen for.
     */
    private void permissiongen() {
        PermissionGen.with(this)
                .addRequestCode(200)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(getApplicationContext(), logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }

    /**
     * Single handler for every clickable row, dispatched on the clicked view's id.
     */
    @OnClick({R.id.set_back, R.id.set_exit_user, R.id.set_clear, R.id.set_clear_user, R.id.set_phone, R.id.app_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_back:
                finish();
                break;
            case R.id.set_clear:
                // The label shows a placeholder while caches are cleared. It is then set to
                // "0.0MB" in the same click, whichever branch below ran.
                clearText.setText("清理中");
                CacheUtil.clearAllCache(this);
                // Before any grant, this click only starts the permission request; the folder
                // under Constants.FILE_PATH is deleted on a later click after success.
                if (duxieFlag) {
                    CacheUtil.deleteFoldeFile(Constants.FILE_PATH, false);
                } else {
                    permissiongen();
                }
                clearText.setText("0.0MB");
                Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.set_clear_user:
                startActivity(new LogoutActivity());
                break;
            case R.id.set_exit_user:
                new CustomeDialog.Builder(this)
                        .setRightText("确定").setTitle("温馨提示").setLeftText("再想想").setMessage("退出登录后将无法浏览冥想课程，无法收到课程提醒，确定要退出吗？").setCancelable(false).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int position) throws JSONException {
                                // Confirming with position 2 removes the stored "Apptoken",
                                // finishes every activity tracked by ActivityManageUtils, and then
                                // opens login. Other positions do nothing here.
                                if (position == 2) {
                                    PreferencesUtils.remove(SetActivity.this, "Apptoken");
                                    ActivityManageUtils.finishAllActivity();
                                    startActivity(new LoginActivity());
                                }
                            }
                        }).show();
                break;
            case R.id.set_phone:
                // An empty Constants.phone means no number is bound, so the register screen opens;
                // any other value opens the change screen.
                if (Constants.phone.equals("")) {
                    startActivity(new RegisterPhoneActivity());
                } else {
                    startActivity(new ChangePhoneActivity());
                }
                break;
            case R.id.app_license:
                // The license page opens in WebActivity, with its address read from the
                // app_license string resource and passed under the "WEB_URL" extra.
                Intent intent = new Intent(SetActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", getString(R.string.app_license));
                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the area code and phone into Constants only when the response carries a non-empty
     * phone; an empty phone keeps any number cached earlier. The label switches to the change text
     * whenever Constants.phone is non-empty, so a number cached by an earlier response still
     * relabels it, and nothing here resets the label.
     */
    public void getUserPhone(PhoneBean phoneBean) {
        if (phoneBean.getData().getPhone() != null && !phoneBean.getData().getPhone().equals("")) {
            Constants.areaCode = phoneBean.getData().getAreaCode();
            Constants.phone = phoneBean.getData().getPhone();
            Log.e("phoneset", phoneBean.getCode() + "-" + phoneBean.getData().toString());
            Log.e("phoneMyset", Constants.phone + "-" + Constants.areaCode);
        }
        if (Constants.phone != null && !Constants.phone.equals("")) {
            setPhoneText.setText("更换手机号  〉");
        }
    }

}
