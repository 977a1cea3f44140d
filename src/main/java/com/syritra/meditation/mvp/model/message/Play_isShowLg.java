/*
 * Wraps one public boolean, isShow, set by the constructor or setShow and read by isShow().
 */
package com.syritra.meditation.mvp.model.message;

public class Play_isShowLg {

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public Play_isShowLg(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow;
}
