/*
 * Saves an image, given as a URL or an inline Base64 data URI, to external storage once the
 * storage permissions are granted. downloadFile builds the source Observable, stores its
 * subscription as waitingDownload and asks PermissionGen for read and write storage access under
 * request code 200. The code-200 callbacks then either run the pending download or drop it and
 * report failure. The download decodes the bytes into a Bitmap, writes it as JPEG through
 * saveImageToGallery and reports the result with isSaveSuessImg. Only one download is held at a
 * time, so a second call before the permission answer replaces the first.
 */
package com.syritra.meditation.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.syritra.meditation.activity.MyCenter.MakeClassActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.ResponseBody;

public class MakeClassPresenterlmpl extends BaseParserter<MakeClassActivity> {

         /**
          * Set by the callbacks for request code 200. It is only logged.
          */
         boolean flag;
         /**
          * The download that waits for the answer to the storage permission request.
          */
         private Runnable waitingDownload;

    /**
     * 下载文件
     * @param url
     * @param root
     * @param fileName
     */
    public void downloadFile(final MakeClassActivity makeClassActivity, String url, final String root, final String fileName){

        // An inline data URI carries the image itself, Base64 after the comma, so nothing is fetched.
        Observable<ResponseBody> image = url.startsWith("data:") && url.contains(";base64,")
                ? Observable.fromCallable(() -> ResponseBody.create(null, Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT)))
                : ApiManager.getInstance().GetIRetrofit().downloadFile(url);
        // The download starts once the storage permission is granted, in doSomething.
        waitingDownload = () -> image.
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).
                subscribe(new DisposableObserver<ResponseBody>() {
                    // Observed on Schedulers.newThread(), so this handler and its isSaveSuessImg
                    // call run off the main thread.
                    @Override
                    public void onNext(ResponseBody responseBody) {


                         Bitmap bitmap=null;
                         boolean flags=false;
                        try {

                            // bytes() reads the whole body into memory; decodeByteArray returns
                            // null when the bytes are not a decodable image.
                            byte [] data = responseBody.bytes();
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);


                            Log.e("AAA","AAA"+flag);

                            // A null bitmap short-circuits the check, so saveImageToGallery is
                            // skipped and the view gets false.
                            flags = bitmap != null && saveImageToGallery(makeClassActivity,bitmap,root+fileName);


                             mMvpView.isSaveSuessImg(flags);
                        } catch (IOException e) {

                            e.printStackTrace();
                            // A read failure also reports false, so each emitted body produces
                            // exactly one isSaveSuessImg call.
                            mMvpView.isSaveSuessImg(false);
                        }

                        // Recycled after the save on both the success path and the IOException
                        // path, since the pixels are no longer needed.
                        if (bitmap!=null) bitmap.recycle();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or a failed Base64 decode inside fromCallable ends
                        // here; it is only logged and the view is not told.
                        Log.e("LOAD",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The permission request comes after waitingDownload is set, because the grant callback
        // runs whatever download is stored.
        permissiongen(makeClassActivity);

    }




    /**
     * 保存图片到本地
     * @param context
     * @param bmp
     * @param fileName
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        String  root = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The name gets ".jpg" appended and is resolved against the external storage root; for
        // example, "cat" becomes cat.jpg in that root.
        File appDir = new File(root);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName2 = fileName+".jpg";
        File file = new File(appDir, fileName2);

        boolean isSuccess;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 80 of 100. compress's return value becomes the method's result; an
                // IOException returns false before any broadcast is sent.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                fos.close();
            }

            // The file URI is broadcast with ACTION_MEDIA_SCANNER_SCAN_FILE so the media scanner
            // can index it; this happens even when compress returned false.
            Uri uri = Uri.fromFile(file);

            Log.e("AAAAA",root);

            //通知系统扫描添加
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("aaa",""+e.getMessage());
            return false;
        }

        if (isSuccess) {
            return true;
        } else {
            return false;
        }
    }


    private  void permissiongen(Activity activity){
        PermissionGen.with(activity)
                .addRequestCode(200)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }


    /**
     * The handler for a code-200 grant runs the pending download once and clears it, so a repeated
     * grant callback does nothing.
     */
    @PermissionSuccess(requestCode = 200)
    public void doSomething() {

        flag=true;
        if (waitingDownload != null) {
            waitingDownload.run();
            waitingDownload = null;
        }
    }

    /**
     * On denial, a waiting download is discarded and the view gets false; when nothing is waiting,
     * only flag changes.
     */
    @PermissionFail(requestCode = 200)
    public void doFailSomething() {

        flag=false;
        if (waitingDownload != null) {
            waitingDownload = null;
            mMvpView.isSaveSuessImg(false);
        }
    }


}
