/*
 * Single-method hook that carries a business handler's result text back toward the page.
 */
package com.syritra.meditation.pay;

public interface CompleteCallback {
    void complete(String result);
}
