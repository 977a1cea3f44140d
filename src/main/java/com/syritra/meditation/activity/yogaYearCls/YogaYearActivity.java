/*
 * Shows one interest course's sections. initData reads channelCode and the title from the intent
 * and requests the data, and onRestart requests it again when the user comes back. intoData
 * replaces the list with a new YogaYearMastAdatper built from the reply and the same channelCode.
 */
package com.syritra.meditation.activity.yogaYearCls;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.Adapter.YogaYearMastAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.mvp.presenter.YogaYearPresenterlmpl;

/**
 * 瑜伽年课首页：the sections of one interest course (channelCode), each laid out by its sceneType
 * in YogaYearMastAdatper. Started from the interest tab with "channelCode" and the course name.
 */
public class YogaYearActivity extends BaseAtivity {

    private final String logName = "yoga_year";
    private RelativeLayout centerBack;
    private TextView headTitle;
    private RecyclerView yogaYearRev;
    YogaYearPresenterlmpl presenterlmpl;
    YogaYearMastAdatper mastAdatper;
    /**
     * Kept from the intent so onRestart can reload the same course, and 0 when the intent lacks
     * it.
     */
    private int channelCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yoga_year;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        presenterlmpl = new YogaYearPresenterlmpl();
        presenterlmpl.attachView(this);
        centerBack = findViewById(R.id.center_back);
        headTitle = findViewById(R.id.head_title);
        yogaYearRev = findViewById(R.id.yoga_year_rev);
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
        channelCode = getIntent().getIntExtra("channelCode", 0);
        String title = getIntent().getStringExtra(getString(R.string.title_name));
        headTitle.setText(title == null ? "" : title);
        presenterlmpl.getData(this, channelCode);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Joining or finishing a plan elsewhere changes the plan sections.
        presenterlmpl.getData(this, channelCode);
    }

    public void intoData(YogaYearBean yogaYearBean) {
        // Without data the server's message is shown and the current list stays.
        if (yogaYearBean.getData() == null) {
            showToast(yogaYearBean.getMessage());
            return;
        }
        yogaYearRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each reply builds a new adapter, so a reload from onRestart replaces the old sections
        // entirely.
        mastAdatper = new YogaYearMastAdatper(channelCode, R.layout.yoga_year_mast_item, yogaYearBean.getData());
        yogaYearRev.setAdapter(mastAdatper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
