/*
 * Stand-in for AlertView (com.bigkoo.alertview): a plain AlertDialog with the title, the message
 * and one button per entry. Destructive entries come first, then the other entries, numbered from
 * 0 in that order; the cancel entry, when given, reports -1.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        Alert
    }

    private final AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> labels = new ArrayList<>();
        if (cancel != null) {
            labels.add(cancel);
        }
        if (destructive != null) {
            labels.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            labels.addAll(Arrays.asList(others));
        }
        final int first = cancel != null ? -1 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        // An AlertDialog holds at most three buttons: the first entry goes to the left, the
        // second to the right and a third in the middle.
        for (int i = 0; i < labels.size() && i < 3; i++) {
            final int position = first + i;
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            };
            if (i == 0) {
                builder.setNegativeButton(labels.get(i), click);
            } else if (i == 1) {
                builder.setPositiveButton(labels.get(i), click);
            } else {
                builder.setNeutralButton(labels.get(i), click);
            }
        }
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }
}
