/*
 * Stores the fields of a payment-related result as plain fields reached through getters and
 * setters: a status, a url, listen and channel ids, address and course settings, an exchange code
 * and a test flag.
 */
package com.syritra.meditation.entry;

public class PayBean {

    private int status;
    private String url;
    private int listenId;
    private int channelCode;
    /**
     * Kept as an int, not a boolean; the class gives no meaning to its values.
     */
    private int isShowAddress;
    private String physicalName;
    private String exchangeCode;
    private int courseType;
    private int sourceType;
    private int addressType;
    private int advertisementId;
    /**
     * A long field whose setter takes an int, so values set through setAddressId widen to long and
     * stay within int range, while getAddressId returns the full long.
     */
    private long addressId;
    /**
     * No setter is declared for it, so a new instance reports false through isTest.
     */
    private boolean isTest;



    public boolean isTest() {
        return isTest;
    }

    @Override
    public String toString() {
        // Builds debug text from status through sourceType in declaration order, quoting url,
        // physicalName and exchangeCode; null strings print as null.
        return "PayBean{" +
                "status=" + status +
                ", url='" + url + '\'' +
                ", listenId=" + listenId +
                ", channelCode=" + channelCode +
                ", isShowAddress=" + isShowAddress +
                ", physicalName='" + physicalName + '\'' +
                ", exchangeCode='" + exchangeCode + '\'' +
                ", courseType=" + courseType +
                ", sourceType=" + sourceType +
                '}';
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getAddressType() {
        return addressType;
    }

    public  long getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public  void  setCourseType(int courseType) {
         this.courseType =  courseType;
    }
    public  int getCourseType() {

        return courseType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public  String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public  void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public void setIsShowAddress(int isShowAddress) {
         this.isShowAddress =  isShowAddress;
    }

    public  int getIsShowAddress() {
        return isShowAddress;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setListenId(int listenId) {
        this.listenId = listenId;
    }

    public int getListenId() {
        return listenId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
