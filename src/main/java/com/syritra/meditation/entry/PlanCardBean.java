/*
 * Reply wrapper whose data describes the user's plan card: a config flag, a status value, the
 * plan's id and name, and two sub-edition ids with one name. status picks what the card shows, as
 * the class comment lists. config is a separate flag, and nothing here ties the two together.
 */
package com.syritra.meditation.entry;

/**
 * Study plan card of the year course. status 1 shows the details, 2 studying, 3 last lesson done.
 */
public class PlanCardBean {

    private int code;
    private DataBean data;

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

    public static class DataBean {

        private boolean config;
        /**
         * status is an unchecked int. A missing key reads as 0, which is none of the listed
         * states.
         */
        private int status;
        private int planId;
        private String planName;
        /**
         * planSubEditionId and subEditionId are two separate ids that this class does not keep
         * equal, so code must choose which one it means. subEditionName is stored apart from both
         * and is not tied to either id here.
         */
        private int planSubEditionId;
        private int subEditionId;
        private String subEditionName;

        public boolean isConfig() {
            return config;
        }

        public void setConfig(boolean config) {
            this.config = config;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public int getPlanSubEditionId() {
            return planSubEditionId;
        }

        public void setPlanSubEditionId(int planSubEditionId) {
            this.planSubEditionId = planSubEditionId;
        }

        public int getSubEditionId() {
            return subEditionId;
        }

        public void setSubEditionId(int subEditionId) {
            this.subEditionId = subEditionId;
        }

        public String getSubEditionName() {
            return subEditionName;
        }

        public void setSubEditionName(String subEditionName) {
            this.subEditionName = subEditionName;
        }
    }
}
