/*
 * Wraps one boolean given at construction; the field is public, so besides setPlaying it can be
 * written directly.
 */
package com.syritra.meditation.mvp.model.message;

public class Play_isPlayIng {

    public Play_isPlayIng(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPlaying;
}
