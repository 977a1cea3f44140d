/*
 * Shows the user's cash coupons. The presenter fetches the list and calls showListData, which
 * fills cashRev through a CashTicketAdapter with an inflated header. Tapping a coupon's share text
 * asks the presenter for share data; showShareData stores the share fields, starts the icon
 * download and opens the share dialog, whose choice goes back to the presenter. The adapter calls
 * useCashClick with a coupon's channels, which fills the bottom panel bottomRev and hands a chosen
 * channel to PayUtils. Lifecycle methods log their events under logName, and onRestart fetches the
 * list again.
 */
package com.syritra.meditation.activity.MyCenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.syritra.meditation.Adapter.CashTicketAdapter;
import com.syritra.meditation.Adapter.cashAdapter.CashUseAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.CashShareBean;
import com.syritra.meditation.entry.CashTicketBean;
import com.syritra.meditation.mvp.presenter.CashticketPresenter;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.ShareDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 现金券页面
 */
public class CashTicketActivity extends BaseAtivity implements CashTicketAdapter.UseCashClick {


    @BindView(R.id.make_study_back)
    RelativeLayout centerBack;
    @BindView(R.id.std_title)
    TextView headTitle;
    @BindView(R.id.make_head)
    RelativeLayout makeHead;
    @BindView(R.id.cash_rev)
    RecyclerView cashRev;
    @BindView(R.id.cash_not_text)
    TextView cashNotText;
    @BindView(R.id.list_layout)
    RelativeLayout listLayout;
    @BindView(R.id.tag_title)
    TextView tagTitle;
    @BindView(R.id.exit_bottom_rev)
    ImageView exitBottomRev;
    @BindView(R.id.bottom_rev)
    RecyclerView bottomRev;
    /**
     * Created and attached in initView; initData, onRestart and the click handlers all call it, so
     * it must be set before any of them runs.
     */
    CashticketPresenter cashticketPresenter;
    private String shareTitleFriend;//微信好友分享title
    private String shareMsg;//分享内容
    private String shareUrl;//分享链接
    /**
     * Written by the download thread started in returnBitMap and read by the share callbacks when
     * an option is picked.
     */
    private Bitmap bitmapIcon;//分享bitmapicon
    private final String logName = "cash_coupon";
    private String shareTitleCircle;//朋友圈分享title
    CashTicketAdapter ticketAdapter;
    /**
     * Running total of the vertical scroll in pixels from onScrolled; dy is positive scrolling
     * down and negative scrolling up, so the sum tracks the list's offset.
     */
    int slide = 0;
    /**
     * Static, so it is shared by all instances: set from the launching intent in initData, read by
     * useCashClick to decide whether to log a use event, and cleared in onDestroy.
     */
    public static boolean mainClickFlag = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cash_ticket;
    }

    @Override
    protected void initData() {
        // Defaults to false when the intent carries no such extra.
        mainClickFlag = getIntent().getBooleanExtra(getString(R.string.mainCashClick), false);
        cashticketPresenter.getCashTicketData(this);

    }

    @Override
    protected void initView() throws Exception {
        shows();
        headTitle.setText("现金券");
        setStatusTextColor(true);
        cashticketPresenter = new CashticketPresenter();
        cashticketPresenter.attachView(this);
        ButterKnife.bind(this);

        inputLALogMsg(CashTicketActivity.this, logName, "onCreate", getClass().getSimpleName(), "", null);
        initListener();
    }

    private void initListener() {
        cashRev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("RecyclerView", dx + "-" + dy);
                slide += dy;
                int makeHeads = makeHead.getBottom();
                // The title hides while the scroll plus a 40 px margin stays within the header's
                // bottom edge. Example: header bottom 120, slide 60 gives 100 <= 120, so the title
                // is gone; slide 90 gives 130 > 120, so it shows.
                if (slide + 40 <= makeHeads) {
                    headTitle.setVisibility(View.GONE);
                } else {
                    headTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the list from fresh data each time the user comes back to this screen.
        cashticketPresenter.getCashTicketData(this);
        inputLALogMsg(CashTicketActivity.this, logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputLALogMsg(CashTicketActivity.this, logName, "onPause", getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Public and static, so any code that reads it after this screen is gone sees false.
        mainClickFlag = false;
        inputLALogMsg(CashTicketActivity.this, logName, "onDestroy", getClass().getSimpleName(), "", null);
    }
    @OnClick({R.id.exit_bottom_rev, R.id.make_study_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.make_study_back:
                finish();
                break;
            case R.id.exit_bottom_rev:
                // Closes the bottom channel panel opened by useCashClick; the coupon list
                // underneath keeps its state.
                listLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Called by the presenter with the fetched list. An empty list only shows the fixed title and
     * leaves cashRev and the empty text as they are. A non-empty list gets a new adapter on each
     * call, so a refresh from onRestart replaces the previous adapter and its listeners. A
     * NullPointerException, such as from a bean with null data, ends in a short toast instead of a
     * crash.
     */
    public void showListData(CashTicketBean cashTicketBean) {
        try {
            // Inflated without a parent so that it can be attached as the adapter's header view.
            View makeHead = LayoutInflater.from(CashTicketActivity.this).inflate(R.layout.make_head_list, null);
            TextView makeTitle = makeHead.findViewById(R.id.make_title);
            RelativeLayout makeStudyNum = makeHead.findViewById(R.id.make_study_num);
            makeTitle.setText("现金券");
            if (cashTicketBean.getData().size() == 0) {
                headTitle.setVisibility(View.VISIBLE);
            } else {
                //将数据放到列表中
                makeStudyNum.setVisibility(View.GONE);
                cashNotText.setVisibility(View.GONE);
                cashRev.setVisibility(View.VISIBLE);
                cashRev.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                ticketAdapter = new CashTicketAdapter(R.layout.cash_item, cashTicketBean.getData());
                //绑定pop弹窗接口
                ticketAdapter.setCashClick(this);
                ticketAdapter.setHeaderView(makeHead);
                cashRev.setAdapter(ticketAdapter);
                // Only taps on the share text reach the listener below.
                ticketAdapter.addChildClickViewIds(R.id.share_txt);
                ticketAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                        // Only coupons with a status below 3 request share data; a tap on any
                        // other coupon does nothing.
                        if (cashTicketBean.getData().get(position).getStatus() < 3) {
                            cashticketPresenter.getCashShareData(cashTicketBean.getData().get(position).getId());
                        }
                    }
                });
            }
        } catch (NullPointerException e) {
            Toast.makeText(this, "系统异常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 分享弹窗
     */
    public void showShare() {
        // A fresh dialog is built on each call. It reads the share fields when an option is
        // picked, not when it opens.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnclickLinstener(new ShareDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int po) {
                // Index 0 shares to one friend with the friend title; every other index uses
                // getShareFQ with the circle title.
                if (po == 0) {
                    /*
                    微信好友分享
                     */
                    cashticketPresenter.getShareF(bitmapIcon, shareUrl, shareTitleFriend, shareMsg);
                } else {
                    //朋友圈分享
                    cashticketPresenter.getShareFQ(bitmapIcon, shareUrl, shareTitleCircle, shareMsg);
                }
            }
        });
        dialog.show();
    }


    public void showListDataRrror(String s) {
        // Error path from the presenter. A null message shows as the text null because of the
        // string concatenation.
        headTitle.setVisibility(View.VISIBLE);
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }


    public void showShareData(CashShareBean dataBean) {
        // Any code other than 1 is dropped silently and no dialog opens.
        if (dataBean.getCode() == 1) {
            // Only the icon download runs in the background; the text fields below are set on this
            // thread before the dialog opens.
            returnBitMap(dataBean.getData().getIcon());//分享图片
            shareUrl = dataBean.getData().getUrl(); //分享链接
            shareTitleCircle = dataBean.getData().getTitleCircle();//朋友圈分享title
            shareTitleFriend = dataBean.getData().getTitleFriend();//微信分享title
            shareMsg = dataBean.getData().getDescriptionFriend();//分享文本
            showShare();
        }
    }

    /*
    * 图片
     */
    public void returnBitMap(final String url) {
        // A null url starts no thread and leaves bitmapIcon as it was, which may be the icon from
        // an earlier share.
        if (url != null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //定义URL
                    URL imgUrl = null;
                    try {
                        imgUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // The malformed address has already been logged; stop here rather than open a
                    // connection on null.
                    if (imgUrl == null) {
                        return;
                    }
                    try {
                        //获得连接
                        HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        //得到数据流
                        InputStream is = conn.getInputStream();
                        //解析得到图片
                        bitmapIcon = BitmapFactory.decodeStream(is);
                        //关闭数据流
                        is.close();
                    } catch (IOException e) {
                        // An IOException before the decode leaves bitmapIcon unchanged. A stream
                        // that isn't an image sets it to null instead, because decodeStream
                        // returns null in that case.
                        e.printStackTrace();
                    }
                }
            });
            // Runs off the main thread, because Android refuses network access on the main thread.
            thread.start();
        }
    }

    /**
     * 底部列表
     *
     * @param channelsBean
     */
    @Override
    public void useCashClick(List<CashTicketBean.DataBean.ChannelsBean> channelsBean) {
        // Logs the use event only when the launching intent set the flag read in initData.
        if (mainClickFlag) {
            inputLALogMsg(CashTicketActivity.this,"HomeCashUse","",this.getClass().getSimpleName(),"",null);
        }
        // Shows the bottom panel and gives it a new adapter on every call, so listeners from an
        // earlier coupon don't stay attached.
        listLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        bottomRev.setLayoutManager(layoutManager);
        CashUseAdapter adapter = new CashUseAdapter(R.layout.cash_use_item_layout, channelsBean);
        bottomRev.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.use_btn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Passes the chosen channel's page key and expiry flag to PayUtils, then closes
                // the panel whatever the purchase prompt does.
                PayUtils.getDefault().alertShowBuy(CashTicketActivity.this,
                        channelsBean.get(position).getPageKey(),
                        channelsBean.get(position).isExpiry());
                listLayout.setVisibility(View.GONE);
            }
        });
    }
}
