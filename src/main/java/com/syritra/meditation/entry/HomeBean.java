/*
 * Holds a nested response as plain objects: a top-level code and message plus one DataBean, which
 * groups an advertisement with its jump target, index header data, two course-channel records, a
 * recommended audio item and a text plan. No class here computes or validates anything. Every
 * method stores a value, returns a stored value, or builds a readable string. Printing a HomeBean
 * chains down through DataBean's toString into each nested bean that method names. Anything never
 * set reads as null, 0 or false.
 */
package com.syritra.meditation.entry;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance
 * starts with code 0 and with message and data both null.
 */
public class HomeBean {

    /**
     * Any int is accepted and returned unchanged, and no value is given a meaning anywhere in this
     * class.
     */
    private int code;
    private String message;
    /**
     * data is the only link to the nested beans and stays null until setData runs, so a chain such
     * as getData().getIndexInfo() throws NullPointerException on an unfilled instance unless the
     * caller checks each step.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // String concatenation turns a null reference into the text null, and the quotes around
        // message are literal, so a fresh instance prints HomeBean{code=0, message='null',
        // data=null}.
        return "HomeBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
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
     * Static nested, so it can be created as new HomeBean.DataBean() without any HomeBean. Its
     * fields are independent of one another, and nothing keeps them consistent.
     */
    public static class DataBean {

        private AdvertisementBean advertisement;
        private IndexInfoBean indexInfo;
        private CourseChannel100Bean courseChannel100;
        private CourseChannel365Bean courseChannel365;
        /**
         * todayFirstVisit and abTestRoute are plain ints with no range check; whatever the setters
         * receive is stored as given, and 0 is the value when they were never called.
         */
        private int todayFirstVisit;
        private int abTestRoute;
        /**
         * recommend and textPlanDto have getters but no setters in this class, so ordinary Java
         * callers cannot assign them; they stay null unless written by reflection.
         */
        private RecommendBean recommend;
        private TextPlanFtoBean textPlanDto;

        @Override
        public String toString() {
            // Each nested bean is appended through its own toString, so the output nests one
            // object's text inside another's, and a nested bean that was never set appears as
            // null.
            return "DataBean{" +
                    "advertisement=" + advertisement +
                    ", indexInfo=" + indexInfo +
                    ", courseChannel100=" + courseChannel100 +
                    ", courseChannel365=" + courseChannel365 +
                    ", todayFirstVisit=" + todayFirstVisit +
                    ", abTestRoute=" + abTestRoute +
                    ", textPlanDto=" + textPlanDto +
                    '}';
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public TextPlanFtoBean getTextPlanDto() {
            return textPlanDto;
        }

        /**
         * setAdvertisement and setAdvertisementBean both write the same advertisement field, so
         * whichever of the two runs last decides what getAdvertisement returns.
         */
        public void setAdvertisement(AdvertisementBean advertisement) {
            this.advertisement = advertisement;
        }

        public int getAbTestRoute() {
            return abTestRoute;
        }

        public void setAbTestRoute(int abTestRoute) {
            this.abTestRoute = abTestRoute;
        }

        public void setTodayFirstVisit(int todayFirstVisit) {
            this.todayFirstVisit = todayFirstVisit;
        }

        public int getTodayFirstVisit() {
            return todayFirstVisit;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        /**
         * Same effect as setAdvertisement: it replaces the stored reference, and passing null
         * clears it.
         */
        public void setAdvertisementBean(AdvertisementBean advertisement) {
            this.advertisement = advertisement;
        }

        public IndexInfoBean getIndexInfo() {
            return indexInfo;
        }

        public void setIndexInfo(IndexInfoBean indexInfo) {
            this.indexInfo = indexInfo;
        }

        public CourseChannel100Bean getCourseChannel100() {
            return courseChannel100;
        }

        public void setCourseChannel100(CourseChannel100Bean courseChannel100) {
            this.courseChannel100 = courseChannel100;
        }

        public CourseChannel365Bean getCourseChannel365() {
            return courseChannel365;
        }

        public void setCourseChannel365(CourseChannel365Bean courseChannel365) {
            this.courseChannel365 = courseChannel365;
        }

        /**
         * jumpInfoJson has only a getter, so it can be read but not assigned through this class; a
         * bean built only through these setters returns null from getJumpInfoJson.
         */
        public static class AdvertisementBean {

            private String bannerUrl;
            private int id;
            private JumpInfoJsonBean jumpInfoJson;
            /**
             * No code here maps jumpType values to behavior; any int set is returned unchanged,
             * and 0 is the starting value.
             */
            private int jumpType;

            @Override
            public String toString() {
                // JumpInfoJsonBean does not override toString, so this part of the text is
                // Object's default form of class name, @ and hash code, or null when jumpInfoJson
                // is unset.
                return "AbvertisementBean{" +
                        "jumpType=" + jumpType +
                        ", bannerUrl='" + bannerUrl + '\'' +
                        ", jumpInfoJsonBean=" + jumpInfoJson +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public JumpInfoJsonBean getJumpInfoJson() {
                return jumpInfoJson;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public int getJumpType() {
                return jumpType;
            }

            /**
             * Every field is private and has only a getter, and there is no constructor that takes
             * values, so from Java callers an instance only ever shows 0 and null unless the
             * fields are written by reflection.
             */
            public static class JumpInfoJsonBean {

                private int channelId;
                private String channelName;
                private String url;
                private int page;
                private String pageKey;

                public int getChannelId() {
                    return channelId;
                }

                public String getPageKey() {
                    return pageKey;
                }

                public int getPage() {
                    return page;
                }

                public String getChannelName() {
                    return channelName;
                }

                public String getUrl() {
                    return url;
                }

            }
        }

        /**
         * Fields are declared in two groups around toString, which changes nothing at runtime
         * because none of them has an initializer that depends on another.
         */
        public static class IndexInfoBean {

            private String headImg;
            private String indexWord;
            private long nowTime;

            @Override
            public String toString() {
                return "IndexInfoBean{" +
                        "indexWord='" + indexWord + '\'' +
                        ", headImg='" + headImg + '\'' +
                        ", nowTime=" + nowTime +
                        '}';
            }

            private int categoryId;

            /**
             * The boolean getter uses the is prefix, so JavaBeans introspection reports the
             * property as hasEndCourse.
             */
            private boolean hasEndCourse;

            public void setHasEndCourse(boolean hasEndCourse) {
                this.hasEndCourse = hasEndCourse;
            }

            public boolean isHasEndCourse() {
                return hasEndCourse;
            }

            private long today;

            public long getToday() {
                return today;
            }

            public void setToday(long today) {
                this.today = today;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getIndexWord() {
                return indexWord;
            }

            public void setIndexWord(String indexWord) {
                this.indexWord = indexWord;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public long getNowTime() {
                return nowTime;
            }

            public void setNowTime(long nowTime) {
                this.nowTime = nowTime;
            }
        }

        /**
         * Mix of writable and read-only state: code, categoryId, pageKeyExpiry, monitorUrl and
         * monitorClickCnt have getters but no setters here, so within Java they keep 0 or null
         * unless set by reflection.
         */
        public static class CourseChannel100Bean {

            /**
             * The explicit false is the same as the default for a boolean field, so construction
             * behaves exactly as it would without the initializer.
             */
            private boolean hasEndCourse = false;

            public void setHasEndCourse(boolean hasEndCourse) {
                this.hasEndCourse = hasEndCourse;
            }

            public boolean isHasEndCourse() {
                return hasEndCourse;
            }

            /**
             * pageKeyExpiry is declared further down, which is legal because a field's scope
             * covers the whole class body regardless of where it is written.
             */
            public String getPageKeyExpiry() {
                return pageKeyExpiry;
            }

            private boolean hasExpiry;

            public boolean isHasExpiry() {
                return hasExpiry;
            }

            public void setHasExpiry(boolean hasExpiry) {
                this.hasExpiry = hasExpiry;
            }

            /**
             * No check relates beginDay, endDay and memberEndDay; the setters accept any values in
             * any order, so for example an endDay smaller than beginDay is stored as given.
             */
            private long beginDay;
            private long categoryId;
            private int code;
            private String description;
            private long endDay;
            private long memberEndDay;
            private String name;
            private boolean paid;
            private String url;
            private String pageKey;
            private String pageKeyExpiry;
            private boolean started;


            @Override
            public String toString() {
                // todayStudied, studyDays and monitorClickCnt are declared below this method but
                // are still in scope. A fresh instance prints zeros, false and 'null' for each
                // listed entry.
                return "CourseChannel100Bean{" +
                        "beginDay=" + beginDay +
                        ", memberEndDay=" + memberEndDay +
                        ", endDay=" + endDay +
                        ", paid=" + paid +
                        ", name='" + name + '\'' +
                        ", description='" + description + '\'' +
                        ", todayStudied=" + todayStudied +
                        ", pageKey='" + pageKey + '\'' +
                        ", started=" + started +
                        ", studyDays=" + studyDays +
                        ", monitorClickCnt=" + monitorClickCnt +
                        '}';
            }

            private long monitorId;

            public int getMonitorClickCnt() {
                return monitorClickCnt;
            }

            private int monitorClickCnt;

            public long getMonitorId() {
                return monitorId;
            }

            private String monitorUrl;

            /**
             * This is the only method in the class that writes monitorId, which getMonitorId then
             * returns unchanged.
             */
            public void setGetMonitorId(long monitorId) {
                this.monitorId = monitorId;
            }


            public int getCode() {
                return code;
            }

            public String getMonitorUrl() {
                return monitorUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public long getCategoryId() {
                return categoryId;
            }

            public void setPageKey(String pageKey) {
                this.pageKey = pageKey;
            }

            public String getPageKey() {
                return pageKey;
            }

            public void setTodayStudied(boolean todayStudied) {
                this.todayStudied = todayStudied;
            }

            public boolean isTodayStudied() {
                return todayStudied;
            }

            private boolean todayStudied;

            private int studyDays;

            public long getBeginDay() {
                return beginDay;
            }

            public void setBeginDay(long beginDay) {
                this.beginDay = beginDay;
            }

            public long getMemberEndDay() {
                return memberEndDay;
            }

            public void setMemberEndDay(long memberEndDay) {
                this.memberEndDay = memberEndDay;
            }

            public long getEndDay() {
                return endDay;
            }

            public void setEndDay(long endDay) {
                this.endDay = endDay;
            }

            public boolean isPaid() {
                return paid;
            }

            public void setPaid(boolean paid) {
                this.paid = paid;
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

            public boolean isStarted() {
                return started;
            }

            public void setStarted(boolean started) {
                this.started = started;
            }

            public int getStudyDays() {
                return studyDays;
            }

            public void setStudyDays(int studyDays) {
                this.studyDays = studyDays;
            }
        }

        /**
         * Holds its own copy of every field and shares no parent type with CourseChannel100Bean,
         * so a change to one class never reaches the other. Here monitorId and monitorClickCnt
         * have setters, while code, pageKeyExpiry and monitorUrl remain getter-only.
         */
        public static class CourseChannel365Bean {

            private long beginDay;
            private long memberEndDay;
            private long endDay;
            private boolean paid;
            private String name;
            private String description;
            private String url;
            private boolean started;
            private boolean todayStudied;
            private int studyDays;
            private String pageKey;
            private String pageKeyExpiry;
            //默认有课程
            private boolean hasEndCourse = false;

            /**
             * Overwrites the false starting value; nothing else in the class reads this flag or
             * changes it.
             */
            public void setHasEndCourse(boolean hasEndCourse) {
                this.hasEndCourse = hasEndCourse;
            }

            public boolean isHasEndCourse() {
                return hasEndCourse;
            }

            /**
             * Prints ten of the fields with strings in single quotes; a fresh instance shows
             * beginDay=0, paid=false and name='null'.
             */
            @Override
            public String toString() {
                return "CourseChannel365Bean{" +
                        "beginDay=" + beginDay +
                        ", memberEndDay=" + memberEndDay +
                        ", endDay=" + endDay +
                        ", paid=" + paid +
                        ", name='" + name + '\'' +
                        ", description='" + description + '\'' +
                        ", started=" + started +
                        ", todayStudied=" + todayStudied +
                        ", studyDays=" + studyDays +
                        ", pageKey='" + pageKey + '\'' +
                        '}';
            }

            private int code;
            private long monitorId;

            public String getPageKeyExpiry() {
                return pageKeyExpiry;
            }

            /**
             * hasExpiry and pageKeyExpiry are stored separately, so setting the flag neither
             * requires nor changes a pageKeyExpiry value.
             */
            public boolean isHasExpiry() {
                return hasExpiry;
            }

            public void setHasExpiry(boolean hasExpiry) {
                this.hasExpiry = hasExpiry;
            }

            private boolean hasExpiry;

            public long getMonitorId() {
                return monitorId;
            }

            private String monitorUrl;
            private int monitorClickCnt;

            public int getMonitorClickCnt() {
                return monitorClickCnt;
            }

            public String getMonitorUrl() {
                return monitorUrl;
            }

            public void setMonitorClickCnt(int monitorClickCnt) {
                this.monitorClickCnt = monitorClickCnt;
            }


            public void setMonitorId(long monitorId) {
                this.monitorId = monitorId;
            }

            public int getCode() {
                return code;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            public void setPageKey(String pageKey) {
                this.pageKey = pageKey;
            }

            public String getPageKey() {
                return pageKey;
            }

            public long getBeginDay() {
                return beginDay;
            }

            public void setBeginDay(long beginDay) {
                this.beginDay = beginDay;
            }

            public long getMemberEndDay() {
                return memberEndDay;
            }

            public void setMemberEndDay(long memberEndDay) {
                this.memberEndDay = memberEndDay;
            }

            public long getEndDay() {
                return endDay;
            }

            public void setEndDay(long endDay) {
                this.endDay = endDay;
            }

            public boolean isPaid() {
                return paid;
            }

            public void setPaid(boolean paid) {
                this.paid = paid;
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

            public boolean isStarted() {
                return started;
            }

            public void setStarted(boolean started) {
                this.started = started;
            }

            public boolean isTodayStudied() {
                return todayStudied;
            }

            public void setTodayStudied(boolean todayStudied) {
                this.todayStudied = todayStudied;
            }

            public int getStudyDays() {
                return studyDays;
            }

            public void setStudyDays(int studyDays) {
                this.studyDays = studyDays;
            }
        }

        /**
         * Being a static nested class, it carries no hidden reference to DataBean, so it
         * serializes on its own even though DataBean and HomeBean do not implement Serializable.
         * Its fields are all String, int or long, which serialize without extra work. Because no
         * serialVersionUID is declared, the runtime derives one from the class shape, so adding or
         * removing a field makes copies serialized earlier fail to deserialize with
         * InvalidClassException.
         */
        public static class RecommendBean implements Serializable{
            private String pageKey;
            private int id;
            /**
             * duration is kept as text and never parsed here, so any format the value arrives in
             * is returned as-is.
             */
            private String duration;
            private String audioName;
            private String audioUrl;
            private long auditionId;
            private String courseDesc;
            private String courseTitle;
            private String labelCopywriting;
            private String playBgPic;
            private String playTitle;
            private String popupBtnCopywriting;
            private String popupPic;
            private String summary;
            /**
             * Every field in this class has only a getter, so through its methods an instance
             * cannot change after creation. Created with new, it holds null strings and zero
             * numbers.
             */
            private int summaryType;

            @Override
            public String toString() {
                return "RecommendBean{" +
                        "id=" + id +
                        ", labelCopywriting='" + labelCopywriting + '\'' +
                        ", courseDesc='" + courseDesc + '\'' +
                        ", playTitle='" + playTitle + '\'' +
                        ", audioUrl='" + audioUrl + '\'' +
                        ", audioName='" + audioName + '\'' +
                        ", duration='" + duration + '\'' +
                        ", playBgPic='" + playBgPic + '\'' +
                        ", summaryType=" + summaryType +
                        ", summary='" + summary + '\'' +
                        ", popupPic='" + popupPic + '\'' +
                        ", popupBtnCopywriting='" + popupBtnCopywriting + '\'' +
                        ", auditionId=" + auditionId +
                        '}';
            }

            public String getPageKey() {
                return pageKey;
            }

            public int getId() {
                return id;
            }

            public String getDuration() {
                return duration;
            }

            public String getAudioName() {
                return audioName;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public long getAuditionId() {
                return auditionId;
            }

            public String getCourseDesc() {
                return courseDesc;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getLabelCopywriting() {
                return labelCopywriting;
            }

            public String getPlayBgPic() {
                return playBgPic;
            }

            public String getPlayTitle() {
                return playTitle;
            }

            public String getPopupBtnCopywriting() {
                return popupBtnCopywriting;
            }

            public String getPopupPic() {
                return popupPic;
            }

            public String getSummary() {
                return summary;
            }

            public int getSummaryType() {
                return summaryType;
            }
        }

        /**
         * Getter-only pair: no setters or constructor arguments exist, and no code here interprets
         * textType.
         */
        public static class TextPlanFtoBean {

            private int textType;
            private String text;

            public int getTextType() {
                return textType;
            }

            public String getText() {
                return text;
            }

            @Override
            public String toString() {
                // A fresh instance prints TextPlanFtoBean{textType=0, text='null'}, because a null
                // String is concatenated as the word null inside the literal quotes.
                return "TextPlanFtoBean{" +
                        "textType=" + textType +
                        ", text='" + text + '\'' +
                        '}';
            }
        }
    }
}
