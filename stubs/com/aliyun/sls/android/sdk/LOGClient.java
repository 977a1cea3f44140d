/* Stand-in for Aliyun SLS's LOGClient (com.aliyun.sls.android.sdk, not served by the registry): log upload is a remote service that is not rebuilt, so nothing leaves the machine. asyncPostLog writes the posted log group to logcat and reports success on the main thread. */
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {

    private static final String TAG = "LOGClient";

    private final String endpoint;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = endpoint;
    }

    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (request == null || request.getLogGroup() == null) {
            throw new LogException("no log group to post");
        }
        Log.i(TAG, endpoint + " " + request.getProject() + "/" + request.getLogStore() + ": " + request.getLogGroup());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(request, new PostLogResult());
                }
            }
        });
    }
}
