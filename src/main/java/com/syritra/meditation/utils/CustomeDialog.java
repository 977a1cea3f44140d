/*
 * Builds a modal dialog from one layout that can show a title, a message and up to three text
 * buttons. Settings collect in the Builder through chained setters and are applied only in
 * create(). create() sizes the window to 85% of the screen width, hides the title bar and any
 * button whose text is empty, and makes every button dismiss the dialog and then report its index
 * to a single listener. The cancelable flag controls the back key, touches outside the dialog and
 * the close icon together.
 */
package com.syritra.meditation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.syritra.meditation.R;

import org.json.JSONException;

public class CustomeDialog extends Dialog {
    public CustomeDialog(Context context) {
        super(context);
    }

    public CustomeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * buttonIndex is one of the BUTTON_INDEX_* constants; a JSONException thrown by an
     * implementation is caught and printed by the click handlers, so it never reaches the view
     * system.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CustomeDialog dialog, int buttonIndex) throws JSONException;
    }

    /**
     * Holds settings only, and no Dialog exists until create(), so the setters may be called in
     * any order; each one returns this so calls can be chained.
     */
    public static class Builder {
        private boolean isShow;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The resource overloads turn the id into text at once through the context, so the builder
         * only ever stores plain strings.
         */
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

        /**
         * Defaults to true (see the field below), so a dialog can be cancelled unless this is set
         * to false.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setLeftText(int resId) {
            return setLeftText(mContext.getResources().getString(resId));
        }

        public Builder setLeftText(String text) {
            mLeftText = text;
            return this;
        }

        public Builder setRightText(int resId) {
            return setRightText(mContext.getResources().getString(resId));
        }

        public Builder setRightText(String text) {
            mRightText = text;
            return this;
        }

        public Builder setConfirmText(int resId) {
            return setConfirmText(mContext.getResources().getString(resId));
        }

        public Builder setConfirmText(String text) {
            mConfirmText = text;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current builder fields; it does not show it.
         */
        public CustomeDialog create() {
            final CustomeDialog dialog = new CustomeDialog(mContext);

            dialog.setCancelable(mCancelable);
            // A transparent window background leaves only the layout's own background visible,
            // with no default dialog frame around it.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnDismissListener(mOnDismissListener);

            // The content view must be set before the findViewById calls below; until then they
            // find nothing.
            dialog.setContentView(R.layout.dialog_normal_layout);

            TextView titleTxt = dialog.findViewById(R.id.txt_title);
            RelativeLayout titleLayout = dialog.findViewById(R.id.title_layout);
            TextView messageTxt = dialog.findViewById(R.id.txt_message);
            TextView confirmBtn = dialog.findViewById(R.id.btn_confirm);
            TextView leftBtn = dialog.findViewById(R.id.btn_left);
            NestedScrollView messageSc = dialog.findViewById(R.id.dialog_sc);
            TextView rightBtn = dialog.findViewById(R.id.btn_right);

            // The close icon appears only when the dialog is cancelable, so a non-cancelable
            // dialog can only be left through its buttons or by code that dismisses it.
            dialog.findViewById(R.id.close).setVisibility(mCancelable ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());

            // Width is 85% of the screen width in pixels, for example 1080 * 0.85 = 918 px, and
            // height wraps the content; onWindowAttributesChanged pushes the changed attributes to
            // the window.
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            final double dialogWeight = 0.85d;
            params.width = (int) (metrics.widthPixels * dialogWeight);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(params);

            // For one exact title literal the message is left-aligned and its scroll area is fixed
            // at 500 raw pixels (not dp), so long text scrolls instead of making the dialog
            // taller.
            if ("活动规则".equals(mTitle)) {
                messageTxt.setGravity(Gravity.LEFT);
                final int fixedHeight = 500;
                ViewGroup.LayoutParams layoutParams = messageSc.getLayoutParams();
                layoutParams.height = fixedHeight;
                messageSc.setLayoutParams(layoutParams);
            }


            if (isShow) {
                Log.e("View", "dismss");
                dialog.dismiss();
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing title removes the whole
            // title bar rather than leaving a blank one.
            if (!TextUtils.isEmpty(mTitle)) {
                titleTxt.setText(mTitle);
            } else {
                titleLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mMessage)) {
                // Only for one exact title literal is the message parsed as HTML so its tags
                // render; any other title shows the message text as it is.
                if ("兑换课程".equals(mTitle)) {
                    messageTxt.setText(Html.fromHtml(mMessage));
                } else {
                    messageTxt.setText(mMessage);
                }

            } else {
                // An empty message clears the text but leaves the message area in place.
                messageTxt.setText("");
            }

            // A button is shown only when its text is non-empty; GONE also frees its space in the
            // layout, so any subset of the three buttons can be used.
            if (!TextUtils.isEmpty(mLeftText)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(mLeftText);
            } else {
                leftBtn.setVisibility(View.GONE);
                leftBtn.setText("");
            }

            if (!TextUtils.isEmpty(mRightText)) {
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(mRightText);
            } else {
                rightBtn.setVisibility(View.GONE);
                rightBtn.setText("");
            }

            if (!TextUtils.isEmpty(mConfirmText)) {
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(mConfirmText);
            } else {
                confirmBtn.setVisibility(View.GONE);
                confirmBtn.setText("");
            }

            // Each handler dismisses before calling the listener, so the listener cannot keep the
            // dialog open; with no listener a click just closes it.
            confirmBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    try {
                        mListener.onButtonClick(dialog, BUTTON_INDEX_CONFIRM);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });

            leftBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    try {
                        mListener.onButtonClick(dialog, BUTTON_INDEX_LEFT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });

            rightBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    try {
                        mListener.onButtonClick(dialog, BUTTON_INDEX_RIGHT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            return dialog;
        }

        /**
         * Returns without doing anything when the context is an Activity that is already
         * destroyed.
         */
        public void show() {
            try {
                if ((mContext instanceof Activity) && ((Activity) mContext).isDestroyed())
                    return;

                // Any exception thrown while building or showing is swallowed, so a failure shows
                // no dialog and logs nothing.
                if (create() != null)
                    create().show();
            } catch (Exception ignored) {
            }
        }

        private Context mContext;
        private String mTitle;
        private String mMessage;
        private boolean mCancelable = true;
        private String mLeftText;
        private String mRightText;
        private String mConfirmText;
        private OnButtonClickListener mListener;
        private OnDismissListener mOnDismissListener;

    }

    /**
     * Values passed as buttonIndex to OnButtonClickListener, one distinct value for each button.
     */
    public static final int BUTTON_INDEX_LEFT = 1;
    public static final int BUTTON_INDEX_RIGHT = 2;
    public static final int BUTTON_INDEX_CONFIRM = 3;
}
