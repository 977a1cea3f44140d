/*
 * Wraps one private boolean given at construction; setPlayNext overwrites it and isPlayNext reads
 * it back.
 */
package com.syritra.meditation.mvp.model.message;

public class Play_Next {

    public void setPlayNext(boolean playNext) {
        isPlayNext = playNext;
    }

    private boolean isPlayNext;


    public Play_Next(boolean isPlayNext) {

        this.isPlayNext = isPlayNext;

    }


    public boolean isPlayNext() {

        return isPlayNext;
    }
}
