package com.syritra.meditation.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A system WebView built on MyWebView's fixed context, which avoids the resource crash of the
 * Android 5.0/5.1 WebView.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(MyWebView.getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(MyWebView.getFixedContext(context), attrs);
    }
}
