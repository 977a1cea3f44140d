/* Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, not served by the registry): turns the activity between portrait and landscape, by click or, while enabled, by how the device is held. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mListener;
    private boolean mIsLand;
    private boolean mClicked;

    /** The player is not needed: the turn is made on the activity, whose page lays the player out. */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
        mIsLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                boolean land;
                int orientation;
                if (mActivity.isFinishing()) {
                    disable();
                    return;
                } else if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                } else if (degrees <= 30 || degrees >= 330) {
                    land = false;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (degrees >= 60 && degrees <= 120) {
                    land = true;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (degrees >= 240 && degrees <= 300) {
                    land = true;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    return;
                }
                // After a click the device is not followed until it is held the way the click turned the page.
                if (mClicked) {
                    mClicked = land != mIsLand;
                    return;
                }
                turn(land, orientation);
            }
        };
        mListener.enable();
    }

    private void turn(boolean land, int orientation) {
        mIsLand = land;
        if (mActivity.getRequestedOrientation() != orientation) {
            mActivity.setRequestedOrientation(orientation);
        }
    }

    /** Enables or disables turning by how the device is held. */
    public void setEnable(boolean enable) {
        if (enable) {
            mListener.enable();
        } else {
            mListener.disable();
        }
    }

    /** Stops following how the device is held, for good: the page is done with this instance. */
    public void releaseListener() {
        mListener.disable();
    }

    /** The fullscreen button: landscape from portrait, portrait from landscape. */
    public void resolveByClick() {
        mClicked = true;
        if (mIsLand) {
            turn(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            turn(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Back to portrait, if in landscape. */
    public void backToProtVideo() {
        if (mIsLand) {
            mClicked = true;
            turn(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
