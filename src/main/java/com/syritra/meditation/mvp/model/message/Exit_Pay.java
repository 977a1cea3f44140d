package com.syritra.meditation.mvp.model.message;

/**
 * Carries an exit flag, set by constructor or setter.
 */
public class Exit_Pay {

    private boolean isExit;

    public Exit_Pay(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }
}
