/*
 * Carries the personal centre reply: a status code, a message and one data object with three day
 * counts and two cash ticket flags, all through plain getters and setters.
 */
package com.syritra.meditation.entry;

/**
 * Reply of the personal centre.
 */
public class CenterBean {

    private int code;
    private String message;
    /**
     * Null until setData runs; a reader showing the counts must check it, or it fails with a
     * NullPointerException.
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
         * The three day counts arrive separately; nothing here derives one from another or checks
         * that the continuous count stays within clockInDays.
         */
        private int continuousClockInDays;
        private int studyDays;
        private int clockInDays;
        /**
         * Both ticket flags default to false, so a reply that omits them reads as having no new
         * and no expiring tickets.
         */
        private boolean hasNewCashTicket;
        private boolean hasExpiringCashTicket;

        public int getContinuousClockInDays() {
            return continuousClockInDays;
        }

        public void setContinuousClockInDays(int continuousClockInDays) {
            this.continuousClockInDays = continuousClockInDays;
        }

        public int getStudyDays() {
            return studyDays;
        }

        public void setStudyDays(int studyDays) {
            this.studyDays = studyDays;
        }

        public int getClockInDays() {
            return clockInDays;
        }

        public void setClockInDays(int clockInDays) {
            this.clockInDays = clockInDays;
        }

        public boolean isHasNewCashTicket() {
            return hasNewCashTicket;
        }

        public void setHasNewCashTicket(boolean hasNewCashTicket) {
            this.hasNewCashTicket = hasNewCashTicket;
        }

        public boolean isHasExpiringCashTicket() {
            return hasExpiringCashTicket;
        }

        public void setHasExpiringCashTicket(boolean hasExpiringCashTicket) {
            this.hasExpiringCashTicket = hasExpiringCashTicket;
        }
    }
}
