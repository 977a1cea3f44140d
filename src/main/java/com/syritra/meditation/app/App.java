/*
 * Application subclass that keeps a static reference to itself and pre-initialises analytics with
 * data collection switched off. Full third-party SDK setup runs only when a stored preference flag
 * says the user has already tapped login. It also builds one shared media caching proxy lazily, on
 * the first getProxy call.
 */
package com.syritra.meditation.app;

import android.app.Activity;
import android.os.Environment;

import cn.jiguang.api.utils.JCollectionAuth;

import com.blankj.utilcode.util.SPUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.syritra.meditation.R;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.app.FlutterApplication;

import java.io.File;

public class App extends FlutterApplication {
    private static App app;
    public Activity activity;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        JCollectionAuth.setAuth(this, false);
        UMConfigure.preInit(this, getString(R.string.youmen_id), "QXMX");
        // The flag is read from the default SPUtils store and defaults to false, so a fresh
        // install skips ThirdSdkInitUtil here.
        if (SPUtils.getInstance().getBoolean(getString(R.string.aleady_onClick_login), false)) {
            ThirdSdkInitUtil.initThirdSdk(this);
        }
    }

    public static HttpProxyCacheServer getProxy() {
        App app = App.getInstance();
        // The proxy is built on the first call and reused afterwards; this relies on onCreate
        // having set the static instance.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static boolean isDebug() {
        // Debug mode depends only on whether a file or folder named "malltest" exists at the
        // external storage root.
        return new File(Environment.getExternalStorageDirectory(), "malltest").exists();
    }

    public static App getInstance() {
        return App.app;
    }

    private HttpProxyCacheServer newProxy() {
        // The cache lives in the private "music" app directory and is capped at 20 files or
        // 1024*1024*1024 bytes (1 GiB).
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(this.getDir("music", MODE_PRIVATE).getAbsolutePath()))
                .maxCacheFilesCount(20)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }
}
