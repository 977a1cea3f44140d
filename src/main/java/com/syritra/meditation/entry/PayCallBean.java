/*
 * Carries one public boolean, isPay, first set from the constructor argument.
 */
package com.syritra.meditation.entry;

public class PayCallBean {

    public PayCallBean(boolean pay) {
        isPay = pay;
    }

    public  boolean isPay;


}
