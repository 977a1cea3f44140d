/*
 * Holds two strings, each set through its own setter and null until then. toString prints them as
 * Play_Msg{title='...', msg='...'}, with "null" for an unset one.
 */
package com.syritra.meditation.mvp.model.message;

/**
 * Title and text of the playback notification.
 */
public class Play_Msg {

    private String title;
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Play_Msg{title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
