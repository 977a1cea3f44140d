/*
 * Wraps one boolean, flag_finish, given at construction; the field is public, so it can change
 * without the setter.
 */
package com.syritra.meditation.mvp.model.message;

public class Login_Finish {
    public boolean flag_finish;


    public Login_Finish(boolean flag_finish) {

        this.flag_finish = flag_finish;

    }

    public void setFlag_finish(boolean flag_finish) {
        this.flag_finish = flag_finish;
    }

    public boolean isFlag_finish() {

        return flag_finish;
    }
}
