/*
 * Contract for the business handler that runs requests forwarded from page scripts.
 */
package com.syritra.meditation.pay;

/**
 * 购买支付的回调
 */
public interface BusinessCallback {
    void call(String methodName, String methodParam, CompleteCallback callback);
}
