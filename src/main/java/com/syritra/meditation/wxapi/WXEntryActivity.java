package com.syritra.meditation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.entry.WXLoginBean;
import com.syritra.meditation.mvp.model.message.Login_Finish;
import com.syritra.meditation.mvp.presenter.XWEntryPresenterlmpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ShareUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * WeChat's answer lands here. A login answer's code goes to login-weixin; the reply's token and
 * WeChat profile are stored for SplashActivity and the rest, and the main tabs open. A share answer
 * goes to the listener registered with ShareUtils, if any, and closes the screen; a share made from
 * the clock-in report also clocks the day in.
 */
public class WXEntryActivity extends BaseAtivity implements IWXAPIEventHandler {

    private final String logName = "wx_entry";
    XWEntryPresenterlmpl presenterlmpl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void initView() {
        presenterlmpl = new XWEntryPresenterlmpl();
        presenterlmpl.attachView(this);
        // WeChat may answer a process that no longer holds the API object.
        if (LoginActivity.api == null) {
            LoginActivity.api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
            LoginActivity.api.registerApp(Constants.WX_APP_ID);
        }
    }

    @Override
    protected void initData() {
        handleWXIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        if (!LoginActivity.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(logName, "type " + baseResp.getType() + " errCode " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            presenterlmpl.vanishLoader(true);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) baseResp).code;
                Constants.WX_CODE = code;
                try {
                    presenterlmpl.Login(ALILogUtlis.getAppMetaData(this), 1, code, Constants.JPUSH_REGISTRATION_ID, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                showToast("微信授权未完成");
                finish();
            }
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && ShareUtils.listener != null) {
                // WeChat hands back the request's transaction; ShareUtils starts it with "wxcircle"
                // for Moments.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    ShareUtils.listener.success(baseResp.transaction != null && baseResp.transaction.startsWith("wxcircle")
                            ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                } else {
                    ShareUtils.listener.error(baseResp.errCode, baseResp.errStr);
                }
            }
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                    && baseResp.errCode == BaseResp.ErrCode.ERR_OK && sharedFromCard()) {
                presenterlmpl.getCard(this, true);
            }
            finish();
        }
    }

    /**
     * True when the screen under this one is the clock-in report, whose share is the clock-in.
     */
    private boolean sharedFromCard() {
        for (int i = ActivityManageUtils.activityStack.size() - 1; i >= 0; i--) {
            Activity activity = ActivityManageUtils.activityStack.get(i);
            if (activity != this && !activity.isFinishing()) {
                return activity instanceof InCardActivity;
            }
        }
        return false;
    }

    /**
     * login-weixin accepted the code; XWEntryPresenterlmpl has already set Constants.APP_TOKEN.
     */
    public void showSucceed(WXLoginBean wxLoginBean) {
        WXLoginBean.DataBean data = wxLoginBean.getData();
        PreferencesUtils.putString(this, "Apptoken", data.getToken().getToken());
        WXLoginBean.DataBean.UserBean user = data.getUser();
        if (user != null) {
            Constants.WX_HEAD_IMG = user.getHeadImg();
            Constants.WX_NAME = user.getNickName();
            Constants.openId = user.getOpenId();
            Constants.userId = String.valueOf(user.getUserId());
            Constants.unionId = user.getUnionId();
            PreferencesUtils.putString(this, "headimg", Constants.WX_HEAD_IMG);
            PreferencesUtils.putString(this, "wx_name", Constants.WX_NAME);
            PreferencesUtils.putString(this, "openId", Constants.openId);
            PreferencesUtils.putString(this, "userId", Constants.userId);
            PreferencesUtils.putString(this, "unionId", Constants.unionId);
        }
        EventBus.getDefault().post(new Login_Finish(true));
        startActivity(new Intent(this, ShowTabActivity.class));
        finish();
    }

    /**
     * XWEntryPresenterlmpl.getUserPhone's answer. Nothing here asks for it: the main tabs fetch the
     * bound phone themselves as soon as they open after login.
     */
    public void getUserPhone(PhoneBean phoneBean) {
        if (phoneBean.getData() != null) {
            Constants.phone = phoneBean.getData().getPhone() == null ? "" : phoneBean.getData().getPhone();
            Constants.areaCode = phoneBean.getData().getAreaCode();
        }
    }

    /**
     * Epoch milliseconds, as a decimal string, to the day "yyyy年MM月dd日" in the device's zone.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(Long.parseLong(s)));
    }
}
