/*
 * Stand-in for FlycoTabLayoutZ's SlidingScaleTabLayout: the app inflates it and calls only
 * members that the served flycoTabLayout SlidingTabLayout already has, so it adds the
 * constructor the layout inflater needs.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
