/*
 * Shows one study plan: a header with the plan's image, name, description and lesson count, and a
 * list of its lessons, with a single action button whose label and action depend on whether the
 * user has joined and how far they have studied. Each onResume asks the presenter for the plan by
 * clsId, and getClsPlanList rebuilds the header, the button and the list adapter from the
 * response. Joining, from the button or from the adapter through showWindow, and finishing are
 * both requested after a three-second overlay, and their results come back in isJoin and
 * finishPlan. Test mode, taken from the intent, shows a buy layout, hides the list header and
 * skips analytics logging.
 */
package com.syritra.meditation.activity.studyPlan;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.Adapter.PlanClsListAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.StudyPlanListBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.presenter.StudyPlanListPresenterImpl;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.ToastUtils;

import org.json.JSONException;

/**
 * Implements PlanClsListAdapter.ShowWindow so that the lesson list can open the join dialog
 * through showWindow.
 */
public class StudyPlanListActivity extends BaseAtivity implements PlanClsListAdapter.ShowWindow {
    @BindView(R.id.cls_bgi)
    ImageView clsBgi;
    @BindView(R.id.class_title)
    TextView clasTitle;
    @BindView(R.id.class_msg)
    TextView classMsg;
    @BindView(R.id.clas_time_num)
    TextView clasTimeNum;
    @BindView(R.id.cls_beck_img)
    ImageView clsBeckImg;
    @BindView(R.id.cls_beck)
    RelativeLayout clsBeck;
    @BindView(R.id.cls_tbr)
    Toolbar clsTbr;
    @BindView(R.id.cls_time_appber)
    AppBarLayout clsTimeAppber;
    @BindView(R.id.cls_rev)
    RecyclerView clsRev;
    @BindView(R.id.into_plan_btn)
    TextView intoPlanBtn;
    @BindView(R.id.cls_plan_name)
    TextView clsPlanName;
    @BindView(R.id.load_txt)
    TextView loadTxt;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R.id.suo_buy_layout)
    RelativeLayout souBuyLayout;
    @BindView(R.id.load_buy_btn)
    TextView loadBuyBtn;
    /**
     * Passed through unchanged to PayUtils for the buy prompt and to the list adapter.
     */
    private String pagerKey;


    /**
     * appbar高度
     */
    private int appBarHeight;
    /**
     * toolbar的高度，通过xml获取
     */
    private int tabHeight;
    /**
     * appbar滑动的距离
     */
    private int slideDistance;

    /**
     * A value of 1 means joined; any other value is treated as not joined. It starts from the
     * intent and is overwritten by each plan response.
     */
    private int isJoinPlan;
    private String msg;
    private String clsTag;
    private String title;
    private int clsId;
    private int clsNum;
    private String bigBg;
    /**
     * Becomes false only when a type-1 lesson that is not yet studied exists. While it stays true
     * for a joined plan, the button offers to finish the plan.
     */
    boolean isStdFlag = true;
    /**
     * True until the plan is joined. It decides what the action button does and is handed to each
     * new adapter.
     */
    boolean isLockFlag = true;
    /**
     * The first unstudied type-1 lesson from the last response that had one; the player is started
     * with this entry.
     */
    StudyPlanListBean.DataBean.SubEditionListBean playBean;
    private StudyPlanListPresenterImpl planListPresenter;
    private PlanClsListAdapter clsListAdapter;
    /**
     * The lesson id to scroll to and pass to the adapter, used only when glintBgFlag is set.
     */
    private int playId;
    private boolean glintBgFlag;
    private boolean isTest;


    @Override
    protected void initData() {
        // loadTxt and souBuyLayout are used below, so the views must already be bound by initView
        // when this runs.
        Intent intent = this.getIntent();
        // Falls back to the field's current value, which is false on first use.
        isTest = intent.getBooleanExtra(getString(R.string.isTest), isTest);
        pagerKey = intent.getStringExtra(getString(R.string.pagerKey));
        isJoinPlan = intent.getIntExtra("isJoinPlan", 0);
        msg = intent.getStringExtra("planCLsMsg");
        clsTag = intent.getStringExtra("planCLsTag");
        title = intent.getStringExtra("planCLsTitle");
        clsId = intent.getIntExtra("planCLsId", 0);
        clsNum = intent.getIntExtra("planClsNum", 0);
        bigBg = intent.getStringExtra("planCLsBg");
        playId = intent.getIntExtra(getString(R.string.playurl), 0);
        glintBgFlag = intent.getBooleanExtra(getString(R.string.glintBg), false);
        // The join dialogs show the overlay without setting its text, so they rely on this default
        // label; only the finish path replaces it.
        loadTxt.setText("正在加入");
        if (isTest) {
            souBuyLayout.setVisibility(View.VISIBLE);
        } else {
            souBuyLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        // Requests the plan on every resume, not only the first, so progress made in
        // PlayerActivity is shown on return; each response rebuilds the adapter.
        super.onResume();
        planListPresenter.getClsPlanList(this, clsId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_study_plan_list;
    }

    @Override
    protected void initView() throws Exception {
        // Must run before any bound field is used, including the AppBarLayout listener below.
        ButterKnife.bind(this);
        shows();
        planListPresenter = new StudyPlanListPresenterImpl();
        planListPresenter.attachView(this);
        appBarHeight = this.getResources().getDimensionPixelSize(R.dimen.dp_202);
        tabHeight = this.getResources().getDimensionPixelSize(R.dimen.dp_70);
        // The app bar can move this far before only the toolbar height is left; for example, 202
        // px minus 70 px gives 132 px.
        slideDistance = appBarHeight - tabHeight;
        clsTimeAppber.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows more negative while
                // collapsing. With slideDistance 132, an offset of -140 passes this test and
                // switches to the collapsed style, while -100 keeps the expanded one.
                if (slideDistance * -1 > verticalOffset) {
                    setStatusTextColor(true);
                    clsPlanName.setVisibility(View.VISIBLE);
                    clsBeckImg.setImageResource(R.drawable.hei_beck);
                    Window window = getWindow();
                    // setStatusBarColor only takes effect while the window draws the system bar
                    // backgrounds, so the flag is added first.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.bleak));
                } else {
                    clsPlanName.setVisibility(View.GONE);
                    setStatusTextColor(false);
                    clsBeckImg.setImageResource(R.drawable.right_white_jian);
                }
            }
        });
    }

    @OnClick({R.id.cls_beck, R.id.into_plan_btn, R.id.load_buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cls_beck:
                finish();
                break;
            case R.id.into_plan_btn:
                if (!isLockFlag) {
                    // The label set in getClsPlanList chooses the action: "开始学习" or "继续学习" opens
                    // the player, and any other label, in practice "完成计划", finishes the plan.
                    if (intoPlanBtn.getText().toString().equals("开始学习") || intoPlanBtn.getText().toString().equals("继续学习")) {
                        // Stores which plan is being studied before the player opens.
                        SPUtils.getInstance().put(getString(R.string.plan_list_id), clsId);
                        Intent intent = new Intent(this, PlayerActivity.class);
                        // playBean is non-null here, because those two labels are only set when
                        // the scan in getClsPlanList found and assigned an entry.
                        intent.putExtra("playurl", playBean.getSubEditionId());
                        intent.putExtra("planId", clsId);
                        intent.putExtra("planSubEditionId", playBean.getPlanSubEditionId());
                        intent.putExtra("playbeckground", playBean.getPicPlayBackground());
                        intent.putExtra("albumNameSo", playBean.getName());
                        startActivity(intent);
                        if (!isTest)
                            ALILogUtlis.getInstance().log(this, "scene_learning_" + playBean.getSubEditionId() + "_" + playBean.getName() , "", getClass().getSimpleName(), "", null);
                    } else {
                        loadTxt.setText("正在完成");
                        loadLayout.setVisibility(View.VISIBLE);
                        // Shows the "正在完成" overlay for three seconds before asking the presenter
                        // to finish the plan; finishPlan hides the overlay again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                planListPresenter.finishPlan(StudyPlanListActivity.this, clsId);
                            }
                        }, 3000);
                    }
                } else {
                    // Not joined yet: outside test mode the join dialog opens, and in test mode
                    // the click does nothing.
                    if (!isTest) {
                        showJoinPlan();
                    }
                }
                break;
            case R.id.load_buy_btn:
                PayUtils.getDefault().alertShowBuy(this, pagerKey, false);
                break;
        }

    }

    /**
     * Asks the user to confirm joining. Only which == 2 shows the overlay and sends the join
     * request three seconds later; any other button value does nothing here.
     */
    private void showJoinPlan() {
        new CustomeDialog.Builder(this)
                .setTitle("温馨提示")
                .setCancelable(false)
                .setMessage("您即将开始学习“" + title + "\n”，确定加入该计划吗？")
                .setLeftText("取消")
                .setRightText("确定加入")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        if (which == 2) {
                            loadLayout.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    planListPresenter.isJoinPlan(StudyPlanListActivity.this, clsId);
                                }
                            }, 3000);
                        }
                    }
                })
                .show();
    }

    /**
     * Applies a plan response. On success it fills the header, picks the lesson to play next, sets
     * the button label and lock state, and replaces the list adapter. Any other code only shows
     * the server message, leaving the screen as it was.
     */
    public void getClsPlanList(StudyPlanListBean planListBean) {
        /**
         * 标准化计划是否已经全部完成，判断标注；
         */
        isStdFlag = true;
        if (planListBean.getCode() == 1) {
            isJoinPlan = planListBean.getData().getJoin();
            bigBg = planListBean.getData().getPicBackground();
            clsTag = planListBean.getData().getTag();
            msg = planListBean.getData().getDescription();
            // This takes the title before the next line replaces it, so on the first load it holds
            // the intent's title and on later loads the previous response's name.
            MainFragment.cls365Name = title;
            title = planListBean.getData().getName();
            clsNum = planListBean.getData().getSubEditionNum();
            ImageLoaderManager.loadImage(this, bigBg, clsBgi);
            clsPlanName.setText(title);
            clasTitle.setText(title);
            classMsg.setText(msg);
            clasTimeNum.setText(clsNum + " 课时 · " + clsTag);
            intoPlanBtn.setVisibility(View.VISIBLE);
            // Only lessons of type 1 count. The first one not yet studied is marked as the start
            // point and becomes playBean, and the scan stops there.
            for (StudyPlanListBean.DataBean.SubEditionListBean bean : planListBean.getData().getSubEditionList()) {
                if (bean.getType() == 1 && !bean.isStudied()) {
                    isStdFlag = false;
                    bean.setStartStudy(true);
                    playBean = bean;
                    break;
                }
            }
            try {
                if (isJoinPlan != 1) {
                    isLockFlag = true;
                    intoPlanBtn.setText("立即加入计划");
                } else {
                    isLockFlag = false;
                    if (isStdFlag) {
                        intoPlanBtn.setText("完成计划");
                    } else {
                        // If the list has fewer than two entries, the button reads "开始学习".
                        // Index 1 reads as started only when it is the entry chosen
                        // above.
                        if (planListBean.getData().getSubEditionList().size() > 1 && planListBean.getData().getSubEditionList().get(1) != null) {
                            if(!planListBean.getData().getSubEditionList().get(1).isStartStudy()){
                                intoPlanBtn.setText("继续学习");
                            }else{
                                intoPlanBtn.setText("开始学习");
                            }
                        } else {
                            intoPlanBtn.setText("开始学习");
                        }
                    }
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
            // A new layout manager and adapter are built on every successful response, so the list
            // always reflects the latest lock state and progress.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            clsRev.setLayoutManager(manager);
            clsListAdapter = new PlanClsListAdapter(isTest,pagerKey,planListBean.getData().getSubEditionList(), this, isLockFlag,clsId);
            // Collapses the app bar and scrolls to the lesson whose id equals playId. The loop
            // does not stop early, so if several entries match, the last one wins.
            if (glintBgFlag) {
                clsTimeAppber.setExpanded(false);
                for (int i = 0; i <= planListBean.getData().getSubEditionList().size() - 1; i++) {
                    if (playId == planListBean.getData().getSubEditionList().get(i).getSubEditionId()) {
                        clsRev.scrollToPosition(i);
                    }
                }
                clsListAdapter.setPlayId(playId);
            }
            clsListAdapter.setShowWindow(this);
            clsRev.setAdapter(clsListAdapter);
            // The header view is added only outside test mode, after the adapter is set.
            if(!isTest) {
                View headView = LayoutInflater.from(this).inflate(R.layout.plan_std_list_head_layout, null);
                clsListAdapter.addHeaderView(headView);
            }
        } else {
            Toast.makeText(this, planListBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the join result. On success it sets isJoinPlan to 1 and requests the plan again, so
     * the next response unlocks the button and the list; a failure only shows a toast.
     */
    public void isJoin(AlarmBean bean) {
        loadLayout.setVisibility(View.GONE);
        if (bean.getCode() == 1) {
            ToastUtils utils = new ToastUtils(this, R.layout.toast_play_isstd, "加入成功", Gravity.CENTER, 0, 0);
            isJoinPlan = 1;
            planListPresenter.getClsPlanList(this, clsId);
            if(!isTest)
            ALILogUtlis.getInstance().log(this,"scene_join_plan",getString(R.string.abTest),clsId+"",title,null);
            utils.show();
        } else {
            ToastUtils utils = new ToastUtils(this, R.layout.toast_play_isstd, "加入失败", Gravity.CENTER, 0, 0);
            utils.show();
        }
    }

    /**
     * Handles the finish result. On success it clears the stored play name and closes the screen;
     * on failure the screen stays open and shows a toast.
     */
    public void finishPlan(AlarmBean bean) {
        loadLayout.setVisibility(View.GONE);
        if (bean.getCode() == 1) {
            SPUtils.getInstance().put(getString(R.string.play_mame), "");
            ToastUtils utils = new ToastUtils(this, R.layout.toast_play_isstd, "计划已完成", Gravity.CENTER, 0, 0);
            finish();
            utils.show();
        } else {
            ToastUtils utils = new ToastUtils(this, R.layout.toast_play_isstd, "完成计划失败", Gravity.CENTER, 0, 0);
            utils.show();
        }
    }

    /**
     * Called from the list adapter; it opens the same confirmation as showJoinPlan, and only which
     * == 2 sends the delayed join request.
     */
    @Override
    public void showWindow(boolean show) {
        new CustomeDialog.Builder(this)
                .setTitle("温馨提示")
                .setCancelable(false)
                .setMessage("您即将开始学习“" + title + "\n”，确定加入该计划吗？")
                .setLeftText("取消")
                .setRightText("确定加入")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        if (which == 2) {
                            loadLayout.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    planListPresenter.isJoinPlan(StudyPlanListActivity.this, clsId);
                                }
                            }, 3000);
                        }
                    }
                })
                .show();
    }

}
