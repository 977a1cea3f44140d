/*
 * Wraps a code, a message and a DataBean. That DataBean holds a TokenBean with one token string
 * and a UserBean with a long user id, nick name, head image, openId and unionId. Reaching the
 * token string takes getData().getToken().getToken(), and any link in that chain may be null when
 * its part was never set.
 */
package com.syritra.meditation.entry;

/**
 * Reply of the WeChat login: the app token and the WeChat profile of the user.
 */
public class WXLoginBean {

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
         * The name token is used at two levels: DataBean.getToken returns the TokenBean, while
         * TokenBean.getToken returns the string.
         */
        private TokenBean token;
        private UserBean user;

        public TokenBean getToken() {
            return token;
        }

        public void setToken(TokenBean token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class TokenBean {

            private String token;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }

        public static class UserBean {

            /**
             * A long, so ids past the int range fit; it is 0 when unset.
             */
            private long userId;
            private String nickName;
            private String headImg;
            /**
             * The openId and unionId fields are kept as plain strings and are not checked here.
             */
            private String openId;
            private String unionId;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }
        }
    }
}
