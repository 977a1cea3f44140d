/*
 * Extends LinearLayoutManager so that vertical scrolling can be switched off at runtime:
 * setScrollEnabled stores a flag, and canScrollVertically allows scrolling only when that flag is
 * set and the inherited orientation permits it. Horizontal scrolling is not gated.
 */
package com.syritra.meditation.mvp.view.Myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DownPlanLayoutManager extends LinearLayoutManager {

    public DownPlanLayoutManager(Context context) {
        super(context);
    }
    /**
     * Starts true, so the manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;
    public DownPlanLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DownPlanLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //是否可滑动
        return isScrollEnabled && super.canScrollVertically();
    }
}
