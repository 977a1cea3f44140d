/*
 * Holds a response envelope whose data describes one exercise album: descriptive text, counts, a
 * page-view total and an ordered list of course-hour entries, each with a name, duration, cover
 * image and audio URL. It is pure data with getters and setters. Nothing validates or derives a
 * value, so null strings or lists pass through to callers as they are.
 */
package com.syritra.meditation.entry;

import java.util.List;

public class ExerciseBean {

    /**
     * code and message sit beside data, and nothing here checks code before data is read, so
     * callers decide how a failing code with a null data is handled.
     */
    private int code;
    private String message;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Album payload. Its int fields default to 0 and its String and list fields to null when a
     * value is never set.
     */
    public static class DataBean {

        private String albumName;
        private String suitCrowds;
        private String picBackground;
        private int tagStatus;
        private String practiseAdvise;
        private int classNum;
        private String interestPageKey;
        private String interestName;
        private String practiseEffect;
        private String tagDesc;
        private int jumpBuyPageChannelId;
        /**
         * pageView is a long, unlike the int counters, so a view total above the int range still
         * fits.
         */
        private long pageView;
        /**
         * The getter returns this same list reference and the setter stores the caller's list, so
         * changes made through either side are seen by both.
         */
        private List<CourseHourDtosBean> courseHourDtos;

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getSuitCrowds() {
            return suitCrowds;
        }

        public void setSuitCrowds(String suitCrowds) {
            this.suitCrowds = suitCrowds;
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

        public String getPractiseAdvise() {
            return practiseAdvise;
        }

        public void setPractiseAdvise(String practiseAdvise) {
            this.practiseAdvise = practiseAdvise;
        }

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public String getInterestPageKey() {
            return interestPageKey;
        }

        public void setInterestPageKey(String interestPageKey) {
            this.interestPageKey = interestPageKey;
        }

        public String getInterestName() {
            return interestName;
        }

        public void setInterestName(String interestName) {
            this.interestName = interestName;
        }

        public String getPractiseEffect() {
            return practiseEffect;
        }

        public void setPractiseEffect(String practiseEffect) {
            this.practiseEffect = practiseEffect;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public int getJumpBuyPageChannelId() {
            return jumpBuyPageChannelId;
        }

        public void setJumpBuyPageChannelId(int jumpBuyPageChannelId) {
            this.jumpBuyPageChannelId = jumpBuyPageChannelId;
        }

        public long getPageView() {
            return pageView;
        }

        public void setPageView(long pageView) {
            this.pageView = pageView;
        }

        public List<CourseHourDtosBean> getCourseHourDtos() {
            return courseHourDtos;
        }

        public void setCourseHourDtos(List<CourseHourDtosBean> courseHourDtos) {
            this.courseHourDtos = courseHourDtos;
        }

        /**
         * One course-hour entry inside the album. Its fields are read and written only through the
         * accessors below.
         */
        public static class CourseHourDtosBean {

            private String picPlayCover;
            /**
             * duration is kept as text with no parsing, so a caller that needs a number must parse
             * it.
             */
            private String duration;
            private int studyCount;
            private String courseName;
            private String audioUrl;
            /**
             * id and type are plain ints that stay 0 when unset, and no type value is interpreted
             * in this class.
             */
            private int id;
            private int type;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getPicPlayCover() {
                return picPlayCover;
            }

            public void setPicPlayCover(String picPlayCover) {
                this.picPlayCover = picPlayCover;
            }

            public int getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(int studyCount) {
                this.studyCount = studyCount;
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
        }
    }
}
