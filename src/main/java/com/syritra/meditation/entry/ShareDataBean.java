/*
 * Wraps a code, a message and one nested DataBean holding six strings: a name, a cover picture,
 * the share text, a QR code description, a QR code picture and a bottom picture. Readers reach
 * them through getData, so a null data means none of the six is available. Each string is null
 * until set.
 */
package com.syritra.meditation.entry;

/**
 * Texts and pictures of a shared note card.
 */
public class ShareDataBean {

    private int code;
    private String message;
    /**
     * Null until set, so getData returns null and callers must check it before reading any picture
     * or text.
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

    /**
     * Static nested, so it can be built without an outer ShareDataBean instance; it has no methods
     * beyond plain accessors.
     */
    public static class DataBean {

        private String name;
        /**
         * The picture fields hold strings only; nothing here checks their form or loads them.
         */
        private String picCover;
        private String noteShareText;
        private String noteShareQrcodeDesc;
        private String noteShareQrcodePic;
        private String noteShareBottomPic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicCover() {
            return picCover;
        }

        public void setPicCover(String picCover) {
            this.picCover = picCover;
        }

        public String getNoteShareText() {
            return noteShareText;
        }

        public void setNoteShareText(String noteShareText) {
            this.noteShareText = noteShareText;
        }

        public String getNoteShareQrcodeDesc() {
            return noteShareQrcodeDesc;
        }

        public void setNoteShareQrcodeDesc(String noteShareQrcodeDesc) {
            this.noteShareQrcodeDesc = noteShareQrcodeDesc;
        }

        public String getNoteShareQrcodePic() {
            return noteShareQrcodePic;
        }

        public void setNoteShareQrcodePic(String noteShareQrcodePic) {
            this.noteShareQrcodePic = noteShareQrcodePic;
        }

        public String getNoteShareBottomPic() {
            return noteShareBottomPic;
        }

        public void setNoteShareBottomPic(String noteShareBottomPic) {
            this.noteShareBottomPic = noteShareBottomPic;
        }
    }
}
