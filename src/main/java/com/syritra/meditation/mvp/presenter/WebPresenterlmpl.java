package com.syritra.meditation.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.base.BaseParserter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Presenter for WebActivity that saves a bitmap to external storage and reports the result to the
 * view.
 */
public class WebPresenterlmpl extends BaseParserter<WebActivity>{
    boolean flag;
    /**
     * The save that waits for the answer to the storage permission request.
     */
    private Runnable waitingSave;

    /**
     * The file name is s followed by sufix, and ".jpg" is added later, so s "img" with sufix "_2"
     * gives "img_2.jpg". The save runs once the storage permission is granted, and a missing
     * bitmap counts as a failed save. The result always reaches the view on the UI thread, even
     * when this is called from a worker thread.
     */
    public void downloadFile(Activity activity, Bitmap bitmap, String s,String sufix){
                waitingSave = () -> {
                    final boolean isSaveSuess = bitmap != null && saveImageToGallery(activity, bitmap, s + sufix);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMvpView.isSaveSuessImg( isSaveSuess);
                        }
                    });
                };
                permissiongen(activity);
    }



    /**
     * 保存图片到图库
     *
     * @param context
     * @param bmp
     */

    public static boolean saveImageToGallery(Context context, Bitmap bmp,
                                          String picname) {

// 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // A file with the same name in the storage root is overwritten.
        File file = new File(appDir, picname+".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 80 of 100. The return value is the compress result, so this can be false
            // even when no IOException is thrown.
            boolean bmp1 = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

// 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            Log.e("AAAAA",storePath);
            // The media scanner broadcast makes the new file show up in the gallery.
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return  bmp1;
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            e.printStackTrace();
            // Appending "" passes the text "null" instead of a null message to Log.e.
            Log.e("aaa",e.getMessage()+"");
            return false;
        }
    }


    /**
     *                   注解的写法
     * 动态申请权限
     */
    private void permissiongen(Activity activity){
    // Request code 200 must match the annotated callbacks below, or the result is never delivered.
    PermissionGen.with(activity)
            .addRequestCode(200)
            .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    )
            .request();
}

    @PermissionSuccess(requestCode = 200)
    public void doSomething() {
        // flag is only written by these two callbacks.
        flag = true;
        // An answer that comes later arrives on the UI thread, so the save gets its own thread.
        if (waitingSave != null) {
            new Thread(waitingSave).start();
            waitingSave = null;
        }
    }

    @PermissionFail(requestCode = 200)
    public void doFailSomething() {

        flag = false;
        if (waitingSave != null) {
            waitingSave = null;
            mMvpView.isSaveSuessImg(false);
        }
    }

}
