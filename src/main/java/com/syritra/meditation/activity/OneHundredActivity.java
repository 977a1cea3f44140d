/*
 * Shows one course album and starts playback of its lessons. The launch extras pick one of three
 * presenter loads, and the presenter hands the result back through showClsListData. That method
 * fills the header, the lock card and the listener count, builds the playlist and a fresh lesson
 * adapter, and keeps dataBean, musicList, playOne and over for the later startStd calls. EventBus
 * messages store a selected row or trigger a reload that restores that selection. alertShowBug
 * opens a purchase page and turns its callbacks into broadcasts, log events and trial playback.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.syritra.meditation.Adapter.OneHundredAdatper;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.mvp.presenter.OneHundredPresenterlmpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.MusicService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Screen driven by the presenter attached in initView; most of its state is written by
 * showClsListData and read later by click handlers and startStd.
 */
public class OneHundredActivity extends BaseAtivity {

    @BindView(R.id.cls_time_name)
    TextView clsTimeName;
    @BindView(R.id.cls_tbr)
    Toolbar clsTbr;
    @BindView(R.id.cls_bgi)
    ImageView clsBgi;
    @BindView(R.id.cls_rev)
    RecyclerView clsRev;
    @BindView(R.id.bei)
    CardView bei;
    @BindView(R.id.cls_time_appber)
    AppBarLayout clsTimeAppber;
    @BindView(R.id.clas_title)
    TextView clasTitle;
    @BindView(R.id.clas_time_num)
    TextView clasTimeNum;
    @BindView(R.id.clas_pop_num)
    TextView clasPopNum;
    @BindView(R.id.clas_play_img)
    ImageView clasPlayImg;
    @BindView(R.id.class_lin)
    LinearLayout classLin;
    @BindView(R.id.clas_card)
    CardView clasCard;
    @BindView(R.id.come_day)
    TextView comeDay;
    @BindView(R.id.day_layout)
    RelativeLayout dayLayout;
    @BindView(R.id.jie_card)
    CardView jieCard;
    @BindView(R.id.cls_album_img)
    ImageView clsAlbumImg;
    OneHundredAdatper hundredAdatper;
    @BindView(R.id.class_msg)
    TextView classMsg;
    @BindView(R.id.class_yuan_img)
    ImageView classYuanImg;
    /**
     * Launch intent, kept so its extras (channel, category, album and the yoga and interest flags)
     * can be read in initView.
     */
    public Intent intentData;

    /**
     * Set true when a load returns exactly one lesson; it is passed to the player as the "playOne"
     * extra.
     */
    private boolean playOne;
    /**
     * Id of the first lesson of the last successful load, taken from the list after it is marked
     * as today.
     */
    private int listenId;
    /**
     * Playlist handed to the player as a Serializable extra; it is rebuilt only when a load has
     * more than one lesson.
     */
    private List<MusicListBean> musicList;
    /**
     * Background for lesson 0, chosen in showClsListData from a chain of fallbacks.
     */
    private String playBeackground;
    @BindView(R.id.fram_layout)
    FrameLayout frameLayout;
    @BindView(R.id.jiesuo)
    TextView jiesuo;
    @BindView(R.id.suo_img3)
    TextView suoImg3;
    @BindView(R.id.suo_layout)
    RelativeLayout suoLayout;
    OneHundredPresenterlmpl presenterlmpl;
    int categoryId, minute;
    /**
     * Channel id from the launch extras, defaulting to 0; it goes to the presenter, into every
     * playlist entry and into the player intent.
     */
    private int code;
    private int albumId;
    private boolean yogaYearFlag;//瑜伽年卡判断
    /**
     * Row to reselect after the adapter is rebuilt; set by a lesson tap or by a ChangeItemColor
     * event.
     */
    private int changITemClr;
    /**
     * Once true, every later rebuild of the adapter reapplies changITemClr as the selected row.
     */
    private boolean isChangClr;
    /**
     * Collapse threshold inputs in pixels; slideDistance = appBarHeight - tabHeight decides when
     * the collapsed title bar appears.
     */
    private int appBarHeight;
    private int tabHeight;
    private int slideDistance;
    /**
     * True when the album reports all lessons out; it greys the today button and makes its tap
     * return early.
     */
    private boolean over;
    private String logName = "course_page100";
    @BindView(R.id.cls_beck)
    RelativeLayout clsBeck;
    @BindView(R.id.cls_beck_img)
    ImageView clsBeckImg;
    /**
     * Debounces taps: a handler returns at once when check reports the same view id as a repeat.
     */
    AntiShake util = new AntiShake();
    /**
     * Last loaded album, used by the today button; it stays null until a load with non-null data
     * arrives.
     */
    PagerClsBean dataBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_one_hundred;
    }

    /**
     * Binds views, attaches the presenter and copies the launch extras into fields before anything
     * is loaded. The interest flag is written to the static PlayerActivity.isInerestPlay, so it
     * affects other screens that read it. dayLayout is hidden here and shown only after a
     * successful load, which keeps the today button, whose handler needs dataBean and
     * hundredAdatper, out of reach until then.
     */
    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
        presenterlmpl = new OneHundredPresenterlmpl();
        presenterlmpl.attachView(this);
        intentData = getIntent();
        code = intentData.getIntExtra(getString(R.string.channelId), 0);
        categoryId = intentData.getIntExtra(getString(R.string.categoryId), 0);
        yogaYearFlag = intentData.getBooleanExtra(getString(R.string.is_yoga_year), false);
        albumId = intentData.getIntExtra(getString(R.string.zhuanjiId), 0);
        PlayerActivity.isInerestPlay = intentData.getBooleanExtra("isIneresnt", false);
        shows();
        inputLALogMsg(this, logName, "onCreate", getClass().getSimpleName(), "", null);
        setStatusTextColor(true);
        appBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_262);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // Example: at a density of 3 the two dimensions give 786 and 210 pixels, so slideDistance
        // is 576.
        slideDistance = appBarHeight - tabHeight;
        dayLayout.setVisibility(View.GONE);
        clsTimeAppber.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With slideDistance 576, an offset of -600 passes the test and shows
                // the title, the dark back icon and the status bar colour, while -300 restores the
                // light back icon and hides the title.
                if (slideDistance * -1 > i) {
                    clsTimeName.setVisibility(View.VISIBLE);
                    setStatusTextColor(true);
                    clsBeckImg.setImageResource(R.drawable.hei_beck);
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.bleak));
                } else {
                    clsTimeName.setVisibility(View.GONE);
                    setStatusTextColor(false);
                    clsBeckImg.setImageResource(R.drawable.right_white_jian);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(this, logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData; without it the three @Subscribe handlers
        // would keep receiving events after the screen is gone.
        EventBus.getDefault().unregister(this);
        inputLALogMsg(this, logName, "onDestroy", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        // Registering here lets the Std_Num and Std_Num_Frag events reload the list while this
        // screen is alive.
        EventBus.getDefault().register(this);
        suoImg3.setText(MainFragment.cls365Name);
        clsRev.setVisibility(View.VISIBLE);
        Log.e("100hoursPager", yogaYearFlag + "-" + PlayerActivity.isInerestPlay + "-" + categoryId);
        loadData();
    }

    /**
     * Chooses the request. The yoga year card wins over the interest flag, and the category load
     * is used only when neither is set. Called on start and again from both study-count events.
     */
    private void loadData() {
        if (yogaYearFlag) {//瑜伽年卡课程列表
            presenterlmpl.yogaYearListData(code, this, albumId);
        } else {
            if (PlayerActivity.isInerestPlay) {
                //兴趣数据
                presenterlmpl.loadIneresntClsData(code, this);
            } else {
                presenterlmpl.loadClsData(this, categoryId);
            }
        }
    }

    @OnClick({R.id.come_day, R.id.cls_beck})
    public void onViewClicked(View view) {
        // Repeated taps on the same id are dropped before any branch runs.
        if (util.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.cls_beck:
                finish();
                break;
            case R.id.come_day:
                if (over) return;//如果当前课程学完直接返回
                if (PlayerActivity.isInerestPlay) {
                    inputLALogMsg(this, "course_page_" + code + "_today_course", "", getClass().getSimpleName(), code + "", null);//进入今日课程
                } else {
                    inputLALogMsg(this, "course_page100_today_course", "", getClass().getSimpleName(), "", null);//进入今日课程
                }
                // The today button always plays the first lesson of the list, so row 0 is selected
                // first to match.
                hundredAdatper.setSelectedPosition(0);
                startStd(0, dataBean);
                break;
        }
    }

    public void showClsListData(final PagerClsBean pagerClsBean) throws JSONException {
        try {
            // A null payload only shows a toast; none of the fields or views are touched.
            if (pagerClsBean.getData() != null) {
                Log.e("pagerClsBean", pagerClsBean.getData().toString());
                presenterlmpl.postAlBB(this, 1, code);
                dataBean = pagerClsBean;
                over = dataBean.getData().getOver();
                dayLayout.setVisibility(View.VISIBLE);
                // Stamps each lesson with its list index, so the playlist entries built below
                // carry positions that match the adapter rows.
                for (int i = 0; i <= pagerClsBean.getData().getSubEditions().size() - 1; i++) {
                    pagerClsBean.getData().getSubEditions().get(i).setNum(i);
                }
                // With a single lesson musicList is not rebuilt. It keeps the list from an earlier
                // load, or null on the first load, and startStd passes that on with playOne.
                if (pagerClsBean.getData().getSubEditions().size() == 1) {
                    //如果只有一节课
                    MusicService.onlySong = true;
                    playOne = true;
                } else {
                    musicList = new ArrayList<>();
                    // updateType 1 copies lessons in list order and stops at the first one with no
                    // name. Any other type walks the list backwards and skips unnamed ones.
                    // Example: names A, B, null give [A, B] for type 1 and [B, A] otherwise.
                    if (pagerClsBean.getData().getUpdateType() == 1) {
                        for (int i = 0; i < pagerClsBean.getData().getSubEditions().size(); i++) {
                            if (pagerClsBean.getData().getSubEditions().get(i).getName() == null) {
                                break;
                            } else {
                                Log.e("360", "name:" + pagerClsBean.getData().getSubEditions().get(i).getName() + "urlId:" + pagerClsBean.getData().getSubEditions().get(i).getId());
                                MusicListBean listBean = new MusicListBean();//歌曲
                                listBean.setMusicName(pagerClsBean.getData().getSubEditions().get(i).getName());
                                listBean.setMusicUrl(pagerClsBean.getData().getSubEditions().get(i).getId());
                                listBean.setNum(pagerClsBean.getData().getSubEditions().get(i).getNum());
                                listBean.setPlayBg(pagerClsBean.getData().getSubEditions().get(i).getPicPlayBackground());
                                listBean.setIsinterest(PlayerActivity.isInerestPlay);
                                listBean.setChannelId(code);
                                listBean.setYogaYear(yogaYearFlag);
                                musicList.add(listBean);
                            }
                        }
                    } else {
                        for (int i = pagerClsBean.getData().getSubEditions().size() - 1; i >= 0; i--) {
                            if (pagerClsBean.getData().getSubEditions().get(i).getName() == null) {
                                continue;
                            }
                            Log.e("360", "name:" + pagerClsBean.getData().getSubEditions().get(i).getName() + "urlId:" + pagerClsBean.getData().getSubEditions().get(i).getId());
                            MusicListBean listBean = new MusicListBean();//歌曲
                            listBean.setMusicName(pagerClsBean.getData().getSubEditions().get(i).getName());
                            listBean.setMusicUrl(pagerClsBean.getData().getSubEditions().get(i).getId());
                            listBean.setNum(pagerClsBean.getData().getSubEditions().get(i).getNum());
                            listBean.setPlayBg(pagerClsBean.getData().getSubEditions().get(i).getPicPlayBackground());
                            listBean.setIsinterest(PlayerActivity.isInerestPlay);
                            listBean.setYogaYear(yogaYearFlag);
                            // Both branches set the same channel id, so the playlist entry is the
                            // same either way.
                            if (yogaYearFlag) {
                                listBean.setChannelId(code);
                            } else {
                                listBean.setChannelId(code);
                            }

                            musicList.add(listBean);
                        }
                    }
                }
                // Global flag in Constants set on every successful load; other code reads it.
                Constants.isCls = 100;
                PagerClsBean.DataBean data = pagerClsBean.getData();
                // When every lesson is out, the button gets the grey background and the "all
                // updated" label; otherwise it reads as the entry to today's lesson.
                if (over) {
                    comeDay.setBackground(getResources().getDrawable(R.drawable.today_btn_gary));
                    comeDay.setText("全部课程已更新");
                } else {
                    comeDay.setText("进入今日课程");
                }
                // One album picture feeds both the small album image and the header background.
                // Glide's IllegalArgumentException is logged so the rest of the screen still fills
                // in.
                if (data.getPic() != null) {
                    try {
                        Glide.with(this).load(data.getPic()).into(clsAlbumImg);
                        Glide.with(this).load(data.getPic()).into(clsBgi);
                    } catch (IllegalArgumentException e) {
                        Log.e("Glide", e.getMessage());
                    }

                }
                // The today row stays visible only for ordinary albums. It is hidden for yoga-card
                // albums and for interest albums of updateType 1.
                if (PlayerActivity.isInerestPlay && pagerClsBean.getData().getUpdateType() == 1) {
                    dayLayout.setVisibility(View.GONE);
                }
                if (yogaYearFlag) {
                    dayLayout.setVisibility(View.GONE);
                }
                // Stored globally; startStd falls back to it when a lesson has no play background
                // of its own.
                Constants.activityAlbumBeckground = data.getPlayBgPic();
                // Fallback order for the background: lesson 0's own play background, then the
                // album play background, then the album picture.
                if (data.getSubEditions().size() != 0) {
                    if (data.getSubEditions().get(0).getPicPlayBackground() != null) {
                        playBeackground = data.getSubEditions().get(0).getPicPlayBackground();
                    } else if (data.getPlayBgPic() != null) {
                        playBeackground = data.getPlayBgPic();
                    } else {
                        playBeackground = data.getPic();
                    }
                }
                List<PagerClsBean.DataBean.SubEditionsBean> subEditions = data.getSubEditions();
                if (subEditions != null) {
                    // get(0) on an empty list throws IndexOutOfBoundsException, which the outer
                    // catch turns into the "data error" toast with the today row hidden.
                    subEditions.get(0).setToday(true);
                    listenId = subEditions.get(0).getId();
                }
                // Lock card rules. Yoga albums show it only when useLabel is 1 and an interest
                // name is present, and hide it when useLabel is anything else. Ordinary albums
                // show it whenever a remind message is present. Interest albums need a non-empty
                // interest name, and then show it when useLabel is 1.
                if (yogaYearFlag) {
                    suoImg3.setText(pagerClsBean.getData().getInterestName());
                    if (pagerClsBean.getData().getUseLabel() == 1) {
                        if (pagerClsBean.getData().getInterestName() != null && !pagerClsBean.getData().getInterestName().equals("")) {
                            suoLayout.setVisibility(View.VISIBLE);
                            jieCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        jieCard.setVisibility(View.GONE);
                        suoLayout.setVisibility(View.GONE);
                    }
                    jiesuo.setText(pagerClsBean.getData().getRemindMsg());
                } else {
                    if (!PlayerActivity.isInerestPlay) {
                        if (data.getRemindMsg() != null && !data.getRemindMsg().equals("")) {
                            //未解锁显示
                            suoLayout.setVisibility(View.VISIBLE);
                            jieCard.setVisibility(View.VISIBLE);
                            jiesuo.setText(pagerClsBean.getData().getRemindMsg());
                        }
                    } else {
                        //兴趣课大课详情  显示隐藏
                        if (pagerClsBean.getData().getInterestName() != null && !pagerClsBean.getData().getInterestName().equals("")) {
                            suoImg3.setText(pagerClsBean.getData().getInterestName());
                            if (pagerClsBean.getData().getUseLabel() == 1) {
                                suoLayout.setVisibility(View.VISIBLE);
                                jieCard.setVisibility(View.VISIBLE);
                            } else {
                                jieCard.setVisibility(View.GONE);
                            }
                            jiesuo.setText(pagerClsBean.getData().getRemindMsg());
                        } else {
                            jieCard.setVisibility(View.GONE);
                        }
                    }
                }

                // The unlock tap opens the purchase page. Ordinary albums use Constants.key365,
                // while yoga albums use the album's own pageKey. Interest albums also use their
                // pageKey and report a second postAlBB call, with 2 instead of the 1 sent on load.
                suoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!PlayerActivity.isInerestPlay) {
                            //跳入365课程购买页
                            if (yogaYearFlag) {
                                alertShowBug(pagerClsBean.getData().getPageKey(), false);
                            } else {
                                alertShowBug(Constants.key365, false);
                            }

                            inputLALogMsg(OneHundredActivity.this, "course_page_purchase_page365", "", OneHundredActivity.this.getClass().getSimpleName(), "", null);//进入365购买页面
                        } else {
                            alertShowBug(pagerClsBean.getData().getPageKey(), false);
                            inputLALogMsg(OneHundredActivity.this, "course_page_purchase_page_table_" + PlayerActivity.codeId, "", OneHundredActivity.this.getClass().getSimpleName(), "", null);//点击立即解锁按钮

                            try {
                                presenterlmpl.postAlBB(OneHundredActivity.this, 2, code);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                clasTitle.setText(pagerClsBean.getData().getName());
                clsTimeName.setText(pagerClsBean.getData().getName());
                classMsg.setText(pagerClsBean.getData().getIntroduction());
                // Shows the lesson count reported by the album, not the size of the fetched list.
                clasTimeNum.setText(pagerClsBean.getData().getSubEditionNum() + "课时");
                // Inflated with no parent; it is added below as the adapter footer.
                View inflate = LayoutInflater.from(this).inflate(R.layout.feet_layout, null);
                try {
                    // A count of 0 leaves the label as it was. Counts up to 1000 are shown in
                    // full, and 1000 itself takes this first branch.
                    if (pagerClsBean.getData().getStudyNum() != 0) {
                        if (pagerClsBean.getData().getStudyNum() <= 1000 && pagerClsBean.getData().getStudyNum() >= 0) {
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum());
                        } else if (pagerClsBean.getData().getStudyNum() >= 1000 && pagerClsBean.getData().getStudyNum() <= 9999) {
                            String str = Long.toString(pagerClsBean.getData().getStudyNum());
                            char pintChar = '\0';
                            int count = 0;
                            //从末位往前数第三位即百位
                            for (int max = str.length() - 1; max > 0; max--) {
                                if (++count == 3) {
                                    pintChar = str.charAt(max);
                                }
                            }
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum() / 1000 + "." + pintChar + "k");
                            clasPopNum.setVisibility(View.VISIBLE);
                            clasPlayImg.setVisibility(View.VISIBLE);
                        } else {
                            String str = Long.toString(pagerClsBean.getData().getStudyNum());
                            char pintChar = '\0';
                            int count = 0;
                            //从末位往前数第四位即千位
                            for (int max = str.length() - 1; max > 0; max--) {
                                if (++count == 4) {
                                    pintChar = str.charAt(max);
                                }
                            }
                            clasPopNum.setText("收听量" + pagerClsBean.getData().getStudyNum() / 10000 + "." + pintChar + "w");
                            clasPopNum.setVisibility(View.VISIBLE);
                            clasPlayImg.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("msg", e.getMessage());
                }
                clsRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // A new adapter is built on every load from the current updateType, over flag and
                // lesson list, so any earlier selection is lost unless it is reapplied below.
                hundredAdatper = new OneHundredAdatper(pagerClsBean.getData().getUpdateType(), over, R.layout.cls_album_item, subEditions, this);
                hundredAdatper.addFooterView(inflate, 1);
                clsRev.setAdapter(hundredAdatper);

                // isChangClr is set by a lesson tap or a study-count event, so a reload after
                // playback brings back the highlighted row.
                if (isChangClr) {
                    Log.e("changeItem", changITemClr + "");
                    hundredAdatper.setSelectedPosition(changITemClr);
                }

                hundredAdatper.addChildClickViewIds(R.id.album_item_click);
                // Lesson taps record the row, so later rebuilds can reselect it, and then play
                // from the album captured in this load rather than dataBean.
                hundredAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (util.check(view.getId())) return;
                        changITemClr = position;
                        isChangClr = true;
                        hundredAdatper.setSelectedPosition(position);
                        switch (view.getId()) {
                            case R.id.album_item_click:
                                if (PlayerActivity.isInerestPlay) {
                                    //兴趣课 某一节课点击事件
                                    ALILogUtlis.getInstance().log(getApplication(), "course_page_" + code + "_lesson", "", getClass().getName(), code + "", null);
                                } else {
                                    //100天 某一章点击
                                    ALILogUtlis.getInstance().log(getApplication(), "course_page100_lesson", "", getClass().getName(), "", null);
                                }
                                startStd(position, pagerClsBean);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                // Reached only when the payload has no data.
                Toast.makeText(this, "数据暂无，请从新尝试", Toast.LENGTH_SHORT).show();
            }
        } catch (IndexOutOfBoundsException e) {
            dayLayout.setVisibility(View.GONE);
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts playback of one lesson. sourceType 1 always goes to video, yoga-card albums also go
     * to video, and everything else opens PlayerActivity. The lesson's id becomes the "playurl"
     * extra, and the stored musicList and playOne tell the player what surrounds it.
     */
    public void startStd(int position, PagerClsBean pagerClsBean) {
        Intent intent;
        if (pagerClsBean.getData().isSourceType() == 1){//1 视频
            intent = new Intent(this,VideoPlayActivity.class);
        }else {
            if (yogaYearFlag) {//瑜伽课
            intent = new Intent(this, VideoPlayActivity.class);
            } else {
            intent = new Intent(this, PlayerActivity.class);
            }
        }
        // Writes the chosen lesson id as a string into global state that other screens read.
        Constants.subEditionId = pagerClsBean.getData().getSubEditions().get(position).getId() + "";
        PagerClsBean.DataBean.SubEditionsBean subEditionsBean = pagerClsBean.getData().getSubEditions().get(position);
        String playbeackground = subEditionsBean.getPicPlayBackground() == null ? Constants.activityAlbumBeckground : subEditionsBean.getPicPlayBackground();
        // Only interest albums pass a minimum listen time.
        if (PlayerActivity.isInerestPlay) {
            intent.putExtra("minuteNum", pagerClsBean.getData().getLowestListenTime());
        }
        intent.putExtra(getString(R.string.is_yoga_year), yogaYearFlag);
        intent.putExtra("playbeckground", playbeackground);
        // musicList is built as an ArrayList, which is Serializable, so the cast holds whenever
        // the list is non-null.
        intent.putExtra("musicList", (Serializable) musicList);
        intent.putExtra(getString(R.string.channelId), code);
        intent.putExtra("playOne", playOne);
        intent.putExtra(getString(R.string.zhuanjiId), albumId);
        intent.putExtra("isInerestFlag", PlayerActivity.isInerestPlay);
        intent.putExtra("albumPic", pagerClsBean.getData().getPlayBgPic());
        intent.putExtra("albumName", pagerClsBean.getData().getName());
        intent.putExtra("albumNameSo", pagerClsBean.getData().getSubEditions().get(position).getName());
        //要播放的课程id
        intent.putExtra("playurl", subEditionsBean.getId());
        startActivity(intent);
    }

    //跳入支付页面方法
    public void alertShowBug(String pageKey, boolean expiry) {
        //将Map转换成json
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", 2);

        //直接将map作为参数传入的Gson序列化
        String json = new Gson().toJson(map, map.getClass());

        KkbPay.createPaymentWithPurchasePage(this, pageKey, expiry ? "expiry-mall" : "mall", Constants.APP_TOKEN, json, new BusinessCallback() {
            @Override
            public void call(String businessId, String response, CompleteCallback callback) {
                Log.e("h5Callbeck", "stute" + response);
                Log.e("h5Callbeck", "S" + businessId);

                PayBean bean = new Gson().fromJson(response, PayBean.class);
                //支付产品的id
                int id = bean.getChannelCode();
                // Payment result. Status 1 marks the purchase in MainFragment and broadcasts
                // "h5isPay" with isPay 3 plus the product name and channel code when an address is
                // needed, or isPay 1 otherwise. Status 2 broadcasts isPay 2 for a retry. Any other
                // status only reaches the logs.
                if (businessId.equals("QXMXPAY")) {
                    //购买成功后传入的接口地址
                    String url = bean.getUrl();
                    //1:购买成功，2：购买失败
                    int status = bean.getStatus();
                    //是否是实物  1是
                    int address = bean.getIsShowAddress();
                    String name = bean.getPhysicalName();
                    if (status == 1) {
                        //用户成功购买课程的标识 true  为成功
                        MainFragment.isVarsions = true;

                        if (address == 1) {//1实物 0 虚拟
                            //跳入地址填写页
                            Intent intent = new Intent();
                            intent.setAction("h5isPay");
                            intent.putExtra("isPay", 3);//购买成功，填写地址
                            intent.putExtra("channelName", name);//填写课程名
                            intent.putExtra("payUrl", url);//地址
                            intent.putExtra("channelCode", id);
                            sendBroadcast(intent);

                        } else {
                            Intent intent = new Intent();
                            intent.setAction("h5isPay");
                            intent.putExtra("isPay", 1);//购买成功
                            intent.putExtra("payUrl", url);//地址
                            sendBroadcast(intent);
                        }
                        Log.e("购买成功", status + "");

                        // Channel codes 1 and 2 have fixed event names; any other code is put into
                        // the name and also sent as the extra value.
                        if (id == 1) {
                            isClass(id, "purchase_page100_payment_sueccessful", "", "");

                        } else if (id == 2) {
                            isClass(id, "purchase_page365_payment_sueccessful", "", "");
                        } else {
                            isClass(id, "purchase_page_" + id + "_payment_sueccessful ", "", id + "");
                        }


                    } else if (status == 2) {
                        //购买失败
                        Intent intent = new Intent();
                        intent.setAction("h5isPay");
                        intent.putExtra("payUrl", url);//购买失败，立即重试

                        intent.putExtra("isPay", 2);//购买失败，立即重试
                        sendBroadcast(intent);

                        Log.e("购买失败", status + "");
                        if (id == 1) {
                            isClass(id, "purchase_page100_payment_failure", "", "");
                        } else if (id == 2) {
                            isClass(id, "purchase_page365_payment_failure", "", "");
                        } else {
                            isClass(id, "purchase_pag_" + id + "_payment_failure", "", id + "");
                        }

                    }
                } else if (businessId.equals("QXMXLISTEN")) {
                    isClass(id, "purchase_page100_trial lesson", "", "");
                    //点击了立即试听按钮 ,获取试听歌曲id，跳转到播放界面
                    if (response.indexOf("listenId") != -1) {
                        //试听课id
                        int listenId = bean.getListenId();
                        Log.e("listenId", listenId + "");
                        //试听一节课
                        Intent intent;
                        if (bean.getSourceType() == 1) {
                            intent = new Intent(OneHundredActivity.this, VideoPlayActivity.class);
                        } else {
                            intent = new Intent(OneHundredActivity.this, PlayerActivity.class);
                        }
                        intent.putExtra("playurl", listenId);
                        intent.putExtra("channelId", id);
                        intent.putExtra("isShiTong", true);
                        startActivity(intent);
                    }
                } else if (businessId.equals("QXMXBUY")) {
                    //用户点击了购买按钮
                    if (id == 1) {
                        isClass(id, "purchase_page100_buy", "", id + "");
                    } else if (id == 2) {
                        isClass(id, "purchase_page365_buy", "", id + "");
                    } else {
                        isClass(id, "purchase_page_" + id + "_buy", "", id + "");
                    }
                } else if (businessId.equals("QXMXPAYEVENT")) {
                    //js 支付事件
                    Log.e("pay", "btn");
                    if (id == 1) {
                        isClass(id, "purchase_page100_pay", "", id + "");
                    } else if (id == 2) {
                        isClass(id, "purchase_page365_pay", "", id + "");
                    } else {
                        isClass(id, "purchase_page_" + id + "_pay", "", id + "");
                    }
                }
            }
        }, new PayH5Activity().getClass());
    }

    /**
     * Codes 1 and 2 log with an empty extra value; any other code passes num through.
     */
    private void isClass(int id, String logName, String key, String num) {
        if (id == 1) {
            inputLALogMsg(this, logName, key, getClass().getSimpleName(), "", null);
        } else if (id == 2) {
            inputLALogMsg(this, logName, key, getClass().getSimpleName(), "", null);
        } else {
            inputLALogMsg(this, logName, key, getClass().getSimpleName(), "" + num, null);
        }
    }

    /**
     * Only stores the row; it is applied at the next rebuild, and only once isChangClr is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItemColor(ChangeItemColor message) {
        Log.e("changeItemColor", message.getPosition() + "");
        changITemClr = message.getPosition();
    }

    /**
     * Reloads the list so the new study state appears, and sets isChangClr so the rebuilt adapter
     * reselects changITemClr.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNum(Std_Num num) {
        Log.e("changeItem", num.getStdNum() + "_" + PlayerActivity.isInerestPlay);
        isChangClr = true;
        loadData();
    }

    /**
     * Same reload as addStdNum, triggered by the fragment's variant of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNumF(Std_Num_Frag num) {
        Log.e("changeItem", num.getStdNum() + "_" + PlayerActivity.isInerestPlay);
        isChangClr = true;
        loadData();
    }
}
