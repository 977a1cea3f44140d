/*
 * Wraps a code, a message and a DataBean whose only field is a list of CourseAlbumsBean entries.
 * Each entry has an id, a type, a name, a description, a background picture, a tag and a total
 * count of course hours. The shape matches YogaAlbumListBean plus one field, description, yet the
 * two nested classes are separate types. An entry of one cannot be passed where the other is
 * expected without copying each field.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Albums of a yoga navigation entry.
 */
public class YogaAlbumeBean {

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
         * Null until set, so iterate only after null checks on both getData and this list.
         */
        private List<CourseAlbumsBean> courseAlbums;

        public List<CourseAlbumsBean> getCourseAlbums() {
            return courseAlbums;
        }

        public void setCourseAlbums(List<CourseAlbumsBean> courseAlbums) {
            this.courseAlbums = courseAlbums;
        }

        public static class CourseAlbumsBean {

            private int id;
            private int type;
            private String name;
            /**
             * Only this album type carries a description; it is null when absent.
             */
            private String description;
            private String picBackground;
            private String tag;
            /**
             * Defaults to 0 when absent, which reads the same as an album with no hours.
             */
            private int totalCourseHoursNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPicBackground() {
                return picBackground;
            }

            public void setPicBackground(String picBackground) {
                this.picBackground = picBackground;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getTotalCourseHoursNum() {
                return totalCourseHoursNum;
            }

            public void setTotalCourseHoursNum(int totalCourseHoursNum) {
                this.totalCourseHoursNum = totalCourseHoursNum;
            }
        }
    }
}
