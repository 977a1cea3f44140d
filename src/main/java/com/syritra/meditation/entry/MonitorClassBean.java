/*
 * Reply made of code, message and a list of rows, each holding a course name and a channel code.
 * The rows keep the order of the reply, and num is the one field written after parsing.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Courses with a class monitor. num is set by the screen: 100 for a single row, 999 for the last.
 */
public class MonitorClassBean {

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

        private String name;
        private int channelCode;
        /**
         * Apart from the marker values 100 and 999, num stays 0 after parsing because it is a
         * primitive int. Any row the screen does not mark therefore reads 0.
         */
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
