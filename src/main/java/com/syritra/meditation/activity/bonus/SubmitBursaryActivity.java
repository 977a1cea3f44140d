/*
 * Lets the user pick a scholarship type from a spinner filled from a server list and apply for it
 * through SubmitBursaryPresenterlmpl. initView creates and attaches the presenter, then initData
 * asks it for the list for the intent's user id. loadBonusLIst and over are the public entry
 * points through which the list and the submit result come back. Index 0 of both parallel lists is
 * a "please select" placeholder, so a spinner position indexes bonusDataList directly. Choosing an
 * item sets sthFlag, isClick and type, which the submit button and the confirmation dialog then
 * read.
 */
package com.syritra.meditation.activity.bonus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.BonusListBean;
import com.syritra.meditation.mvp.presenter.SubmitBursaryPresenterlmpl;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SubmitBursaryActivity extends BaseAtivity {

    private RelativeLayout bonusHead;
    private RelativeLayout centerBack;
    private TextView sthTxt;
    private Spinner bonusSp;
    private TextView post_btn;
    /**
     * Spinner labels; entry i is the name of bonusDataList entry i.
     */
    private List<String> bonusList = new ArrayList<>();
    /**
     * True only while the selected entry reports eligibility, and only then may the confirmation
     * dialog that posts the application open.
     */
    private boolean isClick = false;
    /**
     * Selected spinner position; 0 means the placeholder is still chosen.
     */
    private int sthFlag = 0;
    List<BonusListBean.DataBean> bonusDataList = new ArrayList<>();
    private int type;
    SubmitBursaryPresenterlmpl presenterlmpl;
    int num;
    private int userid;

    @Override
    protected void initData() {

        Intent data = getIntent();
        num = data.getIntExtra("num", 0);
        int userId = data.getIntExtra("userId",0);
        boolean record = data.getBooleanExtra("record", false);
        Log.e("奖学金记录3",num+"");
        // When this screen was opened from the feedback web page (record is true), the per-course
        // preference is cleared; for example, num 3 sets key "record3" to false.
        if(record){
            PreferencesUtils.putBoolean(this,"record"+num,false);
        }
        Log.e("bonus",userId+"");
        this.userid = userId;
        //请求数据
        presenterlmpl.loadSubmitBursaryList(userId,this);
        initListener();
    }

    private void initListener() {
        bonusSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sthFlag = position;
                // Position 0 holds an empty placeholder bean, so it is skipped; type keeps its
                // last eligible value, but sthFlag 0 still blocks submitting.
                if(position!=0){
                    bonusSp.setBackground(getResources().getDrawable(R.drawable.bonus_switch_kuang));
                    Log.e("bonusflag",bonusDataList.get(position).isEligibility()+"");
                    // Eligible picks store their type for posting; ineligible ones clear isClick
                    // and show the notice at once, before any submit.
                    if(bonusDataList.get(position).isEligibility()){
                        type = bonusDataList.get(position).getType();
                        isClick = true;
                    }else {
                        isClick = false;

                        jumpDialog("温馨提示", "您暂未满足该奖学金的申请条件，无法申请该奖学金。(以下两种情况无法申请该奖学金 1. 不满足申请条件 2. 已获得百日课升级年课奖学金)", "知道了", "", 1,true);
                    }
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        post_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting without a choice shows a toast and turns the spinner border red; any
                // real choice restores the normal border.
                if(sthFlag==0){
                    Toast.makeText(SubmitBursaryActivity.this, "请选择", Toast.LENGTH_SHORT).show();
                    bonusSp.setBackground(getResources().getDrawable(R.drawable.bonus_switch_kuang_red));
                }else {
                    bonusSp.setBackground(getResources().getDrawable(R.drawable.bonus_switch_kuang));
                    if(isClick){
                        jumpDialog("温馨提示", "每门课程只能申请一种奖学金，申请成功后，无法再申请其他类型奖学金，确定申请当前奖学金吗？", "再想想", "确定申请", 2,false);
                    }else {
                        jumpDialog("温馨提示", "您暂未满足该奖学金的申请条件，无法申请该奖学金。(以下两种情况无法申请该奖学金 1. 不满足申请条件 2. 已获得百日课升级年课奖学金)", "知道了", "", 1,true);
                    }


                }
            }
        });
        centerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                }
        });

    }

    String[] strBtn;
    /**
     * state 1 builds a one-button notice from leftText alone, and any other state builds a
     * two-button confirmation; both dialogs are built as not cancelable.
     */
    private void jumpDialog(String tip, String sthDes, String leftText, String rightText, int state, boolean cancle) {

        if (state == 1) {
            strBtn = new String[]{leftText};
        } else {
            strBtn = new String[]{leftText, rightText};
        }

        if (strBtn.length == 1) {
            new CustomeDialog.Builder(this)
                    .setMessage(sthDes)
                    .setCancelable(false)
                    .setTitle(tip)
                    .setConfirmText(strBtn[0])
                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {

                        }
                    }).show();
        } else if (strBtn.length == 2) {
            new CustomeDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(sthDes)
                    .setTitle(tip)
                    .setRightText(strBtn[1])
                    .setLeftText(strBtn[0]).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {

                    // Button 1 (the left one, "think again") does nothing. Button 2 posts the
                    // application with the stored user id and the type of the last eligible
                    // selection.
                    switch (which) {
                        case 1:
                            //左

                            break;
                        case 2:
                            //右
                            try {
                                presenterlmpl.postBonusData(SubmitBursaryActivity.this.userid,SubmitBursaryActivity.this.type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;
                    }
                }
            }).show();

        }
    }

    @Override
    protected void initView() throws Exception {
        presenterlmpl = new SubmitBursaryPresenterlmpl();
        presenterlmpl.attachView(this);
        shows();
        bonusHead = (RelativeLayout) findViewById(R.id.bonus_head);
        centerBack = (RelativeLayout) findViewById(R.id.center_back);
        sthTxt = (TextView) findViewById(R.id.sth_txt);
        bonusSp = (Spinner) findViewById(R.id.bonus_sp);
        post_btn = (TextView) findViewById(R.id.tj_btn);
    }
    /**
     * Appends the placeholder to both lists, then each server entry in order. For example, two
     * server entries give spinner positions 1 and 2 matching bonusDataList entries 1 and 2.
     */
    public void loadBonusLIst(BonusListBean bonusListBean){
        List<BonusListBean.DataBean> data = bonusListBean.getData();
        bonusList.add("请选择");
        bonusDataList.add(new BonusListBean.DataBean());
        BonusListBean.DataBean dataBean;
        try {
            // If the response has no data list, size() throws here, the error toast is shown and
            // no adapter is set.
            for (int i = 0;i<data.size();i++){
                dataBean = data.get(i);
                bonusList.add(dataBean.getName());
                Log.e("bonusListflag",dataBean.isEligibility()+"");
                bonusDataList.add(dataBean);
            }
            // The adapter is set only after every item is added, so the spinner shows the full
            // list at once.
            bonusSp.setAdapter(new ArrayAdapter(getBaseContext(),R.layout.bonus_list_text_item,R.id.bonus_item_txt,bonusList));
        }catch (NullPointerException e){
            Toast.makeText(this, "系统异常", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_submit_bursary;
    }

    /**
     * state 1 means success: it shows a toast and closes the screen. Otherwise, when num is 1 a
     * fixed ineligibility notice is shown, and for any other num the server's message is shown
     * instead.
     */
    public void over(int state,String msg){
       if(state==1){
           showToast("申请成功");
           finish();
       }else {
           if (num==1){
               jumpDialog("温馨提示"
                       , "您暂未满足该奖学金的申请条件(以下两种情况无法申请该奖学金 1. 不满足申请条件 2. 已获得百日课升级年课奖学金)", "知道了", "", 1, true);

           }else {
               jumpDialog("温馨提示", msg, "知道了", "", 1, true);
           }
       }
    }

}
