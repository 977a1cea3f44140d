/*
 * Reply for a category page. A nested data object carries the page's introduction text, its
 * picture and the list of albums. Each album row holds its own texts, two pictures, a sub-edition
 * count, a study count and an auth flag. The tree is made of plain mutable properties: missing
 * objects or lists stay null and missing numbers read 0, so readers must check data and editions
 * before iterating.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Category page shown as a list of albums.
 */
public class PagerListBean {

    private int code;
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

        /**
         * The page and each album both have an introduction field. These are independent values at
         * two levels of the tree.
         */
        private String introduction;
        private String pic;
        private List<EditionsBean> editions;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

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
            private String picOther;
            private String picPlayBackground;
            /**
             * subEditionNum is a count taken from the reply, not worked out from any list held
             * here.
             */
            private int subEditionNum;
            /**
             * studyNum is a long, unlike the int counts elsewhere, so it can hold values above
             * 2147483647; narrowing it to int would lose them.
             */
            private long studyNum;
            /**
             * auth defaults to false when missing, so an album without the key reads the same as
             * one sent with false.
             */
            private boolean auth;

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

            public String getPicOther() {
                return picOther;
            }

            public void setPicOther(String picOther) {
                this.picOther = picOther;
            }

            public String getPicPlayBackground() {
                return picPlayBackground;
            }

            public void setPicPlayBackground(String picPlayBackground) {
                this.picPlayBackground = picPlayBackground;
            }

            public int getSubEditionNum() {
                return subEditionNum;
            }

            public void setSubEditionNum(int subEditionNum) {
                this.subEditionNum = subEditionNum;
            }

            public long getStudyNum() {
                return studyNum;
            }

            public void setStudyNum(long studyNum) {
                this.studyNum = studyNum;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }
        }
    }
}
