/*
 * Holds a response of code, message and one DataBean that carries a count, a flag, a time value
 * and two lists, one of MyCourseListBean and one of RecommendedCourseListBean. Every method
 * stores, returns or formats a value; nothing validates, sorts or filters. List setters keep the
 * caller's list object itself, so later changes to that list show through the getters. Printing
 * DataBean prints both lists, and each element is formatted by its own toString override.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * No constructor is declared, so a new instance starts with code 0 and with data and message null;
 * getData() must be checked before chaining into it.
 */
public class InterestBean {

    private int code;
    private DataBean data;
    private String message;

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

    public static class DataBean {
        /**
         * num is stored without any range check, and nothing in this class ties it to the size of
         * either list.
         */
        private int num;

        @Override
        public String toString() {
            // For standard List implementations a list prints as [first, second], with each
            // element formatted by its own toString. A fresh instance prints num=0, nowTime=0 and
            // both lists as null.
            return "DataBean{" +
                    "num=" + num +
                    ", nowTime=" + nowTime +
                    ", myCourseList=" + myCourseList +
                    ", recommendedCourseList=" + recommendedCourseList +
                    '}';
        }

        private boolean flag;
        /**
         * nowTime is public, unlike its siblings, so it can be assigned directly as well as
         * through setNowTime; both paths change the same value.
         */
        public long nowTime;

        /**
         * Both lists start null, not empty, so a loop over getMyCourseList() or
         * getRecommendedCourseList() on an unfilled bean throws NullPointerException unless the
         * caller checks first.
         */
        private List<MyCourseListBean> myCourseList;
        private List<RecommendedCourseListBean> recommendedCourseList;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public List<MyCourseListBean> getMyCourseList() {
            return myCourseList;
        }

        /**
         * Stores the reference as given, with no copy; null is accepted and replaces any earlier
         * list.
         */
        public void setMyCourseList(List<MyCourseListBean> myCourseList) {
            this.myCourseList = myCourseList;
        }

        public List<RecommendedCourseListBean> getRecommendedCourseList() {
            return recommendedCourseList;
        }

        public void setRecommendedCourseList(List<RecommendedCourseListBean> recommendedCourseList) {
            this.recommendedCourseList = recommendedCourseList;
        }

        /**
         * Every field here has both a getter and a setter, so the record is fully writable.
         */
        public static class RecommendedCourseListBean {

            private int channelid;
            private int code;
            private String description;
            private String keyWord;
            private String name;
            private String pageKey;
            private String picBottom;
            private String picCover;
            /**
             * The explicit false equals the boolean default, so only setHasGroupBuyActivity(true)
             * changes what isHasGroupBuyActivity returns.
             */
            private boolean hasGroupBuyActivity = false;

            public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
            }

            public String getKeyWord() {
                return keyWord;
            }

            public void setHasGroupBuyActivity(boolean hasGroupBuyActivity) {
                this.hasGroupBuyActivity = hasGroupBuyActivity;
            }

            public boolean isHasGroupBuyActivity() {
                return hasGroupBuyActivity;
            }

            public String getPicCover() {
                return picCover;
            }

            public void setPicCover(String picCover) {
                this.picCover = picCover;
            }

            public String getPicBottom() {
                return picBottom;
            }

            /**
             * The parameter is named s but is stored into picBottom exactly as the other setters
             * store their values.
             */
            public void setPicBottom(String s) {
                this.picBottom = s;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getChannelid() {
                return channelid;
            }

            public void setChannelid(int channelid) {
                this.channelid = channelid;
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

            public String getPageKey() {
                return pageKey;
            }

            public void setPageKey(String pageKey) {
                this.pageKey = pageKey;
            }

            @Override
            public String toString() {
                // Only name, description and pageKey are printed; a fresh instance prints
                // name='null', description='null', pageKey='null' inside the braces.
                return "RecommendedCourseListBean{" +
                        "name='" + name + '\'' +
                        ", description='" + description + '\'' +
                        ", pageKey='" + pageKey + '\'' +
                        '}';
            }
        }

        /**
         * Fields are declared interleaved with the accessors. Their position has no effect because
         * none has an initializer. monitorClickCnt is the only field with a getter and no setter,
         * so within Java it stays 0 unless written by reflection.
         */
        public static class MyCourseListBean {
            @Override
            public String toString() {
                // Prints all thirty fields, with strings in single quotes; a fresh instance shows
                // zeros, false and 'null' throughout.
                return "MyCourseListBean{" +
                        "code=" + code +
                        ", beginDay=" + beginDay +
                        ", memberEndDay=" + memberEndDay +
                        ", name='" + name + '\'' +
                        ", started=" + started +
                        ", pageKey='" + pageKey + '\'' +
                        ", todayStudied=" + todayStudied +
                        ", studyDays=" + studyDays +
                        ", channelId=" + channelId +
                        ", differCls=" + differCls +
                        ", hasExpiryCourse=" + hasExpiryCourse +
                        ", pageKeyExpiry='" + pageKeyExpiry + '\'' +
                        ", categoryStyleType=" + categoryStyleType +
                        ", hasEndCourse=" + hasEndCourse +
                        ", picCover='" + picCover + '\'' +
                        ", picBottom='" + picBottom + '\'' +
                        ", monitorId=" + monitorId +
                        ", deadline=" + deadline +
                        ", needNum=" + needNum +
                        ", introducePic='" + introducePic + '\'' +
                        ", originalPrice=" + originalPrice +
                        ", niceName='" + niceName + '\'' +
                        ", sharePoster='" + sharePoster + '\'' +
                        ", groupShareUrl='" + groupShareUrl + '\'' +
                        ", groupPrice=" + groupPrice +
                        ", headImg='" + headImg + '\'' +
                        ", sharePosterDesc='" + sharePosterDesc + '\'' +
                        ", second=" + second +
                        ", expires=" + expires +
                        ", monitorClickCnt=" + monitorClickCnt +
                        '}';
            }

            private int differCls;

            public void setSharePosterDesc(String sharePosterDesc) {
                this.sharePosterDesc = sharePosterDesc;
            }

            public String getSharePosterDesc() {
                return sharePosterDesc;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            /**
             * groupPrice and originalPrice are independent ints with no check between them, so any
             * pair of values is stored as given.
             */
            public void setGroupPrice(int groupPrice) {
                this.groupPrice = groupPrice;
            }

            public int getGroupPrice() {
                return groupPrice;
            }

            public void setSharePoster(String sharePoster) {
                this.sharePoster = sharePoster;
            }

            public void setGroupShareUrl(String groupShareUrl) {
                this.groupShareUrl = groupShareUrl;
            }

            private String sharePosterDesc;
            private String headImg;
            private int groupPrice;
            private String groupShareUrl;
            private String sharePoster;
            public String getNiceName() {
                return niceName;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public String getGroupShareUrl() {
                return groupShareUrl;
            }

            public String getIntroducePic() {
                return introducePic;
            }
            public String getSharePoster() {
                return sharePoster;
            }

            public void setIntroducePic(String introducePic) {
                this.introducePic = introducePic;
            }

            private String introducePic;


            public void setNiceName(String niceName) {
                this.niceName = niceName;
            }
            private String niceName;

            public void setPageKeyExpiry(String pageKeyExpiry) {
                this.pageKeyExpiry = pageKeyExpiry;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setHasExpiryCourse(boolean hasExpiryCourse) {
                this.hasExpiryCourse = hasExpiryCourse;
            }

            private int originalPrice;

            public void setCategoryStyleType(int categoryStyleType) {
                this.categoryStyleType = categoryStyleType;
            }
            /**
             * hasExpiryCourse, pageKeyExpiry and expires are stored separately; setting one never
             * changes the others, so callers that want them to agree must set each one.
             */
            private boolean hasExpiryCourse;
            private String pageKeyExpiry;
            private int categoryStyleType;
            //默认有课程
            private boolean hasEndCourse;

            public void setNeedNum(int needNum) {
                this.needNum = needNum;
            }

            public int getNeedNum() {
                return needNum;
            }

            /**
             * needNum and deadline are plain numbers with no validation; negative or zero values
             * are stored unchanged.
             */
            private int needNum;

            public void setDeadline(long deadline) {
                this.deadline = deadline;
            }

            public long getDeadline() {
                return deadline;
            }

            private long deadline;

            public long getMonitorId() {
                return monitorId;
            }

            public void setMonitorId(long monitorId) {
                this.monitorId = monitorId;
            }

            public String getPicBottom() {
                return picBottom;
            }

            public void setPicBottom(String picBottom) {
                this.picBottom = picBottom;
            }

            public String getPicCover() {
                return picCover;
            }

            public void setPicCover(String picCover) {
                this.picCover = picCover;
            }
            private long monitorId;

            private String picBottom;

            private String picCover;

            public boolean isHasEndCourse() {
                return hasEndCourse;
            }

            public void setHasEndCourse(boolean hasEndCourse) {
                this.hasEndCourse = hasEndCourse;
            }

            public int getCategoryStyleType() {
                return categoryStyleType;
            }

            public boolean isHasExpiryCourse() {
                return hasExpiryCourse;
            }

            public String getPageKeyExpiry() {
                return pageKeyExpiry;
            }

            public int getDifferCls() {
                return differCls;
            }

            public void setDifferCls(int differCls) {
                this.differCls = differCls;
            }

            /**
             * The accessors getChannelid and setChannelid read and write this field.
             */
            private int channelId;

            public long getSecond() {
                return second;
            }

            public void setSecond(long second) {
                this.second = second;
            }

            /**
             * second is a long with no bounds check, stored and returned exactly as set.
             */
            private long second;

            public boolean isExpires() {
                return expires;
            }

            public void setExpires(boolean expires) {
                this.expires = expires;
            }

            //是否过期课程
            private boolean expires;

            public int getMonitorClickCnt() {
                return monitorClickCnt;
            }

            private int monitorClickCnt;

            public int getChannelid() {
                return channelId;
            }

            public void setChannelid(int channelId) {
                this.channelId = channelId;
            }

            /**
             * Core course state; each of these fields has a getter and a setter below, and the
             * setters store values without any check.
             */
            private int code;
            private long beginDay;
            private long memberEndDay;
            private String name;
            private boolean started;
            private String pageKey;
            private boolean todayStudied;
            private int studyDays;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isStarted() {
                return started;
            }

            public void setStarted(boolean started) {
                this.started = started;
            }

            public String getPageKey() {
                return pageKey;
            }

            public void setPageKey(String pageKey) {
                this.pageKey = pageKey;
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
    }
}
