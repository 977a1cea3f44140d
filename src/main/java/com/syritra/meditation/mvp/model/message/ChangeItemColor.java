package com.syritra.meditation.mvp.model.message;

/**
 * Carries the row number of the lesson that plays now, so the lists mark it.
 */
public class ChangeItemColor {

    private int position;

    public ChangeItemColor(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
