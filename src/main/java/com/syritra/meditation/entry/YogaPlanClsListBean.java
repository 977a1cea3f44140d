/*
 * Holds a yoga plan's details as plain mutable fields in three nested levels. The outer envelope
 * has an int code, a message and one DataBean. The DataBean has plan-wide figures and a list of
 * per-day entries, and each day entry has its own list of course entries. No method computes
 * anything: every accessor reads or writes one field, and the list accessors return and keep the
 * very list reference given, so changes made through a returned list show in the bean. Unset ints
 * read as 0, and unset Strings and lists read as null.
 */
package com.syritra.meditation.entry;

import java.util.List;

public class YogaPlanClsListBean {

    /**
     * Nothing in this class ties code to data: setting code leaves data as it was, so a reader
     * must look at code itself before relying on data.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so chains such as getData().getPlanDays() need a null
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
     * Plan-level figures plus the list of days. The ints default to 0, so an unset planDays or
     * studyDay cannot be told apart from a real zero.
     */
    public static class DataBean {

        private int joinPlan;//是否已加入计划
        private int planDays;//计划天数
        private int studyDay;//正在学习计划的天数
        private String practiseTarget;//练习目标
        private int everydayPractiseTime;//每日练习时间
        private int totalCourseHoursNum;//课时总数
        private String courseAlbumName;//专辑名称
        private String courseAlbumDescription;//专辑描述
        private String picBackground; //背景url
        /**
         * Under JavaBeans naming, the getter isTodayStudyDone() maps to a property called
         * todayStudyDone, while the setter setIsTodayStudyDone maps to isTodayStudyDone.
         * Accessor-based tools therefore see two differently named properties, so rename both
         * together or neither.
         */
        private boolean isTodayStudyDone;
        /**
         * Null unless set. The getter returns this same list, not a copy, so adding or removing
         * through it changes the bean.
         */
        private List<PlanDayAlbumHourDtosBean> planDayAlbumHourDtos;//每日课时

        public int getJoinPlan() {
            return joinPlan;
        }

        public void setJoinPlan(int joinPlan) {
            this.joinPlan = joinPlan;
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

        public String getPractiseTarget() {
            return practiseTarget;
        }

        public void setPractiseTarget(String practiseTarget) {
            this.practiseTarget = practiseTarget;
        }

        public int getEverydayPractiseTime() {
            return everydayPractiseTime;
        }

        public void setEverydayPractiseTime(int everydayPractiseTime) {
            this.everydayPractiseTime = everydayPractiseTime;
        }

        public int getTotalCourseHoursNum() {
            return totalCourseHoursNum;
        }

        public void setTotalCourseHoursNum(int totalCourseHoursNum) {
            this.totalCourseHoursNum = totalCourseHoursNum;
        }

        public String getCourseAlbumName() {
            return courseAlbumName;
        }

        public void setCourseAlbumName(String courseAlbumName) {
            this.courseAlbumName = courseAlbumName;
        }

        public String getCourseAlbumDescription() {
            return courseAlbumDescription;
        }

        public void setCourseAlbumDescription(String courseAlbumDescription) {
            this.courseAlbumDescription = courseAlbumDescription;
        }

        public String getPicBackground() {
            return picBackground;
        }

        public void setPicBackground(String picBackground) {
            this.picBackground = picBackground;
        }

        public boolean isTodayStudyDone() {
            return isTodayStudyDone;
        }

        public void setIsTodayStudyDone(boolean isTodayStudyDone) {
            this.isTodayStudyDone = isTodayStudyDone;
        }

        public List<PlanDayAlbumHourDtosBean> getPlanDayAlbumHourDtos() {
            return planDayAlbumHourDtos;
        }

        public void setPlanDayAlbumHourDtos(List<PlanDayAlbumHourDtosBean> planDayAlbumHourDtos) {
            this.planDayAlbumHourDtos = planDayAlbumHourDtos;
        }

        @Override
        public String toString() {
            // Builds a one-line dump of every plan field in declaration order. The day list prints
            // through List.toString, and PlanDayAlbumHourDtosBean has no toString of its own, so
            // each day shows as Object's default class-name-and-hash text rather than its courses.
            // A null list prints as null.
            return "DataBean{" +
                    "joinPlan=" + joinPlan +
                    ", planDays=" + planDays +
                    ", studyDay=" + studyDay +
                    ", practiseTarget='" + practiseTarget + '\'' +
                    ", everydayPractiseTime=" + everydayPractiseTime +
                    ", totalCourseHoursNum=" + totalCourseHoursNum +
                    ", courseAlbumName='" + courseAlbumName + '\'' +
                    ", courseAlbumDescription='" + courseAlbumDescription + '\'' +
                    ", picBackground='" + picBackground + '\'' +
                    ", isTodayStudyDone=" + isTodayStudyDone +
                    ", planDayAlbumHourDtos=" + planDayAlbumHourDtos +
                    '}';
        }

        /**
         * One day of the plan, holding a position number, a lock flag and that day's course
         * entries.
         */
        public static class PlanDayAlbumHourDtosBean {
            private int index;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            /**
             * Starts at 1 for every new instance, unlike the other ints, which start at 0, so a
             * day built without calling setLock keeps 1. The field is declared below its
             * accessors, which Java allows, because field order does not affect access from
             * methods.
             */
            private int lock = 1;

            /**
             * Null until set, and returned and stored by reference just like the plan's day list.
             */
            private List<CourseAlbumHourDtosBean> courseAlbumHourDtos;//课程列表

            public List<CourseAlbumHourDtosBean> getCourseAlbumHourDtos() {
                return courseAlbumHourDtos;
            }

            public void setCourseAlbumHourDtos(List<CourseAlbumHourDtosBean> courseAlbumHourDtos) {
                this.courseAlbumHourDtos = courseAlbumHourDtos;
            }

            /**
             * One course entry within a day. Duration is kept as a String while progress and the
             * study-done flag are ints, so any arithmetic on duration needs parsing by the caller.
             */
            public static class CourseAlbumHourDtosBean {

                private String courseName;
                private String audioUrl;
                private String duration;
                private int courseHourId;
                private int courseAlbumId;
                private int sort;
                private int albumPlanDay;
                /**
                 * Separate from the enclosing day's index; setting one does not touch the other.
                 */
                private int index;
                /**
                 * An int flag, unlike the plan's boolean isTodayStudyDone, so checks on it compare
                 * numbers rather than true and false.
                 */
                private int isStudyDone;
                private int courseHourType;
                private int progress;

                @Override
                public String toString() {
                    // Prints every field but moves index to the end, out of its declaration order,
                    // so the log output order is not the field order.
                    return "CourseAlbumHourDtosBean{" +
                            "courseName='" + courseName + '\'' +
                            ", audioUrl='" + audioUrl + '\'' +
                            ", duration='" + duration + '\'' +
                            ", courseHourId=" + courseHourId +
                            ", courseAlbumId=" + courseAlbumId +
                            ", sort=" + sort +
                            ", albumPlanDay=" + albumPlanDay +
                            ", isStudyDone=" + isStudyDone +
                            ", courseHourType=" + courseHourType +
                            ", progress=" + progress +
                            ", index=" + index +
                            '}';
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public int getIndex() {
                    return index;
                }

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public int getCourseHourId() {
                    return courseHourId;
                }

                public void setCourseHourId(int courseHourId) {
                    this.courseHourId = courseHourId;
                }

                public int getCourseAlbumId() {
                    return courseAlbumId;
                }

                public void setCourseAlbumId(int courseAlbumId) {
                    this.courseAlbumId = courseAlbumId;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getAlbumPlanDay() {
                    return albumPlanDay;
                }

                public void setAlbumPlanDay(int albumPlanDay) {
                    this.albumPlanDay = albumPlanDay;
                }

                public int getIsStudyDone() {
                    return isStudyDone;
                }

                public void setIsStudyDone(int isStudyDone) {
                    this.isStudyDone = isStudyDone;
                }

                public int getCourseHourType() {
                    return courseHourType;
                }

                public void setCourseHourType(int courseHourType) {
                    this.courseHourType = courseHourType;
                }
            }
        }
    }
}
