package com.syritra.meditation.utils.downloadUtils;

import com.syritra.meditation.Constants;
import com.syritra.meditation.entry.DownloadInfo;
import com.syritra.meditation.net.OkHttpManager;
import com.syritra.meditation.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads lesson media into Constants.FILE_PATH under MD5Utils.getPwd(url) + "." + the text
 * after the URL's last dot. Bytes go to that name plus PART_SUFFIX until the download is whole,
 * so a paused download resumes from where it stopped. Every change is posted on EventBus as a
 * DownloadInfo whose status is "download" (progress), "pause", "cancel", "over" or "error".
 */
public class DownloadManager {

    private static final String STATUS_DOWNLOAD = "download";
    private static final String STATUS_PAUSE = "pause";
    private static final String STATUS_CANCEL = "cancel";
    private static final String STATUS_OVER = "over";
    private static final String STATUS_ERROR = "error";
    private static final String PART_SUFFIX = "_part";

    private static final DownloadManager instance = new DownloadManager();

    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private OkHttpClient client;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * True when the finished file fileName is in the download folder.
     */
    public boolean fileIsExists(String fileName) {
        return new File(Constants.FILE_PATH + fileName).isFile();
    }

    /**
     * Starts or resumes the download of url; does nothing while that url is already running.
     */
    public void download(final String url) {
        if (url == null || calls.containsKey(url)) {
            return;
        }
        final String fileName = getFileName(url);
        File dir = new File(Constants.FILE_PATH);
        dir.mkdirs();
        final File part = new File(dir, fileName + PART_SUFFIX);
        final long done = part.exists() ? part.length() : 0;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + done + "-").build();
        final Call call = getClient().newCall(request);
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(url, call, fileName, done, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                IOException error = null;
                try {
                    save(url, fileName, part, done, response);
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                finish(url, call, fileName, part.length(), error);
            }
        });
    }

    /**
     * Stops the running download of url and keeps its bytes for a later download(url).
     */
    public void pauseDownload(String url) {
        Call call = url == null ? null : calls.remove(url);
        if (call != null) {
            call.cancel();
            String fileName = getFileName(url);
            post(url, fileName, new File(Constants.FILE_PATH, fileName + PART_SUFFIX).length(), 0, STATUS_PAUSE);
        }
    }

    /**
     * Stops the download that info names, running or paused, and deletes its bytes.
     */
    public void cancelDownload(DownloadInfo info) {
        if (info == null || info.getUrl() == null) {
            return;
        }
        String url = info.getUrl();
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
        String fileName = getFileName(url);
        new File(Constants.FILE_PATH, fileName + PART_SUFFIX).delete();
        post(url, fileName, 0, 0, STATUS_CANCEL);
    }

    private synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkHttpManager.getInstance().providerAutoCacheOkHttpClient().newBuilder().cache(null).build();
        }
        return client;
    }

    private static String getFileName(String url) {
        String[] split = url.split("\\.");
        return MD5Utils.getPwd(url) + "." + split[split.length - 1];
    }

    /**
     * Writes the body after the done bytes already in part (a 206 answer), or over them (a 200
     * answer), posting progress whenever the whole percent changes. A 416 answer means part is
     * already whole.
     */
    private void save(String url, String fileName, File part, long done, Response response) throws IOException {
        if (response.code() == 416 && done > 0) {
            return;
        }
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        boolean append = response.code() == 206;
        long progress = append ? done : 0;
        long length = body.contentLength();
        long total = length < 0 ? 0 : progress + length;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part, append)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress += read;
                int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                if (percent != lastPercent || total == 0) {
                    lastPercent = percent;
                    post(url, fileName, progress, total, STATUS_DOWNLOAD);
                }
            }
        }
    }

    /**
     * Ends the call: nothing more after a pause or cancel, "error" after a failure, otherwise the
     * whole file takes its final name and a last progress event and "over" are posted.
     */
    private void finish(String url, Call call, String fileName, long length, IOException error) {
        calls.remove(url, call);
        if (call.isCanceled()) {
            return;
        }
        if (error != null) {
            post(url, fileName, length, 0, STATUS_ERROR);
            return;
        }
        File part = new File(Constants.FILE_PATH, fileName + PART_SUFFIX);
        File file = new File(Constants.FILE_PATH, fileName);
        file.delete();
        if (!part.renameTo(file)) {
            post(url, fileName, length, 0, STATUS_ERROR);
            return;
        }
        post(url, fileName, length, length, STATUS_DOWNLOAD);
        post(url, fileName, length, length, STATUS_OVER);
    }

    private static void post(String url, String fileName, long progress, long total, String status) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setFileName(fileName);
        info.setProgress(progress);
        info.setTotal(total);
        info.setDownloadStatus(status);
        EventBus.getDefault().post(info);
    }
}
