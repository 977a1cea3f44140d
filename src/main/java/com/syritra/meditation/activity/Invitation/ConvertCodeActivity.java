/*
 * Shows an invitation code screen. The code text arrives as the "convertMsg" intent extra and is
 * put into convertMsg, and the copy button hands that view to CopyButtonLibrary. Leaving by the
 * back key or by the back image posts Exit_pay_convert(true) on the default EventBus, so
 * subscribers learn that the screen closed. Views are injected by ButterKnife through the matching
 * _ViewBinding class.
 */
package com.syritra.meditation.activity.Invitation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.mvp.model.message.Exit_pay_convert;
import com.syritra.meditation.utils.CopyButtonLibrary;

import org.greenrobot.eventbus.EventBus;

public class ConvertCodeActivity extends BaseAtivity {

    @BindView(R.id.convert_beak)
    ImageView convertBeak;
    @BindView(R.id.zhifu_jv)
    ImageView zhifuJv;
    @BindView(R.id.ma)
    TextView ma;
    @BindView(R.id.convert_msg)
    TextView convertMsg;
    @BindView(R.id.convet_copy_btn)
    TextView convetCopyBtn;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;

    @Override
    protected void initData() {
        // Relies on convertMsg already being bound; a missing extra gives null here.
        String data = getIntent().getStringExtra("convertMsg");
        convertMsg.setText(data);
    }

    @Override
    protected void initView() throws Exception {
        shows();
        setStatusTextColor(true);
        ButterKnife.bind(this);
        // The font and u tags darken and underline only the middle clause of the note, and the
        // rest keeps the view's own style.
        text4.setText(Html.fromHtml("注：好友学习期间获得的<font color='#333333'><u>返学费（实际支付金额）奖励将返还至你的支付账户。</u></font>额外的奖学金奖励将发放返至你的支付账户。"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event goes out on every back press and is the same one the back image sends, so both
        // exits look alike to subscribers.
        EventBus.getDefault().post(new Exit_pay_convert(true));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_convert_code;
    }


    @OnClick({R.id.convert_beak, R.id.convert_msg, R.id.convet_copy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.convert_beak:
                // The event is posted before finish, matching onBackPressed.
                EventBus.getDefault().post(new Exit_pay_convert(true));
                finish();
                break;
            case R.id.convert_msg:
                // Clicks on the code text itself reach this handler but are ignored.
                break;
            case R.id.convet_copy_btn:
                new CopyButtonLibrary(this, convertMsg).init();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
