/*
 * Reply wrapper whose single data object describes one lesson for the player. It holds a media
 * address, a background picture, names and titles, an abstract, a popup's title, description and
 * button text, two listening-time thresholds and several flags for the current user. Every field
 * is a plain mutable property, so a value read back is whatever the parser or a caller last set.
 * Primitives read as 0 or false when their keys are missing. toString() lists the fields for
 * logging but leaves out practicdes.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Lesson to play (audio or video): media URL, texts, listening minimum and the user's state.
 */
public class Music_ExercisesBean {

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
         * Three ids are kept. Two are paired by name with a text field: channelId with
         * channelName, and subEditionId with subEditionName.
         */
        private int id;
        private int channelId;
        private String channelName;
        private int subEditionId;
        private String subEditionName;
        /**
         * name and title are two separate text fields, and either can be null on its own.
         */
        private String name;
        private String title;
        private String summary;
        /**
         * summaryType is a bare int kept beside summary and is stored unchecked. A missing key
         * reads as 0.
         */
        private int summaryType;
        private String courseAbstract;
        /**
         * audioUrl is the only media address field, so a video lesson also keeps its address here.
         */
        private String audioUrl;
        private String picPlayBackground;
        /**
         * The three popup fields together make up the content of one dialog. Any of them can be
         * null if the reply leaves it out.
         */
        private String popupTitle;
        private String popupDescription;
        private String popupButton;
        /**
         * minListenTime and lowestListenTime are two independent ints. This class enforces no
         * order between them and fixes no unit, so read both in the unit the reply uses.
         */
        private int minListenTime;
        private int lowestListenTime;
        private int studyNote;
        /**
         * Boolean flags default to false when missing. A reply without like therefore reads as not
         * liked, and one without todayIsStudy as not yet studied today.
         */
        private boolean like;
        private boolean todayIsStudy;
        private boolean drag;
        /**
         * hasAudioPractices is stored apart from practicdes, so this class does not keep the flag
         * and the list's contents in step.
         */
        private boolean studySubEdition;
        private boolean hasAudioPractices;
        /**
         * The elements of practicdes are typed Object, so callers get no element type and must
         * check or cast each one.
         */
        private List<Object> practicdes;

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

        public int getSubEditionId() {
            return subEditionId;
        }

        public void setSubEditionId(int subEditionId) {
            this.subEditionId = subEditionId;
        }

        public String getSubEditionName() {
            return subEditionName;
        }

        public void setSubEditionName(String subEditionName) {
            this.subEditionName = subEditionName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getSummaryType() {
            return summaryType;
        }

        public void setSummaryType(int summaryType) {
            this.summaryType = summaryType;
        }

        public String getCourseAbstract() {
            return courseAbstract;
        }

        public void setCourseAbstract(String courseAbstract) {
            this.courseAbstract = courseAbstract;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getPicPlayBackground() {
            return picPlayBackground;
        }

        public void setPicPlayBackground(String picPlayBackground) {
            this.picPlayBackground = picPlayBackground;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public String getPopupDescription() {
            return popupDescription;
        }

        public void setPopupDescription(String popupDescription) {
            this.popupDescription = popupDescription;
        }

        public String getPopupButton() {
            return popupButton;
        }

        public void setPopupButton(String popupButton) {
            this.popupButton = popupButton;
        }

        public int getMinListenTime() {
            return minListenTime;
        }

        public void setMinListenTime(int minListenTime) {
            this.minListenTime = minListenTime;
        }

        public int getLowestListenTime() {
            return lowestListenTime;
        }

        public void setLowestListenTime(int lowestListenTime) {
            this.lowestListenTime = lowestListenTime;
        }

        public int getStudyNote() {
            return studyNote;
        }

        public void setStudyNote(int studyNote) {
            this.studyNote = studyNote;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        /**
         * Returns false both when the reply sent false and when it lacked the key, so those two
         * cases can't be told apart here.
         */
        public boolean getTodayIsStudy() {
            return todayIsStudy;
        }

        public void setTodayIsStudy(boolean todayIsStudy) {
            this.todayIsStudy = todayIsStudy;
        }

        public boolean isDrag() {
            return drag;
        }

        public void setDrag(boolean drag) {
            this.drag = drag;
        }

        public boolean isStudySubEdition() {
            return studySubEdition;
        }

        public void setStudySubEdition(boolean studySubEdition) {
            this.studySubEdition = studySubEdition;
        }

        public boolean isHasAudioPractices() {
            return hasAudioPractices;
        }

        public void setHasAudioPractices(boolean hasAudioPractices) {
            this.hasAudioPractices = hasAudioPractices;
        }

        public List<Object> getPracticdes() {
            return practicdes;
        }

        public void setPracticdes(List<Object> practicdes) {
            this.practicdes = practicdes;
        }

        /**
         * Builds the text by string concatenation, so a null string prints as the word null inside
         * quotes, for example name='null'. practicdes is left out, so two objects that differ only
         * in that list print the same.
         */
        @Override
        public String toString() {
            return "DataBean{id=" + id +
                    ", channelId=" + channelId +
                    ", channelName='" + channelName + '\'' +
                    ", subEditionId=" + subEditionId +
                    ", subEditionName='" + subEditionName + '\'' +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", summary='" + summary + '\'' +
                    ", summaryType=" + summaryType +
                    ", courseAbstract='" + courseAbstract + '\'' +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", picPlayBackground='" + picPlayBackground + '\'' +
                    ", popupTitle='" + popupTitle + '\'' +
                    ", popupDescription='" + popupDescription + '\'' +
                    ", popupButton='" + popupButton + '\'' +
                    ", minListenTime=" + minListenTime +
                    ", lowestListenTime=" + lowestListenTime +
                    ", studyNote=" + studyNote +
                    ", like=" + like +
                    ", todayIsStudy=" + todayIsStudy +
                    ", drag=" + drag +
                    ", studySubEdition=" + studySubEdition +
                    ", hasAudioPractices=" + hasAudioPractices +
                    '}';
        }
    }
}
