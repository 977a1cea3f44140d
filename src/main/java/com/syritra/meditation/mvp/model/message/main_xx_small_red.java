/*
 * Wraps one package-private boolean, isStdFlag, set by the constructor or setStdFlag, or directly
 * by classes in this package.
 */
package com.syritra.meditation.mvp.model.message;

public class main_xx_small_red {

    public main_xx_small_red(boolean isStdFlag) {
        this.isStdFlag = isStdFlag;
    }

    public boolean isStdFlag() {
        return isStdFlag;
    }

    public void setStdFlag(boolean stdFlag) {
        isStdFlag = stdFlag;
    }

    boolean isStdFlag;

}
