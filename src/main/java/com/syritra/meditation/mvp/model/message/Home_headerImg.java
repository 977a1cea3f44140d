/*
 * Holds one public, mutable headerImg string, set at construction and changeable through
 * setHeaderImg or by direct field access.
 */
package com.syritra.meditation.mvp.model.message;

public class Home_headerImg {
    public Home_headerImg(String headerImg) {

        this.headerImg = headerImg;

    }


    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getHeaderImg() {

        return headerImg;
    }

    public String headerImg;


}
