/*
 * Supplies PictureSelector with Glide-backed image loading, kept as a single shared instance.
 * Thumbnails load straight into their ImageView at a fixed decode size. The preview call instead
 * decodes a Bitmap first, so it can measure it before choosing between the ordinary ImageView and
 * the SubsamplingScaleImageView. Exactly one of the two ends up visible. Any loading indicator the
 * caller passes in is shown before the request and hidden on both success and failure.
 */
package com.syritra.meditation.utils.downloadUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine over Glide: thumbnails in the grid and folder list, and the full
 * image in the preview, where a very long image goes to the scrollable long-image view.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Built eagerly when the class loads; the private constructor below leaves createGlideEngine
     * as the only way to get an engine.
     */
    private static final GlideEngine instance = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loading asBitmap into a CustomTarget, rather than into the view, hands over the decoded
        // pixels so their width and height can pick the view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // With no long-image view supplied, every image goes to imageView, however tall it
                // is.
                boolean longImage = longImageView != null
                        && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    // Centre-crop as the minimum scale makes a tall image fill the view's width
                    // instead of shrinking to fit its height.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // The state asks for orientation 0 and centre point (0,0), the image's
                    // top-left corner, so a long image opens at its start.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
                // Both visibilities are set on every load because the same pair of views is reused
                // from one preview to the next; leaving one unchanged could show a stale image.
                if (longImageView != null) {
                    longImageView.setVisibility(longImage ? ImageView.VISIBLE : ImageView.GONE);
                }
                imageView.setVisibility(longImage ? ImageView.GONE : ImageView.VISIBLE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure only the loading indicator goes away; neither view is touched, so
                // whatever each showed before stays.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Nothing is removed from the views when Glide clears this target.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180×180 px and centre-cropped, so a large photo is never
        // decoded at full size for a small tile.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use the same approach at 200×200 px.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
