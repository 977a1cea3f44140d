/*
 * Holds three private strings, each null until set. The action field has two getters, getAction
 * and getGetAction, that return the same value, and its only setter is setGetAction.
 */
package com.syritra.meditation.mvp.model.message;

public class PayAddressBean {

    private String pageKey;
    private String action;
    private String aRemoteKey;

    public String getAction() {
        return action;
    }


    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getGetAction() {
        return action;
    }

    public void setGetAction(String action) {
        this.action = action;
    }

    public String getaRemoteKey() {
        return aRemoteKey;
    }

    public void setaRemoteKey(String aRemoteKey) {
        this.aRemoteKey = aRemoteKey;
    }
}
