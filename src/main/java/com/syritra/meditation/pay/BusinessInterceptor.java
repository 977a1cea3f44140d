/*
 * Passes a request from the page to the business callback registered in KkbPay, if there is one.
 */
package com.syritra.meditation.pay;

public class BusinessInterceptor {

    public static BusinessInterceptor create() {
        return new BusinessInterceptor();
    }

    public void intercept(String method, String methodParam, CompleteCallback callback) {
        // With no callback registered, the request is dropped and the page never gets a reply.
        if (KkbPay.getBusinessCallback() != null) {
            KkbPay.getBusinessCallback().call(method, methodParam, callback);
        }
    }
}
