/* Stand-in for the Lebo casting SDK's ILelinkPlayerListener (com.hpplay.sdk.source.api, not served by the registry): what the casting device reports while it plays; positions in seconds. */
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
