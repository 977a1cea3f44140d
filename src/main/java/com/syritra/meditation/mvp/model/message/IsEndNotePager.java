/*
 * Holds one private boolean with no constructor argument, so it reads false until setEndflag is
 * called.
 */
package com.syritra.meditation.mvp.model.message;

public class IsEndNotePager {
    public void setEndflag(boolean endflag) {
        isEndflag = endflag;
    }

    public boolean isEndflag() {

        return isEndflag;
    }

    private boolean isEndflag;
}
