/* Stand-in for Aliyun SLS's ClientConfiguration (com.aliyun.sls.android.sdk, not served by the registry): the upload settings; the LOGClient stand-in uploads nothing, so the setters ignore them. */
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {

    public enum NetworkPolicy {
        WWAN_OR_WIFI
    }

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }

    public void setCachable(boolean cachable) {
    }

    public void setConnectType(NetworkPolicy connectType) {
    }
}
