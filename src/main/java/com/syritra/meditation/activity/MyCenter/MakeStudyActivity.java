/*
 * Runs the screen that lists the user's make-up study coupons and lets one be exchanged for a cash
 * coupon. The presenter fetches the coupon list and feeds it back through getMakeStudyData, which
 * in turn asks for the list of courses that can be made up, delivered to getCanMakeList. Adapter
 * clicks arrive in onChlik and open the course dialog or the exchange confirmation. Confirming
 * plays a looping animation, calls the presenter's exchange two seconds later, and isConvert stops
 * the animation and shows the outcome. Shared fields such as dataSize, convertId and animatorSet
 * carry state between these callbacks.
 */
package com.syritra.meditation.activity.MyCenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syritra.meditation.Adapter.CanMakeListAdatper;
import com.syritra.meditation.Adapter.MakeStudyAdapter;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CanMakeStudyBean;
import com.syritra.meditation.entry.MakeStudyBean;
import com.syritra.meditation.mvp.presenter.MakeStudyPresenterlmpl;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements the adapter's click callback so that MakeStudyAdapter rows report back through
 * onChlik.
 */
public class MakeStudyActivity extends BaseAtivity implements MakeStudyAdapter.ShowMakeListOnclick {
    @BindView(R.id.make_study_back)
    RelativeLayout makeStudyBack;
    @BindView(R.id.make_head)
    RelativeLayout makeHead;
    @BindView(R.id.make_rev)
    RecyclerView makeRev;
    @BindView(R.id.jump_make_study)
    RelativeLayout jumpMakeStudy;
    @BindView(R.id.std_title)
    TextView stdTitle;
    @BindView(R.id.not_data_title)
    TextView notDataTitle;
    @BindView(R.id.query_btn)
    ImageView queryBtn;
    @BindView(R.id.stop_icon)
    ImageView stopIcon;
    @BindView(R.id.make_dialog_list)
    RelativeLayout makeDialogList;
    @BindView(R.id.can_Rev)
    RecyclerView recyclerView;
    @BindView(R.id.is_convert_dialog)
    RelativeLayout isConvertDiaLog;
    @BindView(R.id.stop_is_convert_btn)
    ImageView stopIsConvertBtn;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.make_dialog_num_text)
    TextView makeDialogNumText;
    @BindView(R.id.convert_btn)
    TextView convertBtn;
    @BindView(R.id.stop_convert_btn)
    ImageView stopConvertBtn;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.convert_succed_msg)
    TextView convertSuccedMsg;
    @BindView(R.id.look_btn)
    TextView lookBtn;
    @BindView(R.id._convert_dialog)
    RelativeLayout convertDialog;
    @BindView(R.id.load_layout)
    RelativeLayout loadLayout;//兑换动画View
    @BindView(R.id.convert_load1)
    ImageView convertLoad1;
    @BindView(R.id.convert_load2)
    ImageView convertLoad2;
    /**
     * Name passed to every inputLALogMsg call so that all lifecycle events of this screen share
     * one log name.
     */
    private final String logName = "learning_record_coupon";//打点数据logName
    /**
     * slide holds the running total of vertical scroll in makeRev, in pixels; pager is passed
     * unchanged as the first argument of each initMakeData call.
     */
    int pager = 0, slide = 0;
    MakeStudyPresenterlmpl presenterlmpl;
    MakeStudyAdapter studyAdapter;
    AnimatorSet animatorSet;
    private boolean animatorFlag = true;//判断是否开始兑换动画
    /**
     * Holds the delayed exchange request, so onDestroy can drop it if the screen closes within the
     * two-second wait.
     */
    private final Handler convertHandler = new Handler();
    CanMakeListAdatper listAdatper;
    /**
     * Number of courses from the last successful getCanMakeList; stays 0 until that reply arrives.
     */
    private int dataSize;//可补学课程数据
    /**
     * Row position that the adapter reported with key 2, later handed to convertMoney.
     */
    private int convertId;//兑换ID

    @Override
    protected int setLayoutId() {
        return R.layout.activity_make_study;
    }

    @Override
    protected void initData() {
        // Starts the first load, whose reply lands in getMakeStudyData; onResume and isConvert
        // repeat the same call with a different second argument.
        presenterlmpl.initMakeData(pager, 20, MakeStudyActivity.this);
        initListener();
        // convertLoad1 grows from 1.0 to 1.4 and back while sliding 60 px right, and convertLoad2
        // shrinks from 0.8 to 0.6 and back while sliding 80 px left, so the two icons pulse in
        // opposite directions.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(convertLoad1, "scaleY", 1.0f, 1.4f, 1f);
        ObjectAnimator b1 = ObjectAnimator.ofFloat(convertLoad1, "scaleX", 1.0f, 1.4f, 1f);
        ObjectAnimator b2 = ObjectAnimator.ofFloat(convertLoad2, "scaleX", 0.8f, 0.6f, 0.8f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(convertLoad2, "scaleY", 0.8f, 0.6f, 0.8f);
        ObjectAnimator c2 = ObjectAnimator.ofFloat(convertLoad2, "translationX", 0.f, -80f, 0f);
        ObjectAnimator c1 = ObjectAnimator.ofFloat(convertLoad1, "translationX", 0.f, 60f, 0f);

        // With INFINITE repeats the set never ends by itself, so it has to be cancelled
        // explicitly, which isConvert and onDestroy do.
        a1.setRepeatCount(ValueAnimator.INFINITE);
        b1.setRepeatCount(ValueAnimator.INFINITE);
        c1.setRepeatCount(ValueAnimator.INFINITE);

        a2.setRepeatCount(ValueAnimator.INFINITE);
        b2.setRepeatCount(ValueAnimator.INFINITE);
        c2.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet is applied to each child, so every scale and shift
        // cycle takes one second.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(c1, c2, a1, b2, b1, a2);

    }


    private void initListener() {
        makeRev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("RecyclerView", dx + "-" + dy);
                // Adds each scroll delta to slide, so slide is the offset from the top of the list
                // (for example 3 scrolls of 100, 50 and -30 give 120).
                slide += dy;
                int makeHeadV = makeHead.getBottom();
                // Keeps the title hidden until the list has scrolled within 40 px of the header's
                // bottom edge; with a header bottom of 300, slide 260 hides it and slide 261 shows
                // it.
                if (slide + 40 <= makeHeadV) {
                    stdTitle.setVisibility(View.GONE);
                } else {
                    stdTitle.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the coupon list each time the screen comes back to the foreground, so coupons
        // used elsewhere are reflected.
        presenterlmpl.initMakeData(pager, 30, MakeStudyActivity.this);
    }

    @Override
    protected void initView() {
        // initData, onResume and the click handlers all call presenterlmpl, so it is created and
        // attached to this view here before any of them use it.
        presenterlmpl = new MakeStudyPresenterlmpl();
        presenterlmpl.attachView(this);
        shows();
        setStatusTextColor(true);
        // 打点 页面create入口函数
        inputLALogMsg(getApplicationContext(), logName, "onCreate", this.getClass().getSimpleName(), "", null);
        shows();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 打点 页面pause
        inputLALogMsg(this, logName, "onPause", this.getClass().getSimpleName(), "", null);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // 打点 页面restart
        inputLALogMsg(getApplicationContext(), logName, "onRestart", this.getClass().getSimpleName(), "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable and message, which stops a queued
        // convertMoney call from running after the screen is gone.
        convertHandler.removeCallbacksAndMessages(null);
        // The looping children would otherwise keep animating the destroyed views.
        animatorSet.cancel();
        // 打点 页面destroy
        inputLALogMsg(this.getApplicationContext(), logName, "onDestroy", this.getClass().getSimpleName(), "", null);
    }

    @OnClick({R.id.make_study_back, R.id.jump_make_study, R.id.query_btn, R.id.is_convert_dialog, R.id.stop_icon, R.id.make_dialog_list, R.id.stop_is_convert_btn, R.id.convert_btn, R.id.stop_convert_btn, R.id.look_btn, R.id._convert_dialog, R.id.load_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.make_study_back:
                finish();
                break;
            case R.id.jump_make_study:
                Intent intent = new Intent(MakeStudyActivity.this, new InvitationActivity().getClass());
                intent.putExtra(MakeStudyActivity.this.getString(R.string.invite), getString(R.string.invite));
                startActivity(intent);
                break;
            case R.id.query_btn: {
                Intent in = new Intent(MakeStudyActivity.this, WebActivity.class);
                in.putExtra("WEB_URL", "https://h5.courses.example/article?articleId=qxmx_supplementary");
                startActivity(in);
            }
            break;
            case R.id.stop_icon:
                makeDialogList.setVisibility(View.GONE);
                break;
            case R.id.stop_is_convert_btn:
                isConvertDiaLog.setVisibility(View.GONE);
                break;
            case R.id.convert_btn: {
                isConvertDiaLog.setVisibility(View.GONE);
                // Starts the pulsing icons and shows the loading overlay; both stay until
                // isConvert hides the overlay and cancels the set.
                animatorSet.start();
                loadLayout.setVisibility(View.VISIBLE);
                // The Handler takes the looper of the thread that built the activity, which is
                // the main one, so convertMoney runs on the UI thread.
                convertHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the exchange for the row saved in convertId by onChlik, together
                        // with the animation and overlay.
                        presenterlmpl.convertMoney(animatorSet, loadLayout, convertId);
                    }
                }, 2000);
                break;
            }
            case R.id.stop_convert_btn:
                convertDialog.setVisibility(View.GONE);
                break;
            case R.id.look_btn:
                startActivity(new CashTicketActivity());
                convertDialog.setVisibility(View.GONE);
                break;
        }
    }


    public void getMakeStudyData(MakeStudyBean bean) {
        // Requests the list of courses that can be made up; its reply sets dataSize, which onChlik
        // key 1 checks.
        presenterlmpl.canMakeList(MakeStudyActivity.this);
        List<MakeStudyBean.DataBean.ListBean> list;
        list = bean.getData().getList();
        View view = LayoutInflater.from(this).inflate(R.layout.make_head_list, null);

        TextView textView = view.findViewById(R.id.make_study_num_text);
        // Counts coupons whose useState is 0; states 0, 1, 0 give 2, which fills both the list
        // header and the confirmation text.
        int flag = 0;
        for (MakeStudyBean.DataBean.ListBean listBean : list) {
            if (listBean.getUseState() == 0) {
                flag++;
            }
        }
        textView.setText("您共有" + flag + "张可用的补学券");
        makeDialogNumText.setText("当前还有" + flag + "张补学券，兑换需要消耗1张。");

        Log.e("aaaaaalist", bean.getData().getList().size() + "");
        // With an empty list the adapter and views are left as they were; otherwise a new adapter
        // with a freshly inflated header replaces the old one on each reload.
        if (bean.getData().getList().size() != 0) {
            notDataTitle.setVisibility(View.GONE);
            stdTitle.setVisibility(View.GONE);
            makeRev.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            makeRev.setLayoutManager(manager);
            studyAdapter = new MakeStudyAdapter(list);
            studyAdapter.setMakeListOnclick(this);
            studyAdapter.addHeaderView(view);
            makeRev.setAdapter(studyAdapter);
            studyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Key 1 opens the course list dialog, or shows a toast when no course is available; key 2
     * stores the row position and opens the exchange confirmation.
     */
    @Override
    public void onChlik(int key, int position) {
        switch (key) {
            case 1:
                // dataSize is still 0 until getCanMakeList has succeeded, so a tap before that
                // reply also shows the toast.
                if (dataSize == 0) {
                    new ToastUtils(this, R.layout.toast_play_isstd, "暂无可补学课程", Gravity.CENTER, 0, 0).show();
                } else {
                    makeDialogList.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                convertId = position;
                isConvertDiaLog.setVisibility(View.VISIBLE);
                break;
        }

    }
    /**
     * Only code 1 updates dataSize and the course list; any other code shows the server message
     * and keeps the previous dataSize and adapter.
     */
    public void getCanMakeList(CanMakeStudyBean bean) {
        if (bean.getCode() == 1) {
            dataSize = bean.getData().size();
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(manager);
            // The adapter receives makeDialogList along with the data.
            listAdatper = new CanMakeListAdatper(R.layout.into_makestd_calender_item, bean.getData(), makeDialogList);
            recyclerView.setAdapter(listAdatper);
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the exchange reply: the loading overlay and animation are stopped first, whatever
     * the code, then the result is shown.
     */
    public void isConvert(AlarmBean bean) {
        loadLayout.setVisibility(View.GONE);
        animatorSet.cancel();
        if (bean.getCode() == 1) {
            convertDialog.setVisibility(View.VISIBLE);
            // The expiry time is turned into a string and formatted by stampToDate before being
            // placed in the success message.
            convertSuccedMsg.setText("恭喜你，成功兑换1张30元现金券!\n现金券可用于购买任意课程，有效\n期至" + stampToDate(bean.getData().getExpirationTime() + "") + "，赶快去使\n用吧~");
            // Refetches the coupon list so that the count of unused coupons drops after a
            // successful exchange.
            presenterlmpl.initMakeData(pager, 40, MakeStudyActivity.this);//重新获取补学劵数据
        } else if (bean.getCode() == 2084) {
            new ToastUtils(this, R.layout.toast_play_isstd, bean.getMessage(), Gravity.CENTER, 0, 0).show();
        } else if (bean.getCode() == 2086) {
            new CustomeDialog.Builder(this)
                    .setCancelable(true)
                    .setTitle("暂未满足条件")
                    .setMessage(bean.getMessage())
                    .setConfirmText("好的")
                    .show();
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads s as milliseconds since the epoch and formats it as "yyyy.MM.dd HH:mm" in the device's
     * default time zone; "0" in a UTC zone gives "1970.01.01 00:00".
     */
    private String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // A string that is not a whole number makes the Long constructor throw
        // NumberFormatException.
        long lt = new Long(s).longValue();
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
