/*
 * Binds one class-reminder row per channel, showing the channel name, the reminder time and an
 * on/off switch. The switch shows the server flag only while system notifications are enabled.
 * Turning the switch on, confirming it off in a dialog, or picking a new time in the hour/minute
 * picker sends the time, the open flag and the channel code to the server through ApiManager.
 * While notifications are disabled, the switch is kept off and a tap asks the host, through
 * IsOpenDialog, to open its settings prompt. The view fields are shared by all rows and
 * overwritten on each bind, so the listeners fetch views again from their own holder before using
 * them.
 */
package com.syritra.meditation.Adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.entry.ClsRemindBean;
import com.syritra.meditation.entry.GetStudyBean;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.CustomeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IsClsRemindAdatper extends BaseQuickAdapter<ClsRemindBean.DataBean, BaseViewHolder> {
    /**
     * Views of the row bound most recently; callbacks reassign them from their own holder before
     * using them.
     */
    TextView centerTimeName;
    TextView centerTime;
    Switch centerSwitchBtn;
    ImageView timeSan;
    RelativeLayout time_switch_btn;
    /**
     * Picker data: hour labels "00" to "23", and for each hour the list of minute labels.
     */
    List<String> hourList = new ArrayList<>();
    List<List> minsList = new ArrayList<>();
    List<String> minList = new ArrayList<>();
    /**
     * Set to false after the first bind, so the picker lists are filled only once per adapter.
     */
    boolean timeSwitch = true;
    boolean isOnceView = true;
    /**
     * Notification permission read at the latest bind; the listeners read this shared value when
     * they fire.
     */
    private boolean notFlag;

    public IsClsRemindAdatper(int layoutResId, List<ClsRemindBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Host callback used while notifications are disabled; it must be set before such a switch is
     * tapped.
     */
    IsOpenDialog isOpenDialog;

    public void setIsOpenDialog(IsOpenDialog isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    public interface IsOpenDialog {
        void isOpDialog(boolean flag);
    }

    @Override
    protected void convert(BaseViewHolder base, ClsRemindBean.DataBean dataBean) {

        // All 24 entries of minsList are the same minList object, so every hour offers only "00"
        // and "30".
        if (timeSwitch) {
            minList.add("00");
            minList.add("30");
            for (int i = 0; i <= 23; i++) {
                if (i < 10) {
                    hourList.add("0" + i);
                } else {
                    hourList.add("" + i);
                }
                minsList.add(minList);
            }
            timeSwitch = false;
        }
        // Read again on every bind so the switch reflects the current system setting once the user
        // returns from settings.
        notFlag = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();//判断是否开启通知

        centerTimeName = base.getView(R.id.center_time_tex);
        centerTime = base.getView(R.id.center_time);
        centerSwitchBtn = base.getView(R.id.center_switch_btn);
        timeSan = base.getView(R.id.time_san);
        time_switch_btn = base.getView(R.id.time_switch_btn);
        RelativeLayout fu_layout = base.getView(R.id.fu_layout);
        RelativeLayout cls_remind_line = base.getView(R.id.cls_remind_line);

        // The first bind stores the layout's original background under its own id, so a recycled
        // row can return to it before the rules below apply.
        if (fu_layout.getTag(R.id.fu_layout) == null) {
            fu_layout.setTag(R.id.fu_layout, new Object[]{fu_layout.getBackground()});
        }
        fu_layout.setBackground((Drawable) ((Object[]) fu_layout.getTag(R.id.fu_layout))[0]);
        cls_remind_line.setVisibility(View.VISIBLE);
        // The rules apply in order: num 0 gives rounded top corners, isNumFlag gives rounded
        // bottom corners and hides the separator, and num 999 is applied last, so it wins over
        // both.
        if (dataBean.getNum() == 0) {
            fu_layout.setBackgroundResource(R.drawable.white_top_circle);
        }
        if (dataBean.isNumFlag()) {
            fu_layout.setBackgroundResource(R.drawable.white_bottom_circle);
            cls_remind_line.setVisibility(View.GONE);
        }
        if (dataBean.getNum() == 999) {
            fu_layout.setBackgroundResource(R.drawable.white_yuan_7);
        }
        base.setText(R.id.center_time_tex, dataBean.getChannelName());
        // stampToDate formats milliseconds as HH:mm in the default time zone.
        centerTime.setText(stampToDate((int) dataBean.getTakeClassRemindTime()) + "");//取到时间
        // The old listener is removed first, so the setChecked calls below only restore state and
        // do not post to the server or open the dialog.
        centerSwitchBtn.setOnCheckedChangeListener(null);
        // With notifications off the switch is forced off and greyed, whatever the server flag
        // says.
        if (notFlag) {
            if (dataBean.isTakeClassRemindOpen()) {
                centerSwitchBtn.setChecked(true);
                isOpenViewColor(true, centerTimeName, centerTime, timeSan);
            } else {
                centerSwitchBtn.setChecked(false);
                isOpenViewColor(false, centerTimeName, centerTime, timeSan);
            }
        } else {
            centerSwitchBtn.setChecked(false);
            isOpenViewColor(false, centerTimeName, centerTime, timeSan);
        }

        // The time can only be changed while this row's switch is on; the switch is fetched again
        // so showSwitch reads the right row through the shared field.
        time_switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerSwitchBtn = base.getView(R.id.center_switch_btn);
                if (centerSwitchBtn.isChecked()) {
                    centerTime = base.getView(R.id.center_time);
                    showSwitch(centerTime, dataBean.getChannelCode(), dataBean.isTakeClassRemindOpen());
                }
            }
        });
        centerSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("nowflag", "通知开关：" + notFlag + "-后台开关：" + dataBean.isTakeClassRemindOpen() + "-表层开关：" + isChecked + "-" + dataBean.getChannelName());
                if (notFlag) {
                    String time = centerTime.getText().toString();
                    String time2 = null;
                    try {
                        time2 = MyCenterActivity.dateToStamp(time + ":00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Long start_time_stamp = new Long(time2);
                    // Switched on: the row turns active and the current displayed time is posted
                    // as open.
                    if (isChecked) {
                        centerTime = base.getView(R.id.center_time);
                        centerTimeName = base.getView(R.id.center_time_tex);
                        timeSan = base.getView(R.id.time_san);
                        isOpenViewColor(true, centerTimeName, centerTime, timeSan);
                        try {
                            postIsClsMindData(dateToLong(centerTime.getText().toString()), dataBean.getChannelCode(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Switched off: nothing is posted until the user answers. Button 1 keeps
                        // the reminder, button 2 confirms turning it off.
                        new CustomeDialog.Builder(getContext())
                                .setTitle("提醒")
                                .setRightText("确定")
                                .setCancelable(false)
                                .setLeftText("取消")
                                .setMessage("关闭后，将无法收到上课提醒，确定关闭吗？")
                                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(CustomeDialog customeDialog, int which) throws JSONException {
                                        if (which == 1) {
                                            centerTime = base.getView(R.id.center_time);
                                            centerSwitchBtn = base.getView(R.id.center_switch_btn);
                                            // setChecked(true) re-enters this listener with
                                            // isChecked true, which recolours the row as active.
                                            centerSwitchBtn.setChecked(true);
                                            try {
                                                postIsClsMindData(dateToLong(centerTime.getText().toString()), dataBean.getChannelCode(), true);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (which == 2) {
                                            centerSwitchBtn = base.getView(R.id.center_switch_btn);
                                            centerSwitchBtn.setChecked(false);

                                            centerTime = base.getView(R.id.center_time);
                                            timeSan = base.getView(R.id.time_san);
                                            centerTimeName = base.getView(R.id.center_time_tex);
                                            isOpenViewColor(false, centerTimeName, centerTime, timeSan);
                                            try {
                                                // Posts the displayed time with the flag false so
                                                // the server stops the reminder for this channel.
                                                postIsClsMindData(dateToLong(centerTime.getText().toString()), dataBean.getChannelCode(), false);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }).show();
                    }
                } else {
                    // Notifications disabled: any change is reverted to off and grey, and later
                    // taps on the switch ask the host to show the settings prompt.
                    centerTime = base.getView(R.id.center_time);
                    timeSan = base.getView(R.id.time_san);
                    centerTimeName = base.getView(R.id.center_time_tex);
                    centerSwitchBtn = base.getView(R.id.center_switch_btn);//知道当时按钮的状态
                    isOpenViewColor(false, centerTimeName, centerTime, timeSan);//把所有颜色变成灰色
                    centerSwitchBtn.setChecked(false);
                    centerSwitchBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!notFlag) {
                                isOpenDialog.isOpDialog(true);//打开设置弹窗
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Parses only hour and minute, so the result is milliseconds from the epoch to that clock time
     * on the epoch day in the default zone; for example "00:30" in a UTC zone gives 1,800,000.
     */
    public static long dateToLong(String date1) throws java.text.ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");//小写的mm表示的是分钟
        Date date = sdf.parse(date1);
        return date.getTime();
    }

    /**
     * true uses the active colour and icon, false uses the grey colour and grey icon for the name,
     * the time and the arrow.
     */
    public void isOpenViewColor(boolean isFlag, TextView centerTimeName, TextView centerTime, ImageView timeSan) {
        if (isFlag) {
            centerTimeName.setTextColor(getContext().getResources().getColor(R.color.bleak));
            centerTime.setTextColor(getContext().getResources().getColor(R.color.bleak));
            timeSan.setImageResource(R.drawable.center_time_icon);
        } else {
            centerTimeName.setTextColor(getContext().getResources().getColor(R.color.gray));
            centerTime.setTextColor(getContext().getResources().getColor(R.color.gray));
            timeSan.setImageResource(R.drawable.center_time_icon_hui);
        }
    }


    public String stampToDate(int time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long lt = new Long(time);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Opens a two-column picker. Picking option1 7 and option2 1 gives "07" + ":" + "30" =
     * "07:30", which is shown and then posted only if the shared switch field, set by the row's
     * click listener, is checked.
     */
    private void showSwitch(TextView centerTime, long clannelCode, boolean isFlag) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String time = hourList.get(options1) + ":" + minsList.get(options1).get(option2);
                centerTime.setText(time);
                if (centerSwitchBtn.isChecked()) {
                    String time2 = time + ":00";
                    long time3;
                    try {
                        // The picked time gets ":00" added and is converted by
                        // MyCenterActivity.dateToStamp before it is posted as open.
                        time3 = Long.parseLong(MyCenterActivity.dateToStamp(time2));
                        postIsClsMindData(time3, clannelCode, true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).build();
        pvOptions.setPicker(hourList, minsList);
        pvOptions.show();
    }

    /**
     * Sends a JSON body of time, isOpen and channelCode along with the app token and push
     * registration id. The request runs on the IO scheduler and the result is handled on the main
     * thread.
     */
    private void postIsClsMindData(long timeStamp, long clannelCode, boolean isFlag) throws JSONException {
        Log.e("notflag", timeStamp + "-" + clannelCode + "-" + isFlag);
        JSONObject object = new JSONObject();
        object.put("time", timeStamp);
        object.put("isOpen", isFlag);
        object.put("channelCode", clannelCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ApiManager.getInstance().GetIRetrofit().getIsMindData(Constants.APP_TOKEN
                , Constants.JPUSH_REGISTRATION_ID, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GetStudyBean>() {
                    @Override
                    public void onNext(GetStudyBean getStudyBean) {
                        // A response code other than 1 is shown as a toast with its message and
                        // code; the row's state is left as it is.
                        if (getStudyBean.getCode() != 1) {
                            Toast.makeText(getContext(), getStudyBean.getMessage() + "-" + getStudyBean.getCode(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
