/*
 * Shows an account-cancellation screen. The back control closes it, and the exit control opens a
 * confirmation dialog. Confirming that dialog clears the stored app token, finishes the tracked
 * activities, records a logout flag and starts the login screen. LogoutActivity_ViewBinding fills
 * the views and sends both clicks to onViewClicked.
 */
package com.syritra.meditation.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.PreferencesUtils;

import org.json.JSONException;

public class LogoutActivity extends BaseAtivity {


    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.set_clear_title_icon)
    ImageView setClearTitleIcon;
    @BindView(R.id.logout_title)
    TextView logoutTitle;
    @BindView(R.id.logout_icon1)
    ImageView logoutIcon1;
    @BindView(R.id.logout_icon2)
    ImageView logoutIcon2;
    @BindView(R.id.logout_icon3)
    ImageView logoutIcon3;
    @BindView(R.id.logout_msg1)
    TextView logoutMsg1;
    @BindView(R.id.logout_msg2)
    TextView logoutMsg2;
    @BindView(R.id.logout_msg3)
    TextView logoutMsg3;
    @BindView(R.id.logout_msg4)
    TextView logoutMsg4;
    @BindView(R.id.exit_user)
    TextView exitUser;

    @Override
    protected void initView() throws Exception {
        shows();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initData() {

    }


    /**
     * Both ids arrive here through the binding class's debounced listeners, so the switch on the
     * view id picks the action; other ids fall through untouched.
     */
    @OnClick({R.id.center_back, R.id.exit_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.exit_user:
                // The dialog cannot be cancelled, so it closes only through its buttons; the
                // message asks the user to confirm permanent cancellation of the account.
                new CustomeDialog.Builder(this).setTitle("").setCancelable(false)
                        .setMessage("您正在注销账号，确定要永久注销账号吗？")
                        .setRightText("再想想").setLeftText("注销")
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                // Only button index 1 performs the cancellation; any other index
                                // leaves the token and the open screens as they are.
                                if (which == 1) {
                                    PreferencesUtils.remove(LogoutActivity.this, "Apptoken");
                                    // The token is removed and the tracked screens are finished
                                    // before the logout flag is written and the login screen is
                                    // launched, so the launch comes after the clear.
                                    ActivityManageUtils.finishAllActivity();
                                    PreferencesUtils.putBoolean(LogoutActivity.this, "logout", true);
                                    startActivity(new LoginActivity());
                                }

                            }
                        }).show();
                break;
        }
    }

}
