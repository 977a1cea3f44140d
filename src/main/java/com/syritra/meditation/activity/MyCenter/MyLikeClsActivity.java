/*
 * Hosts two MyLikeFragment pages, labelled by tabArr, in a ViewPager linked to a
 * SlidingScaleTabLayout, under an AppBarLayout whose look changes when it is fully collapsed.
 * onCreate binds the views, initView computes the collapse distance and registers the offset
 * listener, and initData builds the fragments and the adapter. The public static isLikePager flag
 * is set true during setup and false in onDestroy.
 */
package com.syritra.meditation.activity.MyCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.fragment.MyLikeFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLikeClsActivity extends BaseAtivity {


    @BindView(R.id.beck_icon)
    RelativeLayout beck;
    /**
     * slideDistance is appBarHeight minus tabHeight, the scroll offset at which the header counts
     * as collapsed.
     */
    private int appBarHeight;
    private int tabHeight;
    private int slideDistance;
    @BindView(R.id.tab_beck)
    RelativeLayout tabBeck;
    @BindView(R.id.tab_title)
    TextView tabTitle;
    @BindView(R.id.tab_layout_head)
    RelativeLayout tabLayoutHead;
    @BindView(R.id.tab_tab)
    SlidingScaleTabLayout tabTab;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_pager)
    ViewPager tabPager;
    @BindView(R.id.cooLayout)
    CoordinatorLayout cooLayout;
    TabViewPager viewPager;
    @BindView(R.id.tab_not_net)
    ImageView tabNotNet;
    List<String> tabArr;
    List<MyLikeFragment> fragArr;
    /**
     * Set true in both initView and initData and reset only in onDestroy.
     */
    public static boolean isLikePager = false;

    @Override
    protected void initData() {
        isLikePager=true;

        // tabArr and fragArr are matched by index: getPageTitle(i) reads tabArr and getItem(i)
        // reads fragArr, so both lists must keep the same order, and tabArr must be at least as
        // long as fragArr.
        tabArr=new ArrayList<>();
        tabArr.add("音频课");
        tabArr.add("视频课");

        fragArr=new ArrayList<>();
        fragArr.add(new MyLikeFragment(1));
        fragArr.add(new MyLikeFragment(2));

        viewPager=new TabViewPager(getSupportFragmentManager());
        tabPager.setAdapter(viewPager);
        // The tab layout builds its tabs from the pager's adapter, so the adapter is set first.
        tabTab.setViewPager(tabPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLikePager = false;
    }

    @Override
    protected void initView() throws Exception {
        shows();
        setStatusTextColor(true);
        isLikePager = true;
        // Both sizes are in pixels: at a density where dp_140 is 420 px and dp_70 is 210 px,
        // slideDistance comes out as 210.
        appBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_140);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_70);
        slideDistance = appBarHeight - tabHeight;
        // The offset is 0 when fully expanded and grows more negative as the bar scrolls up, so
        // the collapsed branch runs only at exactly -slideDistance, such as -210 in the example
        // above; every other offset, including partial scrolls, takes the else branch.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Log.e("corll",i+"-"+tabHeight+"-"+appBarHeight+"-"+slideDistance);
                // fully collapsed offset
                if (-slideDistance == i) {
                    // Collapsed: show the beck back icon, switch to dark status text, use grey and
                    // dark tab colours and a plain background.
                    beck.setVisibility(View.VISIBLE);
                    setStatusTextColor(true);
                    tabTab.setIndicatorColor(Color.parseColor("#D3D3D3"));
                    tabTab.setTextSelectColor(Color.parseColor("#333333"));
                    tabTab.setTextUnselectColor(Color.parseColor("#999999"));
                    appBarLayout.setBackgroundResource(R.color.home_txt_w);

                    // Only this branch changes the window's status bar colour; the else branch
                    // leaves it as last set.
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.bleak));
                } else {
                    // Expanded or partly scrolled: hide beck, switch to light status text, make
                    // all tab colours white and restore the header image.
                    beck.setVisibility(View.GONE);
                    setStatusTextColor(false);
                    tabTab.setIndicatorColor(Color.parseColor("#ffffff"));
                    tabTab.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabTab.setTextUnselectColor(Color.parseColor("#ffffff"));
                    appBarLayout.setBackgroundResource(R.mipmap.my_like_head_img);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields that initView and initData use; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_like_cls;
    }


    /**
     * Both back views close the screen.
     */
    @OnClick({R.id.beck_icon, R.id.tab_beck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.beck_icon:
            case R.id.tab_beck:

                finish();
                break;
        }
    }



    /**
     * Serves pages and titles straight from fragArr and tabArr.
     */
    class TabViewPager extends FragmentPagerAdapter{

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
            // Returns the fragment's current index, or POSITION_NONE once it is no longer in
            // fragArr, so after notifyDataSetChanged the ViewPager drops removed pages and keeps
            // the rest.
            int tag = fragArr.indexOf(object);
            return tag >= 0 ? tag : POSITION_NONE;
        }
    }
}
