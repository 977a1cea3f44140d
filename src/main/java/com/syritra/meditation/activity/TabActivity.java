/*
 * Shows course categories as swipeable tabs, with one ListFragments page per category, and reacts
 * to clicks, touches and bus events around them. initView binds the views, attaches the presenter
 * and reads the test flag and pager key from the intent. initData creates the two page lists and
 * asks the presenter to load data. initTab then takes the loaded TabBean, builds the pages and
 * restores the last selected tab. Shared preferences carry state across launches: whether the
 * guide was finished, the selected tab index, and the last played course used by the learn card
 * and its resume button.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.studyPlan.StudyPlanListActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.TabBean;
import com.syritra.meditation.fragment.ListFragments;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Tab_msg;
import com.syritra.meditation.mvp.presenter.TabPresenterlmpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs initView to run before initData, because initData uses the presenter that initView
 * creates.
 */
public class TabActivity extends BaseAtivity {

    @BindView(R.id.tab_title)
    TextView tabTitle;
    @BindView(R.id.tab_tab)
    SlidingScaleTabLayout tabTab;
    @BindView(R.id.tab_pager)
    ViewPager tabPager;
    @BindView(R.id.year_tab_yindao_3_2)
    ImageView yearTabYinDao;
    @BindView(R.id.all_yindao_layout) RelativeLayout allYindaoLayout;
    @BindView(R.id.onehundred_yindao_layout)
    RelativeLayout oneYindaoLayout;
    @BindView(R.id.touch_yindao_layout)
    RelativeLayout yinDaoTouchLayout;
    @BindView(R.id.tab_beck)
    RelativeLayout tabBeck;
    @BindView(R.id.tab_not_net)
    ImageView tabNotNet;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.suo_layout)
    RelativeLayout loadBuyLayout;
    @BindView(R.id.load_buy_btn)
    TextView loadBuyBtn;
    @BindView(R.id.learn_layout) RelativeLayout learnLayout;
    @BindView(R.id.stop_view) ImageView stopView;
    @BindView(R.id.cource_name) TextView courceName;
    /**
     * Built in initTab only after fragArr and tabArr are filled, since it reads both lists.
     */
    TabViewPager tabViewPagerAdapter;
    /**
     * Holds the tab titles; tabArr and fragArr are parallel lists, so index i in each refers to
     * the same category.
     */
    List<String> tabArr;
    ListFragments listFragments;
    List<ListFragments> fragArr;
    /**
     * Tab index of the category whose id equals MainFragment.home100Id; it stays 0 when no
     * category matches.
     */
    private int tab100;
    private String pagerKey;
    TabPresenterlmpl presenterlmpl;
    private int tabId;
    private int courceType;
    /**
     * Read from the intent; when true, the guide and learn card stay hidden and the buy layout is
     * shown instead.
     */
    private boolean isTest;

    /**
     * Event name passed with every lifecycle log call from this screen.
     */
    private final String logName = "course_page365";

    @Override
    protected void initData() {
        // The lists must exist before initTab appends to them.
        tabArr = new ArrayList<>();
        fragArr = new ArrayList<>();
        presenterlmpl.initData(this);
    }


    /**
     * Reads the last played course name, tab id and course type from SPUtils. The ids are stored
     * before the test-mode return, so they are set even in test mode. An empty name hides the
     * card.
     */
    private void initLearnCard() {
        String course_name = SPUtils.getInstance().getString(getString(R.string.play_mame),"");
        tabId = SPUtils.getInstance().getInt(getString(R.string.tabId),0);
        courceType = SPUtils.getInstance().getInt(getString(R.string.courceType),0);
        if(isTest)return;
        if(!course_name.equals("")){
            courceName.setText(course_name);
            learnLayout.setVisibility(View.VISIBLE);
        }else {
            learnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Must come before any bound view is touched, including those used by initListener and the
        // guide check below.
        ButterKnife.bind(this);
        presenterlmpl = new TabPresenterlmpl();
        presenterlmpl.attachView(this);
        shows();
        setStatusTextColor(true);
        initListener();
        Intent intent = getIntent();
        isTest = intent.getBooleanExtra(getString(R.string.isTest),false);
        Log.e("isTast",""+isTest);
        pagerKey = intent.getStringExtra(getString(R.string.pagerKey));
        // The first guide stage shows only outside test mode and while "tabYinDanFlag" is still
        // true. It defaults to true on first run, and clearYD sets it to false.
        if (!isTest && PreferencesUtils.getBoolean(this,"tabYinDanFlag",true)){
            oneYindaoLayout.setVisibility(View.VISIBLE);
        }
        presenterlmpl.initYDAnimation(yearTabYinDao);
        inputLALogMsg(getApplicationContext(),logName,"onCreate",getClass().getSimpleName(),"",null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(this,logName,"onPause",getClass().getSimpleName(),"",null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        inputLALogMsg(getApplicationContext(),logName,"onRestart",getClass().getSimpleName(),"",null);
    }

    /**
     * Touch coordinates shared between the ACTION_DOWN and later ACTION_MOVE events.
     */
    float x1;

    float x2;
    float y1;
    float y2;

    // Hides the guide once the user drags vertically by more than 30px
    private void initListener() {
        yinDaoTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    x2 = event.getX();
                    y2 = event.getY();
                    // For example, a DOWN at y=200 followed by a MOVE at y=165 gives 35 > 30, so
                    // the guide is cleared. A move of exactly 30 is not enough, and horizontal
                    // movement is ignored.
                    if(y1 - y2 > 30){
                        clearYD();
                    } else if(y2 - y1 > 30){
                        clearYD();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }
    /**
     * Last step of the guide: hides its final layer, saves the flag so the guide is not shown on
     * later launches, and stops the presenter's animation.
     */
    private void clearYD() {
        yinDaoTouchLayout.setVisibility(View.GONE);
        PreferencesUtils.putBoolean(this,"tabYinDanFlag",false);
        presenterlmpl.cleanYDAnimation();
    }

    /**
     * Fills the pager from the loaded categories and switches between the test-mode buy layout and
     * the normal layout.
     */
    public void initTab(TabBean tabBean) {
        if(isTest){
            learnLayout.setVisibility(View.GONE);
            loadBuyLayout.setVisibility(View.VISIBLE);
        }else {
            loadBuyLayout.setVisibility(View.GONE);
        }
        // Subscribes for Tab_msg; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Stores getMoney()/100 as text in the shared Constants.MONY.
        Constants.MONY = "" + tabBean.getData().getCategory().getMoney()/100;
        // With a null category list, the screen only shows a toast and the pager gets no adapter.
        if(tabBean.getData().getCategoryList()==null){
            Toast.makeText(this,"当前暂无分类",Toast.LENGTH_SHORT).show();
        }else {
            List<TabBean.DataBean.CategoryListBean> Tabs =  tabBean.getData().getCategoryList();
            // The page listener is attached before the adapter, so it is already in place when a
            // page is first selected.
            listenPager(Tabs);
            for (int i = 0; i < Tabs.size(); i++) {
                tabArr.add(Tabs.get(i).getName());
                // Each page gets its tab index, the test flag, the pager key and the category's
                // id, type and special type in its arguments.
                listFragments = new ListFragments(i,this);
                Bundle bundle = new Bundle();
                bundle.putInt(getString(R.string.year_tag),i);
                bundle.putBoolean(getString(R.string.isTest),isTest);
                bundle.putString(getString(R.string.pagerKey),pagerKey);
                bundle.putInt("Id",Tabs.get(i).getId());
                bundle.putInt("Type",Tabs.get(i).getType());
                bundle.putInt("allType",Tabs.get(i).getSpecialType());
                listFragments.setArguments(bundle);
                fragArr.add(listFragments);
                // If several categories match, the last matching index wins.
                if (tabBean.getData().getCategoryList().get(i).getId() == MainFragment.home100Id) {
                    tab100 = i;
                }

                int allcource_id = tabBean.getData().getCategory().getId();
                int year_id = Tabs.get(i).getId();
            }
            tabViewPagerAdapter = new TabViewPager(getSupportFragmentManager());
            tabPager.setAdapter(tabViewPagerAdapter);
            // Keeps one page on each side of the current one alive.
            tabPager.setOffscreenPageLimit(1);
            tabTab.setViewPager(tabPager);
            // Index saved by onPageSelected on an earlier visit; it defaults to 0.
            final int yearTabNum = PreferencesUtils.getInt(this,getString(R.string.yearTabNum),0);
            new Handler().post(new Runnable() { // post到主线程MessageQueue的尾部，等待执行
                @Override
                public void run() {
                    tabPager.setCurrentItem(yearTabNum);
                    tabTab.setCurrentTab(yearTabNum);
                }
            });

            if(!isTest){

                // initLearnCard also returns early in test mode, so this guard only skips its
                // preference reads.
                initLearnCard();
            }


        }

    }

    /**
     * On each page selection, saves the position under yearTabNum so initTab can restore it.
     * Outside test mode, it also logs the category id and name at that position.
     */
    private void listenPager(final List<TabBean.DataBean.CategoryListBean> categoryList) {
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PreferencesUtils.putInt(TabActivity.this,getString(R.string.yearTabNum),position);
                if(!isTest){
                    ALILogUtlis.getInstance().log(TabActivity.this,"scene_click_tag",getString(R.string.abTest),
                            ""+categoryList.get(position).getId(),
                            categoryList.get(position).getName(),
                            null);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }





    /**
     * The guide advances by taps. The first layer moves to the second and shows tab 1. The second
     * layer moves to the touch layer and shows tab 0. A vertical drag on the touch layer ends the
     * guide.
     */
    @OnClick({R.id.all_yindao_layout,R.id.tab_beck,R.id.tab_not_net,
            R.id.onehundred_yindao_layout,R.id.load_buy_btn
    ,R.id.stop_view,R.id.togo_learn,R.id.touch_yindao_layout,R.id.learn_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_beck:
            case R.id.tab_not_net:
                finish();
                break;
            case R.id.onehundred_yindao_layout:
                oneYindaoLayout.setVisibility(View.GONE);
                allYindaoLayout.setVisibility(View.VISIBLE);
                tabPager.setCurrentItem(1);
                tabTab.setCurrentTab(1);
                break;
            case R.id.all_yindao_layout:
                allYindaoLayout.setVisibility(View.GONE);
                yinDaoTouchLayout.setVisibility(View.VISIBLE);
                tabPager.setCurrentItem(0);
                tabTab.setCurrentTab(0);
                break;
            case R.id.load_buy_btn:
                // Opens the purchase dialog for the current pager key.
                PayUtils.getDefault().alertShowBuy(TabActivity.this,pagerKey,false);
                break;
            case R.id.stop_view:
                learnLayout.setVisibility(View.GONE);
                break;
            // Resumes the last played item. Course type 3 switches to tab 1 and posts an AlarmBean
            // with the play id, then returns. Otherwise a nonzero plan id opens the plan list, and
            // a zero plan id opens the album screen with the saved album id.
            case R.id.togo_learn:
                SPUtils.getInstance().put(getString(R.string.isShowYearCard),false);
                learnLayout.setVisibility(View.GONE);
                 courceType = SPUtils.getInstance().getInt(getString(R.string.courceType),0);
                int planId = SPUtils.getInstance().getInt(getString(R.string.planId),0);
                int playId = SPUtils.getInstance().getInt(getString(R.string.play_id));


                if(courceType==3){
                    tabPager.setCurrentItem(1);
                    tabTab.setCurrentTab(1);
                    EventBus.getDefault().post(new AlarmBean(playId));
                    return;
                }
                if(planId!=0){
                    Intent intent = new Intent(this,StudyPlanListActivity.class);
                    intent.putExtra("planCLsId",SPUtils.getInstance().getInt(getString(R.string.plan_list_id)));
                    intent.putExtra(getString(R.string.playurl),playId);
                    intent.putExtra(getString(R.string.glintBg),true);
                    startActivity(intent);
                }else {
                    int albumId = SPUtils.getInstance().getInt(getString(R.string.save_albumId),0);
                    Intent intent = new Intent(this,ClsTimeActivity.class);
                    intent.putExtra(getString(R.string.albumId),albumId);
                    intent.putExtra(getString(R.string.playurl),playId);
                    intent.putExtra(getString(R.string.glintBg),true);
                    Log.e("albumId","" + albumId);
                    startActivity(intent);
                }
        }
    }

    /**
     * Runs on the main thread, because the ViewPager and tab layout can only be changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isJump(Tab_msg tab_msg){
        if(tab_msg.isJump()){
            // Uses tab100, which initTab sets, so the jump goes to tab 0 if no category matched.
            tabPager.setCurrentItem(tab100);
            tabTab.setCurrentTab(tab100);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initTab.
        EventBus.getDefault().unregister(this);
        // The guide's hand loops until stopped, also when the guide was never shown.
        presenterlmpl.cleanYDAnimation();

        inputLALogMsg(getApplicationContext(),logName,"onDestroy",getClass().getSimpleName(),"",null);
    }


    /**
     * Serves pages and titles from fragArr and tabArr by the same index, so both lists must stay
     * the same length.
     */
    class TabViewPager extends FragmentPagerAdapter {

        public TabViewPager(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragArr.get(position);
        }

        @Override
        public int getCount() {
            return fragArr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabArr.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return (int) ((View) object).getTag();
        }
    }



}
