/*
 * Models a response with a code, a message and one DataBean holding an id, name, description, tag,
 * images, a count, a display flag and an ordered list of SubEditionListBean rows. Each row
 * implements MultiItemEntity and reports PLAN_LIST_ITEM when its type is 1 and PLAN_LIST_TAG
 * otherwise, so a multi-type list can draw it as an entry or a tag. Apart from that mapping and
 * the toString methods, the classes only store and return values.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StudyPlanListBean  {

/**
 * Item-type values returned by SubEditionListBean.getItemType; they are final, so they stay 1 and
 * 2.
 */
public static final int PLAN_LIST_ITEM = 1;
public static final int PLAN_LIST_TAG= 2;
    private int code;
    private String message;
    /**
     * Null until setData runs, so check getData before reading the payload.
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

    public static class DataBean {

        private int id;
        private String name;
        private String description;
        private String tag;
        private String picList;
        private String picBackground;
        private int subEditionNum;
        /**
         * Read through isShowClick and written through setShowClick, which drop the is prefix from
         * the field name.
         */
        private boolean isShowClick;

        public int getJoin() {
            return join;
        }

        /**
         * Declared after its getter; no setter exists for it, so a new DataBean reports 0.
         */
        private int join;
        private List<SubEditionListBean> subEditionList;

        public String getPicBackground() {
            return picBackground;
        }

        @Override
        public String toString() {
            // Prints id through subEditionList in declaration order, quoting string fields;
            // picBackground and join are not printed.
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", tag='" + tag + '\'' +
                    ", picList='" + picList + '\'' +
                    ", subEditionNum=" + subEditionNum +
                    ", isShowClick=" + isShowClick +
                    ", subEditionList=" + subEditionList +
                    '}';
        }

        public void setShowClick(boolean showClick) {
            isShowClick = showClick;
        }

        public boolean isShowClick() {
            return isShowClick;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPicList() {
            return picList;
        }

        public void setPicList(String picList) {
            this.picList = picList;
        }

        public int getSubEditionNum() {
            return subEditionNum;
        }

        public void setSubEditionNum(int subEditionNum) {
            this.subEditionNum = subEditionNum;
        }


        public List<SubEditionListBean> getSubEditionList() {
            return subEditionList;
        }

        public void setSubEditionList(List<SubEditionListBean> subEditionList) {
            this.subEditionList = subEditionList;
        }


        public static class SubEditionListBean implements MultiItemEntity {

            /**
             * Drives getItemType: 1 marks an entry row, and every other value marks a tag row.
             */
            private int type;
            private int subEditionId;
            private String name;
            private boolean studied;
            private String duration;
            private boolean startStudy;
/**
 * Separate from subEditionId; getPlanSubEditionId returns this id, and no setter for it is
 * declared.
 */
private int id;
            private String picPlayBackground;


            @Override
            public String toString() {
                // Prints type, subEditionId, name, studied, duration and startStudy; id and
                // picPlayBackground are left out.
                return "SubEditionListBean{" +
                        "type=" + type +
                        ", subEditionId=" + subEditionId +
                        ", name='" + name + '\'' +
                        ", studied=" + studied +
                        ", duration='" + duration + '\'' +
                        ", startStudy=" + startStudy +
                        '}';
            }

            public String getPicPlayBackground() {
                return picPlayBackground;
            }



            /**
             * Returns the id field, not subEditionId, so the two ids can differ.
             */
            public int getPlanSubEditionId() {
                return id;
            }



            public void setStartStudy(boolean startStudy) {
                this.startStudy = startStudy;
            }

            public boolean isStartStudy() {
                return startStudy;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSubEditionId() {
                return subEditionId;
            }

            public void setSubEditionId(int subEditionId) {
                this.subEditionId = subEditionId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isStudied() {
                return studied;
            }

            public void setStudied(boolean studied) {
                this.studied = studied;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }


            @Override
            public int getItemType() {
                // Compares type with 1: type 1 gives PLAN_LIST_ITEM (1), while 2, 0 (the default)
                // or any other value gives PLAN_LIST_TAG (2).
                return getType() == 1 ? PLAN_LIST_ITEM: PLAN_LIST_TAG;
            }
        }
    }
}
