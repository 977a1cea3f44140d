/*
 * Models a response with a code, a message and a list of DataBean entries, each describing a
 * period with channel, begin and end values, state and a failure reason. Each DataBean implements
 * MultiItemEntity and derives its item type from applyState by mapping it onto the two shared
 * static constants. That lets a multi-type list choose a row kind for each entry.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ScholarshipBean {

        private int code;
        private String message;
    /**
     * Public, static and not final, so any code can reassign them; getItemType reads their current
     * values each time it runs.
     */
    public static int BONUS_THROUNGH = 1;
    public static int BONUS_NOT_THROUNGN = 2;

    /**
     * Null until setData runs; getData returns this same list reference.
     */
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

        public static class DataBean implements MultiItemEntity {

            private int userPeriodId;
            private int channelId;
            /**
             * Stored as long; this class does no date conversion on these two values.
             */
            private long courseBeginDay;
            private long courseEndDay;
            private int applyState;
            private String checkFailReason;
            private String channelName;
            private String skipUrl;
            private int num;

            /**
             * The channelCode accessors read and write the channelId field, so no separate channel
             * code is stored.
             */
            public void setChannelCode(int channelCode) {
                this.channelId = channelCode;
            }

            public int getChannelCode() {
                return channelId;
            }


            public void setNum(int num) {
                this.num = num;
            }

            public int getNum() {
                return num;
            }

            public int getUserPeriodId() {
                return userPeriodId;
            }

            public void setUserPeriodId(int userPeriodId) {
                this.userPeriodId = userPeriodId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public long getCourseBeginDay() {
                return courseBeginDay;
            }

            public void setCourseBeginDay(long courseBeginDay) {
                this.courseBeginDay = courseBeginDay;
            }

            public long getCourseEndDay() {
                return courseEndDay;
            }

            public void setCourseEndDay(long courseEndDay) {
                this.courseEndDay = courseEndDay;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }

            public int getApplyState() {
                return applyState;
            }

            public void setApplyState(int applyState) {
                this.applyState = applyState;
            }

            /**
             * The grantFailReason accessors read and write checkFailReason, so both names refer to
             * one field.
             */
            public String getGrantFailReason() {
                return checkFailReason;
            }

            public void setGrantFailReason(String grantFailReason) {
                this.checkFailReason = grantFailReason;
            }

            @Override
            public int getItemType() {
                // States 1, 2 and 3 all give BONUS_THROUNGH (1 unless reassigned), and 4 gives
                // BONUS_NOT_THROUNGN (2 unless reassigned). Any other value, including the default
                // 0, gives -1. For example, applyState 3 yields 1 and applyState 5 yields -1.
                switch (getApplyState()) {
                    case 1:
                        return BONUS_THROUNGH;
                    case 2:
                        return BONUS_THROUNGH;
                    case 3:
                        return BONUS_THROUNGH;
                    case 4:
                        return BONUS_NOT_THROUNGN;
                        default  :
                        return  -1;

                }
            }
        }
}
