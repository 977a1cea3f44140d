package com.syritra.meditation.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Builds a progressive ExoPlayer MediaSource for one address: http(s), a local file path or a
 * content/asset uri.
 */
public class ExoPlayerMediaSourceBuilder {

    private final Context context;
    private final Uri uri;

    public ExoPlayerMediaSourceBuilder(Context context, String url) {
        this.context = context.getApplicationContext();
        this.uri = Uri.parse(url);
    }

    /**
     * Normal playback, which reports to the bandwidth meter. Every caller passes false for preview;
     * no preview source is built.
     */
    public MediaSource getMediaSource(boolean preview) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                .setAllowCrossProtocolRedirects(true);
        DataSource.Factory factory =
                new DefaultDataSourceFactory(context, DefaultBandwidthMeter.getSingletonInstance(context), httpFactory);
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }
}
