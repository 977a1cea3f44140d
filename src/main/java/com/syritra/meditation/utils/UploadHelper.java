package com.syritra.meditation.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.syritra.meditation.app.App;

import java.net.URI;
import java.util.UUID;

/**
 * Uploads a note image to OSS with the temporary (STS) credentials that the oss/credentials
 * endpoint hands out.
 */
public class UploadHelper {

    /**
     * The bucket that holds the note images.
     */
    private static final String BUCKET_NAME = "meditation-note";
    private static final String FOLDER = "note/";

    /**
     * Puts the file at localPath into BUCKET_NAME through endpoint and returns its URL, or null
     * when the upload fails. The request runs on a worker thread while the caller waits, since
     * Android forbids network calls on the main thread.
     */
    public static String upload(String accessKeyId, String accessKeySecret, String endpoint, String securityToken, String localPath) {
        if (accessKeyId == null || endpoint == null || localPath == null) {
            return null;
        }
        final String url = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        int dot = localPath.lastIndexOf('.');
        final String objectKey = FOLDER + UUID.randomUUID().toString().replace("-", "")
                + (dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : "");
        final PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        conf.setMaxErrorRetry(1);
        final OSSClient client = new OSSClient(App.getInstance(), url,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        final String[] result = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    client.putObject(request);
                    result[0] = objectUrl(url, objectKey);
                } catch (Exception e) {
                    Log.e("UploadHelper", "upload failed", e);
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * The address the SDK puts the object at: the bucket as a sub-domain of an OSS host, as the
     * first path segment on an IP address, and left out for any other (CNAME) host.
     */
    private static String objectUrl(String endpoint, String objectKey) throws Exception {
        URI uri = new URI(endpoint);
        String host = uri.getHost();
        String hostPort = host + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        if (OSSUtils.isOssOriginHost(host)) {
            return uri.getScheme() + "://" + BUCKET_NAME + "." + hostPort + "/" + objectKey;
        } else if (OSSUtils.isValidateIP(host)) {
            return uri.getScheme() + "://" + hostPort + "/" + BUCKET_NAME + "/" + objectKey;
        }
        return uri.getScheme() + "://" + hostPort + "/" + objectKey;
    }
}
