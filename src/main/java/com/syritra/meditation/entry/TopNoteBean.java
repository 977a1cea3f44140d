/*
 * Wraps a code and a list of DataBean notes. Each note has a long id, text, a picture, the
 * author's head image and nick name, a long creation time, a thumb-up count and two int flags. All
 * fields are plain bean properties, and nothing here keeps the count and the flags in step.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * One page of starred notes; hasThumbUp and markTop are 0 or 1.
 */
public class TopNoteBean {

    private int code;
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

        /**
         * A long id, unlike the int ids in the other beans here, so values beyond the int range
         * fit.
         */
        private long id;
        private String text;
        private String pic;
        private String headImg;
        private String nickName;
        private long createTime;
        /**
         * Changing hasThumbUp does not touch this count, so a caller toggling a like must update
         * both itself.
         */
        private int thumbUpNum;
        /**
         * The hasThumbUp and markTop flags are stored as int, not boolean, so checks must compare
         * the number, as in hasThumbUp == 1.
         */
        private int hasThumbUp;
        private int markTop;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getThumbUpNum() {
            return thumbUpNum;
        }

        public void setThumbUpNum(int thumbUpNum) {
            this.thumbUpNum = thumbUpNum;
        }

        public int getHasThumbUp() {
            return hasThumbUp;
        }

        public void setHasThumbUp(int hasThumbUp) {
            this.hasThumbUp = hasThumbUp;
        }

        public int getMarkTop() {
            return markTop;
        }

        public void setMarkTop(int markTop) {
            this.markTop = markTop;
        }
    }
}
