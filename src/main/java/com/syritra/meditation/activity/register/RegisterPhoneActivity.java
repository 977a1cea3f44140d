/*
 * Binds a phone number in two steps that share the phone field. The code request checks the number
 * and stores it, and sendPhone then starts a 60-second countdown that locks the code button. The
 * bind request sends that stored number with the typed code, and binbingPhone saves it into
 * Constants on success. Back, code and bind clicks all go through onViewClicked.
 */
package com.syritra.meditation.activity.register;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.mvp.presenter.RegisterPhonePresenterImpl;

/**
 * 绑定手机号：the user types a mainland number, asks for an SMS code, then binds the number with it.
 * Opened from the settings (no phone yet) and from ChangePhoneActivity (isMyCenter, a new number
 * after the old one was verified).
 */
public class RegisterPhoneActivity extends BaseAtivity {

    /**
     * Sent without the "+", as ChangePhonePerenterlmpl sends it.
     */
    private static final String AREA_CODE = "86";
    private RelativeLayout centerBack;
    private TextView headTitle;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getYzm;
    private TextView bindBtn;
    RegisterPhonePresenterImpl presenter;
    /**
     * The number the last code was requested for. Bind uses it rather than the field's current
     * text, so editing the field after the request changes nothing.
     */
    private String phone;

    /**
     * Counts down 60 s in 1 s ticks. Each tick keeps the code button unclickable and shows the
     * seconds left, so 42000 ms left shows 42s.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getYzm.setClickable(false);
            long y = millisUntilFinished / 1000;
            // A tick with under one second left gives y = 0 and restores the button before
            // onFinish does the same.
            if (y == 0) {
                getYzm.setClickable(true);
                getYzm.setText(R.string.getYzm);
            } else {
                getYzm.setText("重新获取(" + y + "s)");
            }
        }

        @Override
        public void onFinish() {
            getYzm.setClickable(true);
            getYzm.setText(R.string.getYzm);
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        presenter = new RegisterPhonePresenterImpl();
        presenter.attachView(this);
        centerBack = findViewById(R.id.center_back);
        headTitle = findViewById(R.id.head_title);
        phoneEdit = findViewById(R.id.register_phone_edit);
        codeEdit = findViewById(R.id.register_code_edit);
        getYzm = findViewById(R.id.get_yzm);
        bindBtn = findViewById(R.id.register_bind_btn);
    }

    @Override
    protected void initData() {
        // Only the title depends on isMyCenter, and the bind flow is the same either way.
        boolean isMyCenter = getIntent().getBooleanExtra("isMyCenter", false);
        headTitle.setText(isMyCenter ? "绑定新手机号" : "绑定手机号");
        getYzm.setText(R.string.getYzm);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        centerBack.setOnClickListener(listener);
        getYzm.setOnClickListener(listener);
        bindBtn.setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.get_yzm:
                String number = phoneEdit.getText().toString().trim();
                // Only the length is checked, so any 11 characters, such as "1380000abcd", are
                // sent as they are.
                if (number.length() != 11) {
                    showCenterToast("请输入正确的手机号");
                    return;
                }
                phone = number;
                presenter.isSendPhone(phone, AREA_CODE, this);
                break;
            case R.id.register_bind_btn:
                String code = codeEdit.getText().toString().trim();
                // An empty phone means no code has been asked for yet on this screen.
                if (TextUtils.isEmpty(phone)) {
                    showCenterToast("请先获取验证码");
                    return;
                }
                if (code.length() != 6) {
                    showCenterToast("请输入6位验证码");
                    return;
                }
                presenter.binbingPhone(phone, AREA_CODE, code, this);
                break;
            default:
                break;
        }
    }

    /**
     * The code has been sent: the countdown starts and the code field takes the focus.
     */
    public void sendPhone() {
        timer.start();
        codeEdit.requestFocus();
    }

    public void binbingPhone(AlarmBean alarmBean) {
        // Code 1 is success. Any other code shows the server's message and keeps the screen open.
        if (alarmBean.getCode() == 1) {
            Constants.phone = phone;
            // Stored with a leading "+", unlike the value sent to the server.
            Constants.areaCode = "+" + AREA_CODE;
            showCenterToast("绑定成功");
            finish();
        } else {
            showCenterToast(alarmBean.getMessage());
        }
    }

    private void showCenterToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from changing getYzm after the screen is gone.
        timer.cancel();
    }
}
