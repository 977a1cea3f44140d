/*
 * Binds the interest tab's sections, where each section row holds a nested RecyclerView whose
 * layout and adapter are chosen from the section's flag and num. The outer convert stores the
 * section's server time in nowTime before building the inner adapter, and owned-course cards later
 * read that field to compute day counts and countdowns. Recommended-course cards route taps to a
 * WeChat group-buy jump or the purchase dialog. Owned-course cards show either a group-buy
 * countdown or study progress, plus a study-group prompt whose visibility comes from per-day
 * preference keys built from the course code and the server click count.
 */
package com.syritra.meditation.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.activity.yogaYearCls.YogaYearActivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.mvp.model.message.ChangInerestData;
import com.syritra.meditation.mvp.model.message.main_xx_small_red;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.GridSpacingItemDecoration;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ShareCardDialog;
import com.syritra.meditation.wxapi.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Outer adapter with one row per section; the inner adapters it creates are inner classes, so they
 * can read nowTime and interestName directly.
 */
public class InerestAdatper extends BaseQuickAdapter<InterestBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on every outer bind, so inner cards use the server time of whichever section was
     * bound most recently when they bind.
     */
    public long nowTime;
    /**
     * Set to the course name just before a style-1 course's start button launches
     * OneHundredActivity; being public and static, it outlives this adapter.
     */
    public static String interestName;
    public boolean textFlag;

    private MyCourseListAdatper listAdatper;
    private RecommendedCourseListAdatper courseListAdatper;
    private Activity mActivity;
    private RelativeLayout mWait;

    /**
     * mWait is the full-screen overlay handed on to MyCourseListAdatper, which shows it when a
     * not-yet-started course's button is tapped.
     */
    public InerestAdatper(int layoutResId, @Nullable List<InterestBean.DataBean> data, Activity activity, RelativeLayout mWait) {
        super(layoutResId, data);
        mActivity = activity;
        this.mWait = mWait;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestBean.DataBean item) {
        // The inner list's layout manager and adapter are replaced on each bind, so a recycled row
        // does not keep the previous section's courses.
        RecyclerView recyclerView = helper.getView(R.id.main_xx_rev);
        nowTime = item.getNowTime();
        // Case table: flag true with num 1 gives the "my courses" two-column grid; flag true with
        // num 2, or flag false with num 1, gives the vertical recommended list. Any other
        // combination sets neither title nor list, so the row keeps whatever it showed when last
        // bound.
        if (item.isFlag()) {
            if (item.getNum() == 1) {
                helper.setText(R.id.main_xx_title, "我的课程");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                listAdatper = new MyCourseListAdatper(R.layout.xx_card_item, item.getMyCourseList(), mActivity, mWait);
                // Item decorations accumulate on a RecyclerView, so without this guard every
                // rebind would stack another 55-pixel spacing; the count check adds it once per
                // view.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 55, true));
                }
                recyclerView.setAdapter(listAdatper);
            } else if (item.getNum() == 2) {
                helper.setText(R.id.main_xx_title, "为你推荐");
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // listAdatper and courseListAdatper only ever point at the adapter built by the
                // latest bind of that kind.
                courseListAdatper = new RecommendedCourseListAdatper(R.layout.xx_item2, item.getRecommendedCourseList(), mActivity);
                recyclerView.setAdapter(courseListAdatper);
            }
        } else {
            if (item.getNum() == 1) {
                helper.setText(R.id.main_xx_title, "为你推荐");
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                courseListAdatper = new RecommendedCourseListAdatper(R.layout.xx_item2, item.getRecommendedCourseList(), mActivity);
                recyclerView.setAdapter(courseListAdatper);
            }
        }

    }

    /**
     * One card per recommended course: name, cover and background images, up to two description
     * lines, and a buy button.
     */
    public class RecommendedCourseListAdatper extends BaseQuickAdapter<InterestBean.DataBean.RecommendedCourseListBean, BaseViewHolder> {
        Activity mActivity;

        public RecommendedCourseListAdatper(int layoutResId, @Nullable List<InterestBean.DataBean.RecommendedCourseListBean> data, Activity activity) {
            super(layoutResId, data);
            mActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, InterestBean.DataBean.RecommendedCourseListBean item) {
            helper.setText(R.id.xx_name_cls, item.getName());
            String des = item.getDescription();
            // The description is split on '#' (escaped for the regex), e.g. "Calm mind#Sleep
            // better" gives two parts; split drops trailing empty strings, so "Calm mind#" gives
            // one part, and a null description gives an empty array.
            String[] se = des == null ? new String[0] : des.split("\\#");
            if (getContext() != null) {
                ImageLoaderManager.loadImage(getContext(), item.getPicCover(), ((ImageView) helper.getView(R.id.img_item)));
            }
            if (getContext() != null) {
                ImageLoaderManager.loadImage(getContext(), item.getPicBottom(), ((ImageView) helper.getView(R.id.bg_item)));
            }
            // A null or empty description leaves line1 and line2 as the recycled view last had
            // them; with three or more parts only the first two are shown.
            if (des != null && !des.equals("")) {
                if (se.length == 1) {
                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.line2).setVisibility(View.GONE);
                    helper.setText(R.id.line1_text, se[0]);
                } else {
                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.line2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.line1_text, se[0]);
                    helper.setText(R.id.line2_text, se[1]);
                }
            }
            // Tapping the card background opens the same purchase flow as the buy button on a
            // course without group buying.
            helper.getView(R.id.bg_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpBuy(item);
                }
            });
            // Group-buy courses get the group-buy label and a button that opens the WeChat
            // group-buy page by channel id and keyword; other courses keep the button text from
            // the layout or from an earlier bind.
            if (item.isHasGroupBuyActivity()) {
                Log.e("keyword", item.getKeyWord());
                helper.setText(R.id.buy_btn, mActivity.getString(R.string.time_tuan));
                helper.getView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXUtils.jumpWXPing(mActivity, item.getChannelid(), item.getKeyWord());
                    }
                });
            } else {
                helper.getView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpBuy(item);
                    }
                });
            }
        }

        /**
         * Sets the static Constants.courseType to 2 and PayH5Activity.interest to true before
         * opening the purchase dialog, then logs an action built from the course code, e.g. code
         * 12 gives "home_purchase_page_12". The dialog is opened for the course's page key with
         * false as its flag.
         */
        private void jumpBuy(InterestBean.DataBean.RecommendedCourseListBean item) {
            Constants.courseType = 2;
            PayH5Activity.interest = true;
            String action = "home_purchase_page_" + item.getCode();
            ALILogUtlis.getInstance().log(getContext(), action, "", "interestAdatper", "" + item.getChannelid(), null);

            PayUtils.getDefault().alertShowBuy(mActivity, item.getPageKey(), false);
        }
    }

    /**
     * One card per owned course; convert picks between a group-buy countdown and the
     * study-progress view and wires the monitor prompt, calendar and start buttons.
     */
    public class MyCourseListAdatper extends BaseQuickAdapter<InterestBean.DataBean.MyCourseListBean, BaseViewHolder> {
        /**
         * date and simpleDateFormat are recreated on every countdown tick and shared by all cards'
         * timers.
         */
        private Date date;
        private SimpleDateFormat simpleDateFormat;
        private long second;
        private Handler hanlder;
        private TextView xx_djs;
        private Activity activity;
        private RelativeLayout wait;
        private List<InterestBean.DataBean.MyCourseListBean> data;

        /**
         * These views are shared by all rows and reassigned on each bind or click, so they point
         * at the most recently bound row; convert assigns monitorLayout right before
         * isShowMonitorIX, which acts on whatever the field holds.
         */
        RelativeLayout monitorLayout;
        TextView intoMonitor, alreadyMonitor;


        public MyCourseListAdatper(int layoutResId, @Nullable List<InterestBean.DataBean.MyCourseListBean> data, Activity activity, RelativeLayout wait) {
            super(layoutResId, data);
            this.activity = activity;
            this.wait = wait;
            this.data = data;
        }

        /**
         * First recomputes "today<code>isClick": true only if the stored "today<code>Time" equals
         * today's yyyy-MM-dd string. If not marked today, the prompt shows when the course was
         * never marked and clickCnt is 0, hides when monitorId is nonzero and clickCnt is above 0,
         * and shows otherwise. If marked today, visibility is left as is. clickCnt 3 always hides.
         * Example: marked yesterday, monitorId 5, clickCnt 1 gives hidden; monitorId 0, clickCnt 2
         * gives shown.
         */
        private void isShowMonitorIX(long monitorId, int code, int clickCnt) {
            Log.e("isShowMonitor", "" + clickCnt + "-" + code + "-" + PreferencesUtils.getBoolean(getContext(), code + "aleadyMonitorClick", false));
            if (PreferencesUtils.getString(getContext(), "today" + code + "Time", "").equals(getMonitorDay(System.currentTimeMillis()))) {
                PreferencesUtils.putBoolean(getContext(), "today" + code + "isClick", true);
            } else {
                PreferencesUtils.putBoolean(getContext(), "today" + code + "isClick", false);
            }

            if (!PreferencesUtils.getBoolean(getContext(), "today" + code + "isClick")) {
                if (!PreferencesUtils.getBoolean(getContext(), code + "aleadyMonitorClick", false) && clickCnt == 0) {
                    Log.e("isShowMonitor", "show");
                    monitorLayout.setVisibility(View.VISIBLE);
                } else if (monitorId != 0 && clickCnt > 0) {
                    monitorLayout.setVisibility(View.GONE);
                } else {
                    monitorLayout.setVisibility(View.VISIBLE);
                }
            }
            if (clickCnt == 3) {
                monitorLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Formats in the default zone; the result is the day key compared and stored by
         * isShowMonitorIX and aleadyMonitor.
         */
        public String getMonitorDay(Long time) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(time);
        }

        /**
         * Records that the prompt was handled today for this code, including the date string. On a
         * later day the stored date no longer matches, so only monitorId and the server click
         * count decide visibility again.
         */
        private void aleadyMonitor(int channelId) {
            PreferencesUtils.putBoolean(getContext(), "today" + channelId + "isClick", true);
            PreferencesUtils.putBoolean(getContext(), channelId + "aleadyMonitorClick", true);
            PreferencesUtils.putBoolean(getContext(), "alreadyClickMonitor" + channelId, true);
            PreferencesUtils.putString(getContext(), "today" + channelId + "Time", getMonitorDay(System.currentTimeMillis()));
            Log.e("isShowMonitorClick", "" + channelId);

        }

        /**
         * i holds the code of the card whose dialog was last opened; the dialog listener reads
         * this field, not the item, when a button is pressed.
         */
        private int i = 9;
        private int temp = 0;
        private void intoWX(InterestBean.DataBean.MyCourseListBean item, BaseViewHolder helper) {
            i = item.getCode();
            // A button value of 2 records "alreadyClickMonitor<code>" with today's date and opens
            // the WeChat mini program for the code with type 1. Any other value repeats what the
            // card's "already joined" button does: server click count, hide, rebind, mark.
            new CustomeDialog.Builder(activity).setMessage(activity.getString(R.string.monitor_msg)).setTitle(activity.getString(R.string.hint_title)).setLeftText(activity.getString(R.string.already_monitor))
                    .setRightText(activity.getString(R.string.into_monitor)).setCancelable(true).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                    if (which == 2) {
                        PreferencesUtils.putBoolean(activity, "alreadyClickMonitor" + i, true);
                        PreferencesUtils.putString(activity, "alreadyClickMonitor" + i + "Time", getMonitorDay(System.currentTimeMillis()));
                        WXUtils.jumpWXXCX(activity, i, 1);
                    } else {
                        addMonitorClick(item.getCode());
                        monitorLayout = (RelativeLayout) helper.getView(R.id.monitor_layout);
                        monitorLayout.setVisibility(View.GONE);
                        // notifyItemChanged only schedules the rebind, so aleadyMonitor has
                        // written its keys before isShowMonitorIX runs again for this row.
                        notifyItemChanged(helper.getAdapterPosition());
                        Log.e("inerestmonitoralready", "" + helper.getAdapterPosition() + "-" + i);
                        aleadyMonitor(i);
                    }
                }
            }).show();
        }


        /**
         * Unlike getOpenDate, this sets the process-wide default zone to GMT+8 before formatting;
         * a non-numeric string makes new Long throw NumberFormatException.
         */
        public String stampToDate(String s) {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
            long lt = new Long(s);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
            return res;
        }


        /**
         * Sends the channel id with the app token and push registration id on the io scheduler and
         * delivers on the main thread. The result is only logged and errors are dropped, so the
         * local hide and preference writes happen whether or not the request succeeds.
         */
        public void addMonitorClick(int channelId) {
            ApiManager.getInstance().GetIRetrofit().monitorClick(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AlarmBean>() {
                @Override
                public void onNext(AlarmBean alarmBean) {
                    Log.e("aleaderMonitor", alarmBean.getCode() + "-" + channelId);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, InterestBean.DataBean.MyCourseListBean adapterItem) {
            Log.e("inerest", adapterItem.toString());
            ImageView img = helper.getView(R.id.img_item);
            helper.setText(R.id.xx_name_cls, adapterItem.getName());
            Glide.with(getContext()).load(adapterItem.getPicCover()).into(img);
            helper.setText(R.id.cha_num, "差" + adapterItem.getNeedNum() + "人");
            RelativeLayout pingLayout = helper.getView(R.id.ping_layout);
            // A recycled card view may still carry the previous course's timer under the time_ping
            // tag; cancelling it stops old ticks writing into this card's countdown text.
            Object oldTimer = helper.itemView.getTag(R.id.time_ping);
            if (oldTimer instanceof CountDownTimer) {
                ((CountDownTimer) oldTimer).cancel();
                helper.itemView.setTag(R.id.time_ping, null);
            }

            // A deadline of 0 means no running group buy, so the card shows study progress; any
            // other value shows the group-buy countdown.
            if (adapterItem.getDeadline() == 0) {
                pingLayout.setVisibility(View.GONE);
                // The shared fields are pointed at this row before isShowMonitorIX, because that
                // method changes monitorLayout, not a view passed in.
                monitorLayout = helper.getView(R.id.monitor_layout);
                alreadyMonitor = helper.getView(R.id.already_monitor_btn);
                intoMonitor = helper.getView(R.id.into_monitor_btn);
                isShowMonitorIX(adapterItem.getMonitorId(), adapterItem.getCode(), adapterItem.getMonitorClickCnt());
                alreadyMonitor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addMonitorClick(adapterItem.getCode());
                        monitorLayout = helper.getView(R.id.monitor_layout);
                        monitorLayout.setVisibility(View.GONE);
                        notifyItemChanged(helper.getAdapterPosition());
                        aleadyMonitor(adapterItem.getCode());
                    }
                });
                intoMonitor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intoWX(adapterItem, helper);
                    }
                });

                // A one-element array lets the anonymous click listener below assign the message
                // view, since captured locals must be effectively final.
                TextView[] msg = {null};
                helper.setText(R.id.xx_name_cls, adapterItem.getName());
                ImageView imgitem = helper.getView(R.id.img_item);
                if (getContext() != null) {
                    ImageLoaderManager.loadImage(getContext(), adapterItem.getPicCover(), imgitem);
                }

                // The studied badge posts main_xx_small_red(true) on every bind of a studied card,
                // not once per course.
                if (adapterItem.isTodayStudied()) {
                    helper.getView(R.id.already_std).setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new main_xx_small_red(true));
                } else {
                    helper.getView(R.id.already_std).setVisibility(View.INVISIBLE);
                }

                if (adapterItem.isStarted()) {
                    //已经开课
                    //跳日历
                    helper.getView(R.id.xx_liqi_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), StudyCalendarActivity.class);
                            intent.putExtra("isIneresnt", true);
                            intent.putExtra("hasExpriy", adapterItem.isHasExpiryCourse());
                            intent.putExtra("lengThenKey", adapterItem.getPageKey());
                            intent.putExtra("channelCode", adapterItem.getCode());
                            getContext().startActivity(intent);

                        }
                    });

                    if (adapterItem.isHasEndCourse()) {
                        helper.setText(R.id.std_fns_day, "学完天数：" + adapterItem.getStudyDays() + "/" + "已结课");
                    } else {
                        // The day count is the elapsed whole days plus one. Example: nowTime minus
                        // beginDay of 277,200,000 ms (3 days 5 hours) divided by 86,400,000 is
                        // 3.208, plus 1 is 4.208, and the int cast gives 4; on the start day
                        // itself it gives 1.
                        int z = (int) (Math.ceil(nowTime - adapterItem.getBeginDay()) / (double) 86400000 + 1);
                        helper.setText(R.id.std_fns_day, "学完天数：" + adapterItem.getStudyDays() + "/" + z);
                    }

                    // An expired course with an extension course shows the extension layout, and
                    // its button opens the purchase dialog with true as its flag. Without one, the
                    // progress text is replaced.
                    if (adapterItem.isExpires()) {//过期
                        //跳购买
                        if (adapterItem.isHasExpiryCourse()) {
                            helper.getView(R.id.lengthen_layout).setVisibility(View.VISIBLE);
                            helper.getView(R.id.wait_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PayUtils.getDefault().alertShowBuy(activity, adapterItem.getPageKey(), true);
                                }
                            });
                        } else {
                            helper.setText(R.id.std_fns_day, "课程已过期");
                        }

                    } else {//未过期


                        helper.getView(R.id.wait_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Category style 1 opens OneHundredActivity keyed by the channelId
                                // string resource; any other style opens YogaYearActivity with
                                // channelCode and the course name as title.
                                if (adapterItem.getCategoryStyleType() == 1) {
                                    Intent intent = new Intent(activity, OneHundredActivity.class);
                                    String action = "home_start_learning_" + adapterItem.getCode();
                                    ALILogUtlis.getInstance().log(getContext(), action, "", "interestAdatper", "" + adapterItem.getChannelid(), null);
                                    interestName = adapterItem.getName();
                                    intent.putExtra(activity.getString(R.string.channelId), adapterItem.getCode());
                                    intent.putExtra("isIneresnt", true);
                                    activity.startActivity(intent);
                                } else {
                                    Intent yogaYearIntent = new Intent(activity, YogaYearActivity.class);
                                    yogaYearIntent.putExtra("channelCode", adapterItem.getCode());
                                    yogaYearIntent.putExtra(getContext().getString(R.string.title_name), adapterItem.getName());
                                    activity.startActivity(yogaYearIntent);
                                }
                            }
                        });


                    }
                } else {
                    //未开课
                    //跳日历
                    helper.setText(R.id.std_fns_day, "开课日期：" + getOpenDate(adapterItem.getBeginDay() + ""));
                    helper.getView(R.id.xx_liqi_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), StudyCalendarActivity.class);
                            intent.putExtra("isIneresnt", true);
                            intent.putExtra("lengThenKey", adapterItem.getPageKey());
                            intent.putExtra("channelCode", adapterItem.getCode());
                            intent.putExtra("hasExpriy", adapterItem.isHasExpiryCourse());
                            getContext().startActivity(intent);
                        }
                    });

                    // The overlay's listeners are set again on each tap, so exit and into_banzhang
                    // act for the last tapped course; the empty listener on wait_log_xx makes it
                    // clickable, so it takes taps that would otherwise reach views beneath the
                    // overlay.
                    helper.getView(R.id.wait_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!adapterItem.isExpires() && !adapterItem.isStarted()) {

                                msg[0] = wait.findViewById(R.id.show_dialog_msg);
                                activity.findViewById(R.id.wait_log_xx).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                Log.e("bangzhang", "您购买的" + adapterItem.getName() + "将于" + getOpenDate(adapterItem.getBeginDay() + "") + "正式开课，开课后才能开始学习。");
                                wait.setVisibility(View.VISIBLE);
                                msg[0].setText("您购买的" + adapterItem.getName() + "将于" + getOpenDate(adapterItem.getBeginDay() + "") + "正式开课，开课后才能开始学习。");
                                wait.findViewById(R.id.exit_log).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        wait.setVisibility(View.GONE);
                                    }
                                });

                                wait.findViewById(R.id.into_banzhang).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("DataBeanbangzhang", adapterItem.getChannelid() + "--" + adapterItem.getCode());
                                        WXUtils.jumpWXXCX(activity, adapterItem.getCode(), 1);
                                    }
                                });
                            }


                        }
                    });
                }

            } else {
                pingLayout.setVisibility(View.VISIBLE);
                // The span for the countdown below; a rebind recomputes it from the same nowTime.
                long ms1 = adapterItem.getDeadline() - nowTime;
                // The timer counts down from the deadline minus the server time carried with the
                // section, not the device clock, and ticks every 10 ms. Android's CountDownTimer
                // calls onFinish right away when the span is zero or negative, and onFinish asks
                // the interest tab to reload.
                CountDownTimer timer = new CountDownTimer(ms1, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The formatter below sets its own zone; the process-wide default zone
                        // is left as it is.
                        simpleDateFormat = new SimpleDateFormat("HH:mm:ss:S");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                        // Subtracting eight hours and formatting in GMT+8 prints the remaining
                        // span as a clock, e.g. 3,723,400 ms shows 01:02:03:400. HH holds only
                        // hours of a day, so 90,000,000 ms (25 h) shows 01:00:00:0.
                        date = new Date(millisUntilFinished - 8 * 3600 * 1000);
                        helper.setText(R.id.time_ping, simpleDateFormat.format(date));
                    }

                    @Override
                    public void onFinish() {
                        // The deadline has passed: the interest tab reloads the card.
                        EventBus.getDefault().post(new ChangInerestData(true));
                    }
                };

                // In the group-buy state the same calendar view becomes an invite link that opens
                // a share card built from the course's poster, head image, share URL, prices and
                // nickname.
                TextView xx2 = helper.getView(R.id.xx_liqi_layout);
                xx2.setText("邀请好友参团>>");
                xx2.setOnClickListener(v -> {
                    ShareCardDialog shareCardDialog = new ShareCardDialog(getContext());
                    shareCardDialog.setShareType(1).setCardBg(adapterItem.getIntroducePic()).setCourceName(adapterItem.getName()).setMsg(adapterItem.getSharePosterDesc()).setHeadImg(adapterItem.getHeadImg()).setRwmImg(adapterItem.getGroupShareUrl()).setDiscountPrice("¥" + adapterItem.getOriginalPrice()).setOriginalPrice("¥" + adapterItem.getGroupPrice()).setWxName(adapterItem.getNiceName()).setOnclickLinstener(new ShareCardDialog.OnclickItem() {
                        @Override
                        public void selectOnClickItem(int i) {
                        }
                    }).show();
                });
                // The timer is stored on the card view after starting so the next bind of this
                // view can find and cancel it.
                timer.start();
                helper.itemView.setTag(R.id.time_ping, timer);
            }
            // Posting waits until the layout pass has measured the card; called directly, getWidth
            // would still be 0 and the card would get height 0.
            helper.getView(R.id.fu_layout).post(new Runnable() {
                @Override
                public void run() {
                    View view = helper.getView(R.id.card_item);
                    initCard((CardView) view);
                }
            });
        }

        // Sets the card height proportionally to its measured width
        private void initCard(View view) {
            // Example: a measured width of 400 gives 400 × 1.2453988 = 498.16, and the int cast
            // gives 498.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            Log.e("viewCard", "" + view.getWidth() + "_");
            lp.height = (int) (view.getWidth() * 1.2453988f);
            view.setLayoutParams(lp);
        }


        /**
         * The begin day arrives as a millisecond string; a non-numeric value makes new Long throw
         * NumberFormatException, and the pattern prints month and day only.
         */
        private String getOpenDate(String time) {
            Log.e("开课日期", "" + time);
            TimeZone timeZone = TimeZone.getTimeZone("GMT+08");
            // The formatter is given this zone, so begin days print as GMT+8
            // dates no matter what the device is set to.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            simpleDateFormat.setTimeZone(timeZone);
            long lt = new Long(time);
            Date date = new Date(lt);
            return simpleDateFormat.format(date);
        }


    }
}
