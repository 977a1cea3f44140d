/*
 * Carries a status code and one data object with the share texts for a cash ticket: an icon, a
 * url, a title for the circle, and a title and a description for friends.
 */
package com.syritra.meditation.entry;

/**
 * WeChat share texts of a cash ticket.
 */
public class CashShareBean {

    private int code;
    /**
     * Null until setData runs, so any share built from it needs a null check first.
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

        private String icon;
        private String url;
        /**
         * There is one title per share target: titleCircle for the circle share, and titleFriend
         * with descriptionFriend for a friend share. None of them is checked for null or empty.
         */
        private String titleCircle;
        private String titleFriend;
        private String descriptionFriend;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleCircle() {
            return titleCircle;
        }

        public void setTitleCircle(String titleCircle) {
            this.titleCircle = titleCircle;
        }

        public String getTitleFriend() {
            return titleFriend;
        }

        public void setTitleFriend(String titleFriend) {
            this.titleFriend = titleFriend;
        }

        public String getDescriptionFriend() {
            return descriptionFriend;
        }

        public void setDescriptionFriend(String descriptionFriend) {
            this.descriptionFriend = descriptionFriend;
        }
    }
}
