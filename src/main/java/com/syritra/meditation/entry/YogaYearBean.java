/*
 * Holds a nested result on three levels: a code and a message beside a list of DataBeanX scenes,
 * each of which carries two lists of its own, DataBean entries and PlateAlbumsBean albums. Every
 * class here only stores and returns values through getters and setters. None of them checks
 * input, fills defaults beyond Java's own, or ties one field to another. Any rule about which list
 * a given sceneType fills therefore lies with the code that reads these objects. Unset ints read
 * 0, booleans false, and strings and lists null.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Scenes of the yoga year course; sceneType picks how a scene shows its entries.
 */
public class YogaYearBean {

    /**
     * Status number of the result; the bean gives no value a meaning, and an object whose code was
     * never set reads 0.
     */
    private int code;
    private String message;
    /**
     * The scenes in order; null until setData is called, so code that loops over it needs a null
     * check first.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getData.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One scene: its id, name and sceneType beside two independent lists. Nothing here requires
     * that only one of data or plateAlbums is filled, or that either is set at all.
     */
    public static class DataBeanX {

        private int id;
        private String name;
        /**
         * A plain int with no checked range; this class draws no distinction between its values.
         */
        private int sceneType;
        /**
         * Entries of this scene; the name repeats the outer data field, but this list holds
         * DataBean items, not scenes.
         */
        private List<DataBean> data;
        /**
         * Albums of this scene, kept apart from data; either list may be null while the other is
         * set.
         */
        private List<PlateAlbumsBean> plateAlbums;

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

        public int getSceneType() {
            return sceneType;
        }

        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<PlateAlbumsBean> getPlateAlbums() {
            return plateAlbums;
        }

        public void setPlateAlbums(List<PlateAlbumsBean> plateAlbums) {
            this.plateAlbums = plateAlbums;
        }

        /**
         * One entry, with its own id and a separate albumPlanId. Both are ints that read 0 when
         * never set, so a 0 cannot be told apart from a missing value.
         */
        public static class DataBean {

            private int id;
            private int albumPlanId;
            private String name;
            private String description;
            private String picIcon;
            private String tag;
            /**
             * planDays and studyDay are separate counts; nothing here keeps studyDay within
             * planDays or derives one from the other.
             */
            private int planDays;
            private int studyDay;
            /**
             * An int rather than a boolean, so it can hold any number; no method of this class
             * reads it.
             */
            private int todayFinished;
            /**
             * The only boolean of the entry; it starts false until setShowLayout(true) is called.
             */
            private boolean showLayout;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAlbumPlanId() {
                return albumPlanId;
            }

            public void setAlbumPlanId(int albumPlanId) {
                this.albumPlanId = albumPlanId;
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

            public String getPicIcon() {
                return picIcon;
            }

            public void setPicIcon(String picIcon) {
                this.picIcon = picIcon;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getPlanDays() {
                return planDays;
            }

            public void setPlanDays(int planDays) {
                this.planDays = planDays;
            }

            public int getStudyDay() {
                return studyDay;
            }

            public void setStudyDay(int studyDay) {
                this.studyDay = studyDay;
            }

            public int getTodayFinished() {
                return todayFinished;
            }

            public void setTodayFinished(int todayFinished) {
                this.todayFinished = todayFinished;
            }

            public boolean isShowLayout() {
                return showLayout;
            }

            public void setShowLayout(boolean showLayout) {
                this.showLayout = showLayout;
            }
        }

        /**
         * An album of a scene, keyed by courseAlbumId rather than id. It shares name, description,
         * tag, planDays, studyDay and todayFinished with DataBean. It carries picBackground where
         * DataBean carries picIcon, and adds type, courseNum, studyCount and joined.
         */
        public static class PlateAlbumsBean {

            private int courseAlbumId;
            /**
             * An int like the scene's sceneType, with no values defined here.
             */
            private int type;
            private String name;
            private String description;
            private String picBackground;
            private String tag;
            private int courseNum;
            private int planDays;
            private int studyDay;
            /**
             * Kept apart from studyDay; neither value is computed from the other.
             */
            private int studyCount;
            private int todayFinished;
            /**
             * Starts false, so an album whose joined flag was never set reads as not joined.
             */
            private boolean joined;

            public int getCourseAlbumId() {
                return courseAlbumId;
            }

            public void setCourseAlbumId(int courseAlbumId) {
                this.courseAlbumId = courseAlbumId;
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

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getPlanDays() {
                return planDays;
            }

            public void setPlanDays(int planDays) {
                this.planDays = planDays;
            }

            public int getStudyDay() {
                return studyDay;
            }

            public void setStudyDay(int studyDay) {
                this.studyDay = studyDay;
            }

            public int getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(int studyCount) {
                this.studyCount = studyCount;
            }

            public int getTodayFinished() {
                return todayFinished;
            }

            public void setTodayFinished(int todayFinished) {
                this.todayFinished = todayFinished;
            }

            public boolean isJoined() {
                return joined;
            }

            public void setJoined(boolean joined) {
                this.joined = joined;
            }
        }
    }
}
