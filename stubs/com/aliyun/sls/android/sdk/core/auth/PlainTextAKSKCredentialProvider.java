/* Stand-in for Aliyun SLS's PlainTextAKSKCredentialProvider (com.aliyun.sls.android.sdk.core.auth, not served by the registry): the access key pair; the LOGClient stand-in signs nothing with it. */
package com.aliyun.sls.android.sdk.core.auth;

public class PlainTextAKSKCredentialProvider {

    private final String accessKeyId;
    private final String accessKeySecret;

    public PlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
