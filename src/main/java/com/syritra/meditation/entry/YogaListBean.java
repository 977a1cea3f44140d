/*
 * Models a response with a code, a message and one DataBean. The DataBean holds a summary, an
 * audio url, names, ids, timing values, study and like flags, and a list of AsanaListBean items.
 * Each item has a name, index, cover picture, cut start and cut-off times and a colour flag. The
 * classes only store and return values. Two accessor pairs share one field, and several fields can
 * be read but have no setter.
 */
package com.syritra.meditation.entry;

import java.util.List;

public class YogaListBean {

    private int code;
    /**
     * Null until setData runs; check getData before reading the payload.
     */
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String summary;
        private String audioUrl;
        /**
         * Typed as Object, so callers must test or cast its runtime type before use.
         */
        private Object today;
        private String name;
        /**
         * Shared by two accessor pairs: getChannelName/setChannelName and
         * getCourseName/setCourseName read and write this one field, so setting either name
         * changes both getters' results.
         */
        private String channelName;
        /**
         * Readable through getSubEditionName; no setter is declared.
         */
        private String subEditionName;
        private int lowestListenTime;
        private String picPlayBackground;
        private boolean todayIsStudy;
        /**
         * Null until setAsanaList runs; getAsanaList returns this same list reference.
         */
        private List<AsanaListBean> asanaList;
        /**
         * Read by isLike and written by setLike, which drop the is prefix of the field name.
         */
        private boolean isLike;
        /**
         * channelId, subEditionId and studyNote have getters but no setters here, so a new
         * DataBean reports 0 for each.
         */
        private int channelId;
        private int subEditionId;
        private int studyNote;
        /**
         * Both start at 0 and have getters only, so a new DataBean reports 0 for each.
         */
        private int headSec=0;
        private int tailSec = 0;


        public int getHeadSec() {
          return  headSec;
        }
        public  int getTailSec() {
            return  tailSec;
        }


        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getSubEditionName() {
            return subEditionName;
        }

        public int getChannelId() {
            return channelId;
        }




        public int getSubEditionId() {
            return subEditionId;
        }




        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }


        public int getStudyNote() {
            return studyNote;
        }


        @Override
        public String toString() {
            // Prints summary through asanaList. picPlayBackground is printed without quotes,
            // unlike the other string fields. For the usual List types, asanaList prints through
            // each AsanaListBean's toString.
            return "DataBean{" +
                    "summary='" + summary + '\'' +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", today=" + today +
                    ", name='" + name + '\'' +
                    ", lowestListenTime=" + lowestListenTime +
                    ", picPlayBackground=" + picPlayBackground +
                    ", todayIsStudy=" + todayIsStudy +
                    ", asanaList=" + asanaList +
                    '}';
        }

        public String getCourseName() {
            return channelName;
        }

        public void setCourseName(String courseName) {
            this.channelName = courseName;
        }


        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }


        public Object getToday() {
            return today;
        }

        public void setToday(Object today) {
            this.today = today;
        }




        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLowestListenTime() {
            return lowestListenTime;
        }

        public void setLowestListenTime(int lowestListenTime) {
            this.lowestListenTime = lowestListenTime;
        }

        public String getPicPlayBackground() {
            return picPlayBackground;
        }

        public void setPicPlayBackground(String picPlayBackground) {
            this.picPlayBackground = picPlayBackground;
        }

        public boolean isTodayIsStudy() {
            return todayIsStudy;
        }

        public void setTodayIsStudy(boolean todayIsStudy) {
            this.todayIsStudy = todayIsStudy;
        }

        public List<AsanaListBean> getAsanaList() {
            return asanaList;
        }

        public void setAsanaList(List<AsanaListBean> asanaList) {
            this.asanaList = asanaList;
        }

        public static class AsanaListBean {

            private String name;
            /**
             * Kept as a String, not a number, and printed unquoted by toString.
             */
            private String index;
            /**
             * cutStartTime and cutOffTime are plain ints; this class attaches no unit to them and
             * enforces no order between them.
             */
            private int cutStartTime;
            private String picCover;
            private int cutOffTime;
            /**
             * Set through setChangeColor and read through isChangeColor; toString does not print
             * it.
             */
            private boolean isChangeColor;


            @Override
            public String toString() {
                return "AsanaListBean{" +
                        "name='" + name + '\'' +
                        ", index=" + index +
                        ", cutStartTime=" + cutStartTime +
                        ", picCover='" + picCover + '\'' +
                        ", cutOffTime=" + cutOffTime +
                        '}';
            }

            public boolean isChangeColor() {
                return isChangeColor;
            }

            public void setChangeColor(boolean changeColor) {
                isChangeColor = changeColor;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public int getCutStartTime() {
                return cutStartTime;
            }

            public void setCutStartTime(int cutStartTime) {
                this.cutStartTime = cutStartTime;
            }

            public String getPicCover() {
                return picCover;
            }

            public void setPicCover(String picCover) {
                this.picCover = picCover;
            }

            public int getCutOffTime() {
                return cutOffTime;
            }

            public void setCutOffTime(int cutOffTime) {
                this.cutOffTime = cutOffTime;
            }


        }
    }
}
