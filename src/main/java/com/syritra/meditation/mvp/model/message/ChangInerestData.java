/*
 * Carries one boolean, set at construction and read through isData; it has no setter.
 */
package com.syritra.meditation.mvp.model.message;

public class ChangInerestData {



    public ChangInerestData(boolean data) {
        this.data = data;
    }

    boolean data;

    public boolean isData() {
        return data;
    }
}
