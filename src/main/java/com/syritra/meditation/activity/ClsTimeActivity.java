/*
 * Fills the lessons screen for one album and starts playback of the tapped lesson. initView binds
 * views, creates the presenter and wires the collapsing header, and initData then reads the intent
 * extras and asks the presenter for the album. showLoadData fills the header, builds a new adapter
 * and the playlist handed to PlayerActivity, and sets up click handling. Two EventBus events feed
 * back into this state: one stores a new highlight index, the other marks highlighting as wanted
 * and reloads, and each reload reapplies the highlight. initData registers with EventBus, so
 * onDestroy must unregister.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.Adapter.AlbumClsActivityAdatper;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.mvp.presenter.ClsTimeActivityPresenterImpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.PayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClsTimeActivity extends BaseAtivity {

    @BindView(R.id.cls_rev)
    RecyclerView clsRev;
    List<PagerClsBean.DataBean.SubEditionsBean> list = new ArrayList<>();
    ClsTimeActivityPresenterImpl presenter;
    @BindView(R.id.suo_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.jie_card)
    CardView jieCard;
    /**
     * When true, the buy banner is shown and tapping a lesson opens the purchase dialog instead of
     * the player.
     */
    private boolean isTest;
    @BindView(R.id.cls_bgi)
    ImageView clsBgi;
    @BindView(R.id.cls_time_name)
    TextView clsTimeName;
    @BindView(R.id.cls_beck_img)
    ImageView clsBeckImg;
    @BindView(R.id.cls_album_img)
    ImageView clsAlbumImg;
    @BindView(R.id.clas_title)
    TextView clasTitle;
    @BindView(R.id.class_msg)
    TextView classMsg;
    @BindView(R.id.clas_time_num)
    TextView clasTimeNum;
    @BindView(R.id.clas_play_img)
    ImageView clasPlayImg;
    @BindView(R.id.clas_pop_num)
    TextView clasPopNum;
    @BindView(R.id.cls_beck)
    RelativeLayout clsBeck;
    /**
     * Key handed to PayUtils by both the lesson tap and the buy button.
     */
    private String pagerKey;
    @BindView(R.id.suo_img3)
    TextView suoImg3;
    @BindView(R.id.cls_time_appber)
    AppBarLayout clsTimeAppber;
    @BindView(R.id.suo_buy_layout)
    RelativeLayout suoBuyLayout;
    @BindView(R.id.load_buy_btn)
    TextView loadBuyBtn;

    // 收听Id
    private int listenId;
    private String albumId_cls_img;
    private int albumId_cls;
    /**
     * Rebuilt on every load; it stays empty when the album has a single lesson, and playOne is set
     * instead.
     */
    private List<MusicListBean> musicList;
    private boolean playOne;
    // 爆开背景色
    private boolean glintBgFlag;
    /**
     * Read from the intent and copied to Constants.activityAlbumBeckground, which is the fallback
     * player background for lessons that have none of their own.
     */
    private String album_beckground;
    /**
     * A lesson id, not a URL: when glintBgFlag is set it is matched against each lesson's getId to
     * scroll to that lesson and mark it as playing.
     */
    private int playurl;
    // 判断是否要改变RecyclerItem颜色
    private boolean isChangClr;
    /**
     * Adapter selection index (the lesson's num, its list position). It is reapplied after every
     * reload while isChangClr is set.
     */
    private int changITemClr;
    AlbumClsActivityAdatper clsActivityAdatper;
    /**
     * Drops a lesson tap when check returns true for the tapped view id.
     */
    AntiShake util = new AntiShake();

    private int appBarHeight;//appbar的高度
    private int tabHeight;
    /**
     * appBarHeight minus tabHeight, computed in initView, is how far the app bar must collapse
     * before the compact title appears.
     */
    private int slideDistance;//斯莱动的距离
    /**
     * Set to the tapped adapter position plus one, so the first lesson gives 1.
     */
    private int nowPostition = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cls_time;
    }

    /**
     * Needs the presenter and the bound views, so initView must already have run. The intent
     * extras set the flags that showLoadData later reads.
     */
    @Override
    protected void initData() {
        clsRev.setVisibility(View.VISIBLE);
        // 注册事件总线
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Falls back to album 1 when the extra is absent.
        albumId_cls = intent.getIntExtra(getString(R.string.albumId), 1);
        albumId_cls_img = intent.getStringExtra("albumId_cls_img");
        album_beckground = intent.getStringExtra("album_beckground");
        glintBgFlag = intent.getBooleanExtra(getString(R.string.glintBg), false);
        playurl = intent.getIntExtra(getString(R.string.playurl), 0);
        isTest = intent.getBooleanExtra(getString(R.string.isTest), false);
        pagerKey = intent.getStringExtra(getString(R.string.pagerKey));

        Log.e("albumId", albumId_cls + "_" + glintBgFlag);

        // 读入的背景图需要存入 便于传入播放页
        Constants.activityAlbumBeckground = album_beckground;

        // Asks for the album only after every flag above is set.
        presenter.loadData(albumId_cls, this);

        // The buy banner follows isTest only; showLoadData also checks isTest for each tap.
        if (isTest) {
            suoBuyLayout.setVisibility(View.VISIBLE);
        } else {
            suoBuyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Balances the register call in initData so the event handlers below stop getting calls after
     * this activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销消息总线
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binding must come before the suoImg3 and clsTimeAppber calls below, because ButterKnife
     * fills those fields.
     */
    @Override
    protected void initView() {
        shows();
        ButterKnife.bind(this);
        presenter = new ClsTimeActivityPresenterImpl();
        presenter.attachView(this);

        appBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_262);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_70);
        slideDistance = appBarHeight - tabHeight;

        suoImg3.setText(MainFragment.cls365Name);
        setStatusTextColor(true);

        // offset is 0 when the bar is fully expanded and grows more negative as it collapses. With
        // slideDistance 500, an offset of -501 shows the compact title and the dark back icon, and
        // -500 or above restores the white icon.
        clsTimeAppber.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                //监听滑动，当滑动的高度大于 滑动距离的负数 就让另外一个view显示出来
                if (slideDistance * -1 > offset) {
                    clsTimeName.setVisibility(View.VISIBLE);
                    clsBeckImg.setImageResource(R.drawable.hei_beck);
                } else {
                    clsTimeName.setVisibility(View.GONE);
                    clsBeckImg.setImageResource(R.drawable.right_white_jian);
                }
            }
        });
    }

    @OnClick({R.id.cls_beck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cls_beck:
                finish();
                break;
        }
    }

    /**
     * Returns early with a toast when data is null or code is not 1, and then no adapter or click
     * listeners are installed. On success it rebuilds the whole list, so a reload from addStdNum
     * replaces the previous adapter.
     */
    public void showLoadData(PagerClsBean pagerClsBean) {
        if (pagerClsBean.getData() != null) {
            if (pagerClsBean.getCode() == 1) {
                clasTitle.setText(pagerClsBean.getData().getName());
                clsTimeName.setText(pagerClsBean.getData().getName());
                Glide.with(this).load(pagerClsBean.getData().getPicOther()).into(clsAlbumImg);
                Glide.with(this).load(pagerClsBean.getData().getPicOther()).into(clsBgi);
                classMsg.setText(pagerClsBean.getData().getIntroduction());
                clasTimeNum.setText(pagerClsBean.getData().getSubEditionNum() + "课时");
                if (pagerClsBean.getData().getStudyNum() != null) {
                    // Stores each lesson's list index as its num, which later feeds
                    // MusicListBean.setNum and matches the adapter selection index. This only runs
                    // when studyNum is non-null.
                    for (int i = 0; i <= pagerClsBean.getData().getSubEditions().size() - 1; i++) {
                        pagerClsBean.getData().getSubEditions().get(i).setNum(i);
                    }
                    // 判断接口值是否不为0
                    if (pagerClsBean.getData().getStudyNum() != 0) {

                        // 判断数值位数超过999没
                        if (pagerClsBean.getData().getStudyNum() < 1000 && pagerClsBean.getData().getStudyNum() > 0) {
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum());
                        } else if (pagerClsBean.getData().getStudyNum() >= 1000 && pagerClsBean.getData().getStudyNum() <= 9999) {
                            // 进行数据截取
                            String t = Long.toString(pagerClsBean.getData().getStudyNum());
                            // The loop takes the third character from the right, which is the
                            // hundreds digit. For 2345, length is 3, count reaches 3 at i = 1, so
                            // a = '3' and the text is 2345 / 1000 = 2, shown as 收听量2.3k.
                            int length = t.length() - 1;
                            int count = 0;
                            char a = 0;
                            for (int i = length; i > 0; i--) {
                                count++;
                                if (count == 3) {
                                    a = t.charAt(i);
                                }
                            }
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum() / 1000 + "." + a + "k");
                            clasPopNum.setVisibility(View.VISIBLE);
                            clasPlayImg.setVisibility(View.VISIBLE);
                        } else {

                            // Same idea with the fourth character from the right, the thousands
                            // digit. For 123456, a = t.charAt(2) = '3' and 123456 / 10000 = 12,
                            // which gives 收听量12.3w.
                            String t = Long.toString(pagerClsBean.getData().getStudyNum());
                            int length = t.length() - 1;
                            int count = 0;
                            char a = 0;
                            for (int i = length; i > 0; i--) {
                                count++;
                                if (count == 4) {
                                    a = t.charAt(i);
                                }
                            }
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum() / 10000 + "." + a + "w");
                            clasPopNum.setVisibility(View.VISIBLE);
                            clasPlayImg.setVisibility(View.VISIBLE);
                        }
                    }

                }
                Log.e("ClsTime", pagerClsBean.getData().getPic() + "");
                // A fresh adapter on each load means selection and play state start over, which is
                // why they are reapplied below.
                clsRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                clsActivityAdatper = new AlbumClsActivityAdatper(R.layout.cls_album_item, pagerClsBean.getData().getSubEditions(), this);
                clsRev.setAdapter(clsActivityAdatper);

                // 如果爆开了选中播放颜色
                if (glintBgFlag) {

                    // Collapses the header so the list of lessons is in view.
                    clsTimeAppber.setExpanded(false);
                    for (int i = 0; i <= pagerClsBean.getData().getSubEditions().size() - 1; i++) {

                        // If several lessons share the id, the last match decides the scroll
                        // position.
                        if (playurl == pagerClsBean.getData().getSubEditions().get(i).getId()) {
                            clsRev.scrollToPosition(i);
                        }
                    }
                    clsActivityAdatper.setPlayId(playurl);

                }

                View view = LayoutInflater.from(this).inflate(R.layout.yoga_albume_foot, null);
                // The adapter is new on each call, so only one footer is ever attached.
                clsActivityAdatper.addFooterView(view);


            } else {
                // The server's message is shown as is, and the rest of setup is skipped.
                Toast.makeText(this, pagerClsBean.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this, "暂无数据，请重新尝试", Toast.LENGTH_SHORT).show();
            return;
        }
        musicList = new ArrayList<>();
        // 判断这个播放列表是不是单集
        if (pagerClsBean.getData().getSubEditions().size() == 1) {
            playOne = true;
        } else if (pagerClsBean.getData().getUpdateType() == 1) {
            // For updateType 1 the playlist follows the list order. In every other case the loop
            // below reverses it, so lessons with nums 0, 1, 2 reach the player as 2, 1, 0.
            for (int i = 0; i <= pagerClsBean.getData().getSubEditions().size() - 1; i++) {
                Log.e("360", "name:" + pagerClsBean.getData().getSubEditions().get(i).getName() + "urlId:" + pagerClsBean.getData().getSubEditions().get(i).getId());
                MusicListBean musicListBean = new MusicListBean();
                musicListBean.setMusicName(pagerClsBean.getData().getSubEditions().get(i).getName());
                musicListBean.setMusicUrl(pagerClsBean.getData().getSubEditions().get(i).getId());
                musicListBean.setNum(pagerClsBean.getData().getSubEditions().get(i).getNum());
                musicListBean.setPlayBg(pagerClsBean.getData().getSubEditions().get(i).getPicPlayBackground());
                musicList.add(musicListBean);
            }
        } else {
            for (int i = pagerClsBean.getData().getSubEditions().size() - 1; i >= 0; i--) {
                Log.e("360", "name:" + pagerClsBean.getData().getSubEditions().get(i).getName() + "urlId:" + pagerClsBean.getData().getSubEditions().get(i).getId());
                MusicListBean musicListBean = new MusicListBean();
                musicListBean.setMusicName(pagerClsBean.getData().getSubEditions().get(i).getName());
                musicListBean.setMusicUrl(pagerClsBean.getData().getSubEditions().get(i).getId());
                musicListBean.setNum(pagerClsBean.getData().getSubEditions().get(i).getNum());
                musicListBean.setPlayBg(pagerClsBean.getData().getSubEditions().get(i).getPicPlayBackground());
                musicList.add(musicListBean);
            }
        }
        // Restores the last highlighted row after a reload. changITemClr may have been updated
        // meanwhile by changeItemColor.
        if (isChangClr) {
            clsActivityAdatper.setSelectedPosition(changITemClr);
        }
        clsActivityAdatper.addChildClickViewIds(R.id.album_item_click);

        clsActivityAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Early return on repeated taps, so nothing below is saved or launched twice.
                if (util.check(view.getId())) {
                    return;
                }
                // Saves the album and position as preferences for every accepted tap, including
                // test taps that only open the buy dialog. courceType and planId are reset to 0
                // each time.
                SPUtils.getInstance().put(getString(R.string.save_albumId), albumId_cls);
                SPUtils.getInstance().put(getString(R.string.courceType), 0);
                SPUtils.getInstance().put(getString(R.string.planId), 0);
                SPUtils.getInstance().put(getString(R.string.position), position);

                if (isTest) {
                    PayUtils.getDefault().showBuyDiaLog(ClsTimeActivity.this, pagerKey, false);
                } else {
                    // Makes later reloads keep this row highlighted.
                    isChangClr = true;
                    changITemClr = position;

                    switch (view.getId()) {
                        case R.id.album_item_click://item点击
                            Log.e("yearPager", position + "-name:" + pagerClsBean.getData().getSubEditions().get(position).getName() + "urlId:" + pagerClsBean.getData().getSubEditions().get(position).getId());
                            nowPostition = position + 1;
                            clsActivityAdatper.setSelectedPosition(position);

                            // The item comes from the adapter, while other fields are read from
                            // pagerClsBean. Both use the same list, because the adapter was built
                            // from getSubEditions().
                            PagerClsBean.DataBean.SubEditionsBean dataBean = (PagerClsBean.DataBean.SubEditionsBean) adapter.getItem(position);
                            Intent intent = new Intent(ClsTimeActivity.this, PlayerActivity.class);
                            // Stored globally as text for use outside this screen.
                            Constants.subEditionId = "" + pagerClsBean.getData().getSubEditions().get(position).getId();
                            // 判断是否有传入播放页背景
                            if (dataBean.getPicPlayBackground() != null && !dataBean.getPicPlayBackground().equals("")) {
                                intent.putExtra("playbeckground", dataBean.getPicPlayBackground());
                            } else {
                                // Empty or null lesson backgrounds fall back to the album
                                // background saved in initData.
                                intent.putExtra("playbeckground", Constants.activityAlbumBeckground);
                            }

                            intent.putExtra("playOne", playOne);
                            intent.putExtra("channelId", 2);
                            // The whole playlist, whose order was fixed above, is passed so the
                            // player can move between lessons.
                            intent.putExtra("musicList", (Serializable) musicList);
                            intent.putExtra("albumArt", pagerClsBean.getData().getPic());
                            intent.putExtra("albumName", pagerClsBean.getData().getName());
                            intent.putExtra("albumPic", pagerClsBean.getData().getPlayBgPic());
                            intent.putExtra("albumNameSo", pagerClsBean.getData().getSubEditions().get(position).getName());
                            intent.putExtra("playurl", pagerClsBean.getData().getSubEditions().get(position).getId());
                            startActivity(intent);
                            if (!isTest) {
                                ALILogUtlis.getInstance().log(ClsTimeActivity.this,
                                        "scene_learning",
                                        ClsTimeActivity.this.getString(R.string.abTest),
                                        pagerClsBean.getData().getSubEditions().get(position).getId() + "",
                                        pagerClsBean.getData().getSubEditions().get(position).getName(), null);
                            }
                            break;
                    }

                }
            }
        });

        // The buy button opens the purchase alert no matter which lesson was tapped.
        loadBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayUtils.getDefault().alertShowBuy(ClsTimeActivity.this, pagerKey, false);
            }
        });
    }

    /**
     * Only stores the index. The highlight is applied on the next load, and only if isChangClr is
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItemColor(ChangeItemColor changeItemColor) {
        Log.e("changList", "changITemClr");
        changITemClr = changeItemColor.getPosition();
    }

    /**
     * Turns on highlight restoring and reloads the album, which calls showLoadData again and
     * rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNum(Std_Num_Frag event) {
        Log.e("changList", "isChangClr");
        isChangClr = true;
        presenter.loadData(albumId_cls, this);
    }

}
