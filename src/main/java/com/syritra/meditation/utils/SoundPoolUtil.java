package com.syritra.meditation.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

public class SoundPoolUtil {
    private static SoundPoolUtil soundPoolUtil;
    private SoundPool soundPool;

    private SoundPoolUtil(Context context) {
        soundPool = new SoundPool.Builder().build();
    }
    /**
     * The first call builds the instance with its SoundPool; later calls return the stored one.
     */
    public static SoundPoolUtil getInstance(Context context) {
        if (soundPoolUtil == null) {
            soundPoolUtil = new SoundPoolUtil(context);
        }
        return soundPoolUtil;
    }

    public void play(int number) {
        Log.d("tag", "number " + number);
        // number must be a sound id returned by this pool's load. It plays at full volume, once,
        // at normal rate.
        soundPool.play(number, 1.0f, 1.0f, 0, 0, 1.0f);
    }

}
