/*
 * Wraps a code and a DataBean holding a page count and a list of ListBean notes. Each note has
 * note text, a note picture, the author's head image and nick name, a course hour name, a creation
 * time already held as a string, and a channel name. Readers reach the notes through
 * getData().getList() and the count through getPages(); there is no message field here.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * One page of the user's study notes; pages is the page count.
 */
public class StudyNoteBean {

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

        /**
         * An int that only stores the count; nothing here compares it with the list size or with
         * the page a caller asked for.
         */
        private int pages;
        /**
         * Null until set, so loops over getList need a null check.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every note field is a string, createTimeStr included, so a time is shown as given
             * and is not parsed here.
             */
            private String noteText;
            private String notePic;
            private String headImg;
            private String nickName;
            private String courseHourName;
            private String createTimeStr;
            private String channelName;

            public String getNoteText() {
                return noteText;
            }

            public void setNoteText(String noteText) {
                this.noteText = noteText;
            }

            public String getNotePic() {
                return notePic;
            }

            public void setNotePic(String notePic) {
                this.notePic = notePic;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCourseHourName() {
                return courseHourName;
            }

            public void setCourseHourName(String courseHourName) {
                this.courseHourName = courseHourName;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }
        }
    }
}
