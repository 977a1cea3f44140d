/*
 * Wraps a code, a message and a DataBean holding a version name, a url string, a force-update flag
 * and a list of note lines.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Latest app version; a null data means it could not be read.
 */
public class VersionsBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, so any comparison with the installed version has to parse it; nothing here
         * does.
         */
        private String versionName;
        private String url;
        /**
         * Defaults to false, so an unset flag never forces an update.
         */
        private boolean forceUpdate;
        /**
         * Null until set, so joining the lines for display needs a null check.
         */
        private List<String> versionNotes;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public List<String> getVersionNotes() {
            return versionNotes;
        }

        public void setVersionNotes(List<String> versionNotes) {
            this.versionNotes = versionNotes;
        }
    }
}
