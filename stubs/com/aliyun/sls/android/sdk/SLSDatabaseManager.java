/* Stand-in for Aliyun SLS's SLSDatabaseManager (com.aliyun.sls.android.sdk, not served by the registry): the real one keeps logs that failed to upload in a local database; the LOGClient stand-in never fails, so there is nothing to keep and setupDB does nothing. */
package com.aliyun.sls.android.sdk;

import android.content.Context;

public class SLSDatabaseManager {

    private static final SLSDatabaseManager INSTANCE = new SLSDatabaseManager();

    public static SLSDatabaseManager getInstance() {
        return INSTANCE;
    }

    public void setupDB(Context context) {
    }
}
