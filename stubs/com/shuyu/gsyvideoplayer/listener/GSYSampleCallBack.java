/* Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer, not served by the registry): the player's event callbacks, each doing nothing until overridden. objects[0] is the video title. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video is prepared and has started. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The video played to its end. */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** The video could not be opened or failed while playing. */
    public void onPlayError(String url, Object... objects) {
    }

    /** The start button was pressed after an error (the player then tries again). */
    public void onClickStartError(String url, Object... objects) {
    }

    /** The player left its fullscreen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }

    /** The start button resumed a paused video. */
    public void onClickResume(String url, Object... objects) {
    }

    /** The start button paused the video. */
    public void onClickStop(String url, Object... objects) {
    }
}
