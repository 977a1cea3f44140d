/*
 * Shows a paged, scrollable list of notes for the course item named by four integer ids in the
 * intent. Around the list it adds an empty-state message, a back-to-top button and a full-screen
 * image preview. TopNotePresenterlmpl is sent the page requests. The public showData either
 * restarts or extends listBeans and the one TopNoteAdapter built over it, and showView opens a
 * share card. pager, listBeans and noteAdapter are shared by the first load, load-more and
 * showData. The back key, the back area, onDestroy and an IsEndNotePager event with its flag set
 * each set result code 2 carrying isNoteEnd.
 */
package com.syritra.meditation.activity.MyCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.syritra.meditation.Adapter.TopNoteAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ShareDataBean;
import com.syritra.meditation.entry.TopNoteBean;
import com.syritra.meditation.mvp.model.message.IsEndNotePager;
import com.syritra.meditation.mvp.presenter.TopNotePresenterlmpl;
import com.syritra.meditation.utils.ShareCardDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopNoteActivity extends BaseAtivity implements TopNoteAdapter.NoteListener {
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.rev)
    RecyclerView rev;
    @BindView(R.id.top_btn)
    ImageView topBtn;
    @BindView(R.id.reftesh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.not_work)
    TextView notWork;
    @BindView(R.id.head_line)
    RelativeLayout headLine;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.note_no_data_layout)
    RelativeLayout noteNoDataLayout;
    @BindView(R.id.no_data_text)
    TextView noDataText;

    private TopNotePresenterlmpl presenterlmpl;
    /**
     * Page number sent to the presenter. It starts at 1, only grows, and is raised before each
     * load-more request.
     */
    private int pager = 1;//页数
    private int size = 10;

    /**
     * Running total of vertical scroll distance, kept at 0 or above. It decides whether topBtn is
     * visible.
     */
    private int dyStateNum = 0;
    private int channelId;//渠道id
    private int hourId;//小时id
    private int planDay;//天数
    private int albumeId;//模块id
    private String clsName;
    private TopNoteAdapter noteAdapter;
    /**
     * The same list object is handed to TopNoteAdapter, so appending here and then calling
     * notifyDataSetChanged updates the screen. It stays null until a non-empty page arrives.
     */
    private List<TopNoteBean.DataBean> listBeans;

    @Override
    protected void initData() {
        // Static flag raised while this screen is alive and lowered again in onDestroy.
        InvitationActivity.invitationInto = true;
        Intent intent = getIntent();
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        hourId = intent.getIntExtra(getString(R.string.hourId), 0);
        planDay = intent.getIntExtra(getString(R.string.planDay), 0);
        albumeId = intent.getIntExtra(getString(R.string.albumeId), 0);
        clsName = intent.getStringExtra(getString(R.string.title_name));
        presenterlmpl = new TopNotePresenterlmpl();
        presenterlmpl.attachView(this);
        Log.e("NoteNeedData", channelId + "-" + hourId + "-" + planDay + "-" + albumeId);
        // First request: page 1 with the reset flag true. The ids are sent as decimal strings, so
        // a missing extra is sent as "0".
        presenterlmpl.getData(this, pager, true, channelId + "",
                hourId + "", planDay + "", albumeId + "");
        // initListener touches rev and refreshLayout, so the views must already be bound when
        // initData reaches this call.
        initListener();
    }

    private void initListener() {
        rev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 120 and then up 150 gives -30, which is reset to 0 and
                // hides the button. Because of the reset, the next downward scroll shows the
                // button at once instead of first paying back the overshoot.
                dyStateNum = dy + dyStateNum;
                if (dyStateNum > 0) {
                    topBtn.setVisibility(View.VISIBLE);
                } else {
                    dyStateNum = 0;
                    topBtn.setVisibility(View.INVISIBLE);
                }

            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the delayed request. The runnable reads pager when it runs a
                // second later, not when it was posted.
                pager++;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The load-more spinner closes before the request is sent, so it does not
                        // wait for the page to arrive.
                        refreshLayout.finishLoadMore();
                        // false tells showData to append this page to listBeans rather than start
                        // over.
                        presenterlmpl.getData(TopNoteActivity.this, pager, false, channelId + "",
                                hourId + "", planDay + "", albumeId + "");
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        headTitle.setText("学习笔记");
        aboutHead.setBackgroundResource(R.color.home_txt_w);
        headLine.setVisibility(View.VISIBLE);

        // Paired with unregister in onDestroy. Between the two, isEndPager receives IsEndNotePager
        // events on the main thread.
        EventBus.getDefault().register(this);

        noDataText.setText(Html.fromHtml("暂无精选笔记<br/>快去<font color='#899CFF'>记录你的学习心得</font>，分享给大家～"));
    }

    /**
     * zw true restarts the list from this page, and false appends it. Trace: a first page of 3
     * notes builds listBeans and the adapter. A later empty page changes nothing because listBeans
     * is no longer null, so the no-data layout shows only when nothing has ever loaded.
     */
    public void showData(final TopNoteBean noteBean, boolean zw) {
        if (noteBean.getData().size() == 0) {
            if (listBeans == null) {
                noteNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noteNoDataLayout.setVisibility(View.GONE);
            // A later page that comes before any first page (one that failed) starts the list.
            if (zw || listBeans == null) {
                listBeans = new ArrayList<>();
            }
            for (TopNoteBean.DataBean dataBean : noteBean.getData()) {
                listBeans.add(dataBean);
            }
            if (zw || noteAdapter == null) {
                //初始适配器
                noteAdapter = new TopNoteAdapter(R.layout.top_note_item, listBeans);
                noteAdapter.setNoteListener(this);
                rev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rev.setAdapter(noteAdapter);
                // Each new adapter gets a freshly inflated header, so a reset does not reuse the
                // previous adapter's header view.
                View view = LayoutInflater.from(this).inflate(R.layout.head_view_text_line, null);
                noteAdapter.addHeaderView(view);
            } else {
                // The page was appended to the adapter's own list.
                noteAdapter.notifyDataSetChanged();
            }


            // Runs for every non-empty page. It registers the image child id again and sets the
            // listener on the current adapter, which covers a freshly built one.
            noteAdapter.addChildClickViewIds(R.id.item_note_img);
            noteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A note with an empty pic opens no preview. Otherwise Glide loads the pic
                    // into img and the overlay stays visible until img_layout is tapped.
                    if (!listBeans.get(position).getPic().equals("")) {
                        Glide.with(TopNoteActivity.this).load(listBeans.get(position).getPic()).into(img);
                        imgLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity.
        beckPlay();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beckPlay();
        EventBus.getDefault().unregister(this);
        // Clears the static flag that initData raised.
        InvitationActivity.invitationInto = false;
    }

    private void beckPlay() {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.isNoteEnd), true);
        // Result code 2, with isNoteEnd set to true under the string-resource key.
        setResult(2, intent);
    }

    @OnClick({R.id.center_back, R.id.top_btn, R.id.img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                beckPlay();
                finish();
                break;
            case R.id.top_btn:
                // After the jump, RecyclerView reports a layout-time scroll of 0. With the total
                // already reset, the scroll listener then hides topBtn.
                dyStateNum = 0;
                rev.scrollToPosition(0);
                break;
            case R.id.img_layout:
                imgLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isEndPager(IsEndNotePager isEndNotePager) {
        Log.e("isNoteEndFlag", isEndNotePager.isEndflag() + "    note");
        // Only a true flag closes the screen; a false event is just logged.
        if (isEndNotePager.isEndflag()) {
            beckPlay();
            finish();
        }
    }


    @Override
    public void showShareWindow(String msg) {
        // Forwards the adapter's request to the presenter, adding this screen's channelId.
        presenterlmpl.showShareWindow(this, channelId, msg);
    }

    @Override
    public void onClickGood(long noteId, int position, ImageView imgGood, Runnable undo) {
        // Forwards the like tap to the presenter unchanged, including the undo Runnable passed in
        // through TopNoteAdapter's listener.
        presenterlmpl.onClickGood(noteId, position, this, imgGood, undo);
    }

    public void showView(ShareDataBean shareDataBean, Activity activity, String msg) {
        // Builds and shows the share card in one chain from shareDataBean's data. clsName comes
        // from the intent and is null if the title extra was not sent.
        new ShareCardDialog(activity)
                .setShareType(2)
                .setRwmImg(shareDataBean.getData().getNoteShareQrcodePic())
                .setShareMsg(msg)
                .setNoteShareQrcodeDesc(shareDataBean.getData().getNoteShareQrcodeDesc())
                .setNoteShareText(shareDataBean.getData().getNoteShareText())
                .setWindowBg(shareDataBean.getData().getNoteShareBottomPic())
                .setCourseHour(clsName)
                .setCourseImg(shareDataBean.getData().getPicCover())
                .setCourceName(shareDataBean.getData().getName())
                .setOnclickLinstener(new ShareCardDialog.OnclickItem() {
                    @Override
                    public void selectOnClickItem(int position) {

                    }
                })
                .show();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_study_note;
    }
}
