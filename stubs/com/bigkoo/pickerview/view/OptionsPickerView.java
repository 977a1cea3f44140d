/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a dialog at the
 * bottom of the screen with a top bar (cancel and submit buttons) over two linked wheels; the
 * second wheel lists the entries that belong to the first wheel's pick. Submit hands the picked
 * indexes to the listener. The bar and buttons carry the app's ids rv_topbar, btnCancel and
 * btnSubmit, looked up by name, so findViewById finds them.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Builds its views in code on plain NumberPicker wheels instead of the library's own wheel views,
 * and links only two levels, so submit always hands 0 as the third index.
 */
public class OptionsPickerView<T> {

    private final Dialog mDialog;
    private final LinearLayout mRoot;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, boolean outSideCancelable,
                             int textSizeSp, float lineSpacingMultiplier) {
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(0xFFFFFFFF);

        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setId(id(context, "rv_topbar"));
        topBar.setBackgroundColor(0xFFF5F5F5);
        final Button cancel = button(context, "btnCancel", "取消");
        final Button submit = button(context, "btnSubmit", "确定");
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(cancel, left);
        topBar.addView(submit, right);
        mRoot.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        // A wheel shows three rows, each the text size times the line spacing high.
        int wheelHeight = (int) (3 * textPx * Math.max(lineSpacingMultiplier, 1f));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheel1 = wheel(context, textPx);
        mWheel2 = wheel(context, textPx);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        mRoot.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecondWheel(newVal);
            }
        });

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        mDialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && mOptions1 != null && !mOptions1.isEmpty()) {
                    listener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, v);
                }
                dismiss();
            }
        });
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    private static Button button(Context context, String idName, String text) {
        Button button = new Button(context);
        button.setId(id(context, idName));
        button.setText(text);
        button.setBackgroundColor(0);
        button.setTextColor(0xFF057DFF);
        return button;
    }

    private static NumberPicker wheel(Context context, float textPx) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from Android 10, so on older releases the wheels
        // keep the default text size, whereas the library applies the given size on every release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(textPx);
        }
        return wheel;
    }

    /** Puts the labels of the list on the wheel, keeping its index where the list allows. */
    private static void fill(NumberPicker wheel, List<?> items) {
        int keep = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setEnabled(false);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(keep, labels.length - 1));
        wheel.setEnabled(true);
    }

    private void fillSecondWheel(int index) {
        fill(mWheel2, mOptions2 != null && index < mOptions2.size() ? mOptions2.get(index) : null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        fill(mWheel1, options1);
        fillSecondWheel(mWheel1.getValue());
    }

    public View findViewById(int id) {
        return mRoot.findViewById(id);
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(OptionsPickerView.this);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
