/*
 * Wraps one private boolean given at construction, read with isRefresh and overwritten with
 * setRefresh.
 */
package com.syritra.meditation.mvp.model.message;

public class Refresh_Center {
    public Refresh_Center(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private boolean isRefresh;
}
