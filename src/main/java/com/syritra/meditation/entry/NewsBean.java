/*
 * Reply keeping only a nested data object with two unread counts, one for study messages and one
 * for system messages. The counts are separate ints, so any total must be summed by the reader.
 * Both read 0 when missing.
 */
package com.syritra.meditation.entry;

/**
 * Unread message counts.
 */
public class NewsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int studyUnReadCount;
        private int sysUnReadCount;

        public int getStudyUnReadCount() {
            return studyUnReadCount;
        }

        public void setStudyUnReadCount(int studyUnReadCount) {
            this.studyUnReadCount = studyUnReadCount;
        }

        public int getSysUnReadCount() {
            return sysUnReadCount;
        }

        public void setSysUnReadCount(int sysUnReadCount) {
            this.sysUnReadCount = sysUnReadCount;
        }
    }
}
