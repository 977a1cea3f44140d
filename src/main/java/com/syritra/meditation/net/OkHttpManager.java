package com.syritra.meditation.net;

import com.syritra.meditation.app.App;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the one OkHttp client behind ApiManager: a 20 MB disk cache in the app's cache dir and
 * the backend address setting.
 */
public class OkHttpManager {

    /**
     * Empty by default. When set (e.g. "http://127.0.0.1:8123"), every request for one of the
     * app's own hosts goes to this address instead, with path and query kept and the original host
     * in the X-Original-Host header.
     */
    public static String backendAddress = "";

    private static final Set<String> APP_HOSTS = new HashSet<>(Arrays.asList(
            "api.meditation.example", "api.app.example", "api.service.example", "h5.app.example",
            "h5-app.example", "h5.pay.example", "h5.courses.example"));
    private static final long CACHE_SIZE = 20 * 1024 * 1024;

    private static volatile OkHttpManager instance;
    private OkHttpClient autoCacheClient;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once; the backend address is read at each request, so setting it later still applies.
     */
    public synchronized OkHttpClient providerAutoCacheOkHttpClient() {
        if (autoCacheClient == null) {
            File cacheDir = new File(App.getInstance().getCacheDir(), "okhttp");
            autoCacheClient = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new BackendInterceptor())
                    .build();
        }
        return autoCacheClient;
    }

    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String address = backendAddress;
            HttpUrl target = address == null || address.isEmpty() ? null : HttpUrl.parse(address);
            String host = request.url().host();
            if (target == null || !APP_HOSTS.contains(host)) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("X-Original-Host", host)
                    .build());
        }
    }
}
