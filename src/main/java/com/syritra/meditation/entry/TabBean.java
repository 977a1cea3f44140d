/*
 * Wraps a code and a DataBean that pairs one CategoryBean with a list of CategoryListBean entries.
 * The CategoryBean holds an id and an int money amount, and each list entry holds an id, a name, a
 * type and a special type. The single category and the list are read separately through
 * getCategory and getCategoryList, and either may be null until set.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Tabs of the year course: the course (money in cents) and its categories.
 */
public class TabBean {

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

        private CategoryBean category;
        private List<CategoryListBean> categoryList;

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryBean {

            private int id;
            /**
             * Stored as a whole int; nothing here scales or formats it.
             */
            private int money;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }

        /**
         * Static nested, so a list of them can be built on its own without a TabBean.
         */
        public static class CategoryListBean {

            private int id;
            private String name;
            /**
             * The type and specialType fields are separate ints with no meaning fixed here; both
             * are 0 when absent.
             */
            private int type;
            private int specialType;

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

            public int getSpecialType() {
                return specialType;
            }

            public void setSpecialType(int specialType) {
                this.specialType = specialType;
            }
        }
    }
}
