/*
 * Carries the reply to an exchange code: a status code, a message and one data object. The data
 * object holds the code string and a nested course period with a channel name and a long begin
 * day.
 */
package com.syritra.meditation.entry;

/**
 * Course that an exchange code unlocks; beginDay is in ms.
 */
public class ConverBean {

    private int code;
    private String message;
    /**
     * Null until set; reaching the channel name takes two steps, getData then
     * getCourseChannelPeriodDto, and either step can return null.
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
         * Kept as the String given; nothing here trims it, checks it or matches it against a
         * request.
         */
        private String exchangeCode;
        private CourseChannelPeriodDtoBean courseChannelPeriodDto;

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public CourseChannelPeriodDtoBean getCourseChannelPeriodDto() {
            return courseChannelPeriodDto;
        }

        public void setCourseChannelPeriodDto(CourseChannelPeriodDtoBean courseChannelPeriodDto) {
            this.courseChannelPeriodDto = courseChannelPeriodDto;
        }

        public static class CourseChannelPeriodDtoBean {

            private String channelName;
            /**
             * A long because a millisecond time overflows an int after about 24.9 days from the
             * epoch; an unset field reads 0L.
             */
            private long beginDay;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public long getBeginDay() {
                return beginDay;
            }

            public void setBeginDay(long beginDay) {
                this.beginDay = beginDay;
            }
        }
    }
}
