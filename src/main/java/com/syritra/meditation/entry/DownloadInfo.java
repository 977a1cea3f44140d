package com.syritra.meditation.entry;

/**
 * State of one media download, posted on EventBus by DownloadManager. downloadStatus is "download"
 * while bytes arrive (progress of total), then "over", "pause", "cancel" or "error".
 */
public class DownloadInfo {

    private String url;
    private String fileName;
    private long total;
    private long progress;
    private String downloadStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
