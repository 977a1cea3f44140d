/*
 * Carries a status code and one data object with the icon, title template and url for sharing a
 * clock-in card as a link.
 */
package com.syritra.meditation.entry;

/**
 * Link share of a clock-in card. momentsShareTitleNew holds the placeholders ${nickName} and
 * ${studyDays}.
 */
public class InCardShareBean {

    private int code;
    /**
     * Null until setData runs, so any share built from it checks it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String momentsShareIcon;
        /**
         * Returned with its placeholders intact; nothing here replaces them, so the caller must
         * substitute both before showing the title.
         */
        private String momentsShareTitleNew;
        private String momentsShareUrl;

        public String getMomentsShareIcon() {
            return momentsShareIcon;
        }

        public void setMomentsShareIcon(String momentsShareIcon) {
            this.momentsShareIcon = momentsShareIcon;
        }

        public String getMomentsShareTitleNew() {
            return momentsShareTitleNew;
        }

        public void setMomentsShareTitleNew(String momentsShareTitleNew) {
            this.momentsShareTitleNew = momentsShareTitleNew;
        }

        public String getMomentsShareUrl() {
            return momentsShareUrl;
        }

        public void setMomentsShareUrl(String momentsShareUrl) {
            this.momentsShareUrl = momentsShareUrl;
        }
    }
}
