package com.syritra.meditation.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * The memory cache is cleared at once when called on the main thread; the disk cache is
     * cleared on a worker thread, since Glide forbids that on the main thread.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
