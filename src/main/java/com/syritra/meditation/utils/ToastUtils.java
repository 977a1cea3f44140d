/*
 * Inflates the given layout and puts the message into the first TextView of a depth-first search.
 * The view is wrapped in one short toast built on the application context, so the toast does not
 * keep the caller's Activity.
 */
package com.syritra.meditation.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with a custom layout whose first TextView gets the message. Building one shows it;
 * show() shows the same toast again.
 */
public class ToastUtils {

    private final Toast toast;

    public ToastUtils(Context context, int layoutId, String msg, int gravity, int xOffset, int yOffset) {
        // With a null root, the root's own layout params from the layout file are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = findText(view);
        // A layout without any TextView still shows, just without the message.
        if (textView != null) {
            textView.setText(msg);
        }
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public void show() {
        toast.show();
    }

    /**
     * The view itself is tested first, then each child in index order, recursively. For example, a
     * layout whose root is a TextView gets the text directly. Returns null when no TextView
     * exists.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findText(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
