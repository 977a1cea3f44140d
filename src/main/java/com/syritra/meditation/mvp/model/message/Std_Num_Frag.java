/*
 * Wraps one int, stdNum, whose 0 initializer the single constructor always overwrites; setStdNum
 * changes it later.
 */
package com.syritra.meditation.mvp.model.message;

public class Std_Num_Frag {


    private int stdNum = 0;
    public Std_Num_Frag(int stdNum){
        this.stdNum = stdNum;
    }

    public int getStdNum() {
        return stdNum;
    }

    public void setStdNum(int stdNum) {
        this.stdNum = stdNum;
    }
}
