/*
 * Holds a plan overview as plain mutable fields. The outer envelope has an int code, a message and
 * one DataBean, which carries a background picture string and two lists, one of RecommendPlansBean
 * and one of MinedPlansBean. The two plan classes use the same field names but share no parent
 * type, so code that handles both must treat each separately. The list getters return the stored
 * reference directly, and no method here computes or checks anything.
 */
package com.syritra.meditation.entry;

import java.util.List;

public class YogaPlanPagerBean {

    private int code;
    private String message;
    /**
     * Stays null until set, so callers reading data.getRecommendPlans() or similar need a null
     * check first.
     */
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

    /**
     * Both lists are null until set, not empty, so any loop over them must check for null. This
     * picBackground is separate from the picBackground on each plan entry.
     */
    public static class DataBean {
        private String picBackground;
        private List<RecommendPlansBean> recommendPlans;
        private List<MinedPlansBean> minedPlans;

        public String getPicBackground() {
            return picBackground;
        }

        public void setPicBackground(String picBackground) {
            this.picBackground = picBackground;
        }

        public List<RecommendPlansBean> getRecommendPlans() {
            return recommendPlans;
        }

        public void setRecommendPlans(List<RecommendPlansBean> recommendPlans) {
            this.recommendPlans = recommendPlans;
        }

        public List<MinedPlansBean> getMinedPlans() {
            return minedPlans;
        }

        public void setMinedPlans(List<MinedPlansBean> minedPlans) {
            this.minedPlans = minedPlans;
        }

        /**
         * Most fields here are typed Object where MinedPlansBean uses int or String for the same
         * names. Each getter returns whatever was stored, possibly null, so a caller must test the
         * runtime type and cast before treating, for example, planDays as a number.
         */
        public static class RecommendPlansBean {

            /**
             * id and type are the only ints here, so they read 0 when unset while the Object
             * fields read null.
             */
            private int id;
            private String name;
            private String description;
            private int type;
            /**
             * Because these are Object, a missing value is null rather than 0, which lets a reader
             * tell an absent value from zero. Changing them to int would lose that distinction.
             */
            private Object planDays;
            private Object studyDay;
            private Object tagStatus;
            private Object tagDesc;
            private Object todayStudyDoneStatus;
            private Object totalCourseHoursNum;
            private String picBackground;
            /**
             * studyCount and totalCourseHoursNum are Object in both plan classes, so callers cast
             * them even for mined plans.
             */
            private Object studyCount;

            public Object getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(Object studyCount) {
                this.studyCount = studyCount;
            }

            public String getPicBackground() {
                return picBackground;
            }

            public void setPicBackground(String picBackground) {
                this.picBackground = picBackground;
            }

            public Object getTagStatus() {
                return tagStatus;
            }

            public void setTagStatus(Object tagStatus) {
                this.tagStatus = tagStatus;
            }

            public Object getTotalCourseHoursNum() {
                return totalCourseHoursNum;
            }

            public void setTotalCourseHoursNum(Object totalCourseHoursNum) {
                this.totalCourseHoursNum = totalCourseHoursNum;
            }

            public Object getTodayStudyDoneStatus() {
                return todayStudyDoneStatus;
            }

            public void setTodayStudyDoneStatus(Object todayStudyDoneStatus) {
                this.todayStudyDoneStatus = todayStudyDoneStatus;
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

            public Object getPlanDays() {
                return planDays;
            }

            public void setPlanDays(Object planDays) {
                this.planDays = planDays;
            }

            public Object getStudyDay() {
                return studyDay;
            }

            public void setStudyDay(Object studyDay) {
                this.studyDay = studyDay;
            }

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

            public Object getTagDesc() {
                return tagDesc;
            }

            public void setTagDesc(Object tagDesc) {
                this.tagDesc = tagDesc;
            }
        }

        /**
         * Same field names as RecommendPlansBean, but here planDays, studyDay, tagStatus and
         * todayStudyDoneStatus are int and tagDesc is a String. Unset numeric fields therefore
         * read 0 rather than null and need no cast.
         */
        public static class MinedPlansBean {

            private int id;
            private String name;
            private String description;
            private int type;
            private int planDays;
            private int studyDay;
            private int tagStatus;
            private String tagDesc;
            private int todayStudyDoneStatus;
            /**
             * Stays Object even here, so it may be null and needs a type check before numeric use,
             * unlike the int counts beside it.
             */
            private Object totalCourseHoursNum;
            private String picBackground;
            private Object studyCount;

            public Object getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(Object studyCount) {
                this.studyCount = studyCount;
            }

            public String getPicBackground() {
                return picBackground;
            }

            public void setPicBackground(String picBackground) {
                this.picBackground = picBackground;
            }

            public int getTagStatus() {
                return tagStatus;
            }

            public void setTagStatus(int tagStatus) {
                this.tagStatus = tagStatus;
            }

            public Object getTotalCourseHoursNum() {
                return totalCourseHoursNum;
            }

            public void setTotalCourseHoursNum(Object totalCourseHoursNum) {
                this.totalCourseHoursNum = totalCourseHoursNum;
            }

            public int getTodayStudyDoneStatus() {
                return todayStudyDoneStatus;
            }

            public void setTodayStudyDoneStatus(int todayStudyDoneStatus) {
                this.todayStudyDoneStatus = todayStudyDoneStatus;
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

            public String getTagDesc() {
                return tagDesc;
            }

            public void setTagDesc(String tagDesc) {
                this.tagDesc = tagDesc;
            }
        }
    }
}
