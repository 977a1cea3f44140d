/*
 * Builds and shows a failure dialog laid out from R.layout.pay_fail. Builder collects settings
 * through chained setters. create makes a new dialog each call: it applies cancelability and the
 * dismiss listener, makes the window background transparent and sets its width to 85% of the
 * screen, and wires the exit and jump_banzhang buttons. show skips destroyed activities and
 * swallows any exception from create or show.
 */
package com.syritra.meditation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syritra.meditation.R;

import org.json.JSONException;

/**
 * 支付失败弹框
 */

public class PayFailDialog extends Dialog {
    /**
     * Passed to OnButtonClickListener when jump_banzhang is clicked.
     */
    public static final int BUTTON_INDEX_LEFT = 1;
    public static final int BUTTON_INDEX_RIGHT = 2;

    public PayFailDialog(Context context) {
        super(context);
    }

    public PayFailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayFailDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters return this for chaining; the int overloads look the string up through mContext when
     * they are called, so the context must be set first.
     */
    public static class Builder {
        private Context mContext;

        private String mTitle;
        private String mMessage;
        private String mLeftText;
        private String mRightText;

        private String mConfirmText;

        private OnButtonClickListener mListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * Drives three things in create: back-key cancel, touch-outside cancel, and the exit
         * button, which is hidden when true and shown when false.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int resId) {
            return setTitle(mContext.getResources().getString(resId));
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getResources().getString(resId));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setLeftText(int resId) {
            return setLeftText(mContext.getResources().getString(resId));
        }

        public Builder setLeftText(String leftText) {
            mLeftText = leftText;
            return this;
        }

        public Builder setRightText(int resId) {
            return setRightText(mContext.getResources().getString(resId));
        }

        public Builder setRightText(String rightText) {
            mRightText = rightText;
            return this;
        }

       public Builder setConfirmText(int resId) {
            return setConfirmText(mContext.getResources().getString(resId));
        }

        public Builder setConfirmText(String leftText) {
            mConfirmText = leftText;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public PayFailDialog create() {
            // Each call builds a separate dialog, so every show() shows a new instance.
            final PayFailDialog dialog = new PayFailDialog(mContext);
            dialog.setCancelable(mCancelable);

            //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置window背景
            dialog.setCanceledOnTouchOutside(mCancelable); //设置点击Dialog外部任意区域关闭Dialog

            dialog.setOnDismissListener(mOnDismissListener);

            dialog.setContentView(R.layout.pay_fail);
            TextView jump_banzhang = dialog.findViewById(R.id.jump_banzhang);
            // With mCancelable false, back and outside touches no longer close the dialog, so the
            // exit button is shown as a way to dismiss it.
            dialog.findViewById(R.id.dialog_exit).setVisibility(mCancelable?View.GONE:View.VISIBLE);
            dialog.findViewById(R.id.dialog_exit).setOnClickListener(v -> {
                dialog.dismiss();

            });
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // For example, a 1080-pixel-wide screen gives a dialog 918 pixels wide; the height
            // follows the content.
            p.width = (int) (metrics.widthPixels * 0.85);    //宽度设置
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Applies the changed width and height to the dialog's window.
            dialog.onWindowAttributesChanged(p);

            // set the confirm button
            jump_banzhang.setOnClickListener(v -> {
                // Dismisses before calling the listener with BUTTON_INDEX_LEFT; a JSONException
                // from the listener is printed and not passed on.
                dialog.dismiss();
                if (mListener != null) {
                    try {
                        mListener.onButtonClick(dialog, BUTTON_INDEX_LEFT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });



            return dialog;
        }

        /**
         * Returns without showing when the context is a destroyed Activity; any exception from
         * create or show is caught, so the caller gets no signal of failure.
         */
        public void show() {
            try {
                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                    return;
                }
                create().show();
            } catch (Exception e) {
                return;
            }
        }
    }


    /**
     * May throw JSONException, which the jump_banzhang click handler in create catches.
     */
    public interface OnButtonClickListener {
        void onButtonClick(PayFailDialog d, int index) throws JSONException;
    }
}
