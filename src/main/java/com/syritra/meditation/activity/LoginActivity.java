/*
 * Sets up WeChat login. initView attaches the presenter, finds the views, creates and registers
 * the shared WeChat API object, and subscribes the page to EventBus. initData then wires the
 * checkbox and the click handlers. A login click sends a SendAuth request and shows a loading
 * layer. A Login_vanish event hides that layer, and a Login_Finish event with its flag set closes
 * the page. The subscription ends in onDestroy, so both subscriber methods run only while the page
 * exists.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.ServiceActivity;
import com.syritra.meditation.app.ThirdSdkInitUtil;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.mvp.model.message.Login_Finish;
import com.syritra.meditation.mvp.model.message.Login_vanish;
import com.syritra.meditation.mvp.presenter.LoginPresenterlmpl;
import com.syritra.meditation.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录页。The login click is the user's consent: it sets the aleady_onClick_login flag, runs the
 * third-party SDK setup once, and sends WeChat's auth request. WeChat answers through
 * wxapi.WXEntryActivity. Extra "code" 1002 means the server dropped the stored login.
 */
public class LoginActivity extends BaseAtivity {

    /**
     * The app's WeChat API, shared by every share and login call.
     */
    public static IWXAPI api;

    /**
     * Tag sent with this page's onCreate and onDestroy log entries.
     */
    private final String logName = "login";
    private AppCompatCheckBox loginCheck;
    private TextView loginBtn;
    private RelativeLayout loginLoadLayout;
    /**
     * Receives every check change of loginCheck through select_btn.
     */
    LoginPresenterlmpl presenterlmpl;

    public LoginActivity() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        shows();
        presenterlmpl = new LoginPresenterlmpl();
        presenterlmpl.attachView(this);
        loginCheck = findViewById(R.id.login_check);
        loginBtn = findViewById(R.id.login_btn);
        loginLoadLayout = findViewById(R.id.login_load_layout);
        // Each creation of the page replaces the static api. The true argument makes the SDK check
        // the app signature, and registerApp must follow before requests are sent under this app
        // id.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        // Pairs with unregister in onDestroy; vanishLoader and loginFinish are delivered only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // 1002: the server no longer accepts the stored token, so it is dropped.
        if (getIntent().getIntExtra("code", 0) == 1002) {
            PreferencesUtils.remove(this, "Apptoken");
            // Clearing the in-memory copy too keeps later requests from sending the dropped token.
            Constants.APP_TOKEN = "";
            showToast("登录已失效，请重新登录");
        }
        // The presenter only sees toggles; the checked state is read again at click time in
        // onViewClicked.
        loginCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenterlmpl.select_btn(loginCheck, isChecked);
            }
        });
        // One listener serves all four views, and onViewClicked picks the action by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        loginBtn.setOnClickListener(clickListener);
        findViewById(R.id.login_user_xieyi).setOnClickListener(clickListener);
        findViewById(R.id.login_privacy).setOnClickListener(clickListener);
        // Setting a listener makes the loading layer clickable. Its id falls to the default
        // branch, so taps on it are consumed and do nothing.
        loginLoadLayout.setOnClickListener(clickListener);
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    /**
     * The login case keeps a fixed order: agreement check, one-time SDK setup, auth request, then
     * the loading layer.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Nothing is stored or sent until the agreement box is ticked.
                if (!loginCheck.isChecked()) {
                    showToast("请先阅读并同意《用户服务协议》和《隐私政策》");
                    return;
                }
                String consent = getString(R.string.aleady_onClick_login);
                // The flag is kept in SPUtils preferences, so initThirdSdk runs only on the first
                // consented click while the flag stays set; later clicks go straight to the
                // request.
                if (!SPUtils.getInstance().getBoolean(consent, false)) {
                    SPUtils.getInstance().put(consent, true);
                    ThirdSdkInitUtil.initThirdSdk(getApplicationContext());
                }
                // The snsapi_userinfo scope asks for the user's profile. WeChat returns the state
                // value with its response.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "meditation_login";
                api.sendReq(req);
                // Shown after sendReq and hidden only by a Login_vanish event.
                loginLoadLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.login_user_xieyi:
                jumpWebview("https://h5.app.example/article?articleId=user_agreement", "用户服务协议");
                break;
            case R.id.login_privacy:
                jumpWebview("https://h5.app.example/article?articleId=qxmx_privacy", "隐私政策");
                break;
            default:
                break;
        }
    }

    /**
     * Both agreement links go through here, so only the address and the title differ.
     */
    private void jumpWebview(String url, String title) {
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.putExtra("serviceUrl", url);
        intent.putExtra("titleName", title);
        startActivity(intent);
    }

    /**
     * WXEntryActivity has WeChat's answer, so the loading layer goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vanishLoader(Login_vanish login_vanish) {
        loginLoadLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginFinish(Login_Finish login_finish) {
        // A Login_Finish whose flag is false leaves the page open.
        if (login_finish.isFlag_finish()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, posted Login_vanish and Login_Finish events no longer reach this page.
        EventBus.getDefault().unregister(this);
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
