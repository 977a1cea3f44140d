/* Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils, not served by the registry): whether the user allowed the push and analytics SDKs to collect data; JPushInterface.init registers only when allowed. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean sAuth = true;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean isAuth() {
        return sAuth;
    }
}
