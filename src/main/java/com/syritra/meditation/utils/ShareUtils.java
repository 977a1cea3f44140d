/*
 * Sends bitmaps to WeChat as image messages and turns views and drawables into bitmaps.
 * shareImageToWechat and shareImageToWXCircle both go through shareImageToWX. It wraps the full
 * image, attaches a 144 by 144 JPEG thumbnail from bmpToByte, tags the request with a time-based
 * transaction string, and sends it through the static api held by LoginActivity, so that api must
 * be set up first. A static ShareListener slot is kept for callers to register and clear.
 */
package com.syritra.meditation.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.syritra.meditation.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * 分享微信朋友圈/微信好友类
 */
public class ShareUtils {
    /**
     * One slot for the whole process; registering replaces any earlier listener, and
     * unRegisterShareListener sets it back to null.
     */
    public static ShareListener listener;
    /**
     * 微信好友的分享标识
     */
    private static final String WECHAT_TYPE = "wechat";
    /**
     * 微信朋友圈的分享标识
     */
    private static final String WX_CIRCLE = "wxcircle";

    public interface ShareListener{
         void success(int scene);

        void error(int code,String msg);
    }

    public static void registerShareListener(ShareListener shareListener){
        listener = shareListener;
    }

    public static void unRegisterShareListener(){
        listener = null;

    }

    /**
     * 将图片分享到微信好友
     *
     * @param bmp 需要分享的图片
     */
    public static void shareImageToWechat(Bitmap bmp) {
        // Friend chat scene; buildTransaction gives this the "wechat" prefix.
        shareImageToWX(SendMessageToWX.Req.WXSceneSession, bmp);
    }

    /**
     * 将图片分享到微信朋友圈
     *
     * @param bmp 需要分享的图片
     */
    public static void shareImageToWXCircle(Bitmap bmp) {
        // Timeline scene, which gets the "wxcircle" prefix.
        shareImageToWX(SendMessageToWX.Req.WXSceneTimeline, bmp);
    }

    /**
     *
     * @param view 传一个view布局进来，会生成图片
     * @return 返回一个bitmap
     */
    public static  Bitmap getViewBitmap(View view) {
        if (view != null) {
            // Uses the view's current laid-out size. A view that has not been laid out reports 0,
            // and Bitmap.createBitmap rejects a zero size with IllegalArgumentException.
            int width = view.getWidth();
            int height = view.getHeight();
            //定义一个bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //定义一个画布，并将bitmap设置到该画布中
            Canvas canvas = new Canvas(bitmap);
            //对全图添加白色背景
            canvas.drawColor(Color.WHITE);
            //按当前宽高布局
            view.layout(0, 0, width, height);
            //绘制全图
            view.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 分享图片到微信好友/朋友圈
     *
     * @param flag 0为微信好友 1为微信朋友圈
     * @param bmp  将要分享的图片
     */
    private static void shareImageToWX(int flag, Bitmap bmp) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The full-size image goes in the media object, and the small thumbnail below is sent
        // alongside it.
        msg.mediaObject = imgObj;

        LogUtils.e(bmp.toString());

        // Thumbnail bytes come from a 144 by 144 centre-cropped copy of bmp, compressed as JPEG at
        // quality 100.
        msg.thumbData = bmpToByte(bmp);//压缩方法
        LogUtils.e(msg.thumbData.toString());

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique tag per request, for example "wechat" followed by the current time in
        // milliseconds.
        req.transaction = buildTransaction(flag);
        req.message = msg;
        // The same int picks both the WeChat scene and the transaction prefix.
        req.scene = flag;

        // 调用api接口发送数据到微信

        LoginActivity.api.sendReq(req);

    }

    /**
     * 压缩
     *
     * @param bmp 原图
     * @return 压缩后的图
     */
    private static byte[] bmpToByte(Bitmap bmp) {
        // output stays null if extractThumbnail throws; requireNonNull then throws
        // NullPointerException instead of returning bytes.
        ByteArrayOutputStream output = null;
        try {
            // Scales and centre-crops to exactly 144 by 144, whatever the source aspect ratio.
            Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bmp, 144, 144);
            output = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // The thumbnail is recycled only after compress has written its bytes into output.
            thumbBmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Objects.requireNonNull(output).toByteArray();
    }
    /**
     * Makes a half-size JPEG of bmp; for example, 1080 by 1920 becomes 540 by 960. It returns an
     * empty array if anything throws, and it recycles the thumbnail only when needRecycle is true.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        byte[] thumb = new byte[0];
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2);
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            if (needRecycle && thumbBmp != null && !thumbBmp.isRecycled()) thumbBmp.recycle();
            thumb = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }

    /**
     * 生成一个用于识别分享内容的标识
     *
     * @param type 微信好友 / 微信朋友圈
     * @return 分享内容的标识
     */
    private static String buildTransaction(final int type) {
        // 0 maps to the friend prefix and any other value maps to the timeline prefix, then the
        // current milliseconds are appended.
        String result = (type == 0 ? WECHAT_TYPE : WX_CIRCLE);
        return TextUtils.isEmpty(result) ? String.valueOf(System.currentTimeMillis()) : (result + System.currentTimeMillis());
    }

    /**
     * Drawable转换成Bitmap
     * */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size, so drawables that report -1 make createBitmap throw.
        // Opaque drawables get RGB_565 at 2 bytes per pixel; all others get ARGB_8888 to keep
        // their alpha.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, otherwise the drawable draws at whatever bounds it
        // already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }



}
