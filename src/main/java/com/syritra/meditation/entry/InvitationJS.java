/*
 * Models one message from the invitation page: an action string plus every field that any action
 * may carry, namely a rule text, a url, an invite share object and a poster data object. All of
 * them are optional at this level, so fields that a given action does not use stay null. The
 * invite object holds share texts with the same five fields as CashShareBean's data, and the data
 * object holds poster texts, pictures and a QR code. Only the poster object has a toString.
 */
package com.syritra.meditation.entry;

/**
 * Message that the invitation H5 page sends to the app; action names it. QXMXACTIVITYRULE carries
 * rule and invite, QXMXINVITEPOSTERINFO data, COPYOPERATION url.
 */
public class InvitationJS {

    /**
     * Nothing here ties the action to which fields are filled; a reader picks fields by this
     * string and must still check them for null.
     */
    private String action;
    private String rule;
    private String url;
    /**
     * Null unless the message carried it; the getter returns the same object, so reading its
     * fields needs a null check first.
     */
    private InviteBean invite;
    private DataBean data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Share texts for inviting friends: an icon, a url, a circle title, and a friend title with a
     * description. None of them is checked.
     */
    public static class InviteBean {

        private String icon;
        private String url;
        private String titleCircle;
        private String titleFriend;
        private String descriptionFriend;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleCircle() {
            return titleCircle;
        }

        public void setTitleCircle(String titleCircle) {
            this.titleCircle = titleCircle;
        }

        public String getTitleFriend() {
            return titleFriend;
        }

        public void setTitleFriend(String titleFriend) {
            this.titleFriend = titleFriend;
        }

        public String getDescriptionFriend() {
            return descriptionFriend;
        }

        public void setDescriptionFriend(String descriptionFriend) {
            this.descriptionFriend = descriptionFriend;
        }
    }

    public static class DataBean {

        private String channelName;
        private String posterBottomPic;
        private String recommendation;
        /**
         * Kept as a String rather than a number, so an id with leading zeros or letters stays
         * exactly as sent.
         */
        private String invitePresentId;
        private String qrcodeDesc;
        private String qrcodeUrl;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getPosterBottomPic() {
            return posterBottomPic;
        }

        public void setPosterBottomPic(String posterBottomPic) {
            this.posterBottomPic = posterBottomPic;
        }

        public String getRecommendation() {
            return recommendation;
        }

        public void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        public String getInvitePresentId() {
            return invitePresentId;
        }

        public void setInvitePresentId(String invitePresentId) {
            this.invitePresentId = invitePresentId;
        }

        public String getQrcodeDesc() {
            return qrcodeDesc;
        }

        public void setQrcodeDesc(String qrcodeDesc) {
            this.qrcodeDesc = qrcodeDesc;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so a null field prints as 'null'. The poster
            // texts appear in full, so a long recommendation makes the whole string long.
            return "DataBean{channelName='" + channelName + '\'' +
                    ", posterBottomPic='" + posterBottomPic + '\'' +
                    ", recommendation='" + recommendation + '\'' +
                    ", invitePresentId='" + invitePresentId + '\'' +
                    ", qrcodeDesc='" + qrcodeDesc + '\'' +
                    ", qrcodeUrl='" + qrcodeUrl + '\'' +
                    '}';
        }
    }
}
