/*
 * Paged list of study notes. initData attaches the presenter and asks for page 1, and showData
 * either starts a fresh list for a first page or appends a later page to the same list. Pulling up
 * increments pager and requests the next page after a one-second delay, while pulling down only
 * closes the refresh indicator. A running scroll total decides whether the back-to-top button is
 * shown.
 */
package com.syritra.meditation.activity.MyCenter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritra.meditation.Adapter.StudyNoteAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.StudyNoteBean;
import com.syritra.meditation.mvp.presenter.StudyNotePresenterlmpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudyNoteActivity extends BaseAtivity {
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_line)
    RelativeLayout headLine;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.rev)
    RecyclerView rev;
    @BindView(R.id.top_btn)
    ImageView topBtn;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.reftesh_layout)
    SmartRefreshLayout refreshLayout;
    private StudyNotePresenterlmpl presenterlmpl;//mvp层
    private int pager = 1;//上拉加载时使用
    private int size = 10;
    private StudyNoteAdapter noteAdapter;//适配器
    private int dyStateNum = 0;//滑动距离
    private List<StudyNoteBean.DataBean.ListBean> listBeans;//默认的列表bean数组
    @BindView(R.id.not_work)
    TextView notWork;//空数据提示

    @Override
    protected int setLayoutId() {
        return R.layout.activity_study_note;
    }

    @Override
    protected void initData() {
        //获取数据
        presenterlmpl = new StudyNotePresenterlmpl();
        presenterlmpl.attachView(this);
        // The true flag marks a first-page load, which showData treats as a reset.
        presenterlmpl.getData(this, pager, true);
        //添加监听事件
        initListener();
    }

    /**
     * 添加监听事件
     */
    private void initListener() {
        rev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the total
                // tracks distance from the top. For example, down 300 then up 350 gives -50, which
                // is clamped back to 0 and hides the button.
                dyStateNum = dyStateNum + dy;
                if (dyStateNum > 0) {
                    topBtn.setVisibility(View.VISIBLE);
                } else {
                    //已回到顶部，隐藏置顶按钮
                    dyStateNum = 0;
                    topBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Pull-to-refresh requests no data here; the indicator is simply finished after
                // 200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        refreshLayout.finishRefresh();
                    }
                }, 200);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page number advances before the delayed request, so the first load-more asks
                // for page 2 and the next for page 3; nothing here resets it.
                pager++;//页面+1
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 1000 ms the indicator is closed first, then the next page is
                        // requested with the first-page flag false.
                        refreshLayout.finishLoadMore();
                        presenterlmpl.getData(StudyNoteActivity.this, pager, false);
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
    }

    /**
     * isPager is true for a first page and false for an appended one.
     */
    public void showData(StudyNoteBean studyNoteBean, boolean isPager) {
        // The empty-data hint is shown only for an empty first page; an empty page past the end
        // keeps the list. It is never hidden again in this class.
        if (isPager && studyNoteBean.getData().getList().size() == 0) {
            notWork.setVisibility(View.VISIBLE);
        }
        // A null list also starts fresh, so an appended page that arrives before any first page
        // still has a list to fill.
        if (isPager || listBeans == null) {
            listBeans = new ArrayList<>();
        }
        for (StudyNoteBean.DataBean.ListBean item : studyNoteBean.getData().getList()) {
            listBeans.add(item);
        }
        // A first page gets a new adapter and layout manager. For example, a first page of 10
        // items followed by a page of 4 leaves 14 items in listBeans, which are handed to setData.
        if (isPager || noteAdapter == null) {
            noteAdapter = new StudyNoteAdapter(R.layout.study_note_item, listBeans);
            rev.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rev.setAdapter(noteAdapter);
        } else {
            // Every appended page is shown.
            noteAdapter.setData(listBeans);
        }
    }


    @OnClick({R.id.center_back, R.id.top_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_back:
                finish();
                break;
            case R.id.top_btn:
                // The scroll total is reset to match the jump back to the top.
                dyStateNum = 0;
                rev.scrollToPosition(0);
                break;
        }
    }
}
