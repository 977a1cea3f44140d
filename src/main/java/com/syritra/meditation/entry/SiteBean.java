/*
 * Holds a code, a message and a list of DataBean rows. Each row carries a name, consignee details,
 * a three-part location plus a street address, an exchange code, a long creation time, and ids and
 * type codes. DataBean implements MultiItemEntity, so getItemType splits the rows into two view
 * types for the multi-item adapter of BaseRecyclerViewAdapterHelper, depending on whether a
 * consignee name is present. toString prints every field, so a whole row can be checked at once.
 */
package com.syritra.meditation.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Orders with goods to ship and their addresses.
 */
public class SiteBean {

    private int code;
    private String message;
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
     * A plain bean plus two overrides. No field is checked or defaulted beyond the Java defaults,
     * so strings start null and numbers start at 0.
     */
    public static class DataBean implements MultiItemEntity {

        private String name;
        private String consigneeName;
        private String phone;
        private String locationProvince;
        private String locationCity;
        private String locationArea;
        private String address;
        private String exchangeCode;
        /**
         * Held as a long, unlike the int type codes, so values past the int range fit without
         * overflow.
         */
        private long createTime;
        /**
         * Also a long; its default 0 cannot be told apart from an id that was set to 0.
         */
        private long addressId;
        private int addressType;
        private int courseType;
        private int channelCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLocationProvince() {
            return locationProvince;
        }

        public void setLocationProvince(String locationProvince) {
            this.locationProvince = locationProvince;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public void setLocationCity(String locationCity) {
            this.locationCity = locationCity;
        }

        public String getLocationArea() {
            return locationArea;
        }

        public void setLocationArea(String locationArea) {
            this.locationArea = locationArea;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }

        /**
         * 0 for an order with no address yet, 1 for one with a consignee.
         */
        @Override
        public int getItemType() {
            // The result depends on consigneeName alone; phone and the location fields are not
            // checked. For example, a row with only name set gives 0, while one with consigneeName
            // set and phone still null gives 1.
            return consigneeName == null ? 0 : 1;
        }

        @Override
        public String toString() {
            // Strings appear in single quotes and print as 'null' when unset, and the numbers
            // print bare. A fresh row therefore ends with createTime=0, addressId=0,
            // addressType=0, courseType=0, channelCode=0}.
            return "DataBean{name='" + name + '\'' +
                    ", consigneeName='" + consigneeName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", locationProvince='" + locationProvince + '\'' +
                    ", locationCity='" + locationCity + '\'' +
                    ", locationArea='" + locationArea + '\'' +
                    ", address='" + address + '\'' +
                    ", exchangeCode='" + exchangeCode + '\'' +
                    ", createTime=" + createTime +
                    ", addressId=" + addressId +
                    ", addressType=" + addressType +
                    ", courseType=" + courseType +
                    ", channelCode=" + channelCode +
                    '}';
        }
    }
}
