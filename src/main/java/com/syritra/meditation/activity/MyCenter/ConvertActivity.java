/*
 * Lets the user enter a redemption code and redeem it for a course. The field accepts only ASCII
 * letters and digits, and its hint text turns grey at exactly eight characters and red otherwise.
 * Pressing the keyboard action or the redeem button sends the code through search to the
 * presenter, which answers in showNext. On success a confirmation dialog opens, and its right
 * button redeems the code; on failure the server message is shown. Next then opens the success
 * screen with the returned channel id and closes this one.
 */
package com.syritra.meditation.activity.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ConverBean;
import com.syritra.meditation.mvp.presenter.ConverPresenter;
import com.syritra.meditation.utils.CustomeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 兑换码页面
 */
public class ConvertActivity extends BaseAtivity {


    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.center_beck)
    ImageView centerBeck;
    @BindView(R.id.center_head)
    RelativeLayout centerHead;
    @BindView(R.id.make_title)
    TextView makeTitle;
    @BindView(R.id.make_study_num_text)
    TextView makeStudyNumText;
    @BindView(R.id.make_study_num)
    RelativeLayout makeStudyNum;
    @BindView(R.id.come_day)
    TextView comeDay;
    @BindView(R.id.convert_into_text)
    EditText convertIntoText;
    /**
     * Created and attached in initView; both search and the confirmation dialog call it.
     */
    ConverPresenter presenter;
    /**
     * The last code read from the field, either by the keyboard action or by the redeem button.
     */
    private String clsPoss="";
    @BindView(R.id.conver_txt)
    TextView converTxt;
    ConverPresenter converPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_convert;
    }

    @Override
    protected void initData() {
        convertIntoText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        showSoftInputFromWindow(ConvertActivity.this,convertIntoText);
        initener();
    }

    private void initener() {
        //软键盘点完成事件
        convertIntoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                clsPoss = v.getText().toString();
                // The result of search becomes this handler's result. It is true, marking the
                // action as consumed, only for codes shorter than eight characters.
                return search(clsPoss);
            }
        });
        //edittext 输入事件
        convertIntoText.setKeyListener(new DigitsKeyListener() {
            @Override//定义输入文本的范围
            protected char[] getAcceptedChars() {
                // Any other character, including spaces and punctuation, is dropped as it is
                // typed; 26 + 26 + 10 = 62 characters can pass.
                String string = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                return string.toCharArray();
            }
            @Override//定义输入的文本类型
            public int getInputType() {
                // setKeyListener copies this type onto the field, so this password text type
                // replaces the multi-line type set in initData.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        //控制edittext输入内容
        convertIntoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入文本时的点击事件
                if(editable.length() == 8){
                    // Exactly eight characters turns the hint grey; seven or nine turn it red,
                    // even though search accepts nine or more.
                    converTxt.setTextColor(Color.parseColor("#999999"));
                    comeDay.setBackground(getResources().getDrawable(R.drawable.hundred_btn_beckground));

                }else{
                    converTxt.setTextColor(Color.RED);
                    comeDay.setBackground(getResources().getDrawable(R.drawable.hundred_btn_beckground));

                }
            }
        });
    }

    /**
     * 强制显示键盘
     *
     * @param activity
     * @param editext
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editext) {
        // Makes the field focusable and focused, then asks the window to keep the soft keyboard
        // visible.
        editext.setFocusable(true);
        editext.setFocusableInTouchMode(true);
        editext.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 输入码前八位
     *
     * @param clsPoss
     */
    private boolean search(String clsPoss) {
        // Fewer than eight characters are handled locally and return true; eight or more go to the
        // presenter and return false. A NullPointerException, such as from a null presenter, turns
        // the hint red and returns false.
        try {
            // 判断Editext输入内容
            if (clsPoss.length() < 8) {
                converTxt.setTextColor(Color.RED);
                return true;
            } else {
                //搜索查到课程
                presenter.intoConvert(this,clsPoss);
                converTxt.setTextColor(Color.parseColor("#999999"));
                return false;
            }
        } catch (NullPointerException e) {
            converTxt.setTextColor(Color.RED);
            return false;
        }
    }

    @Override
    protected void initView() throws Exception {
        shows();
        // Binds the views before any bound field is touched in the lines below.
        ButterKnife.bind(this);
        presenter = new ConverPresenter();
        presenter.attachView(this);
        setStatusTextColor(true);
        makeTitle.setText("兑换码");
        makeStudyNum.setVisibility(View.GONE);
    }

    @OnClick({R.id.center_beck, R.id.come_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_beck:
                finish();
                break;
            case R.id.come_day:
                //兑换按钮点击后
                clsPoss=convertIntoText.getText().toString();
                // The boolean result only matters on the keyboard path, so it is ignored here.
                search(clsPoss);
                break;
        }
    }
    /**
     * 查到课程后的页面
     * @param converBean
     */
    public void showNext(ConverBean converBean) {
        // Code 1 means the code was found. The message then names the channel and the date it
        // starts.
        if(converBean.getCode() == 1){
            // beginDay is turned into a string here, and stampToDate parses it back to
            // milliseconds.
            String string = "您兑换的<font color='#899CFF'>【" + converBean.getData().getCourseChannelPeriodDto().getChannelName() + "】</font>将于<font color='#899CFF'>" + stampToDate(converBean.getData().getCourseChannelPeriodDto().getBeginDay() + "") + "</font>开课，兑换码只能使用一次，确定兑换吗？";
            CustomeDialog.Builder builder = new CustomeDialog.Builder(ConvertActivity.this);
            builder.setMessage(string);
            builder.setTitle("兑换课程");
            builder.setRightText("确定");
            builder.setLeftText("取消");
            builder.setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                    // Only the right button (2) redeems the code; the left button (1) does nothing
                    // here.
                    switch (which) {
                        case 1:        //  点击左按钮
                            break;
                        case 2:        //  点击右按钮
                            presenter.intoConvertCls(ConvertActivity.this, converBean.getData().getExchangeCode());
                            break;
                    }

                }
            }).show();
        }else {
            // Failure path: hides the keyboard, then shows the server's message in the middle of
            // the screen.
            InputMethodManager manager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(convertIntoText.getWindowToken(), 0);
            Toast toast = Toast.makeText(ConvertActivity.this, converBean.getMessage(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
    /**
     * Parses s as epoch milliseconds and formats it in the device's default time zone as year,
     * month and day. Example: "86400000" is one day after the epoch and gives 1970年01月02日 in UTC.
     * Input that isn't a number, or null, throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        //毫秒时间戳
        long lt = new Long(s);
        //创建Date对象
        Date date = new Date(lt);
        //通过simpleDateFormat的format方法将Date对象转换成指定格式的字符串
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 跳成功页面
     */
    public void Next(int i) {
        // Called with the redeemed channel id. Finishing removes this screen from the back stack,
        // so pressing back does not return to the code entry.
        Intent intent = new Intent(ConvertActivity.this, SuccesActivity.class);
        Log.e("convertCode",""+i);
        intent.putExtra(getString(R.string.channelId),i);
        startActivity(intent);
        finish();
    }
}
