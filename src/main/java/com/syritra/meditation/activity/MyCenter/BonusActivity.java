/*
 * Lists the user's scholarships through BonusPesenterlmpl, which returns its result to
 * showBounsList. The list loads in initData and again in onRestart, so returning from an
 * application page shows fresh rows. Each row's apply action comes back through the ShowWindow
 * callback. showWindow then picks the next page from its userSetPay argument.
 */
package com.syritra.meditation.activity.MyCenter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.Adapter.BounsAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.bonus.BonusWebActivity;
import com.syritra.meditation.activity.bonus.SubmitBursaryActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ScholarshipBean;
import com.syritra.meditation.mvp.presenter.BonusPesenterlmpl;

/**
 * 奖学金列表。Applying first shows the course feedback page (BonusWebActivity) while the per-course
 * "record" flag is set; once that page has been passed, it goes straight to SubmitBursaryActivity.
 */
public class BonusActivity extends BaseAtivity implements BounsAdatper.ShowWindow {

    private final String logName = "scholarship";
    private RelativeLayout centerBack;
    private TextView headTitle;
    private RecyclerView bonusRev;
    private TextView bonusNoData;
    /**
     * Attached in initView before initData asks it for the list.
     */
    BonusPesenterlmpl pesenterlmpl;
    BounsAdatper bounsAdatper;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bonus;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        pesenterlmpl = new BonusPesenterlmpl();
        pesenterlmpl.attachView(this);
        centerBack = findViewById(R.id.center_back);
        headTitle = findViewById(R.id.head_title);
        bonusRev = findViewById(R.id.bonus_rev);
        bonusNoData = findViewById(R.id.bonus_no_data);
        headTitle.setText("我的奖学金");
        centerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        pesenterlmpl.loadData(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An application may have been sent meanwhile, which changes the row's state.
        pesenterlmpl.loadData(this);
    }

    public void showBounsList(ScholarshipBean scholarshipBean) {
        // Missing or empty data shows the empty view. The server message appears only when the
        // code is not 1, so an ordinary empty list shows no toast.
        if (scholarshipBean.getData() == null || scholarshipBean.getData().size() == 0) {
            if (scholarshipBean.getCode() != 1) {
                showToast(scholarshipBean.getMessage());
            }
            bonusRev.setVisibility(View.GONE);
            bonusNoData.setVisibility(View.VISIBLE);
            return;
        }
        bonusNoData.setVisibility(View.GONE);
        bonusRev.setVisibility(View.VISIBLE);
        // Each load sets a new layout manager and adapter, which replaces the previous rows.
        bonusRev.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The last argument says whether the list has exactly one row: a list of 1 gives true, a
        // list of 3 gives false.
        bounsAdatper = new BounsAdatper(scholarshipBean.getData(), this, scholarshipBean.getData().size() == 1);
        bounsAdatper.setShowWindow(this);
        bonusRev.setAdapter(bounsAdatper);
    }

    /**
     * num carries the channel code, so SubmitBursaryActivity clears the same "record" key that
     * BounsAdatper reads.
     */
    @Override
    public void showWindow(boolean showwindow, String url, int userperiodID, boolean userSetPay, int channelCode) {
        Intent intent;
        // When userSetPay is true, the web page opens with url. When it is false, the submit page
        // opens directly and url is not passed.
        if (userSetPay) {
            intent = new Intent(this, BonusWebActivity.class);
            intent.putExtra("webUrl", url);
        } else {
            intent = new Intent(this, SubmitBursaryActivity.class);
        }
        // Both target pages get the same userId and num extras.
        intent.putExtra("userId", userperiodID);
        intent.putExtra("num", channelCode);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
