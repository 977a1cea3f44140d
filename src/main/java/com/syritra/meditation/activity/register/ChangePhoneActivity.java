/*
 * Runs the change-phone-number screen. It shows the current number with its middle digits masked,
 * confirms in a dialog before sending a verification code to that number, then collects a
 * six-digit code and submits it. Every request goes through a ChangePhonePerenterlmpl attached in
 * initView. sendPhone and jumpPhone are public and not called within this class: the first
 * switches to the code-entry layout and starts a 60-second resend countdown, and the second opens
 * RegisterPhoneActivity on success or shows the returned message. A cursorless EditText receives
 * the typed code, and a text watcher copies each character into six separate TextViews.
 */
package com.syritra.meditation.activity.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.mvp.presenter.ChangePhonePerenterlmpl;
import com.syritra.meditation.utils.CustomeDialog;

import org.json.JSONException;

public class ChangePhoneActivity extends BaseAtivity {

    /**
     * 最大输入验证数变量
     */
    private static int MAX = 6;
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.into_text)
    TextView intoText;
    @BindView(R.id.change_phone)
    TextView changePhone;
    @BindView(R.id.get_yzm)
    TextView getYzm;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    /**
     * 布局以及键盘遮盖控件
     */
    @BindView(R.id.into_layout)
    LinearLayout intoLayout;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.intokuaih)
    EditText intoYzm;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    /**
     * Created and attached in initView; every send and verify request goes through it.
     */
    ChangePhonePerenterlmpl phonePerenterlmpl;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.text2)
    TextView text2;
    /**
     * 下面输入框上面的六个textview
     */
    private TextView[] textViews;
    /**
     * 输入框中获取到的Text  showText 输入的要显示的文本
     */
    private String inputContent, showText, substring;

    /***
     * 计数器
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Ticks every second for 60 seconds once sendPhone starts the timer; each tick keeps the
        // resend button disabled and shows the whole seconds left, so 42,500 ms remaining shows
        // 42s.
        @Override
        public void onTick(long millisUntilFinished) {
            getYzm.setClickable(false);
            long y = millisUntilFinished / 1000;
            // Integer division gives 0 on a last tick under one second, which re-enables the
            // button at that point instead of showing 0s.
            if (y == 0) {
                getYzm.setClickable(true);
                getYzm.setText(R.string.getYzm);
            } else {
                getYzm.setText("重新获取(" + y + "s)");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables resend; onDestroy cancels the timer so that neither callback runs after
            // the activity ends.
            getYzm.setClickable(true);
            getYzm.setText(R.string.getYzm);
        }
    };

    @Override
    protected void initData() {
        // Keeps indices 0 to 2 and everything from index 7 on, and masks indices 3 to 6:
        // "13812345678" becomes "138****5678". Numbers of six characters or fewer, or empty ones,
        // are left blank.
        if (!TextUtils.isEmpty(Constants.phone) && Constants.phone.length() > 6) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < Constants.phone.length(); i++) {
                char string = Constants.phone.charAt(i);
                if (i < 3 || i > 6) {
                    stringBuilder.append(string);
                } else {
                    stringBuilder.append('*');
                }
            }
            text2.setText(Constants.areaCode + " " + stringBuilder.toString());
            changePhone.setText("已发送至手机 " + Constants.areaCode + " " + stringBuilder.toString());
        }
        // Code entry starts with this input type; sendPhone switches it to numeric when the code
        // is sent.
        intoYzm.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //设置光标不可见
        intoYzm.setCursorVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() throws Exception {
        // ButterKnife.bind must run before any use of the bound fields below; shows and
        // setStatusTextColor are inherited from BaseAtivity and run first.
        shows();
        setStatusTextColor(true);
        ButterKnife.bind(this);
        phonePerenterlmpl = new ChangePhonePerenterlmpl();
        phonePerenterlmpl.attachView(this);
        // The order matches the on-screen boxes, so index i shows the i-th typed character.
        textViews = new TextView[MAX];
        textViews[0] = tv0;
        textViews[1] = tv1;
        textViews[2] = tv2;
        textViews[3] = tv3;
        textViews[4] = tv4;
        textViews[5] = tv5;
        headTitle.setText("更换手机号");
        setEditTextListener();
    }


    /**
     * 对下面输入框EditText添加文本变化监听
     */
    private void setEditTextListener() {
        intoYzm.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = s.toString().toString();
                // Exactly six characters enables the next button and hides the keyboard; any other
                // length, including more than six, disables the button.
                if (inputContent.length() == 6) {
                    hide_keyboard_from(ChangePhoneActivity.this, intoYzm);
                    nextBtn.setClickable(true);
                    nextBtn.setTextColor(Color.WHITE);
                    nextBtn.setBackgroundResource(R.drawable.hundred_btn_beckground);
                } else {
                    nextBtn.setClickable(false);
                    nextBtn.setTextColor(Color.parseColor("#999999"));
                    nextBtn.setBackgroundResource(R.drawable.today_btn_gary);
                }
                /**将输入内容逐位显示到六个textview中，多余的清空*/
                for (int i = 0; i < MAX; i++) {
                    if (i < inputContent.length()) {
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                    } else {
                        textViews[i].setText("");
                    }
                }
            }
        });

    }

    @OnClick({R.id.center_back, R.id.change_btn, R.id.get_yzm, R.id.into_layout, R.id.next_btn, R.id.head_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_btn:
                CustomeDialog.Builder builder1 = new CustomeDialog.Builder(ChangePhoneActivity.this);
                // The presenter sends the code to the current number only when the dialog reports
                // a which value of 3; other values do nothing.
                builder1.setConfirmText("发送验证码").setMessage("为保证这是您本人的操作，请先验证当前手机号。").setTitle("验证原手机号").setCancelable(true).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        if (which == 3) {
                            phonePerenterlmpl.isSendPhone(Constants.phone, Constants.areaCode, ChangePhoneActivity.this);
                        }
                    }
                }).show();
                break;
            case R.id.center_back:
                finish();
                break;
            // Clicks on the code-entry area take no action.
            case R.id.into_layout:
                break;
            case R.id.get_yzm:
                // Resending calls the presenter directly, without the dialog; the timer keeps this
                // button unclickable while the countdown runs.
                phonePerenterlmpl.isSendPhone(Constants.phone, Constants.areaCode, ChangePhoneActivity.this);
                break;
            case R.id.next_btn:
                // Sends whatever afterTextChanged last stored. Nothing is sent if the field was
                // never edited.
                if (!TextUtils.isEmpty(inputContent)) {
                    phonePerenterlmpl.verify(Constants.phone, Constants.areaCode, inputContent, ChangePhoneActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param view
     */
    public void hide_keyboard_from(Context context, View view) {
        // Uses the given view's window token, so the keyboard can be hidden through any view
        // attached to the window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     *
     * @param context
     */
    public void show_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only requests the keyboard; the view usually needs focus for it to appear.
        // This method is not called within this class.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    public void sendPhone() {
        // Starts the resend countdown, hides the first layout in favour of the code-entry layout,
        // switches to numeric input and focuses the field.
        timer.start();
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        intoYzm.setInputType(InputType.TYPE_CLASS_NUMBER);
        intoYzm.requestFocus();
    }

    public void jumpPhone(AlarmBean alarmBean) {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // A code of 1 opens RegisterPhoneActivity with isMyCenter set to true and closes this
        // screen; any other code shows the returned message in a centred toast.
        if (alarmBean.getCode() == 1) {
            intent.putExtra("isMyCenter", true);
            startActivity(intent);
            finish();
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(alarmBean.getMessage());
            toast.show();
        }
    }
}
