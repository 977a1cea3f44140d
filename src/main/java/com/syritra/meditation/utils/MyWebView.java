/*
 * Wraps X5WebView so that both constructors hand the superclass a context passed through
 * getFixedContext.
 */
package com.syritra.meditation.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.ycbjie.webviewlib.X5WebView;

public class MyWebView extends X5WebView {
        public MyWebView(Context context) {
            super(getFixedContext(context));
        }

        public MyWebView(Context context, AttributeSet attrs) {
            super(getFixedContext(context), attrs);
        }

        /**
         * On API 21 and 22 only, returns a new context built from a default Configuration; every
         * other version gets the given context unchanged.
         */
        public static Context getFixedContext(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return context.createConfigurationContext(new Configuration());
            }
            return context;
        }

}
