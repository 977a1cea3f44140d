/*
 * Unchecked exception for pay-module misuse, such as calling before init or passing empty required
 * arguments; the constructors mirror RuntimeException's.
 */
package com.syritra.meditation.pay;

public class PayException extends RuntimeException {

    public PayException() {
        super();
    }

    public PayException(String detailMessage) {
        super(detailMessage);
    }

    public PayException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PayException(Throwable throwable) {
        super(throwable);
    }
}
