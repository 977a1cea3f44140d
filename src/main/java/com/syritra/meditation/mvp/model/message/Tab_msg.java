/*
 * Wraps one private boolean, isJump, fixed by the constructor and changeable through setJump.
 */
package com.syritra.meditation.mvp.model.message;

public class Tab_msg {

    public void setJump(boolean jump) {
        isJump = jump;
    }

    public boolean isJump() {
        return isJump;
    }

    public Tab_msg(boolean isJump) {
        this.isJump = isJump;
    }

    private boolean isJump;
}
