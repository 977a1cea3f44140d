/*
 * Holds a reply with a status code and a data object whose only content is a list of album
 * entries, each with an id, texts, three picture strings and a category id. All state sits in
 * private fields reached through plain getters and setters, none of which check or convert values,
 * so an unset int reads as 0, an unset long as 0L and any unset reference as null.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Albums of one section, shown by AlbumListActivity.
 */
public class AlbumListActivityBean {

    private int code;
    /**
     * Stays null until setData is called, so callers reading getData().getEditions() must check
     * both levels for null.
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

        private List<EditionsBean> editions;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every later reader of this bean.
         */
        public List<EditionsBean> getEditions() {
            return editions;
        }

        public void setEditions(List<EditionsBean> editions) {
            this.editions = editions;
        }

        public static class EditionsBean {

            private int id;
            private String name;
            private String introduction;
            private String picIndex;
            private String allPicIndex;
            private String picOther;
            /**
             * A long, unlike the int id, so a category number above Integer.MAX_VALUE is kept
             * whole.
             */
            private long categoryId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getPicIndex() {
                return picIndex;
            }

            public void setPicIndex(String picIndex) {
                this.picIndex = picIndex;
            }

            public String getAllPicIndex() {
                return allPicIndex;
            }

            public void setAllPicIndex(String allPicIndex) {
                this.allPicIndex = allPicIndex;
            }

            public String getPicOther() {
                return picOther;
            }

            public void setPicOther(String picOther) {
                this.picOther = picOther;
            }

            public long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }
        }
    }
}
