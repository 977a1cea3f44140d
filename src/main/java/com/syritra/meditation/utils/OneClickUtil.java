package com.syritra.meditation.utils;

/**
 * The click state of one key for AntiShake: a click within CLICK_INTERVAL ms of the last accepted
 * one counts as a repeat.
 */
public class OneClickUtil {

    private static final long CLICK_INTERVAL = 1000;

    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * True for a repeated click, which the caller ignores; false records the click as accepted.
     */
    public boolean check() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
