/*
 * Drives the main screen from one round of requests. initData checks the network and either shows
 * the no-network layer or calls loadData, which asks for the interest switch (only while no page
 * exists), the invitation banner, the cash window, the latest version and the user's phone. Each
 * reply comes back through a public method: the switch reply builds the pager once, the banner
 * reply stores its values and hands them to the home page, and the others fill the coupon window,
 * the upgrade dialog or the phone in Constants. The fragments list is the shared state that keeps
 * the pager from being built twice.
 */
package com.syritra.meditation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritra.meditation.Adapter.StrAdapter;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.AboutActivity;
import com.syritra.meditation.activity.MyCenter.CashTicketActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.CashisShowBean;
import com.syritra.meditation.entry.IsOpenBean;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.entry.ShowInviteBean;
import com.syritra.meditation.entry.VersionsBean;
import com.syritra.meditation.fragment.mianFragment.InterestFragment;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.presenter.ShowTabPresenterlmpl;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: a pager with the home page (MainFragment) and, when system-load-data enables
 * it, the interest page (InterestFragment). Over it: the invitation banner data for the home page,
 * the cash-coupon window with its countdown, the upgrade dialog, and the no-network layer.
 */
public class ShowTabActivity extends BaseAtivity {

    /**
     * A newer version than the installed one is on offer; AboutActivity downloads it.
     */
    public static boolean isVarsions = false;

    private final String logName = "main_tab";
    @BindView(R.id.main_pager)
    ViewPager mainPager;
    @BindView(R.id.varsions_title)
    TextView varsionsTitle;
    @BindView(R.id.app_exit)
    TextView appExit;
    @BindView(R.id.get_App)
    TextView getApp;
    @BindView(R.id.varsions_layout)
    RelativeLayout varsionsLayout;
    @BindView(R.id.var_rev)
    RecyclerView varRev;
    @BindView(R.id.version_text)
    TextView textView;
    @BindView(R.id.var_txt)
    TextView varTitle;
    @BindView(R.id.app_exit1)
    TextView appExit1;
    @BindView(R.id.not_net_layout)
    RelativeLayout notNetLayout;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R.id.main_beijing)
    ImageView mainBeijing;
    @BindView(R.id.main_cash_img)
    ImageView mainCashImg;
    @BindView(R.id.main_cash_img1)
    ImageView mainCashImg1;
    @BindView(R.id.main_cash_shut)
    ImageView mainCashShut;
    @BindView(R.id.cash_time)
    TextView cashTime;
    @BindView(R.id.main_cash_layout)
    RelativeLayout mainCashLayout;
    @BindView(R.id.whfi)
    ImageView whfi;
    @BindView(R.id.net_txt)
    TextView netTxt;
    @BindView(R.id.net_msg)
    TextView netMsg;
    @BindView(R.id.refresh_btn)
    TextView refreshBtn;
    ShowTabPresenterlmpl presenterlmpl;
    private MainFragment mainFragment;
    /**
     * Pages in pager order, home first. initPager fills it once and MainPagerAdapter reads it, and
     * a non-empty list is what stops loadData and initPager from building again.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Banner values from the latest invite reply. They wait here when the reply comes before the
     * home page exists, and initPager puts them into its arguments. Empty and 0 mean no banner.
     */
    private String bannerImg = "";
    private int inviteId = 0;
    private String skipUrl = "";
    /**
     * Id of the coupon in the shown window, sent through the presenter when the user closes it.
     */
    private long cashTicketId;
    /**
     * The running coupon countdown, kept so a new reply, the close button and onDestroy can cancel
     * it.
     */
    private CountDownTimer cashTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_tab;
    }

    @Override
    protected void initView() {
        shows();
        presenterlmpl = new ShowTabPresenterlmpl();
        presenterlmpl.attachView(this);
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        // Without a network nothing is requested, and a tap on the no-network layer retries
        // through onViewClicked.
        if (NetUtils.isNetworkConnected(this)) {
            loadData();
        } else {
            notNetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        notNetLayout.setVisibility(View.GONE);
        // The loading layer and the switch request are needed only until the pager is built.
        // initPager hides the layer on either result.
        if (fragments.isEmpty()) {
            loadLayout.setVisibility(View.VISIBLE);
            presenterlmpl.getInerentIsOpenData(this);
        }
        // These four are sent on every load, so a retry refreshes banner, coupon, version and
        // phone.
        presenterlmpl.isShowInvite(this);
        presenterlmpl.isShowCashWindow(this);
        presenterlmpl.getVersionsData();
        presenterlmpl.getUserPhone(this);
    }

    public void isOpenInerestData(IsOpenBean isOpenBean) {
        // A reply with no data counts as switched off, which gives the home page alone.
        boolean open = isOpenBean.getData() != null && isOpenBean.getData().isInterestEnabled();
        initPager(open ? 1 : 0);
    }

    /**
     * system-load-data failed: the home page alone.
     */
    public void getMainActivity() {
        initPager(0);
    }

    /**
     * isOpenFlag is 1 for home plus interest page and 0 for home alone, and MainFragment gets the
     * same flag.
     */
    private void initPager(int isOpenFlag) {
        loadLayout.setVisibility(View.GONE);
        // A second reply after the pages exist only hides the loading layer.
        if (!fragments.isEmpty()) {
            return;
        }
        mainFragment = new MainFragment(isOpenFlag);
        // The banner values that have arrived so far are handed over as arguments, and later ones
        // come through ishowInvite.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bannerImg), bannerImg);
        bundle.putInt(getString(R.string.inviteId), inviteId);
        bundle.putString(getString(R.string.skipUrl), skipUrl);
        mainFragment.setArguments(bundle);
        fragments.add(mainFragment);
        if (isOpenFlag == 1) {
            fragments.add(new InterestFragment());
        }
        // The adapter reads fragments directly, so the list is complete before the adapter is set.
        mainPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        mainPager.setCurrentItem(0);
    }

    /**
     * The home page reads the banner from its arguments when it builds its view and from this
     * event afterwards.
     */
    public void ishowInvite(ShowInviteBean showInviteBean) {
        ShowInviteBean.DataBean.ActivityBean activity = showInviteBean.getData().getActivity();
        // A hidden invite, or one with no activity, clears the banner so an earlier one does not
        // linger.
        if (showInviteBean.getData().isShow() && activity != null) {
            bannerImg = activity.getBannerPic();
            inviteId = activity.getId();
            skipUrl = activity.getSkipUrl();
        } else {
            bannerImg = "";
            inviteId = 0;
            skipUrl = "";
        }
        // Writing into the same arguments Bundle means a home view built later still sees the
        // newest values.
        if (mainFragment != null && mainFragment.getArguments() != null) {
            Bundle bundle = mainFragment.getArguments();
            bundle.putString(getString(R.string.bannerImg), bannerImg);
            bundle.putInt(getString(R.string.inviteId), inviteId);
            bundle.putString(getString(R.string.skipUrl), skipUrl);
        }
        if (mainFragment != null && !EventBus.getDefault().isRegistered(mainFragment)) {
            // The home page subscribes only after its first data reply, and may have read its
            // arguments already.
            mainFragment.upDataInvite(showInviteBean);
        } else {
            EventBus.getDefault().post(showInviteBean);
        }
    }

    /**
     * A cash coupon that runs out soon: its picture, the time left, "use" and close.
     */
    public void isShowCashWindow(CashisShowBean cashisShowBean) {
        CashisShowBean.DataBean data = cashisShowBean.getData();
        // Zero or negative time left means no window, and the layout stays as it was.
        if (data.getCountDown() <= 0) {
            return;
        }
        cashTicketId = data.getId();
        ImageLoaderManager.loadImage(this, data.getPic(), mainCashImg);
        mainCashLayout.setVisibility(View.VISIBLE);
        // Cancelling first stops an older timer from writing its own time into cashTime after a
        // second reply.
        if (cashTimer != null) {
            cashTimer.cancel();
        }
        // getCountDown() is taken as milliseconds, with one tick each second.
        cashTimer = new CountDownTimer(data.getCountDown(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                // Hours do not wrap at 24. For example, 3725000 ms left gives s = 3725 and shows
                // 01:02:05, while 90000000 ms shows 25:00:00.
                cashTime.setText(String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
            }

            @Override
            public void onFinish() {
                // When time runs out the window hides itself, and unlike the close button nothing
                // is posted.
                mainCashLayout.setVisibility(View.GONE);
            }
        };
        cashTimer.start();
    }

    /**
     * Offers the server's version when it is newer than the installed one.
     */
    public void CompareVersion(VersionsBean versionsBean) {
        VersionsBean.DataBean data = versionsBean.getData();
        String current = MyCenterActivity.getAppVersion(this);
        // If the server sends no name, or a version equal to or older than the installed one, the
        // flag is cleared and nothing is shown.
        if (data.getVersionName() == null || compareVersion(data.getVersionName(), current) <= 0) {
            isVarsions = false;
            return;
        }
        isVarsions = true;
        // Name and download URL are stored before the dialog check, so they are kept even when the
        // dialog is skipped.
        Constants.app_varsions = data.getVersionName();
        Constants.loadUrl = data.getUrl();
        // An optional update is shown only while appUpgradeDialog is still true, and a forced one
        // is always shown.
        if (!Constants.appUpgradeDialog && !data.isForceUpdate()) {
            return;
        }
        varsionsTitle.setText("发现新版本");
        varTitle.setText("V" + data.getVersionName() + " 更新内容");
        textView.setText("当前版本 V" + current);
        varRev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        varRev.setAdapter(new StrAdapter(R.layout.var_item, data.getVersionNotes()));
        // A forced update offers only "update" and "quit".
        appExit.setVisibility(data.isForceUpdate() ? View.GONE : View.VISIBLE);
        appExit1.setVisibility(data.isForceUpdate() ? View.VISIBLE : View.GONE);
        varsionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dotted version names, part by part as numbers: "1.10.0" is newer than "1.9.2".
     */
    private static int compareVersion(String a, String b) {
        // The split is on a literal dot. "2.1" and "2.1.0" compare equal because a missing part
        // counts as 0.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parsePart(pa[i]) : 0;
            int y = i < pb.length ? parsePart(pb[i]) : 0;
            if (x != y) {
                // The first differing part decides. "3.0.9" against "3.1" stops at the second
                // part, where 0 < 1, and returns -1.
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * A part that is not a whole number, such as "2b", counts as 0 instead of throwing.
     */
    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void getUserPhone(PhoneBean phoneBean) {
        // A reply without data keeps the phone and area code already in Constants. A null phone is
        // stored as "", and the area code is stored as given.
        if (phoneBean.getData() != null) {
            Constants.phone = phoneBean.getData().getPhone() == null ? "" : phoneBean.getData().getPhone();
            Constants.areaCode = phoneBean.getData().getAreaCode();
        }
    }

    @OnClick({R.id.app_exit, R.id.get_App, R.id.varsions_layout, R.id.app_exit1, R.id.not_net_layout,
            R.id.main_cash_img1, R.id.main_cash_shut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_exit:
                // Asked once per run.
                Constants.appUpgradeDialog = false;
                varsionsLayout.setVisibility(View.GONE);
                break;
            case R.id.get_App:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.app_exit1:
                ActivityManageUtils.finishAllActivity();
                break;
            case R.id.not_net_layout:
                // An offline tap leaves the layer up and sends nothing.
                if (NetUtils.isNetworkConnected(this)) {
                    loadData();
                }
                break;
            case R.id.main_cash_img1:
                // Using the coupon hides the window but leaves its timer running, and the coupon
                // screen is told it was opened from here.
                mainCashLayout.setVisibility(View.GONE);
                Intent intent = new Intent(this, CashTicketActivity.class);
                intent.putExtra(getString(R.string.mainCashClick), true);
                startActivity(intent);
                break;
            case R.id.main_cash_shut:
                mainCashLayout.setVisibility(View.GONE);
                // Closing stops the countdown and reports the closed coupon's id through the
                // presenter.
                if (cashTimer != null) {
                    cashTimer.cancel();
                }
                presenterlmpl.postShutCashWindow(cashTicketId, this);
                break;
            default:
                // varsions_layout: the dialog's backdrop takes the touch.
                break;
        }
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen is resumed, and the other page stays
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map straight onto fragments, so page 0 is the home page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps later ticks and onFinish from touching the views of a destroyed
        // activity.
        if (cashTimer != null) {
            cashTimer.cancel();
        }
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
