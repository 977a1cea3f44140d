/*
 * Shows a full-width dialog with five timer rows plus an exit row, reports the tapped row to a
 * listener as an index from 0 to 5, then dismisses. The tapped view id and the remaining seconds
 * are kept in static fields, so a newly built dialog can highlight the earlier choice in Init and
 * show the countdown in that row. While the dialog is shown, a runnable on a handler created with
 * the dialog writes the formatted static seconds value into that row once per second; nothing in
 * this class decrements that value. At zero it messages handlerStop, which clears both static
 * fields and restores the row's original label.
 */
package com.syritra.meditation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syritra.meditation.R;

public class PlayTimimgDialog extends Dialog {
    /**
     * Remaining countdown in seconds. It is public and static, so code outside this class sets it;
     * update_thread reads it each second and handlerStop zeroes it.
     */
    public static long timimg = 0;//单位：秒
    /**
     * The rows that can carry the countdown. timing_exit is not listed, so pitchChangeColor never
     * binds the countdown to it.
     */
    private int[] textViews = {R.id.timing_10, R.id.timing_20, R.id.timing_30, R.id.timing_60, R.id.timing_diy};
    private TextView showTimeText;
    /**
     * Label of the highlighted row, saved before the countdown overwrites it so handlerStop can
     * put it back.
     */
    private String initStringItem;
    private  OnclickItem onclickItem;
    Handler timimgHandler;//计时器 handle

    public PlayTimimgDialog(Context context) {
        super(context);
        Init();
    }

    /**
     * Splits seconds into hours, minutes and seconds, pads each to two digits and drops the hour
     * part when it is zero. 3725 gives 62 min and 5 s, then 1 h and 2 min, so "01:02:05"; 125
     * gives "02:05". Hours wrap at 24, so 90000 (25 h) gives "01:00:00".
     */
    public static String formatLongToTimeStr(Long l) {

        long hour = 0;
        long minute = 0;
        long second = 0;


        second = l;
        minute = second / 60;
        second = second % 60;
        hour = minute / 60;
        minute = minute % 60;
        hour = hour % 24;

        String strtime = "";
        String houtStr = "";
        String minStr = "";
        String secStr = "";
        if (hour < 10) {
            houtStr = "0" + hour;
        } else {
            houtStr = hour + "";
        }
        if (minute < 10) {
            minStr = "0" + minute;
        } else {
            minStr = minute + "";
        }
        if (second < 10) {
            secStr = "0" + second;
        } else {
            secStr = second + "";
        }
        if (hour == 0) {
            strtime = minStr + ":" + secStr;
        } else {
            strtime = houtStr + ":" + minStr + ":" + secStr;
        }
        return strtime;
    }

    /**
     * View id of the last tapped row, with 0 meaning none. Being static, it outlives each dialog
     * and decides in Init which row to highlight.
     */
    public static int itemId = 0;
    /**
     * Returns this for chaining. It must be called before any row is tapped, because the click
     * handlers call the listener without a null check.
     */
    public PlayTimimgDialog setOnclickLinstener(OnclickItem onclickItem){
        this.onclickItem=onclickItem;
        return this;
    }

    /**
     * Re-posts itself every 1000 ms while timimg > 0. At zero it sends what=1 to handlerStop,
     * which does the reset.
     */
    Runnable update_thread = new Runnable() {

        public void run() {
            Log.e("ji", "leftTime=" + timimg);
            if (timimg > 0) {
                String timingString = formatLongToTimeStr(timimg);
                showTimeText.setText(timingString);
                timimgHandler.postDelayed(update_thread, 1000);
            } else {
                Message msg = new Message();
                msg.what = 1;
                handlerStop.sendMessage(msg);
            }
        }
    };

  /**
   * On what=1 it zeroes both static fields, so the next dialog highlights nothing. It restores the
   * saved label in black and stops the updates. showTimeText stays null unless pitchChangeColor
   * matched a row.
   */
  final  Handler handlerStop = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==1){
                timimg=0;
                itemId=0;
                if (showTimeText!=null) {
                    showTimeText.setTextColor(Color.BLACK);
                    showTimeText.setText(initStringItem);
                }
                timimgHandler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }

    };

    private void Init() {
        timimgHandler = new Handler();
        setContentView(R.layout.play_timing_dialog);

        // Runs after setContentView because pitchChangeColor looks up views with findViewById.
        if(itemId!=0){
            Log.e("pitchChangeColor",itemId+"-");
            pitchChangeColor(itemId);
        }

        // Indices 0 to 4 follow the order of textViews and the exit row reports 5. timing_exit_1
        // only dismisses: it neither notifies nor changes itemId.
        findViewById(R.id.timing_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(0);
                itemId=R.id.timing_10;
                dismiss();
            }
        });
        findViewById(R.id.timing_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(1);
                itemId=R.id.timing_20;
                dismiss();
            }
        });
        findViewById(R.id.timing_30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(2);
                itemId=R.id.timing_30;
                dismiss();
            }
        });
        findViewById(R.id.timing_60).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(3);
                itemId=R.id.timing_60;
                dismiss();
            }
        });
        findViewById(R.id.timing_diy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItem.selectOnClickItem(4);
                itemId=R.id.timing_diy;
                dismiss();
            }
        });
        findViewById(R.id.timing_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pitchChangeColor ignores this id, so after exit the next dialog highlights no
                // row.
                itemId=R.id.timing_exit;
                onclickItem.selectOnClickItem(5);
                dismiss();
            }
        });

        findViewById(R.id.timing_exit_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Window setup: animation style, transparent background, full screen width, height fitted
        // to content, and y set to the screen height.
        getWindow().setWindowAnimations(R.style.takePhotoStyle);  //添加动画
        WindowManager.LayoutParams params = getWindow().getAttributes();  //获取dialog布局的参数
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.x = 0;
        params.y = ScreenUtils.getScreenHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置dialog宽度为屏幕宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the updates only when a row is bound. Removing the pending callback first keeps
        // it from being posted twice when pitchChangeColor has already posted it.
        if (showTimeText != null) {
            timimgHandler.removeCallbacks(update_thread);
            timimgHandler.postDelayed(update_thread, 1000);
        }
    }

    @Override
    protected void onStop() {
        // Stops updates while the dialog is not visible; onStart posts them again.
        timimgHandler.removeCallbacks(update_thread);
        super.onStop();
    }

    /**
     * Binds showTimeText to the row matching itemId, saves its label, colours the others black and
     * starts the once-per-second update. If timimg is 0 the row keeps its label, and the first run
     * after 1 s goes straight to handlerStop, which resets itemId to 0.
     */
    private void pitchChangeColor(int itemId) {
        if(itemId==R.id.timing_exit||itemId==R.id.timing_exit_1){

        }else {
            for (int i = 0; i < textViews.length; i++) {
                if (itemId == textViews[i]) {
                    showTimeText = findViewById(textViews[i]); //得到倒计时显示的控件
                    initStringItem=showTimeText.getText().toString();
                    if (timimg != 0) {
                        //初始化显示倒计时时间
                        showTimeText.setText(formatLongToTimeStr(timimg));
                        //改变倒计时颜色
                        Log.e("color", "change");
                        showTimeText.setTextColor(Color.parseColor("#899CFF"));
                    }
                    timimgHandler.removeCallbacks(update_thread);
                    timimgHandler.postDelayed(update_thread, 1000);
                } else {
                    TextView textViewOp = findViewById(textViews[i]);
                    textViewOp.setTextColor(Color.BLACK);
                }
            }
        }
    }
    /**
     * Receives the tapped row's index, 0 to 5.
     */
    public interface OnclickItem{
        void selectOnClickItem(int itemId);
    }
}
