/*
 * Builds the personal centre page from three sources. The intent extras supply the invitation
 * banner, Constants supplies the name, ID and avatar, and the presenter supplies the study figures
 * and the unread count. The presenter answers through initCenterData and getNewsNum. refresh
 * requests both and sets the version line. It runs on every onResume and whenever a Refresh_Center
 * event asks for it, so the figures follow both returns to the page and pushed messages.
 * onViewClicked maps each tappable view to a page, the clipboard or the invitation flow.
 */
package com.syritra.meditation.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.AboutActivity;
import com.syritra.meditation.activity.MyCenter.BonusActivity;
import com.syritra.meditation.activity.MyCenter.CashTicketActivity;
import com.syritra.meditation.activity.MyCenter.ConvertActivity;
import com.syritra.meditation.activity.MyCenter.HelpActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.MyCenter.IsClsRemindActivity;
import com.syritra.meditation.activity.MyCenter.MakeStudyActivity;
import com.syritra.meditation.activity.MyCenter.MonitorClassActivity;
import com.syritra.meditation.activity.MyCenter.MyLikeClsActivity;
import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.activity.MyCenter.SiteActivity;
import com.syritra.meditation.activity.MyCenter.StudyNoteActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.CenterBean;
import com.syritra.meditation.flutter.FlutterMainActivity;
import com.syritra.meditation.mvp.model.message.Refresh_Center;
import com.syritra.meditation.mvp.presenter.MyCenterPresenterlmpl;
import com.syritra.meditation.utils.ImageLoaderManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心：profile, study figures, unread messages, and one entry per page of the centre. The
 * invitation banner comes from the home page (extras bannerImg, inviteId, skipUrl).
 */
public class MyCenterActivity extends BaseAtivity {

    private final String logName = "personal_center";
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.center_xiaoxi)
    ImageView centerXiaoxi;
    /**
     * Text inside the unread badge; getNewsNum fills it only when the count is positive.
     */
    @BindView(R.id.center_xiaoxi_num_text)
    TextView centerXiaoxiNumText;
    /**
     * The unread badge, hidden when there are no unread messages.
     */
    @BindView(R.id.center_xiaoxi_num)
    RelativeLayout centerXiaoxiNum;
    @BindView(R.id.my_center_head_img)
    ImageView myCenterHeadImg;
    @BindView(R.id.center_name)
    TextView centerName;
    @BindView(R.id.center_username)
    TextView centerUsername;
    @BindView(R.id.center_fuzhi)
    TextView centerFuzhi;
    @BindView(R.id.center_incard_day)
    TextView centerIncardDay;
    @BindView(R.id.center_zong_study_day)
    TextView centerZongStudyDay;
    @BindView(R.id.center_lei_incard)
    TextView centerLeiIncard;
    @BindView(R.id.center_card_one)
    RelativeLayout centerCardOne;
    @BindView(R.id.center_xianjin_item)
    RelativeLayout centerXianjin;
    @BindView(R.id.center_card_three)
    RelativeLayout centerCardThree;
    @BindView(R.id.center_buxue_item)
    LinearLayout centerBuxueItem;
    @BindView(R.id.center_jiangjing_item)
    LinearLayout centerJiangjingItem;
    @BindView(R.id.center_bangzhang_item)
    LinearLayout centerBangzhangItem;
    @BindView(R.id.guangyu_icon)
    ImageView guangyuIcon;
    @BindView(R.id.center_guangyu_item)
    RelativeLayout centerGuangyuItem;
    @BindView(R.id.help_icon)
    ImageView helpIcon;
    @BindView(R.id.center_bangzhu_item)
    RelativeLayout centerBangzhuItem;
    @BindView(R.id.center_shezhi_item)
    ImageView centerShezhiItem;
    /**
     * Shows either the installed version or the newer one on offer, as chosen in refresh.
     */
    @BindView(R.id.varsion_msg)
    TextView varsion_txt;
    /**
     * Update prompt, visible only while ShowTabActivity.isVarsions is set.
     */
    @BindView(R.id.upCLs_layout)
    RelativeLayout upCLsLayout;
    @BindView(R.id.up_btn)
    ImageView upBtn;
    @BindView(R.id.msg_layout)
    RelativeLayout msgLayout;
    @BindView(R.id.msg_btn)
    ImageView msgBtn;
    @BindView(R.id.center_huo_item)
    LinearLayout centerHuoItem;
    @BindView(R.id.center_convert_item)
    LinearLayout convert_item;
    @BindView(R.id.cls_remind_layout)
    LinearLayout clsRemindLayout;
    @BindView(R.id.center_note_item)
    LinearLayout centerNoteItem;
    @BindView(R.id.center_like_item)
    LinearLayout centerLikeItem;
    /**
     * Mark for expiring cash tickets, set by initCenterData.
     */
    @BindView(R.id.past_icon_cash)
    ImageView pastIconCash;
    /**
     * Red dot for new cash tickets, set by initCenterData.
     */
    @BindView(R.id.small_red_cash)
    ImageView smallRedCash;
    @BindView(R.id.center_card_invition)
    RelativeLayout centerCardInvition;
    @BindView(R.id.invite_banner)
    ImageView inviteBanner;
    @BindView(R.id.invite_layout)
    CardView inviteLayout;
    @BindView(R.id.center_banner)
    ImageView centerBanner;
    /**
     * Attached in initView; its results come back through initCenterData and getNewsNum.
     */
    MyCenterPresenterlmpl presenterlmpl;
    /**
     * The home page's jump address, kept for the invitation entry's click.
     */
    private String skipUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_center;
    }

    @Override
    protected void initView() {
        shows();
        setStatusTextColor(true);
        presenterlmpl = new MyCenterPresenterlmpl();
        presenterlmpl.attachView(this);
        // Pairs with unregister in onDestroy; refreshCenter receives events only in between.
        EventBus.getDefault().register(this);
        inputLALogMsg(getApplicationContext(), logName, "onCreate", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void initData() {
        // The extra keys are string resources, so the sender must use the same resource names.
        String bannerImg = getIntent().getStringExtra(getString(R.string.bannerImg));
        skipUrl = getIntent().getStringExtra(getString(R.string.skipUrl));
        // A null or empty bannerImg hides the whole invitation card.
        if (!TextUtils.isEmpty(bannerImg)) {
            inviteLayout.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(this, bannerImg, inviteBanner);
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
        // Name, ID and avatar are read once from Constants here, so unlike the figures they are
        // not updated by refresh.
        centerName.setText(Constants.WX_NAME);
        centerUsername.setText("ID：" + Constants.userId);
        ImageLoaderManager.loadCircleImage(this, Constants.WX_HEAD_IMG, myCenterHeadImg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the page, so the figures and the version line
        // are re-read each time.
        refresh();
    }

    private void refresh() {
        presenterlmpl.initCenterData(this);
        presenterlmpl.loadNewsiNum();
        // isVarsions is a static flag on ShowTabActivity. When it is set, the text shows
        // Constants.app_varsions and the update prompt appears; otherwise it shows the installed
        // version from getAppVersion and the prompt is hidden.
        if (ShowTabActivity.isVarsions) {
            varsion_txt.setText("发现新版本 " + Constants.app_varsions);
            upCLsLayout.setVisibility(View.VISIBLE);
        } else {
            varsion_txt.setText("当前版本 " + getAppVersion(this));
            upCLsLayout.setVisibility(View.GONE);
        }
    }

    public void initCenterData(CenterBean centerBean) {
        // A code other than 1, or missing data, leaves the figures and marks as they were.
        if (centerBean.getCode() != 1 || centerBean.getData() == null) {
            return;
        }
        CenterBean.DataBean data = centerBean.getData();
        // Concatenating with "" gives a String, so setText shows the number itself whatever
        // numeric type the getter returns.
        centerIncardDay.setText("" + data.getContinuousClockInDays());
        centerZongStudyDay.setText("" + data.getStudyDays());
        centerLeiIncard.setText("" + data.getClockInDays());
        // The new-ticket dot and the expiring mark are set independently, so both may show at
        // once.
        smallRedCash.setVisibility(data.isHasNewCashTicket() ? View.VISIBLE : View.GONE);
        pastIconCash.setVisibility(data.isHasExpiringCashTicket() ? View.VISIBLE : View.GONE);
    }

    public void getNewsNum(int num) {
        // Zero or a negative count hides the badge. Counts above 99 are capped in the text: 150
        // shows "99+" and 42 shows "42".
        if (num > 0) {
            centerXiaoxiNumText.setText(num > 99 ? "99+" : "" + num);
            centerXiaoxiNum.setVisibility(View.VISIBLE);
        } else {
            centerXiaoxiNum.setVisibility(View.GONE);
        }
    }

    /**
     * A push message arrived (JPReceiver), so the figures and the unread count may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCenter(Refresh_Center refresh_center) {
        // An event whose flag is false is ignored.
        if (refresh_center.isRefresh()) {
            refresh();
        }
    }

    @OnClick({R.id.center_back, R.id.center_xiaoxi, R.id.center_xiaoxi_num, R.id.center_username, R.id.center_fuzhi,
            R.id.center_xianjin_item, R.id.center_card_three, R.id.center_buxue_item, R.id.center_jiangjing_item,
            R.id.center_bangzhang_item, R.id.center_guangyu_item, R.id.center_bangzhu_item, R.id.center_shezhi_item,
            R.id.upCLs_layout, R.id.msg_layout, R.id.center_huo_item, R.id.center_convert_item, R.id.cls_remind_layout,
            R.id.center_note_item, R.id.center_like_item, R.id.center_card_invition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.center_xiaoxi:
            case R.id.center_xiaoxi_num:
            case R.id.msg_layout:
                // The bell, the badge and the message row all open the same Flutter page.
                startActivity(new Intent(this, FlutterMainActivity.class));
                break;
            case R.id.center_username:
            case R.id.center_fuzhi:
                // Tapping the ID line or the copy button puts Constants.userId on the clipboard,
                // labelled userId.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("userId", Constants.userId));
                showToast("已复制");
                break;
            case R.id.center_xianjin_item:
                startActivity(new Intent(this, CashTicketActivity.class));
                break;
            case R.id.center_buxue_item:
                startActivity(new Intent(this, MakeStudyActivity.class));
                break;
            case R.id.center_jiangjing_item:
                startActivity(new Intent(this, BonusActivity.class));
                break;
            case R.id.center_bangzhang_item:
                startActivity(new Intent(this, MonitorClassActivity.class));
                break;
            case R.id.center_guangyu_item:
            // The update prompt leads to the About page, the same target as the about row.
            case R.id.upCLs_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.center_bangzhu_item:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.center_shezhi_item:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.center_huo_item:
                startActivity(new Intent(this, SiteActivity.class));
                break;
            case R.id.center_convert_item:
                startActivity(new Intent(this, ConvertActivity.class));
                break;
            case R.id.cls_remind_layout:
                startActivity(new Intent(this, IsClsRemindActivity.class));
                break;
            case R.id.center_note_item:
                startActivity(new Intent(this, StudyNoteActivity.class));
                break;
            case R.id.center_like_item:
                startActivity(new Intent(this, MyLikeClsActivity.class));
                break;
            case R.id.center_card_invition:
                Intent intent = new Intent(this, InvitationActivity.class);
                // With a skipUrl from the home page, that address goes in the invite extra and
                // mainToMyInvite is set to true. Without one, the invite extra holds the invite
                // resource string itself and mainToMyInvite is not set.
                if (!TextUtils.isEmpty(skipUrl)) {
                    // The banner of the home page's invitation activity.
                    intent.putExtra(getString(R.string.invite), skipUrl);
                    intent.putExtra(getString(R.string.mainToMyInvite), true);
                } else {
                    intent.putExtra(getString(R.string.invite), getString(R.string.invite));
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The installed version name, e.g. "1.0.0"; "" when the package has none.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which includes versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup also gives an empty string, so callers always get text.
            return "";
        }
    }

    /**
     * "HH:mm:ss" of 1970-01-01 in the device's zone to epoch milliseconds, as a decimal string.
     */
    public static String dateToStamp(String s) throws ParseException {
        // The pattern has no date part, so the date falls on the epoch day and the result is the
        // time of day in milliseconds minus the zone offset: "00:00:00" in a UTC+8 zone gives
        // "-28800000". A new formatter on each call means callers on different threads never share
        // one mutable instance.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return String.valueOf(simpleDateFormat.parse(s).getTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Events posted from here on no longer reach refreshCenter.
        EventBus.getDefault().unregister(this);
        inputLALogMsg(getApplicationContext(), logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
}
