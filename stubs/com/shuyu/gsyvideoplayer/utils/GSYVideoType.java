/* Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer, not served by the registry): the display shape every player uses for its video. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** The video's own aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** A 16:9 frame. */
    public static final int SCREEN_TYPE_16_9 = 1;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int showType) {
        sShowType = showType;
    }

    public static int getShowType() {
        return sShowType;
    }
}
