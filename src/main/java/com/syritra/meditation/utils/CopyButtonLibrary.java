package com.syritra.meditation.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Copies a TextView's text to the clipboard.
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Copies the current text and says so in a toast.
     */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText().toString()));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
