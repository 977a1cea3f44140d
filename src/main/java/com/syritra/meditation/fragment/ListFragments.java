/*
 * Shows one course-list tab page inside a host activity's collapsing app bar and view pager,
 * drawing one of three page shapes into a single RecyclerView. The three shapes are a sectioned
 * page with an optional study-plan header, an edition list with an intro card, and a lesson album
 * with a purchase-style header card. setUpData reads the fragment arguments, attaches a presenter
 * and asks it to load the page. The public initPageData methods, isShowCard, isShowPopup and
 * finishPlan take the loaded beans and fill the views. The album path also builds the playlist,
 * background and data that startStd packs into the player intent, and registers for EventBus
 * messages that reload the page, restore the selected lesson or scroll to the playing one. Host
 * views such as the pager, tab strip, app bar and learn bar are found by id, and several choices
 * persist in SPUtils or PreferencesUtils.
 */
package com.syritra.meditation.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.Adapter.AlbumClsAdatper;
import com.syritra.meditation.Adapter.AlbumListAdatper;
import com.syritra.meditation.Adapter.MastAdapter;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.base.BaseFragment;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.entry.PagerListBean;
import com.syritra.meditation.entry.PagerMastBean;
import com.syritra.meditation.entry.PlanCardBean;
import com.syritra.meditation.entry.TagShowBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.mvp.presenter.ListFragmentsPresenterlmpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.AntiShake;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ListFragments extends BaseFragment {


    /**
     * Set once a Std_Num_Frag event triggers a reload; it makes initPageDataCls reapply
     * changITemClr as the selected lesson on the rebuilt adapter.
     */
    private boolean isChangClr;
    /**
     * Position of the last tapped lesson, or the one reported by a ChangeItemColor event; it only
     * takes effect when initPageDataCls runs with isChangClr set.
     */
    private int changITemClr;
    @BindView(R.id.mast_frag_list)
    RecyclerView appFragList;
    @BindView(R.id.refresh_layout)
    RelativeLayout reLayout;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R.id.load_txt)
    TextView loadTxt;
    AlbumClsAdatper clsAdatper;
    MastAdapter mastAdapter;
    AlbumListAdatper listAdatper;
    @BindView(R.id.reftesh_gif)
    ImageView imageView;
    @BindView(R.id.top_btn)
    ImageView topBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.come_day)
    TextView comeDay;
    @BindView(R.id.today_view)
    RelativeLayout todayView;
    RelativeLayout atyHeadlayout;
    private ViewPager tabPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    SlidingScaleTabLayout tabTab;
    @BindView(R.id.frag_load)
    RelativeLayout fragLoad;
    @BindView(R.id.top_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.frag_not_net)
    ImageView fragNotNet;
    /**
     * True when the album has exactly one sub-edition; then no playlist is built and the player
     * receives this flag instead.
     */
    private boolean playOne;
    /**
     * Playlist handed to the player, built in initPageDataCls from sub-editions that have a name;
     * its order depends on over.
     */
    private List<Serializable> musicList;
    /**
     * Player background chosen in initPageDataCls: the first lesson's play background, else the
     * album's play background, else the album picture.
     */
    private String playBeackground;
    /**
     * Album data from the latest initPageDataCls; startStd and the come_day button read from it,
     * so they need that method to have run first.
     */
    PagerClsBean.DataBean dataBean;
    private boolean isTest;
    private String pagerKey;

    AppBarLayout appBarLayout;
    AntiShake util = new AntiShake();
    /**
     * Stays true until initPageDataCls registers this fragment with EventBus; onDestroy
     * unregisters only when it is false, so only a registered fragment is unregistered.
     */
    private boolean flag = true;
    /**
     * Whether every lesson of the album is released; it decides playlist order, the today button
     * text, whether come_day plays, and the second dialog in onPageSelected.
     */
    private boolean over;
    public static long oneDayId;
    /**
     * These three are filled in initListener from dimension resources.
     */
    private int tabHeight;
    private int appBarHeight;
    private int slideDistance;
    private int tabId;
    /**
     * Id of the first sub-edition, captured in initPageDataCls.
     */
    private int listenId;
    int tag;
    /**
     * Year-class header inflated by initPageDataMast when specialType is 1; kept so onResume and
     * finishPlan can ask the presenter to refresh the plan card inside it.
     */
    View headView;
    /**
     * Lets isShowCard fling the list only on its first call.
     */
    private boolean slideFlag = true;
    /**
     * Set by isShowPopup when the server asks for the popup; it gates the first dialog shown when
     * pager page 1 is selected.
     */
    private boolean oneHundredFlag = false;
    private boolean onHundredOeverFlag = false;
    private int pagerId;
    CoordinatorLayout coordinatorLayout;
    private int pagerType;
    ListFragmentsPresenterlmpl presenterlmpl;
    private int allType;
    /**
     * Becomes 1 when the sectioned page carries special type 1, so onResume refreshes the plan
     * card each time the fragment resumes.
     */
    int specialType = 0;


    /**
     * No-argument constructor the framework uses when it recreates the fragment; page setup comes
     * from the arguments bundle, not from fields set here.
     */
    public ListFragments() {
    }

    public ListFragments(int i, TabActivity aty) {
        tag = i;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_list;
    }

    /**
     * Looks up the app bar, coordinator and head layout in the host activity, not in this
     * fragment's view. initListener and the back-to-top button rely on the appBarLayout found
     * here. The lookup is skipped while the fragment is not attached.
     */
    @Override
    protected void setUpView(View view) {
        if (isAdded()) {
            appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appBarLayout);
            coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.cooLayout);
            atyHeadlayout = (RelativeLayout) getActivity().findViewById(R.id.tab_layout_head);
        }
    }

    /**
     * Reads the page parameters from getArguments, so the bundle must be present. The keys are
     * "tag", "Id", "Type", "allType" and two keys taken from string resources; isTest defaults to
     * false and allType to 0.
     */
    @Override
    protected void setUpData(View view) {
        // Global flag kept in Constants, set on every setup of this page.
        Constants.is365 = true;
        presenterlmpl = new ListFragmentsPresenterlmpl();
        presenterlmpl.attachView(this);
        Bundle bundle = getArguments();
        int i = bundle.getInt("tag");
        pagerId = bundle.getInt("Id");
        pagerType = bundle.getInt("Type");
        isTest = bundle.getBoolean(getString(R.string.isTest), false);
        pagerKey = bundle.getString(getString(R.string.pagerKey));
        allType = bundle.getInt("allType", 0);
        // Both the content view and the passed view carry the page index as their tag.
        getContentView().setTag(i);
        view.setTag(i);
        // Passes the loading overlay and the list to the presenter so it can show and hide them
        // while it works.
        presenterlmpl.loadData(fragLoad, appFragList, pagerId, pagerType, getActivity());
        Log.e("isTestFrag", isTest + "——" + pagerKey + "-" + i + "-" + pagerId + "-" + pagerType);
        runData();
        // Runs right after loading starts; the listeners only touch views, so they do not wait for
        // data.
        initListener(i);
    }


    /**
     * Refreshes host-activity state every time the page returns to the foreground; when offline it
     * shows the no-network image in place of the loading overlay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetUtils.isNetworkConnected(getMContext())) {
            // Global marker written on each online resume.
            Constants.isCls = 365;
            fragNotNet.setVisibility(View.GONE);
            TextView courceView = getActivity().findViewById(R.id.cource_name);
            // Course name last played, stored in SPUtils; it also decides whether the learn bar is
            // visible.
            String playName = SPUtils.getInstance().getString(getString(R.string.play_mame));
            courceView.setText(playName);
            // The learn bar is only touched when the year-card preference is on. It is shown for a
            // non-empty name unless in test mode, and hidden for an empty name; with the
            // preference off, its visibility is left as it was.
            if (SPUtils.getInstance().getBoolean(getString(R.string.isShowYearCard), false)) {
                if (!playName.equals("")) {
                    if (!isTest) {
                        getActivity().findViewById(R.id.learn_layout).setVisibility(View.VISIBLE);
                    }
                } else {
                    getActivity().findViewById(R.id.learn_layout).setVisibility(View.GONE);
                }
            }
            // Re-requests the plan card so that a plan advanced or finished in the player shows up
            // on return.
            if (specialType == 1) {
                presenterlmpl.initPlanData(headView, getActivity());
            }


        } else {
            // Offline: hides the loading overlay and shows the image that is bound to
            // onViewClicked.
            fragLoad.setVisibility(View.GONE);
            fragNotNet.setVisibility(View.VISIBLE);
        }
    }

    private void runData() {
    }


    private void initListener(int i) {
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_70);
        appBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_140);
        // The difference is raised by 1; for example, resources of 420 px and 210 px give 211.
        slideDistance = appBarHeight - tabHeight;
        slideDistance = slideDistance + 1;

        // Returning true consumes every touch on the top layout, so taps do not fall through to
        // the list or header behind it.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) todayView.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsing. The today view's bottom margin follows 200 + offset: offset -50
                // gives 150 and offset -260 gives -60, so the button slides down with the bar. Any
                // negative offset passes the < 200 check.
                if (i != 0) {  //向上滑动，i值为负数
                    topBtn.setVisibility(View.VISIBLE);
                    int leaveDistance = 200 - (i * -1);
                    if (leaveDistance < 200) {
                        layoutParams.setMargins(0, 0, 0, leaveDistance);//4个参数按顺序分别是左上右下
                        todayView.setLayoutParams(layoutParams);
                    }

                } else {  //完全展开
                    // The back-to-top button is hidden and the margin returns to its 200 px rest
                    // value.
                    topBtn.setVisibility(View.GONE);
                    layoutParams.setMargins(0, 0, 0, 200);//4个参数按顺序分别是左上右下
                    todayView.setLayoutParams(layoutParams);
                }
            }
        });
        // Pull to refresh finishes at once; this listener does not reload the page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        // The pager belongs to the host activity and outlives this view, so this instance's
        // earlier listener is removed before a new one is added; otherwise each call to
        // initListener would stack another. Each fragment instance still adds its own listener.
        tabPager = (ViewPager) getActivity().findViewById(R.id.tab_pager);
        if (pageChangeListener != null) {
            tabPager.removeOnPageChangeListener(pageChangeListener);
        }
        tabPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("tabId", i + "");
                // Both dialogs fire only when pager page 1 is selected. The first needs
                // oneHundredFlag and shows once, because isShowOnce1 (default true) is set to
                // false right after. The second needs a fully released album outside test mode and
                // is latched by isOneOver. Both can appear on one selection.
                if(i==1){
                    if (oneHundredFlag) {
                        if (PreferencesUtils.getBoolean(getMContext(), getString(R.string.isShowOnce1), true)) {
                            CustomeDialog.Builder builder = new CustomeDialog.Builder(getMContext());
                            builder.setTitle(getString(R.string.hint_title)).setCancelable(true).setMessage("你已经连续学习百日课7天了，要不要试试其他课程～").setConfirmText("去看看").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                    // getTo switches the host to tab 0.
                                    getTo();
                                }
                            }).show();
                            PreferencesUtils.putBoolean(getMContext(), getString(R.string.isShowOnce1), false);
                        }
                    }

                    if (!PreferencesUtils.getBoolean(getMContext(), getString(R.string.isOneOver), false)) {
                        if (over) {
                            if (!isTest) {
                                CustomeDialog.Builder builder = new CustomeDialog.Builder(getMContext());
                                builder.setTitle(getString(R.string.hint_title)).setCancelable(true).setMessage("百日课已全部更新，更多课程还在等着你，要不要去看看～").setConfirmText("去看看").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                        getTo();
                                    }
                                }).show();
                                PreferencesUtils.putBoolean(getMContext(), getString(R.string.isOneOver), true);
                            }
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Renders the sectioned page: refresh animation, white list background, and a MastAdapter with
     * a footer. For special type 1 it also adds a plan header whose content arrives later through
     * isShowCard. The header is added before the adapter is attached.
     */
    public void initPageDataMast(PagerMastBean pagerBean) {
        // Glide.with needs a context, so the animation is skipped when the fragment has none.
        if (getMContext() != null) {
            Glide.with(getMContext()).load(R.drawable.tab_gif_one).into(imageView);
        }
        appFragList.setBackgroundResource(R.color.home_txt_w);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
        appFragList.setLayoutManager(layoutManager);
        mastAdapter = new MastAdapter(pagerKey, isTest, getActivity(), allType, pagerBean.getData().getSections(), pagerBean.getData().getSections().size());
        View footview = LayoutInflater.from(getMContext()).inflate(R.layout.foot_layout_whilte, null);
        mastAdapter.addFooterView(footview);
        if (pagerBean.getData().getSpecialType() == 1) {
            specialType = 1;
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.year_class_head_layout, null);
            mastAdapter.addHeaderView(headView);
            presenterlmpl.initPlanData(headView, getActivity());
        }
        appFragList.setAdapter(mastAdapter);
    }


    /**
     * Renders the edition list: an intro card header with the page introduction and picture, the
     * editions as rows, and a footer.
     */
    public void initPageDataList(PagerListBean pagerBean) {
        appFragList.setBackgroundResource(R.color.home_txt_w);
        Glide.with(getActivity()).load(R.drawable.tab_git_two).into(imageView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
        appFragList.setLayoutManager(layoutManager);
        listAdatper = new AlbumListAdatper(getActivity(), isTest, pagerKey, R.layout.reduced_item, pagerBean.getData().getEditions());
        View headLayout = LayoutInflater.from(getMContext()).inflate(R.layout.reduced_card, null);
        ImageView headImg = (ImageView) headLayout.findViewById(R.id.reduced_card_img);
        TextView titleText = (TextView) headLayout.findViewById(R.id.reduced_title);
        titleText.setText(pagerBean.getData().getIntroduction());
        // Loaded with this fragment as Glide's lifecycle owner, so the request follows the
        // fragment.
        Glide.with(this).load(pagerBean.getData().getPic()).into(headImg);
        listAdatper.addHeaderView(headLayout);
        View footview = LayoutInflater.from(getMContext()).inflate(R.layout.foot_layout, null);
        listAdatper.addFooterView(footview);
        appFragList.setAdapter(listAdatper);
    }


    /**
     * Renders the lesson album and prepares the state startStd needs, and the order of steps
     * matters. Lessons are numbered before the playlist copies their numbers. The first lesson is
     * marked and read before the end marker is appended. The header is added before the adapter is
     * attached. The sub-edition list must be non-empty, since index 0 is read below.
     */
    public void initPageDataCls(PagerClsBean pagerBean) {
        pagerBean.getData().getPic();
        over = pagerBean.getData().getOver();
        //EventBus 只注册一次，刷新时不再重复注册
        if (flag) {
            EventBus.getDefault().register(this);
            flag = false;
        }
        // Numbers each lesson with its list index, 0 to size-1; the playlist and player use these
        // numbers.
        for (int i = 0; i <= pagerBean.getData().getSubEditions().size() - 1; i++) {
            pagerBean.getData().getSubEditions().get(i).setNum(i);
        }
        if (pagerBean.getData().getSubEditions().size() == 1) {
            playOne = true;
        } else {
            musicList = new ArrayList<>();
            // A released album gets the playlist in list order, stopping at the first lesson
            // without a name. Otherwise the list is walked backwards and unnamed lessons are
            // skipped. For lessons A, B, C numbered 0, 1, 2, a released album yields A, B, C and
            // an unreleased one C, B, A with numbers 2, 1, 0. With a null name on B, the first
            // case gives only A and the second gives C, A.
            if (over) {
                for (int i = 0; i < pagerBean.getData().getSubEditions().size(); i++) {
                    if (pagerBean.getData().getSubEditions().get(i).getName() == null) {
                        break;
                    }
                    MusicListBean listBean = new MusicListBean();
                    listBean.setMusicName(pagerBean.getData().getSubEditions().get(i).getName());
                    listBean.setMusicUrl(pagerBean.getData().getSubEditions().get(i).getId());
                    listBean.setNum(pagerBean.getData().getSubEditions().get(i).getNum());
                    listBean.setPlayBg(pagerBean.getData().getSubEditions().get(i).getPicPlayBackground());
                    musicList.add(listBean);

                }

            } else {
                for (int i = pagerBean.getData().getSubEditions().size() - 1; i >= 0; i--) {
                    if (pagerBean.getData().getSubEditions().get(i).getName() == null) {
                        continue;
                    }
                    MusicListBean listBean = new MusicListBean();
                    listBean.setMusicName(pagerBean.getData().getSubEditions().get(i).getName());
                    listBean.setMusicUrl(pagerBean.getData().getSubEditions().get(i).getId());
                    listBean.setNum(pagerBean.getData().getSubEditions().get(i).getNum());
                    listBean.setPlayBg(pagerBean.getData().getSubEditions().get(i).getPicPlayBackground());
                    musicList.add(listBean);

                }

            }

        }
        dataBean = pagerBean.getData();
        // getActivity returns null once the fragment is detached; the NullPointerException from
        // that is swallowed and only the animation is skipped.
        try {
            Glide.with(getActivity()).load(R.drawable.tab_git_two).into(imageView);
        } catch (NullPointerException e) {

        }
        relativeLayout.setBackgroundColor(Color.parseColor("#697DC4"));
        // Local reference to the same data object as the field set above.
        PagerClsBean.DataBean dataBean = pagerBean.getData();
        getTodayBtn(dataBean);
        // The first lesson is flagged as today's; come_day also plays index 0.
        pagerBean.getData().getSubEditions().get(0).setToday(true);
        Constants.activityAlbumBeckground = dataBean.getPlayBgPic();
        // Picks the first non-null of the first lesson's play background and the album's play
        // background, and otherwise falls back to the album picture.
        if (dataBean.getSubEditions().get(0).getPicPlayBackground() != null) {
            playBeackground = dataBean.getSubEditions().get(0).getPicPlayBackground();
        } else if (dataBean.getPlayBgPic() != null) {
            playBeackground = dataBean.getPlayBgPic();
        } else {
            playBeackground = dataBean.getPic();
        }

        listenId = dataBean.getSubEditions().get(0).getId();
        // Empty end-marker item appended after the playlist was built, so the adapter shows it but
        // the player never gets it; its number is left unset.
        PagerClsBean.DataBean.SubEditionsBean endItem = new PagerClsBean.DataBean.SubEditionsBean();
        endItem.setEndItem(true);
        pagerBean.getData().getSubEditions().add(endItem);
        // Test-mode users skip the popup check, so oneHundredFlag stays false for them.
        if (!isTest) {
            presenterlmpl.isShowPopup(getActivity());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false);
        appFragList.setLayoutManager(layoutManager);
        clsAdatper = new AlbumClsAdatper(over, R.layout.cls_album_item, pagerBean.getData().getSubEditions(), getActivity());
        View headView = LayoutInflater.from(getMContext()).inflate(R.layout.reduced_card_buy, null);
        ImageView headImg = (ImageView) headView.findViewById(R.id.reduced_card_img_buy);
        // The global album background is updated only for a non-null, non-empty value, so an empty
        // one keeps the previous value.
        if (pagerBean.getData().getPlayBgPic() != null) {
            if (!pagerBean.getData().getPlayBgPic().equals("")) {
                Constants.albumBeckground = pagerBean.getData().getPlayBgPic();
            }
        }
        TextView titelText = (TextView) headView.findViewById(R.id.reduced_card_buy_title);
        TextView msgTxt = (TextView) headView.findViewById(R.id.reduced_card_buy_msg);
        TextView timeTxt = (TextView) headView.findViewById(R.id.reduced_card_buy_cls_time);
        TextView clsPop = (TextView) headView.findViewById(R.id.reduced_card_buy_cls_pop);
        ImageView playImg = (ImageView) headView.findViewById(R.id.card_play);
        msgTxt.setText(pagerBean.getData().getIntroduction());
        // Lesson count followed by its unit text.
        timeTxt.setText(pagerBean.getData().getSubEditionNum() + "课时");

        try {
            // Listen count format: 0 shows nothing, and 1 to 999 shows the plain number. 1000 to
            // 9999 shows thousands with one digit: 4567 gives 4 from 4567/1000 and '5' from the
            // loop, so "4.5k". Above 9999 it uses ten-thousands, so 12345 gives "1.2w". Integer
            // division and the single digit truncate, so 12999 also shows "1.2w".
            if (pagerBean.getData().getStudyNum() != 0) {
                if (pagerBean.getData().getStudyNum() > 0 && pagerBean.getData().getStudyNum() < 1000) {
                    playImg.setVisibility(View.VISIBLE);
                    clsPop.setVisibility(View.VISIBLE);
                    clsPop.setText("收听量" + pagerBean.getData().getStudyNum() + "");
                } else if (pagerBean.getData().getStudyNum() > 9999 || pagerBean.getData().getStudyNum() <= 0) {
                    playImg.setVisibility(View.VISIBLE);
                    clsPop.setVisibility(View.VISIBLE);
                    char b = 0;
                    String a = Long.toString(pagerBean.getData().getStudyNum());
                    // Walks from the last digit leftwards; at the fourth step b holds the
                    // thousands digit, which is the tenths digit of the count in ten-thousands.
                    // For "12345" it stops at index 1, giving '2'.
                    for (int i = a.length() - 1, count = 0; i > 0; i--) {
                        count++;
                        if (count == 4) {
                            b = a.charAt(i);
                        }
                    }
                    clsPop.setText("收听量" + pagerBean.getData().getStudyNum() / 10000 + "." + b + "w");

                } else {
                    playImg.setVisibility(View.VISIBLE);
                    clsPop.setVisibility(View.VISIBLE);
                    char b = 0;
                    String str = Long.toString(pagerBean.getData().getStudyNum());
                    // Same walk stopping at the third step, the hundreds digit: "4567" yields
                    // index 1, giving '5'.
                    for (int i = str.length() - 1, count = 0; i > 0; i--) {
                        count++;
                        if (count == 3) {
                            b = str.charAt(i);
                        }
                    }
                    clsPop.setText("收听量" + pagerBean.getData().getStudyNum() / 1000 + "." + b + "k");
                }

            }
            //未鉴权时显示顶部布局
            if (!pagerBean.getData().isAuth()) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // A null activity throws inside this try, and the catch drops only the header picture.
            Glide.with(getActivity()).load(pagerBean.getData().getPic()).into(headImg);
        } catch (NullPointerException e) {

        }

        titelText.setText(pagerBean.getData().getName());
        clsAdatper.addHeaderView(headView);
        View footview = LayoutInflater.from(getMContext()).inflate(R.layout.foot_layout_whilte, null);
        clsAdatper.addFooterView(footview);
        appFragList.setBackgroundResource(R.color.home_txt_w);
        appFragList.setAdapter(clsAdatper);
        // Only taps on album_item_click inside a row reach the listener below.
        clsAdatper.addChildClickViewIds(R.id.album_item_click);
        // After an event-driven reload, restores the highlight to the last known lesson position.
        if (isChangClr) {
            clsAdatper.setSelectedPosition(changITemClr);
        }
        clsAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The AntiShake check ignores rapid repeated taps on the same view id.
                if (util.check(view.getId())) {
                    return;
                }
                // Recorded before the test-mode branch, so test users' taps also move the
                // remembered position.
                changITemClr = position;
                int id = view.getId();
                if (id == R.id.album_item_click) {
                    // Test mode offers the purchase dialog instead of playing.
                    if (isTest) {
                        PayUtils.getDefault().showBuyDiaLog(getActivity(), pagerKey, false);
                    } else {
                        ALILogUtlis.getInstance().log(getMContext(), "course_page100_lesson", "", getClass().getName(), "", null);
                        clsAdatper.setSelectedPosition(position);
                        // The position indexes the sub-edition list directly; glintBg adds 1 when
                        // scrolling because the header occupies the first row.
                        startStd(position, pagerBean.getData());
                    }
                }
            }
        });

    }


    /**
     * The today view is made visible in both cases; only a fully released album greys the button
     * and changes its text.
     */
    private void getTodayBtn(PagerClsBean.DataBean dataBean) {
        over = dataBean.getOver();
        if (dataBean.getOver()) {
            todayView.setVisibility(View.VISIBLE);
            comeDay.setBackground(getMContext().getResources().getDrawable(R.drawable.today_btn_gary));
            comeDay.setText("全部课程已更新");
        } else {
            todayView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shared ButterKnife click handler, debounced like the lesson rows.
     */
    @OnClick({R.id.come_day, R.id.frag_not_net, R.id.top_btn})
    public void onViewClicked(View view) {
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.come_day:
                // Plays lesson 0, today's lesson, only while the album is still being released; it
                // needs dataBean from initPageDataCls.
                if (!over) {
                    startStd(0, dataBean);
                }
                break;
            case R.id.top_btn:
                // Expands the app bar and jumps to the top; the offset listener keeps the button
                // hidden once the bar rests fully expanded.
                topBtn.setVisibility(View.GONE);
                appBarLayout.setExpanded(true);
                appFragList.scrollToPosition(0);
                break;
            case R.id.frag_not_net:
                runData();
                break;
        }
    }


    /**
     * Saves the chosen position, course type, tab id and a zero planId to SPUtils, then opens the
     * player. Only the play id comes from the dataBean argument. Album picture, name, background
     * and lesson name come from the field, which is the same object for both callers here.
     */
    public void startStd(int i, PagerClsBean.DataBean dataBean) {
        SPUtils.getInstance().put(getString(R.string.position), i);
        SPUtils.getInstance().put(getString(R.string.courceType), pagerType);
        SPUtils.getInstance().put(getString(R.string.tabId), tabId);
        SPUtils.getInstance().put(getString(R.string.planId), 0);
        Intent intent = new Intent(getMContext(), PlayerActivity.class);
        intent.putExtra("playurl", dataBean.getSubEditions().get(i).getId());
        intent.putExtra("playbeckground", playBeackground);
        intent.putExtra("playOne", playOne);
        // Null when the album has a single lesson and no playlist was built.
        intent.putExtra("musicList", (Serializable) musicList);
        intent.putExtra("albumArt", this.dataBean.getPic());
        intent.putExtra("albumName", this.dataBean.getName());
        intent.putExtra(getString(R.string.channelId), 2);
        intent.putExtra("albumPic", this.dataBean.getPlayBgPic());
        intent.putExtra("albumNameSo", this.dataBean.getSubEditions().get(i).getName());
        startActivity(intent);

        // Plays in test mode are not logged.
        if (!isTest) {
            ALILogUtlis.getInstance().log(getContext(), "scene_learning", getString(R.string.abTest), "" + this.dataBean.getSubEditions().get(i).getId(), this.dataBean.getSubEditions().get(i).getName(),null);
        }

    }

    /**
     * Only remembers the position; the highlight changes on the next reload with isChangClr set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItemColor(ChangeItemColor changeItemColor) {
        Log.e("changList", "changITemClr");
        changITemClr = changeItemColor.getPosition();
    }

    /**
     * Reloads the page. initPageDataCls then rebuilds the adapter and restores the selection,
     * while flag prevents a second EventBus registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNum(Std_Num_Frag fragSTD) {
        Log.e("changList", "isChangClr");
        isChangClr = true;
        presenterlmpl.loadData(fragLoad, appFragList, pagerId, pagerType, getActivity());


    }

    /**
     * Acts only once the album adapter exists. It collapses the bar and scrolls to the stored
     * position plus 1 for the header row, so a stored 3 scrolls to adapter row 4. It then marks
     * the playing item by the event code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void glintBg(AlarmBean dataBean1) {
        if (clsAdatper != null) {
            appBarLayout.setExpanded(false);
            appFragList.scrollToPosition(SPUtils.getInstance().getInt(getString(R.string.position)) + 1);
            clsAdatper.setPlayId(dataBean1.getCode());
        }
    }


    /**
     * Fills the year-class plan header from the plan response. Code 1 keeps the header only when a
     * plan is configured, 1013 removes it, and any other code removes it and passes the code to
     * Constants.jumpLogin. Header text and buttons are filled only for code 1 with a configured
     * plan.
     */
    public void isShowCard(View headView, PlanCardBean planCardBean) {
        Log.e("PlanCardBean", planCardBean.getCode() + "");
        switch (planCardBean.getCode()) {
            case 1:
                if (!planCardBean.getData().isConfig()) {
                    mastAdapter.removeHeaderView(headView);
                }
                break;
            case 1013:
                mastAdapter.removeHeaderView(headView);
                break;
            default:
                mastAdapter.removeHeaderView(headView);
                Constants.jumpLogin(planCardBean.getCode(), getActivity());
                break;

        }
        if (slideFlag) {
            // A negative vertical velocity flings the list towards its top; slideFlag limits this
            // to the first card response of this fragment.
            appFragList.fling(0, -10000);
            slideFlag = false;
        }
        TextView yearCardTitle = (TextView) headView.findViewById(R.id.year_card_title);
        TextView yearCardMsg = (TextView) headView.findViewById(R.id.year_card_msg);
        ImageView stdPlanIcon = (ImageView) headView.findViewById(R.id.std_plan_icon);
        TextView yearCardBtn = (TextView) headView.findViewById(R.id.year_card_btn);
        RelativeLayout lookStdLayout = (RelativeLayout) headView.findViewById(R.id.look_std_plan);
        if (planCardBean != null) {
            if (planCardBean.getCode() == 1) {
                if (planCardBean.getData().isConfig()) {
                    // Status 2 shows the in-progress icon with a continue button, and status 3 the
                    // finished icon with a complete-plan button; other statuses keep the layout's
                    // defaults.
                    switch (planCardBean.getData().getStatus()) {
                        case 2:
                            stdPlanIcon.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(R.drawable.plan_jx_icon).into(stdPlanIcon);
                            yearCardTitle.setText(planCardBean.getData().getPlanName());
                            yearCardMsg.setText("  正在学习:  " + planCardBean.getData().getSubEditionName());
                            yearCardBtn.setText("继续学习");
                            lookStdLayout.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            stdPlanIcon.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(R.drawable.plan_fns_icon).into(stdPlanIcon);
                            yearCardTitle.setText(planCardBean.getData().getPlanName());
                            yearCardMsg.setText("  已学完本计划最后一节课");
                            yearCardBtn.setText("完成计划");
                            lookStdLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    yearCardBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The status is read at tap time. Status 1 opens the plan details, and
                            // status 2 plays the plan's current lesson or, in test mode, offers
                            // purchase. Status 3 finishes the plan.
                            if (planCardBean.getData().getStatus() == 1) {
                                Intent intent = new Intent(mContext, PlanDetailsActivity.class);
                                intent.putExtra(getString(R.string.isTest), isTest);
                                intent.putExtra(getString(R.string.pagerKey), pagerKey);
                                startActivity(intent);
                            } else if (planCardBean.getData().getStatus() == 2) {
                                if (isTest) {
                                    PayUtils.getDefault().showBuyDiaLog(getActivity(),pagerKey,false);
                                } else {
                                    // Name of the plan being played, stored in MainFragment's
                                    // static field.
                                    MainFragment.cls365Name = planCardBean.getData().getPlanName();
                                    Intent intent = new Intent(mContext, PlayerActivity.class);
                                    intent.putExtra("playurl", planCardBean.getData().getSubEditionId());
                                    intent.putExtra("planId", planCardBean.getData().getPlanId());
                                    intent.putExtra("albumNameSo", planCardBean.getData().getSubEditionName());
                                    intent.putExtra("planSubEditionId", planCardBean.getData().getPlanSubEditionId());

                                    if (!isTest) {
                                        //小节id作为该页面事件点的标识;小节名称作为该页面事件点的标签；
                                        ALILogUtlis.getInstance().log(getContext(), "scene_learning", getString(R.string.abTest), "" + planCardBean.getData().getSubEditionId(), planCardBean.getData().getSubEditionName(),null);
                                    }
                                    startActivity(intent);
                                }
                            } else if (planCardBean.getData().getStatus() == 3) {
                                //完成计划
                                loadTxt.setText("正在完成");
                                loadLayout.setVisibility(View.VISIBLE);
                                // Handler() binds to the looper of the thread handling the click,
                                // the main thread, so fnsPlan runs there after 3000 ms while the
                                // overlay shows.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenterlmpl.fnsPlan(planCardBean.getData().getPlanId(), getActivity());
                                    }
                                }, 3000);
                            }
                        }
                    });
                    // Opens the plan details with the same test flag and page key as the status 1
                    // button.
                    lookStdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), PlanDetailsActivity.class);
                            intent.putExtra(getString(R.string.isTest), isTest);
                            intent.putExtra(getString(R.string.pagerKey), pagerKey);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }


    /**
     * Closes the overlay opened by the status 3 tap. On code 1 it clears the stored play name so
     * onResume's check sees an empty name, hides the learn bar now, and refreshes the plan card if
     * a header exists. Any other code shows the failure toast.
     */
    public void finishPlan(AlarmBean msgCode) {
        loadLayout.setVisibility(View.GONE);
        if (msgCode.getCode() == 1) {
            ToastUtils toastUtils = new ToastUtils(getActivity(), R.layout.toast_play_isstd, "计划已完成", Gravity.CENTER, 0, 0);
            SPUtils.getInstance().put(getString(R.string.play_mame), "");
            getActivity().findViewById(R.id.learn_layout).setVisibility(View.GONE);
            if (headView != null) {
                presenterlmpl.initPlanData(headView, getActivity());
            }
            toastUtils.show();
        } else {
            new ToastUtils(getActivity(), R.layout.toast_play_isstd, "加入失败", Gravity.CENTER, 0, 0).show();
        }

    }

    /**
     * Code 1 with popup set enables the page-1 dialog; nothing here sets the flag back. Other
     * codes show the server's message.
     */
    public void isShowPopup(TagShowBean showBean) {
        if (showBean.getCode() == 1) {
            if (showBean.getData().isPopup()) {
                oneHundredFlag = true;
            }
        } else {
            Toast.makeText(mContext, showBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Moves both the host's tab strip and pager to item 0 so the indicator and page stay together;
     * it does nothing once detached.
     */
    public void getTo() {
        if (getActivity() != null) {
            tabTab = (SlidingScaleTabLayout) getActivity().findViewById(R.id.tab_tab);
            tabPager = (ViewPager) getActivity().findViewById(R.id.tab_pager);
            tabPager.setCurrentItem(0);
            tabTab.setCurrentTab(0);
        }
    }


    /**
     * Unregisters only when flag shows that initPageDataCls registered this fragment, matching
     * that single registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!flag) {
            EventBus.getDefault().unregister(this);
        }
    }


}
