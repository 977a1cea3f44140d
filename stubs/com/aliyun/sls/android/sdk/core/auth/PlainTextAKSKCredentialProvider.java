/* Stand-in for Aliyun SLS's PlainTextAKSKCredentialProvider (com.aliyun.sls.android.sdk.core.auth, not served by the registry): the access key pair; the LOGClient stand-in signs nothing, so the pair is not kept. */
package com.aliyun.sls.android.sdk.core.auth;

public class PlainTextAKSKCredentialProvider {

    public PlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
