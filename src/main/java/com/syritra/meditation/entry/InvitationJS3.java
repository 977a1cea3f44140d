package com.syritra.meditation.entry;

/**
 * H5 message QXMXCOPY: the text to copy.
 */
public class InvitationJS3 {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
