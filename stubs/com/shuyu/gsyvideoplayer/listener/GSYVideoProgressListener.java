/* Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu.gsyvideoplayer, not served by the registry): called about twice a second while a video plays. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /** progress and secProgress (buffered) in percent; currentPosition and duration in ms. */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
