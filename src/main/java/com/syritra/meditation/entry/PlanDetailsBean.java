/*
 * Holds a reply made of a code, a message and a list of DataBean rows, each read and written
 * through getters and setters. DataBean plugs into the multi-item adapter of
 * BaseRecyclerViewAdapterHelper through getItemType, which turns the isTag flag into a view type.
 * One list can therefore mix tag rows built with the two-argument constructor and plan rows filled
 * through setters.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Meditation plans; type 2 marks a recommended plan. The screen inserts tag rows (isTag 1).
 */
public class PlanDetailsBean {

    /**
     * Item type of a plan row; tag rows are type 0.
     */
    public static final int PLANDETAILITEM = 1;

    private int code;
    private String message;
    /**
     * Null until set, so any loop over getData needs a null check first.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list row: the same class serves both tag rows and plan rows, and only isTag tells them
     * apart.
     */
    public static class DataBean implements MultiItemEntity {

        private int id;
        private int type;
        private String name;
        private String description;
        private String tag;
        private String picList;
        private String picBackground;
        private int subEditionNum;
        private int studyTimes;
        private int isTag;

        /**
         * Leaves isTag at 0, so a row built here and filled by setters reports the plan view type.
         */
        public DataBean() {
        }

        /**
         * A tag row (isTag 1) with its title.
         */
        public DataBean(String name, int isTag) {
            // Only name and isTag are set here. The id, type and counts stay 0 and the other
            // strings stay null, so a tag row view should read name alone.
            this.name = name;
            this.isTag = isTag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getPicBackground() {
            return picBackground;
        }

        public void setPicBackground(String picBackground) {
            this.picBackground = picBackground;
        }

        public int getSubEditionNum() {
            return subEditionNum;
        }

        public void setSubEditionNum(int subEditionNum) {
            this.subEditionNum = subEditionNum;
        }

        public int getStudyTimes() {
            return studyTimes;
        }

        public void setStudyTimes(int studyTimes) {
            this.studyTimes = studyTimes;
        }

        public int getisTag() {
            return isTag;
        }

        public void setIsTag(int isTag) {
            this.isTag = isTag;
        }

        @Override
        public int getItemType() {
            // Only isTag equal to 1 gives view type 0. Every other value gives PLANDETAILITEM,
            // which is 1, whether it is the default 0 or a stray 2. For example, new
            // DataBean("Recommended", 1) returns 0.
            return isTag == 1 ? 0 : PLANDETAILITEM;
        }
    }
}
