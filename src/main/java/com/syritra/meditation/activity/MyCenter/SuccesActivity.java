/*
 * Shows a result screen that reads a channel number from its intent. The into button passes that
 * number to WXUtils.jumpWXXCX, and the back area closes the screen. Views are bound through Butter
 * Knife in both onCreate and initView.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.wxapi.WXUtils;

public class SuccesActivity extends BaseAtivity {
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.convert_txt)
    TextView convertTxt;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.into_btn)
    TextView intoBtn;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    private int channelCode;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 1 when the intent has no extra under the channelId string key.
        channelCode = intent.getIntExtra(getString(R.string.channelId),1);
        Log.e("convertCode1",channelCode+"");
    }

    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
        shows();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.center_back, R.id.into_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.into_btn:
                // channelCode holds whatever initData read, so initData must have run before this
                // button is usable. The trailing 1 is passed as it stands.
                WXUtils.jumpWXXCX(this, channelCode, 1);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_succes;
    }
}
