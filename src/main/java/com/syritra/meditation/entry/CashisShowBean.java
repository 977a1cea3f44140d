/*
 * Carries a status code, a message and an optional data object with an id, a countdown and a
 * picture string for the home screen's cash ticket window.
 */
package com.syritra.meditation.entry;

/**
 * Whether the home screen shows the cash ticket window; a null data means none.
 */
public class CashisShowBean {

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

        private long id;
        /**
         * A long with no unit stated in code; an unset field reads 0, so it cannot be told apart
         * from a real zero.
         */
        private long countDown;
        private String pic;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
