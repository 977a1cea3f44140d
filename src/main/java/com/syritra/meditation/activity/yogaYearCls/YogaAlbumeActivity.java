/*
 * Lists one channel's course albums and routes a tap by album type. initData reads the navigation
 * and channel ids from the intent and asks the presenter. showData either shows the empty text or
 * builds the list and its click handler, and jumpClsList opens the matching screen with the album
 * and channel ids. channelId is kept in a field because the tap handler needs it after initData.
 */
package com.syritra.meditation.activity.yogaYearCls;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syritra.meditation.Adapter.YogaAlbumeAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.YogaExerciseActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.YogaAlbumeBean;
import com.syritra.meditation.mvp.presenter.YogaAlbumePesenterImpl;
import com.syritra.meditation.utils.AntiShake;

import java.util.List;

/**
 * The albums of one yoga-year navigation entry (R.string.hot_id, "channelId"). An album opens the
 * screen its type names, as YogaYearMastAdatper does: 1 practice, 2 lesson list, 3 plan.
 */
public class YogaAlbumeActivity extends BaseAtivity {

    private final String logName = "yoga_albume";
    private RelativeLayout centerBack;
    private TextView headTitle;
    private RecyclerView albumeRev;
    private TextView albumeNoData;
    YogaAlbumePesenterImpl pesenter;
    YogaAlbumeAdatper albumeAdatper;
    /**
     * Its check on the tapped view's id decides whether a tap is dropped, and a true result makes
     * the tap do nothing.
     */
    AntiShake util = new AntiShake();
    private int channelId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yoga_albume;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        pesenter = new YogaAlbumePesenterImpl();
        pesenter.attachView(this);
        centerBack = findViewById(R.id.center_back);
        headTitle = findViewById(R.id.head_title);
        albumeRev = findViewById(R.id.albume_rev);
        albumeNoData = findViewById(R.id.albume_no_data);
        headTitle.setText("专辑列表");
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
        // Both ids default to 0 when the intent lacks them, and the request is still sent.
        int navigationId = getIntent().getIntExtra(getString(R.string.hot_id), 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        // The presenter sends its first argument as navigationId and its second as the channel.
        pesenter.showData(navigationId, channelId, this);
    }

    public void showData(YogaAlbumeBean yogaAlbumeBean) {
        // No data, no album list or an empty one all show the no-data text, and any earlier list
        // stays.
        if (yogaAlbumeBean.getData() == null || yogaAlbumeBean.getData().getCourseAlbums() == null
                || yogaAlbumeBean.getData().getCourseAlbums().size() == 0) {
            albumeNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Final so the click listener reads the same list the adapter shows, which keeps position
        // and album in step.
        final List<YogaAlbumeBean.DataBean.CourseAlbumsBean> albums = yogaAlbumeBean.getData().getCourseAlbums();
        albumeNoData.setVisibility(View.GONE);
        albumeRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A fresh adapter for each reply replaces any earlier one.
        albumeAdatper = new YogaAlbumeAdatper(R.layout.yoga_albume_item, albums);
        albumeAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (util.check(view.getId())) {
                    return;
                }
                jumpClsList(albums.get(position));
            }
        });
        albumeRev.setAdapter(albumeAdatper);
    }

    private void jumpClsList(YogaAlbumeBean.DataBean.CourseAlbumsBean bean) {
        Intent clsIntent;
        // Type 2 opens the lesson list in yoga-year mode. Any type other than 1, 2 or 3 returns
        // without opening anything.
        switch (bean.getType()) {
            case 1:
                clsIntent = new Intent(this, YogaExerciseActivity.class);
                break;
            case 2:
                clsIntent = new Intent(this, OneHundredActivity.class);
                clsIntent.putExtra(getString(R.string.is_yoga_year), true);
                clsIntent.putExtra("isIneresnt", true);
                break;
            case 3:
                clsIntent = new Intent(this, YogaPlanActivity.class);
                break;
            default:
                return;
        }
        // Every opened screen gets the album id under zhuanjiId and this activity's channel id.
        clsIntent.putExtra(getString(R.string.zhuanjiId), bean.getId());
        clsIntent.putExtra(getString(R.string.channelId), channelId);
        startActivity(clsIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
