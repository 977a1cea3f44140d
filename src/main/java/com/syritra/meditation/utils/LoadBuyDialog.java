package com.syritra.meditation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.syritra.meditation.R;

import org.json.JSONException;

/**
 * The prompt to buy a course, built only through Builder. Layout R.layout.load_buy_dialog holds
 * the buy button load_buy_btn and the close control dialog_exit.
 */
public class LoadBuyDialog extends Dialog {

    public LoadBuyDialog(Context context) {
        super(context);
    }

    /**
     * 监听回调接口
     */
    public interface OnButtonClickListener {
        /**
         * position is BUTTON_INDEX_BUY, or 12 when the close control was tapped.
         */
        void onButtonClick(LoadBuyDialog dialog, int position) throws JSONException;
    }

    private static final int BUTTON_INDEX_BUY = 1;
    private static final int BUTTON_INDEX_CLOSE = 12;

    public static class Builder {
        private final Context mContext;
        private OnButtonClickListener mListener;
        private boolean mCancelable = true;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        private LoadBuyDialog create() {
            final LoadBuyDialog mDialog = new LoadBuyDialog(mContext);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.setContentView(R.layout.load_buy_dialog);

            // The close control shows only when the dialog cannot be cancelled otherwise.
            View exit = mDialog.findViewById(R.id.dialog_exit);
            exit.setVisibility(mCancelable ? View.GONE : View.VISIBLE);
            exit.setOnClickListener(v -> click(mDialog, BUTTON_INDEX_CLOSE));
            mDialog.findViewById(R.id.load_buy_btn).setOnClickListener(v -> click(mDialog, BUTTON_INDEX_BUY));

            // 窗口宽度为屏幕宽度的85%
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = (int) (dm.widthPixels * 0.85);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(lp);
            return mDialog;
        }

        /**
         * The dialog is dismissed before the listener runs, so the listener may open a page.
         */
        private void click(LoadBuyDialog dialog, int position) {
            dialog.dismiss();
            if (mListener != null) {
                try {
                    mListener.onButtonClick(dialog, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Nothing is shown for a destroyed Activity.
         */
        public void show() {
            if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                Log.e("LoadBuyDialog", "activity destroyed");
                return;
            }
            create().show();
        }
    }
}
