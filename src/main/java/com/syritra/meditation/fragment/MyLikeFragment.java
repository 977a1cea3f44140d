/*
 * Shows a list of the user's liked items for one content type and pages through it with load-more.
 * getData asks the presenter for the first page; the presenter calls back into getLikeList, which
 * either rebuilds the list and adapter or appends a page, renumbers the rows and rebuilds a
 * parallel MusicListBean list. Tapping a row opens the audio player for type 1 or the video player
 * otherwise, passing that whole list. Paging state lives in three fields: the last id seen, the
 * size of the latest page and a flag that stops further adapter updates.
 */
package com.syritra.meditation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.syritra.meditation.Adapter.MyLikeAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.base.BaseFragment;
import com.syritra.meditation.entry.LikeBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.mvp.presenter.MyLikeFragmentPresenterlmpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLikeFragment extends BaseFragment {

    @BindView(R.id.frag_rev)
    RecyclerView fragRev;
    @BindView(R.id.smart_refriesh)
    SmartRefreshLayout refreshLayout;

    MyLikeAdapter likeAdapter;                  //适配器
    MyLikeFragmentPresenterlmpl presenterlmpl;  //网络请求
    private List<LikeBean.DataBean> listArr;    //数据源
    /**
     * Id of the last item in the most recent non-empty page; sent as the cursor for the next
     * load-more request.
     */
    private int lsatId = 0;                     //最后的id，用于加载更多
    /**
     * Starts at 10 so the first load-more is allowed; any page shorter than 10, including an empty
     * one, ends paging.
     */
    private int pagerNum = 10;                  //最近一次请求返回的条数
    @BindView(R.id.no_text)
    TextView noText;
    private List<MusicListBean> musicList;      //喜欢数据转录为音频列表
    /**
     * Set once an appended page holds fewer than 10 items; while true, appended data is no longer
     * pushed to the adapter. onResume clears it.
     */
    private boolean isAddData;                    //优化刷新方法，避免有重复添加的情况
    public int type;                            //界面类型

    public MyLikeFragment() {
    }

    /**
     * The type is also stored in the arguments, where setUpView reads it back.
     */
    public MyLikeFragment(int type) {
        this.type = type;
        // Kept in the arguments, which a recreated fragment gets back through the empty constructor.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen requests the first page again and replaces the list.
        getData();
        isAddData = false;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void setUpView(View view) {
        // Restores type from the arguments, which also covers a fragment rebuilt through the empty
        // constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        //初始化网络请求
        presenterlmpl = new MyLikeFragmentPresenterlmpl();
        // getData and the load-more listener both call through this presenter, so it has to exist
        // before either runs.
        presenterlmpl.attachView(this);
    }

    @Override
    protected void setUpData(View view) {
        // Only load-more is used; pulling down does not refresh.
        refreshLayout.setEnableRefresh(false);//关闭刷新功能

        //加载数据
        getData();

        //添加加载更多监听
        intoListener();

        //设置tag，优化切换判断
        getContentView().setTag(type);
        // Both views are tagged with the type, so the fragment's view can be matched to its type.
        view.setTag(type);


    }


    /**
     * 设置上拉加载更多监听
     */
    private void intoListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 1500 ms, ends the loading indicator, then decides whether to ask for more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                        //判断上一次请求数据是否不满初始页数，如果不满代表是最后一页，则不加载更多
                        if (pagerNum == 10) {
                            // Until a first page has arrived, the next reply is loaded as the first.
                            presenterlmpl.getLikeList(listArr == null, type, 10, lsatId, getMContext());
                        } else {
                            //没有数据
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, 1500);
            }
        });
    }

    /**
     * 加载数据
     */
    public void getData() {
        // Requests the first page: flag true, 10 items, cursor 0.
        if (type == 1) {
            presenterlmpl.getLikeList(true, type, 10, 0, getMContext());
        } else {
            presenterlmpl.getLikeList(true, type, 10, 0, getMContext());
        }
    }

    /**
     * 获取数据,并显示数据
     *
     * @param flag true代表第一次加载，否则是加载更多
     * @param bean 数据
     */
    public void getLikeList(boolean flag, LikeBean bean) {
        // Only code 1 counts as success; anything else shows the server's message in a toast.
        if (bean.getCode() == 1) {
            pagerNum = bean.getData().size();
            // An empty page sets pagerNum to 0, which stops further load-more requests. An empty
            // later page returns here and keeps the list; an empty first page shows the empty text.
            if (bean.getData().size() != 0) {
                // Example: a page whose last item has id 57 sets lsatId to 57, and the next
                // load-more asks for 10 items after it.
                lsatId = bean.getData().get(bean.getData().size() - 1).getId();
            } else if (!flag) {
                return;
            }
            boolean showFlag = false;//刷新和添加数据标识,默认false代表添加数据
            if (flag) {

                // A first page replaces the list; an empty one turns off load-more and shows the
                // empty text instead of the list.
                listArr = new ArrayList<>();
                listArr = bean.getData();
                //判断数据长度是否为0
                if (listArr.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                    noText.setVisibility(View.VISIBLE);
                    fragRev.setVisibility(View.GONE);
                    if (likeAdapter != null)
                        likeAdapter.notifyDataSetChanged();//通知数据更新
                } else {
                    fragRev.setVisibility(View.VISIBLE);
                    noText.setVisibility(View.GONE);
                    Log.e("likeData", lsatId + "");
                    // A new adapter and layout manager are created for every non-empty first page.
                    likeAdapter = new MyLikeAdapter(R.layout.cls_like_item, bean.getData());
                    //设置布局
                    fragRev.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    fragRev.setAdapter(likeAdapter);
                    showFlag = true;
                }

            } else {
                //添加数据
                for (LikeBean.DataBean item : bean.getData()) {
                    // Later pages are appended to the existing list, which a first page has
                    // already set.
                    listArr.add(item);
                }
                if (likeAdapter != null) {
                    if (!isAddData)
                        likeAdapter.setData(listArr);
                    // Example: pages of 10, 10 and 4 items; after the 4-item page isAddData is
                    // true and pagerNum is 4, so the next pull only shows the no-more-data state.
                    if (bean.getData().size() < 10) {
                        isAddData = true;
                    }
                }
                showFlag = true;
            }

            if (showFlag) {
                //数据填充后设置行号
                for (int i = 0; i <= listArr.size() - 1; i++) {
                    listArr.get(i).setNum(i);
                }

                musicList = new ArrayList<>();
                //加载数据到music播放格式
                for (LikeBean.DataBean item : listArr) {              //转换数据
                    MusicListBean bean1 = new MusicListBean();
                    // Channel ids above 2 are marked as interest content and keep their channel
                    // id; type 2 marks a yoga-year item.
                    if (item.getChannelId() > 2) {
                        bean1.setIsinterest(true);
                        bean1.setChannelId(item.getChannelId());
                    }
                    if (item.getType() == 2) {
                        bean1.setYogaYear(true);
                    } else {
                        bean1.setYogaYear(false);
                    }
                    bean1.setChannelName(item.getChannelName());
                    // The course id goes into the music URL field, matching the "playurl" extra
                    // that is sent with the same id on click.
                    bean1.setMusicUrl(item.getCourseId());
                    bean1.setMusicName(item.getCourseName());
                    bean1.setNum(item.getNum());
                    musicList.add(bean1);
                }
                //绑定点击事件
                likeAdapter.addChildClickViewIds(R.id.album_item_click);
                likeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes listArr directly, which holds because the adapter shows
                        // the same rows in the same order.
                        LikeBean.DataBean likeBen = listArr.get(position);
                        // Type 1 opens the audio player, with an interest flag for channel ids
                        // above 2; other types open the video player with the yoga-year flag under
                        // the R.string.is_yoga_year key.
                        if (type == 1) {
                            Intent intent = new Intent(getMContext(), PlayerActivity.class);
                            intent.putExtra("channelId", likeBen.getChannelId());
                            if (likeBen.getChannelId() > 2) {
                                intent.putExtra("isInerestFlag", true);
                            }
                            intent.putExtra("albumName", likeBen.getChannelName());
                            // The whole converted list goes to the player, with the tapped course
                            // id as the one to start from.
                            intent.putExtra("musicList", (Serializable) musicList);
                            intent.putExtra("playurl", likeBen.getCourseId());
                            getMContext().startActivity(intent);
                        } else {
                            //数据跳转的时候判断是否为瑜伽年卡
                            Intent intent = new Intent(getMContext(), VideoPlayActivity.class);
                            intent.putExtra("channelId", likeBen.getChannelId());
                            intent.putExtra("albumName", likeBen.getChannelName());
                            if (likeBen.getType() == 2) {
                                intent.putExtra(getString(R.string.is_yoga_year), true);
                            } else {
                                intent.putExtra(getString(R.string.is_yoga_year), false);
                            }
                            intent.putExtra("musicList", (Serializable) musicList);
                            intent.putExtra("playurl", likeBen.getCourseId());
                            Log.e("jumpVideo", type + "-" + likeBen.getChannelId());
                            getMContext().startActivity(intent);
                        }

                    }
                });
            }
        } else {
            //请求失败，提示服务端返回的信息
            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
