/* Stand-in for Aliyun SLS's PostLogResult (com.aliyun.sls.android.sdk.result, not served by the registry): the answer to a posted log group; it carries nothing. */
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
