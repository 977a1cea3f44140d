/*
 * Carries a status code and one data object with the purchase page's exit-prompt settings: an int
 * switch, two button texts and an image string.
 */
package com.syritra.meditation.entry;

/**
 * Retention prompt of the purchase page; isExitPrompt 1 shows it when the user leaves.
 */
public class BuyWindowBean {

    private int code;
    /**
     * Null until setData runs, in which case there are no prompt settings to read.
     */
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

        /**
         * An int, not a boolean; the getter returns it unchanged, so any value other than 1 is
         * left for the caller to handle, and an unset field reads as 0.
         */
        private int isExitPrompt;
        private String exitCancelText;
        private String exitConfirmText;
        private String exitPromptImg;

        public int getIsExitPrompt() {
            return isExitPrompt;
        }

        public void setIsExitPrompt(int isExitPrompt) {
            this.isExitPrompt = isExitPrompt;
        }

        public String getExitCancelText() {
            return exitCancelText;
        }

        public void setExitCancelText(String exitCancelText) {
            this.exitCancelText = exitCancelText;
        }

        public String getExitConfirmText() {
            return exitConfirmText;
        }

        public void setExitConfirmText(String exitConfirmText) {
            this.exitConfirmText = exitConfirmText;
        }

        public String getExitPromptImg() {
            return exitPromptImg;
        }

        public void setExitPromptImg(String exitPromptImg) {
            this.exitPromptImg = exitPromptImg;
        }
    }
}
