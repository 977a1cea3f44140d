package com.syritra.meditation.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one OneClickUtil per key, so each key is checked against its own click state.
 */
public class AntiShake {

    private List<OneClickUtil> utils;

    public AntiShake() {
        utils = new ArrayList<>();
    }

    public boolean check(Object tag) {
        String activityName;
        if (tag == null) {
            // With no tag, the key is a method name taken from the current stack trace. A given
            // tag is keyed by its toString().
            activityName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            activityName = tag.toString();
        }

        for (OneClickUtil util : utils) {
            if (util.getMethodName().equals(activityName)) {
                return util.check();
            }
        }

        OneClickUtil clickUtil = new OneClickUtil(activityName);
        utils.add(clickUtil);
        return clickUtil.check();
    }

    public boolean check() {
        // The caller is the frame after this method's own, wherever the VM's getStackTrace frames
        // put it (two frames before it on Android, one on the JVM).
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!trace[i].getClassName().equals(AntiShake.class.getName())) {
            i++;
        }
        return check(trace[i + 1].getMethodName());
    }

}
