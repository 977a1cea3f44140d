package com.syritra.meditation.entry;

/**
 * H5 message QXMXEXCHANGE: the purchase page to open.
 */
public class InvitationJS1 {

    private String pageKey;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
