/*
 * Shows the contents of an album in a RecyclerView, choosing the layout manager and item style
 * from values in the launching Intent. initView binds the views and creates the presenter, then
 * initData reads the extras and asks the presenter for either yoga year data by channel and plate
 * or a regular album by id. The loaded data comes in through initAlumsList for regular albums and
 * showYogaData for yoga year courses, and each installs its own layout manager and adapter.
 * Tapping a yoga course opens one of three screens by course type. A buy bar, shown only in test
 * mode, opens the purchase prompt.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.syritra.meditation.Adapter.AlbumListActivityAdatper;
import com.syritra.meditation.Adapter.YogaAdatper.AlbumBigAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlbumListActivityBean;
import com.syritra.meditation.entry.YogaAlbumListBean;
import com.syritra.meditation.mvp.presenter.AlbumListPresenterlmpl;
import com.syritra.meditation.utils.GridSpacingItemDecoration;
import com.syritra.meditation.utils.PayUtils;

public class AlbumListActivity extends BaseAtivity {

    @BindView(R.id.album_beck)
    RelativeLayout albumBeck;
    @BindView(R.id.album_crad)
    CardView albumCrad;
    @BindView(R.id.album_rev)
    RecyclerView albumRev;
    @BindView(R.id.album_title)
    TextView albumTitle;
    @BindView(R.id.load_buy_layout)
    RelativeLayout buyLayout;
    @BindView(R.id.load_buy_btn)
    TextView loadBuyBtn;
    private int specialType = 0;
    /**
     * Layout style from the type extra: 1 list, 2 two-column fill in three sizes, 4 two-column
     * full fill, 5 full-width large image, 3 round image; 0 creates no adapter.
     */
    private int type;
    private int albumId;
    private String title;
    private AlbumListActivityAdatper listAdatper;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Test mode shows the buy bar and adds an empty footer below the list.
     */
    private boolean isTest;
    private AlbumListPresenterlmpl presenterlmpl;
    private String pagerKey;
    private GridLayoutManager gridLayoutManager;
    /**
     * Selects the yoga year path, which requests data by channelId and plateId and renders it in
     * showYogaData instead of initAlumsList.
     */
    private boolean isYogaYear;
    private int plateId;
    private int channelId;
    private AlbumBigAdatper bigAdatper;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // albumId falls back to 1 when the extra is missing; the other numeric extras fall back to
        // 0 and the flags to false.
        albumId = intent.getIntExtra("albums", 1);
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        specialType = intent.getIntExtra("specialType", 0);
        isYogaYear = intent.getBooleanExtra(getString(R.string.is_yoga_year), false);
        isTest = intent.getBooleanExtra(getString(R.string.isTest), false);
        pagerKey = intent.getStringExtra(getString(R.string.pagerKey));
        // buyLayout is bound and presenterlmpl is created in initView, so this method relies on
        // initView having run first.
        if (isTest) {
            buyLayout.setVisibility(View.VISIBLE);
        } else {
            buyLayout.setVisibility(View.GONE);
        }
        // plateId is read from the albume_id key, not from the albums key used for albumId.
        plateId = intent.getIntExtra(getString(R.string.albume_id), 0);
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        albumTitle.setText(title);
        if (isYogaYear) {
            Log.e("albumData", plateId + "-" + type);
            presenterlmpl.showYpgaData(this, channelId, plateId);
        } else {
            presenterlmpl.showData(this, albumId, specialType);
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setStatusTextColor(true);
        presenterlmpl = new AlbumListPresenterlmpl();
        presenterlmpl.attachView(this);
        shows();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_album_list;
    }

    /**
     * Both clicks reach this method through the binding class's debounced listeners.
     */
    @OnClick({R.id.album_beck, R.id.load_buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.album_beck:
                finish();
                break;
            case R.id.load_buy_btn:
                // Opens the purchase prompt for the pagerKey taken from the intent.
                PayUtils.getDefault().alertShowBuy(this, pagerKey, false);
                break;

        }

    }


    public void initAlumsList(AlbumListActivityBean activityBean) {
        // A null editions list only shows a no-data toast and leaves the list untouched; an empty
        // but non-null list still goes on to build the layout.
        if (activityBean.getData().getEditions() == null) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Example: type 2 or 4 gets a two-column grid with spacing 20, while type 1, 3 or 5
            // gets a vertical list.
            if (type == 2 || type == 4) {
                Log.e(TAG, "进入布局方式");
                gridLayoutManager = new GridLayoutManager(this, 2);
                albumRev.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
                albumRev.setLayoutManager(gridLayoutManager);
            } else {
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                albumRev.setLayoutManager(linearLayoutManager);
            }
        }
        switchItemView(activityBean);
        albumRev.setAdapter(listAdatper);
        View view = LayoutInflater.from(this).inflate(R.layout.yoga_albume_foot_kong, null);
        // The null check skips the footer when switchItemView built no adapter, as happens for
        // type 0.
        if (isTest && listAdatper != null) {
            listAdatper.addFooterView(view);
        }
    }

    /**
     * Example: type 5 builds the adapter with much_big_img_item. Types 2 and 4 share
     * much_centre_img_item, but type 2 also adds a spacing decoration of 25.
     */
    private void switchItemView(AlbumListActivityBean bean) {
        switch (type) {
            case 0:
                break;
            case 1://列表
                listAdatper = new AlbumListActivityAdatper(isTest, pagerKey, specialType, type, R.layout.album_list_item, bean.getData().getEditions());
                Log.e(TAG, "" + bean.getData().getEditions().size());
                break;
            case 2: //双列三尺寸填充
                listAdatper = new AlbumListActivityAdatper(isTest, pagerKey, specialType, type, R.layout.much_centre_img_item, bean.getData().getEditions());
                Log.e(TAG, bean.getData().getEditions().size() + "数据长度");
                albumRev.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
                break;

            case 4://双列全填充
                listAdatper = new AlbumListActivityAdatper(isTest, pagerKey, specialType, type, R.layout.much_centre_img_item, bean.getData().getEditions());
                Log.e(TAG, "" + bean.getData().getEditions().size());
                break;

            case 5://全屏大图
                listAdatper = new AlbumListActivityAdatper(isTest, pagerKey, specialType, type, R.layout.much_big_img_item, bean.getData().getEditions());
                Log.e(TAG, "" + bean.getData().getEditions().size());
                break;

            case 3://圆图
                listAdatper = new AlbumListActivityAdatper(isTest, pagerKey, specialType, type, R.layout.much_circle_item, bean.getData().getEditions());
                Log.e(TAG, "" + bean.getData().getEditions().size());
                break;
        }
    }


    // 瑜伽年课展示讲座
    public void showYogaData(final YogaAlbumListBean yogaAlbumListBean) {
        // Code 1 counts as success; any other code shows the bean's message as a toast and leaves
        // the list as it was.
        if (yogaAlbumListBean.getCode() == 1) {
            // Type 4 gives a two-column grid of tab_field_item rows clicked through
            // field_item_click. Any other type gives a vertical list of yoga_lx_card_item rows
            // clicked through find_item_onclick.
            if (type == 4) {
                gridLayoutManager = new GridLayoutManager(this, 2);
                albumRev.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
                albumRev.setLayoutManager(gridLayoutManager);
                bigAdatper = new AlbumBigAdatper(4, R.layout.tab_field_item, yogaAlbumListBean.getData().getCourseAlbums());
                bigAdatper.addChildClickViewIds(R.id.field_item_click);
                bigAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position indexes the course list captured from this bean,
                        // which is the same list handed to the adapter.
                        YogaAlbumListBean.DataBean.CourseAlbumsBean albumsBean =
                                yogaAlbumListBean.getData().getCourseAlbums().get(position);
                        jumpClsList(albumsBean);
                    }
                });
            } else {
                albumRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                bigAdatper = new AlbumBigAdatper(5, R.layout.yoga_lx_card_item, yogaAlbumListBean.getData().getCourseAlbums());
                bigAdatper.addChildClickViewIds(R.id.find_item_onclick);
                bigAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        YogaAlbumListBean.DataBean.CourseAlbumsBean albumsBean =
                                yogaAlbumListBean.getData().getCourseAlbums().get(position);
                        jumpClsList(albumsBean);
                    }
                });
            }
            albumRev.setAdapter(bigAdatper);
        } else {
            Toast.makeText(this, yogaAlbumListBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 跳转展示
    private void jumpClsList(YogaAlbumListBean.DataBean.CourseAlbumsBean albumsBean) {
        // Course types 1, 2 and 3 open the exercise, hundred-day and plan screens, each passing
        // the course id under zhuanjiId and the current channelId; any other type does nothing.
        switch (albumsBean.getType()) {
            case 1://没有计划的课程
                Intent noplanIntent = new Intent(this, YogaExerciseActivity.class);
                noplanIntent.putExtra(getString(R.string.zhuanjiId), albumsBean.getId());
                noplanIntent.putExtra(getString(R.string.channelId), channelId);
                startActivity(noplanIntent);
                break;
            case 2://百日

                Intent intentA = new Intent(this, OneHundredActivity.class);
                intentA.putExtra(getString(R.string.channelId), channelId);
                intentA.putExtra(getString(R.string.zhuanjiId), albumsBean.getId());
                // Only the hundred-day screen is told that it was opened from the yoga year flow.
                intentA.putExtra(getString(R.string.is_yoga_year), true);
                startActivity(intentA);
                break;

            case 3://计划

                Intent planIntent = new Intent(this, YogaPlanActivity.class);
                planIntent.putExtra(getString(R.string.zhuanjiId), albumsBean.getId());
                planIntent.putExtra(getString(R.string.channelId), channelId);
                startActivity(planIntent);
                break;
        }
    }
}
