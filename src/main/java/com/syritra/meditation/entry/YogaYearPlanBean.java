/*
 * Holds a result whose data is a single DataBean rather than a list. That DataBean carries one
 * background picture and two lists of plans, MinePlansBean and RecommendPlansBean. The classes
 * only store and return values, and no method reads one field to set another. data stays null
 * until setData is called, so callers reach the plans only through a non-null data. Unset ints
 * read 0, and unset strings and lists read null.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Yoga plans of a plate: the user's plans and the recommended ones.
 */
public class YogaYearPlanBean {

    private int code;
    private String message;
    /**
     * One object rather than a list, unlike the scene list in YogaYearBean.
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

    public static class DataBean {

        /**
         * The background of the whole result, separate from the picBackground each plan carries.
         */
        private String picBackground;
        /**
         * Both lists are stored as given, not copied. Each may be null or empty on its own; an
         * empty minePlans says nothing about recommendPlans.
         */
        private List<MinePlansBean> minePlans;
        private List<RecommendPlansBean> recommendPlans;

        public String getPicBackground() {
            return picBackground;
        }

        public void setPicBackground(String picBackground) {
            this.picBackground = picBackground;
        }

        public List<MinePlansBean> getMinePlans() {
            return minePlans;
        }

        public void setMinePlans(List<MinePlansBean> minePlans) {
            this.minePlans = minePlans;
        }

        public List<RecommendPlansBean> getRecommendPlans() {
            return recommendPlans;
        }

        public void setRecommendPlans(List<RecommendPlansBean> recommendPlans) {
            this.recommendPlans = recommendPlans;
        }

        /**
         * A plan with day counts and a status for today. It has planDays, studyDay and
         * todayStudyDoneStatus, which RecommendPlansBean lacks, but no studyCount.
         */
        public static class MinePlansBean {

            private int id;
            private String name;
            private String description;
            private String picBackground;
            private String tag;
            /**
             * Two independent counts; nothing here keeps studyDay at or below planDays.
             */
            private int planDays;
            private int studyDay;
            /**
             * An int status rather than a boolean; no values are defined here, and an unset one
             * reads 0.
             */
            private int todayStudyDoneStatus;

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

            public int getTodayStudyDoneStatus() {
                return todayStudyDoneStatus;
            }

            public void setTodayStudyDoneStatus(int todayStudyDoneStatus) {
                this.todayStudyDoneStatus = todayStudyDoneStatus;
            }
        }

        /**
         * The shorter plan shape: the same id, name, description, picBackground and tag as
         * MinePlansBean, plus only a studyCount.
         */
        public static class RecommendPlansBean {

            private int id;
            private String name;
            private String description;
            private String picBackground;
            private String tag;
            /**
             * A count of its own; it is not derived from any day field.
             */
            private int studyCount;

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

            public int getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(int studyCount) {
                this.studyCount = studyCount;
            }
        }
    }
}
