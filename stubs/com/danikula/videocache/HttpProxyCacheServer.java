/* Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, not served by the registry): no loopback proxy; getProxyUrl gives the file:// URI of a fully cached copy, or else the original URL while it downloads the file in the background into the cache folder (named by the URL's MD5), telling the registered CacheListeners the percent cached. The file-count and size caps are kept by deleting the least recently used files. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PARTIAL = ".download";

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, Set<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        maxCacheSize = builder.maxCacheSize;
        cacheRoot.mkdirs();
    }

    /** The cached copy's file:// URI when the URL is fully cached, else the URL itself (and caching starts). */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        synchronized (downloading) {
            if (downloading.add(url)) {
                final String source = url;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(source);
                    }
                }, "video-cache").start();
            }
        }
        return url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        synchronized (listeners) {
            Set<CacheListener> set = listeners.get(url);
            if (set == null) {
                set = new LinkedHashSet<>();
                listeners.put(url, set);
            }
            set.add(cacheListener);
        }
    }

    /** Removes the listener from every URL it was registered for. */
    public void unregisterCacheListener(CacheListener cacheListener) {
        synchronized (listeners) {
            for (Set<CacheListener> set : listeners.values()) {
                set.remove(cacheListener);
            }
        }
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 5) {
            extension = path.substring(dot);
        }
        return new File(cacheRoot, EncryptUtils.encryptMD5ToString(url).toLowerCase() + extension);
    }

    private void download(String url) {
        File target = cacheFile(url);
        File partial = new File(target.getPath() + PARTIAL);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            long length = -1;
            String header = connection.getHeaderField("Content-Length");
            if (header != null) {
                length = Long.parseLong(header.trim());
            }
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = length > 0 ? (int) Math.min(99, done * 100 / length) : 0;
                    if (percent != reported && length > 0) {
                        reported = percent;
                        notifyListeners(partial, url, percent);
                    }
                }
            }
            if (length > 0 && done < length) {
                throw new IOException("short read " + done + "/" + length);
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot rename " + partial);
            }
            notifyListeners(target, url, 100);
            trim();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "caching " + url + " failed: " + e);
            partial.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (downloading) {
                downloading.remove(url);
            }
        }
    }

    private void notifyListeners(final File file, final String url, final int percents) {
        final List<CacheListener> targets;
        synchronized (listeners) {
            Set<CacheListener> set = listeners.get(url);
            targets = set == null ? new ArrayList<CacheListener>() : new ArrayList<>(set);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : targets) {
                    listener.onCacheAvailable(file, url, percents);
                }
            }
        });
    }

    /** Deletes the least recently used complete files until both caps hold. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        List<File> complete = new ArrayList<>();
        long size = 0;
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(PARTIAL)) {
                complete.add(file);
                size += file.length();
            }
        }
        File[] sorted = complete.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int count = sorted.length;
        for (File file : sorted) {
            if (count <= maxCacheFilesCount && size <= maxCacheSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                count--;
                size -= length;
            }
        }
    }

    public static final class Builder {

        private File cacheRoot;
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        /**
         * Here the count cap and the size cap both hold at once; in the library each of these two
         * builder calls replaces the disk-usage limit the other one set, so only the one called
         * last applies.
         */
        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
