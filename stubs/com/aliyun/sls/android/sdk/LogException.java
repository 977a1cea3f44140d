/* Stand-in for Aliyun SLS's LogException (com.aliyun.sls.android.sdk, not served by the registry): a failed log request. */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public LogException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
