/*
 * Carries the user's cash tickets: a status code, a message and a list of tickets. Each ticket has
 * an id, a name, an int amount, a range text, a status, an expiry time and a list of channels
 * where it applies. Each channel has a name, a page key and an expiry flag. Fields pass through
 * plain getters and setters without checks.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Cash tickets of the user. status 1 and 2 are usable, 3 expired, 4 used; abortTime is in ms.
 */
public class CashTicketBean {

    private int code;
    private String message;
    /**
     * Null until set; the getter returns this very list, so sorting or filtering it in place
     * changes the bean for everyone holding it.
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

    public static class DataBean {

        private int id;
        private String cashName;
        /**
         * An int with no unit conversion; the amount keeps whatever scale it arrives in, and 0 is
         * also the unset value.
         */
        private int cashAmount;
        private String usingRange;
        /**
         * Int with no range check; an unset field reads 0, which is none of the status values the
         * class comment lists.
         */
        private int status;
        /**
         * A long, since a millisecond time does not fit in an int; an unset field reads 0L, the
         * epoch.
         */
        private long abortTime;
        private List<ChannelsBean> channels;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCashName() {
            return cashName;
        }

        public void setCashName(String cashName) {
            this.cashName = cashName;
        }

        public int getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(int cashAmount) {
            this.cashAmount = cashAmount;
        }

        public String getUsingRange() {
            return usingRange;
        }

        public void setUsingRange(String usingRange) {
            this.usingRange = usingRange;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getAbortTime() {
            return abortTime;
        }

        public void setAbortTime(long abortTime) {
            this.abortTime = abortTime;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public static class ChannelsBean {

            private String name;
            private String pageKey;
            private boolean expiry;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPageKey() {
                return pageKey;
            }

            public void setPageKey(String pageKey) {
                this.pageKey = pageKey;
            }

            public boolean isExpiry() {
                return expiry;
            }

            public void setExpiry(boolean expiry) {
                this.expiry = expiry;
            }
        }
    }
}
