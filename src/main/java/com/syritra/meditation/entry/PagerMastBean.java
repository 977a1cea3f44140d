/*
 * Reply for a category page built of sections. A nested data object carries a specialType value
 * and a list of sections, and each section holds its own list of albums. Sections implement the
 * adapter library's MultiItemEntity and return their type as the layout key, so one list can show
 * a different row layout per section. Albums carry four picture addresses and a category id. Like
 * the rest of the tree they are plain mutable properties, and missing lists stay null.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Category page made of sections of albums.
 */
public class PagerMastBean {

    private int code;
    private DataBean data;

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

    public static class DataBean {

        /**
         * specialType is stored unchecked at page level and is separate from each section's own
         * type.
         */
        private int specialType;
        private List<SectionsBean> sections;

        public int getSpecialType() {
            return specialType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        public static class SectionsBean implements MultiItemEntity {

            private int id;
            private String name;
            /**
             * type is both a data field and the item type, so changing it after parsing also
             * changes the layout chosen for that section.
             */
            private int type;
            private List<EditionsBean> editions;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<EditionsBean> getEditions() {
                return editions;
            }

            public void setEditions(List<EditionsBean> editions) {
                this.editions = editions;
            }

            /**
             * The section type (1 to 5) picks the inner list of MastAdapter.
             */
            @Override
            public int getItemType() {
                // The value is passed through with no range check. A type outside 1 to 5,
                // including the 0 of a missing key, reaches the adapter unchanged.
                return type;
            }

            public static class EditionsBean {

                private int id;
                private String name;
                private String introduction;
                /**
                 * Four picture addresses are kept apart: picIndex, allPicIndex, picOther and
                 * picPlayBackground. Each may be null on its own.
                 */
                private String picIndex;
                private String allPicIndex;
                private String picOther;
                private String picPlayBackground;
                /**
                 * categoryId is a long while id is an int, so the two have different ranges and
                 * can't be swapped without a cast.
                 */
                private long categoryId;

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

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getPicIndex() {
                    return picIndex;
                }

                public void setPicIndex(String picIndex) {
                    this.picIndex = picIndex;
                }

                public String getAllPicIndex() {
                    return allPicIndex;
                }

                public void setAllPicIndex(String allPicIndex) {
                    this.allPicIndex = allPicIndex;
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

                public void setPicPlayBackground(String picPlayBackground) {
                    this.picPlayBackground = picPlayBackground;
                }

                public long getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(long categoryId) {
                    this.categoryId = categoryId;
                }
            }
        }
    }
}
