/*
 * Carries a status code and a list of scholarship entries, each with a type, a display name and an
 * eligibility flag, through plain getters and setters.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Scholarship types the user can apply for; eligibility tells whether this one may be chosen.
 */
public class BonusListBean {

    private int code;
    /**
     * Stays null until setData runs; getData returns this same list, so edits made through it
     * change the bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private int type;
        /**
         * Defaults to false, so an entry whose flag was never set reads as not eligible.
         */
        private boolean eligibility;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isEligibility() {
            return eligibility;
        }

        public void setEligibility(boolean eligibility) {
            this.eligibility = eligibility;
        }
    }
}
