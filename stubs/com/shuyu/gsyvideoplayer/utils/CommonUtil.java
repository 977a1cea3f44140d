/* Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer, not served by the registry): time formatting. */
package com.shuyu.gsyvideoplayer.utils;

import java.util.Locale;

public class CommonUtil {

    /** 125000 ms gives "02:05"; an hour or more gives "1:02:05". */
    public static String stringForTime(int timeMs) {
        if (timeMs <= 0) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
