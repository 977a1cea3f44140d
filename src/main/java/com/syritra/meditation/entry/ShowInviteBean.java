/*
 * Nests three levels: the reply holds a DataBean, which holds a show flag and an ActivityBean with
 * an id, a banner picture and a skip link. A caller reaches the link through
 * getData().getActivity().getSkipUrl(), and any step may return null when that part was never set.
 */
package com.syritra.meditation.entry;

/**
 * Invitation activity banner; posted on EventBus to the home screen.
 */
public class ShowInviteBean {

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

        /**
         * Defaults to false, so an unset flag reads as not shown; isShow follows the boolean bean
         * naming.
         */
        private boolean show;
        /**
         * Can be null even when show is true, because nothing here ties the two together.
         */
        private ActivityBean activity;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public static class ActivityBean {

            private int id;
            private String bannerPic;
            private String skipUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBannerPic() {
                return bannerPic;
            }

            public void setBannerPic(String bannerPic) {
                this.bannerPic = bannerPic;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }
        }
    }
}
