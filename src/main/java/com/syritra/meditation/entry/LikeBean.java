/*
 * One page of liked lessons, held as a list of flat rows. Each row names its lesson and channel
 * and carries a duration text and a study count. The list keeps the order of the reply. A null
 * data list means the reply had no list, which is different from an empty page.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * One page of liked lessons. type 2 is a yoga year video; num is the row number the list sets.
 */
public class LikeBean {

    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id, channelId and courseId are three separate ints with no link enforced between them.
         * channelName and courseName carry the matching texts.
         */
        private int id;
        private int channelId;
        private String channelName;
        private int courseId;
        private String courseName;
        /**
         * duration is kept as text, not a number, so it has to be parsed before it can be summed
         * or compared.
         */
        private String duration;
        private int studyCount;
        /**
         * type is a plain int with no check. Only the value 2 has a stated meaning; any other
         * value, including the 0 of a missing key, is stored unchanged.
         */
        private int type;
        /**
         * As a primitive int, num reads 0 after parsing until the list assigns it.
         */
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
