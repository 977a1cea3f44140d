/*
 * Shows a list of plans under a header bar whose background and title fade in as the list scrolls.
 * On each resume it asks PlanDetailsPresenterlmpl for data, taking the yoga-year path or the plain
 * plan path according to the intent. yogaPlanDetailsList and PlanDetailsList render each result by
 * building a fresh adapter. Launch options come from intent extras read in initView: trial mode,
 * pager key, channel, album and title. Trial mode shows a buy bar that opens the purchase prompt.
 */
package com.syritra.meditation.activity.studyPlan;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syritra.meditation.Adapter.PlanDetailsAdapter;
import com.syritra.meditation.Adapter.YogaAdatper.AllPlanAdapter;
import com.syritra.meditation.Adapter.YogaAdatper.YogaPlanDetailsAdatper;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.PlanDetailsBean;
import com.syritra.meditation.entry.YogaYearPlanBean;
import com.syritra.meditation.mvp.presenter.PlanDetailsPresenterlmpl;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 计划界面
 */
public class PlanDetailsActivity extends BaseAtivity {


    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.details_rev)
    RecyclerView detailsRev;
    @BindView(R.id.suo_buy_layout)
    RelativeLayout souBuyLayout;
    @BindView(R.id.load_buy_btn)
    TextView loadBuyBtn;
    PlanDetailsPresenterlmpl presenterlmpl;

    PlanDetailsAdapter detailsAdapter;

    int channelId;

    /**
     * Reloads on every resume, so returning from a plan screen refreshes the list; it relies on
     * presenterlmpl, channelId and albumId having been set in initView. Zeroing mDistance makes
     * the header fade count start over for the reloaded list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isYogaYear){
            presenterlmpl.getYogaPlanDetailsList(this, channelId,albumId);
        }else {
            presenterlmpl.getPlanDetailsList(this);
        }
        mDistance = 0;
    }

    /**
     * Running sum of vertical scroll deltas from the listener, used as the scroll offset for the
     * header fade.
     */
    int mDistance = 0;

    /**
     * Scroll distance in pixels at which the header becomes fully opaque; at 255 the computed
     * alpha equals mDistance.
     */
    int maxDistance = 255;

    YogaPlanDetailsAdatper planDetailsAdatper;
    AllPlanAdapter  allPlanAdapter;
    private boolean isYogaYear;

    private String pagerKey;
    private boolean isTest;

    @Override
    protected void initView() throws Exception {
        shows();
        setStatusTextColor(true);
        ButterKnife.bind(this);
        presenterlmpl = new PlanDetailsPresenterlmpl();
        presenterlmpl.attachView(this);

        Intent intent = getIntent();
        // The current field value, false before this line, is the default, so trial mode stays off
        // when the extra is absent; the buy bar below shows only in trial mode.
        isTest = intent.getBooleanExtra(getString(R.string.isTest), isTest);
        pagerKey = intent.getStringExtra(getString(R.string.pagerKey));
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        albumId = intent.getIntExtra(getString(R.string.zhuanjiId),0);
        isYogaYear = intent.getBooleanExtra(getString(R.string.is_yoga_year),false);
        title = intent.getStringExtra(getString(R.string.title_name));
        if (isTest) {
            souBuyLayout.setVisibility(View.VISIBLE);
        } else {
            souBuyLayout.setVisibility(View.GONE);
        }
        loadBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayUtils.getDefault().alertShowBuy(PlanDetailsActivity.this, pagerKey, false);
            }
        });
        detailsRev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                // Maps offset to alpha: with maxDistance 255, scrolling down 100 pixels gives (100
                // / 255) * 255 = 100, a partly white bar with a partly black title.
                int aplha = (int) ((mDistance * 1.0f / maxDistance) * 255);
                Log.e("alpha",""+aplha);
                // At or past full opacity the colors are fixed to opaque white and black rather
                // than passing an alpha above 255 to Color.argb.
                if (aplha>=255){
                    aboutHead.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    headTitle.setTextColor(0xFF000000);
                }else {
                    aboutHead.setBackgroundColor(Color.argb(aplha, 255, 255, 255));
                    headTitle.setTextColor(Color.argb(aplha, 0,0,0));
                }
            }
        });

        // Only the yoga-year path uses the title extra; the plain path shows a fixed heading.
        if (isYogaYear){
            headTitle.setText(title);
        }else {
            headTitle.setText("冥想计划");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_plan_details;
    }


    @OnClick({R.id.center_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 数据返回
     *
     * @param planDetailsBean
     */
    public void PlanDetailsList(PlanDetailsBean planDetailsBean) {
        // studyBean holds the list returned by getData(), and tag rows are inserted into it; the
        // dataBean created here becomes the first tag row.
        List<PlanDetailsBean.DataBean> studyBean = planDetailsBean.getData();
        PlanDetailsBean.DataBean dataBean = new PlanDetailsBean.DataBean();
        if (planDetailsBean.getCode() == 1) {
            try {
                // An empty list makes get(0) throw IndexOutOfBoundsException, which is caught
                // below, so no tags are added and the list is shown without them.
                if (planDetailsBean.getData().get(0).getType()!=2){


                    dataBean.setIsTag(1);
                    dataBean.setName("我的计划");
                    studyBean.add(0, dataBean);

                    // Inserts one "推荐计划" tag before the first type-2 item found and stops, so at
                    // most one such tag is added, and none if no item has type 2.
                    for (int i = 0; i<planDetailsBean.getData().size();i++){
                        if (planDetailsBean.getData().get(i).getType()==2){
                            PlanDetailsBean.DataBean dataBea1n = new PlanDetailsBean.DataBean("推荐计划",1);
                            studyBean.add(i,dataBea1n);
                            break;
                        }
                    }
                }else {
                    dataBean.setIsTag(1);
                    dataBean.setName("推荐计划");
                    studyBean.add(0, dataBean);
                }

            }catch (IndexOutOfBoundsException e){

            }


            // A new layout manager, adapter, header and footer are created on each call, replacing
            // what the previous load showed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            detailsRev.setLayoutManager(linearLayoutManager);
            detailsAdapter = new PlanDetailsAdapter(studyBean, this);
            detailsRev.setAdapter(detailsAdapter);

            View headView = LayoutInflater.from(this).inflate(R.layout.plan_head_view, null);
            View foot = LayoutInflater.from(this).inflate(R.layout.yoga_albume_foot_kong, null);
            detailsAdapter.addHeaderView(headView);
            detailsAdapter.addFooterView(foot);
            detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only rows with isTag 0 open a plan list; tag rows ignore the click. The
                    // extras are read from getData() at the same position used on studyBean, so
                    // both must index the same rows.
                    if (studyBean.get(position).getisTag() == 0) { //此时判断点击的item是否是0,当为点击计划列表。
                        Intent intent = new Intent(PlanDetailsActivity.this, StudyPlanListActivity.class);
                        intent.putExtra(getString(R.string.isTest), isTest);
                        intent.putExtra(getString(R.string.pagerKey), pagerKey);
                        intent.putExtra("isJoinPlan", planDetailsBean.getData().get(position).getType());
                        intent.putExtra("planCLsId", planDetailsBean.getData().get(position).getId()); //把计划分类的ID传输
                        intent.putExtra("planCLsBg", planDetailsBean.getData().get(position).getPicBackground());//传输当前计划的背景图
                        intent.putExtra("planClsNum", planDetailsBean.getData().get(position).getSubEditionNum());
                        intent.putExtra("planCLsTag", planDetailsBean.getData().get(position).getTag());
                        intent.putExtra("planCLsMsg", planDetailsBean.getData().get(position).getDescription());
                        intent.putExtra("planCLsTitle", planDetailsBean.getData().get(position).getName());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Any code other than 1 only shows the returned message; the list is left as it was.
            Toast.makeText(this, "" + planDetailsBean.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * albumId and title come from the intent in initView; albumId is sent with the yoga-year
     * request on resume.
     */
    int albumId;
    String title;
    /**
     * Title view inside the most recently built yoga head view.
     */
    TextView headViewTitle;

    /**
     * On code 1, builds one of two lists. With no plans of the user's own, it shows the
     * recommended plans through YogaPlanDetailsAdatper under a head view and a tag view. In that
     * case a tap on an item's find_item_onclick view opens YogaPlanActivity for the plan at that
     * position. Otherwise it passes the same data bean to AllPlanAdapter once, or twice when there
     * are recommended plans, and adds a footer. Any other code shows the message in a toast.
     */
    public void yogaPlanDetailsList(YogaYearPlanBean yogaYearPlanBean) {
            if (yogaYearPlanBean.getCode()==1){
                View foot = LayoutInflater.from(this).inflate(R.layout.yoga_albume_foot, null);
                LayoutInflater.from(this).inflate(R.layout.yoga_albume_foot_kong, null);
                if (yogaYearPlanBean.getData().getMinePlans().size()==0){
                    //我学习过计划为0的情况
                    View headView = LayoutInflater.from(this).inflate(R.layout.yoga_plan_head_view, null);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.plan_tag_view, null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                    detailsRev.setLayoutManager(linearLayoutManager);
                    planDetailsAdatper = new YogaPlanDetailsAdatper(R.layout.yoga_find_card_item,yogaYearPlanBean.getData().getRecommendPlans());
                    ImageView headImage = headView.findViewById(R.id.head_img11);
                    headViewTitle = headView.findViewById(R.id.title1);
                    Log.e("img",yogaYearPlanBean.getData().getPicBackground()+"___");
                    headViewTitle.setText(title);
                    detailsRev.setAdapter(planDetailsAdatper);
                    planDetailsAdatper.addHeaderView(headView);
                    planDetailsAdatper.addHeaderView(view1);
                    // The background image loads into the head view after it is attached; the
                    // title set above comes from the intent, not from the response.
                    ImageLoaderManager.loadImage(this, yogaYearPlanBean.getData().getPicBackground(), headImage);
                    planDetailsAdatper.addChildClickViewIds(R.id.find_item_onclick);
                    planDetailsAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(PlanDetailsActivity.this, YogaPlanActivity.class);
                            intent.putExtra(getString(R.string.channelId),channelId);
                            // position indexes getRecommendPlans(), the same list the adapter was
                            // built from.
                            intent.putExtra(getString(R.string.zhuanjiId),yogaYearPlanBean.getData().getRecommendPlans().get(position).getId());
                            startActivity(intent);
                        }
                    });

                }else {
                    //我学习过计划不为0的情况。
                        List<YogaYearPlanBean.DataBean> arrayList = new ArrayList<>();
                        if (yogaYearPlanBean.getData().getRecommendPlans().size()==0){
                            arrayList.add(yogaYearPlanBean.getData());
                        }else {
                                arrayList.add(yogaYearPlanBean.getData());
                                arrayList.add(yogaYearPlanBean.getData());
                        }
                    View headView = LayoutInflater.from(this).inflate(R.layout.yoga_plan_head_view, null);
                    ImageView headImage = headView.findViewById(R.id.head_img11);
                    headViewTitle = headView.findViewById(R.id.title1);
                    headViewTitle.setText(title);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                        detailsRev.setLayoutManager(linearLayoutManager);
                        allPlanAdapter = new AllPlanAdapter(channelId,R.layout.yoga_year_tag_item,arrayList);
                        detailsRev.setAdapter(allPlanAdapter);
                        // The footer is added only in this branch; the recommended-only branch has
                        // none.
                        allPlanAdapter.addFooterView(foot);
                        allPlanAdapter.addHeaderView(headView);
                        ImageLoaderManager.loadImage(this, yogaYearPlanBean.getData().getPicBackground(), headImage);
                }
        }else {
                Toast.makeText(this,yogaYearPlanBean.getMessage(),Toast.LENGTH_SHORT).show();
            }
    }

}
