/*
 * Reply wrapper whose data holds the bound phone number and its area code as two separate strings.
 * Showing a full number means joining areaCode and phone, and either stays null when the reply
 * leaves it out.
 */
package com.syritra.meditation.entry;

/**
 * Phone number bound to the account, with its area code such as "+86".
 */
public class PhoneBean {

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

        private String phone;
        private String areaCode;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        @Override
        public String toString() {
            // Concatenation prints a missing value as null inside quotes, for example
            // phone='null', so a log line still shows which field was absent.
            return "DataBean{phone='" + phone + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    '}';
        }
    }
}
