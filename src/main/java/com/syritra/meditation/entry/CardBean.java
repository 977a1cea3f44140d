/*
 * Carries the clock-in card reply: a status code, a message and one data object with counts,
 * texts, picture strings, two long timestamps, a layout number and an optional advertisement. The
 * advertisement reuses HomeBean's jump-info type, so this bean depends on that class, and changes
 * to it affect this one. The data object's toString joins every field into one line and quotes the
 * String ones. Getters and setters pass values through unchanged.
 */
package com.syritra.meditation.entry;

/**
 * Clock-in card after a lesson. scheme 2 selects the new card layout; day and createTime are
 * millisecond timestamps.
 */
public class CardBean {

    private int code;
    private String message;
    /**
     * Null until setData runs; every card field is reached through it, so readers check it first.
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
         * Null when no advertisement is set; toString then prints advertisement=null rather than
         * failing.
         */
        private AdvertisementBean advertisement;
        /**
         * Defaults to 0 when never set, the same as a real count of zero, so the two cannot be
         * told apart here.
         */
        private int clockInDays;
        private String clockInText;
        private boolean clockedIn;
        private int courseBeginDays;
        private String courseName;
        private int finishCourseDays;
        /**
         * A double, unlike the int day counts beside it, so a fractional value survives; toString
         * prints it by Double's rules, for example 3.0 rather than 3.
         */
        private double executionNum;
        private long createTime;
        /**
         * No range check; an unset field reads 0, so a test for 2 sees false when the field was
         * never set.
         */
        private int scheme;
        /**
         * Both day and createTime are long because an int would overflow: Integer.MAX_VALUE
         * milliseconds, about 2.1e9, is under 25 days from the epoch.
         */
        private long day;
        private String describe;
        private String sentence;
        private String pic;
        private String qrCode;

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(AdvertisementBean advertisement) {
            this.advertisement = advertisement;
        }

        public int getClockInDays() {
            return clockInDays;
        }

        public void setClockInDays(int clockInDays) {
            this.clockInDays = clockInDays;
        }

        public String getClockInText() {
            return clockInText;
        }

        public void setClockInText(String clockInText) {
            this.clockInText = clockInText;
        }

        public boolean isClockedIn() {
            return clockedIn;
        }

        public void setClockedIn(boolean clockedIn) {
            this.clockedIn = clockedIn;
        }

        public int getCourseBeginDays() {
            return courseBeginDays;
        }

        public void setCourseBeginDays(int courseBeginDays) {
            this.courseBeginDays = courseBeginDays;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getFinishCourseDays() {
            return finishCourseDays;
        }

        public void setFinishCourseDays(int finishCourseDays) {
            this.finishCourseDays = finishCourseDays;
        }

        public double getExecutionNum() {
            return executionNum;
        }

        public void setExecutionNum(double executionNum) {
            this.executionNum = executionNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getScheme() {
            return scheme;
        }

        public void setScheme(int scheme) {
            this.scheme = scheme;
        }

        public long getDay() {
            return day;
        }

        public void setDay(long day) {
            this.day = day;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and numbers are not, so a null courseName
            // prints as 'null' in quotes. The advertisement is printed through its own toString,
            // which is Object's default because AdvertisementBean defines none.
            return "DataBean{advertisement=" + advertisement +
                    ", clockInDays=" + clockInDays +
                    ", clockInText='" + clockInText + '\'' +
                    ", clockedIn=" + clockedIn +
                    ", courseBeginDays=" + courseBeginDays +
                    ", courseName='" + courseName + '\'' +
                    ", finishCourseDays=" + finishCourseDays +
                    ", executionNum=" + executionNum +
                    ", createTime=" + createTime +
                    ", scheme=" + scheme +
                    ", day=" + day +
                    ", describe='" + describe + '\'' +
                    ", sentence='" + sentence + '\'' +
                    ", pic='" + pic + '\'' +
                    ", qrCode='" + qrCode + '\'' +
                    '}';
        }

        /**
         * Advertisement attached to a card: an id, a banner image string, an int jump kind and a
         * jump target object borrowed from HomeBean.
         */
        public static class AdvertisementBean {

            private int id;
            private String bannerUrl;
            /**
             * Stored as given with no range check; its meaning is left to the code that reads it.
             */
            private int jumpType;
            /**
             * Typed as HomeBean's nested class, so the same jump data object can be passed to code
             * that handles HomeBean advertisements.
             */
            private HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean jumpInfoJson;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean getJumpInfoJson() {
                return jumpInfoJson;
            }

            public void setJumpInfoJson(HomeBean.DataBean.AdvertisementBean.JumpInfoJsonBean jumpInfoJson) {
                this.jumpInfoJson = jumpInfoJson;
            }
        }
    }
}
