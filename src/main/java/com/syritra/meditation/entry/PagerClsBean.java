/*
 * Models a response with a numeric code, a message and one DataBean payload. DataBean carries an
 * item's descriptive fields, counts, flags and listening threshold, plus a list of SubEditionsBean
 * children. Each child has its own id, name, duration, progress flags and threshold. State lives
 * in plain fields behind getters and setters, with no logic beyond the two toString methods that
 * build debug text. The nested classes are static, so a DataBean or SubEditionsBean can be built
 * without an outer instance.
 */
package com.syritra.meditation.entry;

import java.util.List;

public class PagerClsBean{

    /**
     * Returned as-is by getCode; the class gives no meaning to any value.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, so callers must check getData before reading the payload.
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

    /**
     * Returns the payload reference itself, so edits made through it change this response's data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean auth;
        private String name;
        private int id;
        private String pic;
        private int type;
        private String introduction;
        private int updateType;
        /**
         * Boxed Integer rather than int, so it can hold null; assigning getSubEditionNum to an int
         * unboxes it and throws NullPointerException when it is null.
         */
        private Integer subEditionNum;
        /**
         * Boxed Long for the same reason: a null studyNum stays null through the getter, and
         * unboxing it into a long throws.
         */
        private Long studyNum;
        private String remindMsg;
        private String playBgPic;
        private boolean over;
        private int studyCount;
        private int useLabel;
        private String interestName;
        private String pageKey;
        private int lowestListenTime;
        /**
         * Starts at 0 explicitly; its int getter is named isSourceType, not getSourceType.
         */
        private int sourceType=0;
        /**
         * Null until set; getSubEditions returns this same list reference, so changes made through
         * it show up in this DataBean.
         */
        private List<SubEditionsBean> subEditions;

        private String picOther;
        /**
         * Readable through getPicPlayBackground; this class declares no setter for it, unlike the
         * field of the same name in SubEditionsBean.
         */
        private String picPlayBackground;


        @Override
        public String toString() {
            // Concatenates the listed fields in declaration order, wrapping string fields in
            // single quotes; null values print as null. For the usual List types, subEditions
            // prints through the list's own toString, which calls SubEditionsBean.toString on each
            // element.
            return "DataBean{" +
                    "auth=" + auth +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    ", pic='" + pic + '\'' +
                    ", type=" + type +
                    ", introduction='" + introduction + '\'' +
                    ", updateType=" + updateType +
                    ", subEditionNum=" + subEditionNum +
                    ", studyNum=" + studyNum +
                    ", remindMsg='" + remindMsg + '\'' +
                    ", playBgPic='" + playBgPic + '\'' +
                    ", over=" + over +
                    ", studyCount=" + studyCount +
                    ", useLabel=" + useLabel +
                    ", interestName='" + interestName + '\'' +
                    ", pageKey='" + pageKey + '\'' +
                    ", lowestListenTime=" + lowestListenTime +
                    ", subEditions=" + subEditions +
                    '}';
        }

        public String getPicOther() {
            return picOther;
        }

        public void setPicOther(String picOther) {
            this.picOther = picOther;
        }

        public String getPicPlayBackground() {
            return picPlayBackground;
        }

        /**
         * isOver and getOver both read the same over field, so either name gives the same result.
         */
        public boolean isOver() {
            return over;
        }

        // Leaves interestName unchanged.
        public void setInterestName(String interestName) {
        }

        /**
         * Returns an int despite the is prefix; the value is 0 unless setSourceType has changed
         * it.
         */
        public int isSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setLowestListenTime(int lowestListenTime) {
            this.lowestListenTime = lowestListenTime;
        }

        public int getLowestListenTime() {
            return lowestListenTime;
        }

        public String getPageKey() {
            return pageKey;
        }

        public void setPageKey(String pageKey) {
            this.pageKey = pageKey;
        }

        /**
         * Returns interestName; because setInterestName leaves the field alone, calling that
         * setter cannot change what this returns.
         */
        public String getInterestName() {
            return interestName;
        }

        public int getUseLabel() {
            return useLabel;
        }

        public void setUseLabel(int useLabel) {
            this.useLabel = useLabel;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public void setOver(boolean over) {
            this.over = over;
        }

        public boolean getOver() {
            return over;
        }

        public void setPlayBgPic(String playBgPic) {
            this.playBgPic = playBgPic;
        }

        public String getPlayBgPic() {
            return playBgPic;
        }

        public void setRemindMsg(String remindMsg) {
            this.remindMsg = remindMsg;
        }

        public String getRemindMsg() {
            return remindMsg;
        }

        /**
         * Accepts null, which getSubEditionNum then returns unchanged.
         */
        public void setSubEditionNum(Integer subEditionNum) {
            this.subEditionNum = subEditionNum;
        }

        public Integer getSubEditionNum() {
            return subEditionNum;
        }

        public void setStudyNum(Long studyNum) {
            this.studyNum = studyNum;
        }

        public Long getStudyNum() {
            return studyNum;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }


        public List<SubEditionsBean> getSubEditions() {
            return subEditions;
        }

        public void setSubEditions(List<SubEditionsBean> subEditions) {
            this.subEditions = subEditions;
        }

        /**
         * One child entry of the list. Its click, today and end-item flags start false and change
         * only through their setters.
         */
        public static class SubEditionsBean {

            private boolean auth;
            private int num;
            private String name;
            private int id;
            private String picPlayBackground;
            private String duration;
            /**
             * These three start false explicitly; flagClick and today are read through
             * getFlagClick and getToDay rather than is-prefixed getters.
             */
            private boolean flagClick = false;
            private boolean today = false;
            private boolean endItem = false;
            private boolean over;
            /**
             * Upper-case field name; setDataNum and getDataNum read and write it, and toString
             * prints it under the label DataNum.
             */
            private int DataNum;
            private int studyCount;
            /**
             * Separate from DataBean's lowestListenTime; setting one does not change the other.
             */
            private  int lowestListenTime;

            @Override
            public String toString() {
                // Prints every field of this class in declaration order, with name,
                // picPlayBackground and duration quoted.
                return "SubEditionsBean{" +
                        "auth=" + auth +
                        ", num=" + num +
                        ", name='" + name + '\'' +
                        ", id=" + id +
                        ", picPlayBackground='" + picPlayBackground + '\'' +
                        ", duration='" + duration + '\'' +
                        ", flagClick=" + flagClick +
                        ", today=" + today +
                        ", endItem=" + endItem +
                        ", over=" + over +
                        ", DataNum=" + DataNum +
                        ", studyCount=" + studyCount +
                        ", lowestListenTime=" + lowestListenTime +
                        '}';
            }

            public void setLowestListenTime(int lowestListenTime) {
                this.lowestListenTime = lowestListenTime;
            }

            public int getLowestListenTime() {
                return lowestListenTime;
            }

            public int getStudyCount() {
                return studyCount;
            }

            public void setStudyCount(int studyCount) {
                this.studyCount = studyCount;
            }

            public void setDataNum(int dataNum) {
                DataNum = dataNum;
            }
            public int getDataNum() {
                return DataNum;
            }

            public void setOver(boolean over) {
                this.over = over;
            }

            public boolean isOver() {
                return over;
            }

            public boolean isEndItem() {
                return endItem;
            }

            public void setEndItem(boolean endItem) {
                this.endItem = endItem;
            }

            public void setToday(boolean today) {
                this.today= today;
            }

            /**
             * Returns the today field set by setToday; the getter name has a capital D.
             */
            public boolean getToDay() {
                return today;
            }

            public void setFlagClick(boolean flagClick) {
                this.flagClick = flagClick;
            }

            public boolean getFlagClick() {
                return flagClick;
            }


            /**
             * Duration is kept as a String and returned unparsed.
             */
            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPicPlayBackground() {
                return picPlayBackground;
            }

            public void setPicPlayBackground(String picPlayBackground) {
                this.picPlayBackground = picPlayBackground;
            }

        }
    }
}
