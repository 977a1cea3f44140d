/* Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer, not served by the registry): the stand-in always plays through Android's MediaPlayer; the chosen manager class is ignored. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<?> playManager) {
    }
}
