/* Stand-in for Aliyun SLS's LOGClient (com.aliyun.sls.android.sdk, not served by the registry): log upload is a remote service that is not rebuilt, so nothing leaves the machine. asyncPostLog keeps the posted log group in memory (getPostedLogGroups, the latest 500), writes it to logcat and reports success on the main thread. */
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LOGClient {

    private static final String TAG = "LOGClient";
    private static final int KEPT = 500;
    private static final LinkedList<LogGroup> POSTED = new LinkedList<>();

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
        synchronized (POSTED) {
            POSTED.add(request.getLogGroup());
            if (POSTED.size() > KEPT) {
                POSTED.removeFirst();
            }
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

    /** The log groups posted so far (the latest 500), oldest first. */
    public static List<LogGroup> getPostedLogGroups() {
        synchronized (POSTED) {
            return new ArrayList<>(POSTED);
        }
    }
}
