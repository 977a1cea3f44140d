package com.syritra.meditation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide.
 */
public class ImageLoaderManager {

    /**
     * Receives a bitmap loaded by getBotmap.
     */
    public interface ContralCallBack {
        void onGetMisicImage(Bitmap bitmap);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Center-cropped with corners of radius px.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * An animated GIF plays on in a loop; any other image shows still.
     */
    public static void loadTimeGif(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Plays the GIF resource loopCount times, then it stops on its last frame.
     */
    public static void loadOneTimeGif(Context context, int resId, final ImageView imageView, final int loopCount) {
        Glide.with(context).load(resId).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(loopCount);
                    imageView.setImageDrawable(resource);
                    ((GifDrawable) resource).start();
                } else {
                    imageView.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Loads url as a bitmap and hands it to callBack on the main thread.
     */
    public static void getBotmap(Context context, String url, final ContralCallBack callBack) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callBack.onGetMisicImage(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
