/*
 * Screen that asks its presenter for site data on creation and again on each restart, and shows
 * whatever SiteBean list arrives in a vertical RecyclerView. Each showSiteData call builds a fresh
 * layout manager and adapter, so a refetch replaces the list rather than appending to it.
 */
package com.syritra.meditation.activity.MyCenter;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Adapter.SiteAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.SiteBean;
import com.syritra.meditation.mvp.presenter.SitePresenterlmpl;

public class SiteActivity extends BaseAtivity<SitePresenterlmpl> {
    SiteAdatper siteAdatper;
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.site_rev)
    RecyclerView siteRev;
    /**
     * Created and attached in initView; initData and onRestart both request data through it.
     */
    SitePresenterlmpl sitePresenterlmpl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_site;
    }

    @Override
    protected void initData() {
        sitePresenterlmpl.getData(this);
    }

    @Override
    protected void initView() throws Exception {
        sitePresenterlmpl = new SitePresenterlmpl();
        sitePresenterlmpl.attachView(this);
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        headTitle.setText("收货信息");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches each time the activity restarts, so the list is rebuilt from new data.
        sitePresenterlmpl.getData(this);
    }

    /**
     * Replaces the list on each call: a new layout manager and a new adapter are built over
     * siteBean.getData().
     */
    public void showSiteData(SiteBean siteBean) {
        Log.e("site", siteBean.getCode() + "-" + siteBean.getData().size());
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        siteRev.setLayoutManager(manager);
        siteAdatper = new SiteAdatper(siteBean.getData());
        siteRev.setAdapter(siteAdatper);
    }


    @OnClick(R.id.center_back)
    public void onViewClicked() {
        finish();
    }
}
