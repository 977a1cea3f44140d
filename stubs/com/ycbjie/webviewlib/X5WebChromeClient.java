/*
 * Stand-in for ycbjie's X5WebChromeClient (com.ycbjie.webviewlib), over the served tbssdk
 * WebChromeClient: when a page asks for a file it opens Android's file picker for a result, and
 * the activity hands the result back through uploadMessage (old pages, FILE_CHOOSER_RESULT_CODE)
 * or uploadMessageForAndroid5 (FILE_CHOOSER_RESULT_CODE_5), which pass the picked files to the page.
 */
package com.ycbjie.webviewlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Each file request stores its callback before the chooser opens. Each delivery method answers it
 * once and then clears it. A cancel, a missing activity or a missing picker gives the page null,
 * so the page is never left waiting.
 */
public class X5WebChromeClient extends WebChromeClient {

    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_5 = 2;

    private final Activity mActivity;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    X5WebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        mUploadMessage = callback;
        if (!pick(acceptType, false, FILE_CHOOSER_RESULT_CODE)) {
            uploadMessage(null, Activity.RESULT_CANCELED);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        mUploadMessageForAndroid5 = callback;
        String[] types = params != null ? params.getAcceptTypes() : null;
        String type = types != null && types.length > 0 ? types[0] : null;
        boolean multiple = params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        if (!pick(type, multiple, FILE_CHOOSER_RESULT_CODE_5)) {
            uploadMessageForAndroid5(null, Activity.RESULT_CANCELED);
        }
        return true;
    }

    private boolean pick(String type, boolean multiple, int requestCode) {
        if (mActivity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type == null || type.isEmpty() ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void uploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null) {
            return;
        }
        Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    public void uploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        Uri[] results = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = clip.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
        }
        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }
}
