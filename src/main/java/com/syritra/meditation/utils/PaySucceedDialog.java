/*
 * Builds a pay-result dialog from a layout supplied by the caller. The nested Builder collects the
 * texts, layout id, background image, cancelability and listeners, and create() reads them all at
 * once. create() fills the layout, wires three click targets and sizes the window to 85% of the
 * screen width. Each click target dismisses the dialog and then reports a position code to the
 * listener: 1 for the top view, 2 for the bottom view, 12 for the exit view. show() builds and
 * shows the dialog but skips hosts that are destroyed Activities.
 */
package com.syritra.meditation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.meditation.R;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class PaySucceedDialog extends Dialog {

    public PaySucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PaySucceedDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PaySucceedDialog(Context context) {
        super(context);
    }

    /**
     * 监听回调接口
     */
    public interface OnButtonClickListener {
        /**
         * position is BUTTON_INDEX_TOP, BUTTON_INDEX_BTM or 12 for the exit view; a JSONException
         * thrown here is caught and printed by the click handler, not passed on.
         */
        void onButtonClick(PaySucceedDialog dialog, int position) throws JSONException;
    }

    public static final int BUTTON_INDEX_BTM = 2;
    public static final int BUTTON_INDEX_TOP = 1;

    public static class Builder {
        private Context mContext;
        /**
         * An empty string means no top text was given, so create() falls back to setConfirmText
         * for the top view.
         */
        private String topText = "";
        private String btmText;
        /**
         * Layout resource id that must be set before create(); the layout has to hold the
         * jump_banzhang and dialog_exit views, and buy_window_bg when a background is set.
         */
        private int layout;
        private OnButtonClickListener mListener;
        private boolean mCancelable = true;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private String setConfirmText;
        /**
         * Empty keeps the layout's own background; any other value is handed to ImageLoaderManager
         * as the image source for buy_window_bg.
         */
        private String beckground = "";

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTopText(String text) {
            topText = text;
            return this;
        }

        public Builder setBtmText(String text) {
            btmText = text;
            return this;
        }

        public Builder setBeckground(String beckground) {
            this.beckground = beckground;
            return this;
        }

        public Builder setmContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        public Builder setSetConfirmText(String setConfirmText) {
            this.setConfirmText = setConfirmText;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        @Subscribe
        public PaySucceedDialog create() {
            Log.e("bgImg",beckground);
            // Every call builds a fresh dialog, so calling create() twice gives two separate
            // dialogs that share one listener.
            final PaySucceedDialog mDialog = new PaySucceedDialog(mContext);

            mDialog.setCancelable(mCancelable);
            // A transparent window background leaves only the layout's own drawing visible.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The single mCancelable flag drives back-key cancel, outside-touch cancel and,
            // further down, whether the exit view shows.
            mDialog.setCanceledOnTouchOutside(mCancelable);
            mDialog.setOnDismissListener(mOnDismissListener);

            // 设置布局
            mDialog.setContentView(layout);

            //上面的按钮
            TextView top = mDialog.findViewById(R.id.jump_banzhang);
            //如果有背景图,就使用这个,没有就使用默认的了
            if (!beckground.equals("")){
                // This view is looked up only when a background is set, so layouts without it work
                // when no background is given.
                ImageView imageViewbg = mDialog.findViewById(R.id.buy_window_bg);
                ImageLoaderManager.loadImage(mContext, beckground, imageViewbg);
            }
            // The exit view shows only when the dialog can't be cancelled, so the user still has a
            // way to close it when back and outside touches are off.
            mDialog.findViewById(R.id.dialog_exit).setVisibility(mCancelable ? View.GONE : View.VISIBLE);

            // The bottom view is optional; when the layout lacks abandon_btn, BUTTON_INDEX_BTM is
            // never reported.
            if (mDialog.findViewById(R.id.abandon_btn)!=null){
                TextView btm = mDialog.findViewById(R.id.abandon_btn);
                btm.setText(btmText);
                btm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                // 为按钮绑定点击事件监听器
                btm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The dialog is dismissed before the listener runs, so the listener
                            // always receives a dialog that is already closing.
                            mDialog.dismiss();
                            if (mListener != null) {
                                mListener.onButtonClick(mDialog, BUTTON_INDEX_BTM);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // 为按钮绑定点击事件监听器
            mDialog.findViewById(R.id.dialog_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("PAYH5exit","onclick");
                    mDialog.dismiss();
                    if (mListener != null) {
                        try {
                            mListener.onButtonClick(mDialog, 12);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            //获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            //设置窗口宽度为屏幕宽度的85%
            lp.width = (int) (dm.widthPixels * 0.85);
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗口
            mDialog.onWindowAttributesChanged(lp);

            // topText wins when it is non-empty; otherwise setConfirmText is used, and if that was
            // never set the view shows no text.
            if (topText.equals("")){
                top.setText(setConfirmText);
            }else {
                top.setText(topText);
            }
            top.setOnClickListener(v -> {
                mDialog.dismiss();
                if (mListener != null) {
                    try {
                        mListener.onButtonClick(mDialog, BUTTON_INDEX_TOP);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return mDialog;
        }

        public void show(){
            try {
                // A destroyed Activity is skipped silently, with no dialog and no callback.
                if (mContext instanceof Activity){
                    if (((Activity) mContext).isDestroyed()){
                        return;
                    }
                    create().show();
                }else {
                    create().show();
                }
            }catch (Exception e){
                Log.e("aaa",e.toString());
                try {
                    create().show();
                }catch (Exception e2){
                    Log.e("aaa",e2.toString());
                }
            }

        }
    }


}
