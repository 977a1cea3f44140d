/* Stand-in for the Lebo casting SDK's LelinkSourceSDK (com.hpplay.sdk.source.api, not served by the registry): no casting device is rebuilt. bindSdk succeeds; startBrowse finds the devices that a run or test put on the network with addDevice (none by default); connect succeeds for such a device; startPlayMedia "plays" on it by keeping its own clock from the start second, reporting onLoading, onStart and onPositionUpdate each second, and onCompletion at the media's duration when that can be read; stopPlay reports onStop. Callbacks come on the main thread. */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LelinkSourceSDK {

    /** IBrowseListener state of a finished search. */
    public static final int BROWSE_SUCCESS = 1;
    /** onDisconnect / onError "what" when the device is not on the network or not connected. */
    public static final int ERROR_NO_DEVICE = -1;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private static final List<LelinkServiceInfo> DEVICES = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean bound;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo playing;
    private long startClock;
    private long durationSeconds;

    private final Runnable browseTask = new Runnable() {
        @Override
        public void run() {
            if (browseListener != null) {
                browseListener.onBrowse(BROWSE_SUCCESS, new ArrayList<>(DEVICES));
            }
        }
    };

    private final Runnable clockTask = new Runnable() {
        @Override
        public void run() {
            if (playing == null) {
                return;
            }
            long position = playing.getStartPosition() + (SystemClock.elapsedRealtime() - startClock) / 1000;
            boolean ended = durationSeconds > 0 && position >= durationSeconds;
            if (ended) {
                position = durationSeconds;
            }
            ILelinkPlayerListener listener = playerListener;
            if (listener != null) {
                listener.onPositionUpdate(durationSeconds, position);
            }
            if (ended) {
                playing = null;
                if (listener != null) {
                    listener.onCompletion();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Entry point for a run or test: a casting device appears on the network. */
    public static void addDevice(LelinkServiceInfo device) {
        DEVICES.add(device);
    }

    /** Entry point for a run or test: all casting devices leave the network. */
    public static void clearDevices() {
        DEVICES.clear();
    }

    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        bound = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBindCallback(true);
                }
            }
        });
    }

    public void unBindSdk() {
        stopPlay();
        bound = false;
        connected = null;
        handler.removeCallbacks(browseTask);
        browseListener = null;
        connectListener = null;
        playerListener = null;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        if (bound) {
            handler.removeCallbacks(browseTask);
            handler.post(browseTask);
        }
    }

    public void stopBrowse() {
        handler.removeCallbacks(browseTask);
    }

    public void connect(final LelinkServiceInfo device) {
        final IConnectListener listener = connectListener;
        final boolean found = bound && DEVICES.contains(device);
        if (found) {
            connected = device;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (found) {
                    listener.onConnect(device, 1);
                } else {
                    listener.onDisconnect(device, ERROR_NO_DEVICE, 0);
                }
            }
        });
    }

    public void startPlayMedia(final LelinkPlayerInfo info) {
        final ILelinkPlayerListener listener = playerListener;
        handler.removeCallbacks(clockTask);
        if (connected == null || !connected.equals(info.getLelinkServiceInfo()) || !DEVICES.contains(connected)) {
            playing = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(ERROR_NO_DEVICE, 0);
                    }
                }
            });
            return;
        }
        playing = info;
        durationSeconds = 0;
        startClock = SystemClock.elapsedRealtime();
        readDuration(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && playing == info) {
                    listener.onLoading();
                    listener.onStart();
                }
            }
        });
        handler.postDelayed(clockTask, 1000);
    }

    /** The device learns the media's length by reading it; until then (or if it cannot) there is no end. */
    private void readDuration(final LelinkPlayerInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long seconds = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(info.getUrl(), new HashMap<String, String>());
                    String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (millis != null) {
                        seconds = Long.parseLong(millis) / 1000;
                    }
                } catch (RuntimeException e) {
                    seconds = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing to free
                    }
                }
                final long duration = seconds;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playing == info) {
                            durationSeconds = duration;
                        }
                    }
                });
            }
        }, "lelink-duration").start();
    }

    public void stopPlay() {
        handler.removeCallbacks(clockTask);
        if (playing == null) {
            return;
        }
        playing = null;
        final ILelinkPlayerListener listener = playerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
    }
}
