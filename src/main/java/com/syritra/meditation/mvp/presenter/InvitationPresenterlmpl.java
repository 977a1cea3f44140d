/*
 * Builds WeChat web-page share requests for the invitation screen and sends them through the
 * shared API object on LoginActivity. getShareFQ and getShareF build the same message from a
 * thumbnail, URL, title and description. They differ only in the target scene: the timeline or a
 * chat session.
 */
package com.syritra.meditation.mvp.presenter;

import android.graphics.Bitmap;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.base.BaseParserter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class InvitationPresenterlmpl extends BaseParserter<InvitationActivity> {

    /**
     * Rebuilt on every share call; the latest page object and message stay here until the next
     * call.
     */
    private WXWebpageObject wxWebpageObject;
    private WXMediaMessage message;


    /**
     * 分享朋友圈
     *
     * @param bitmap
     * @param webUrl
     * @param title
     * @param desContent
     */
    public void getShareFQ(Bitmap bitmap, String webUrl, String title, String desContent) {
        //实例化微信的对象
        wxWebpageObject = new WXWebpageObject();
        //设置参数
        wxWebpageObject.webpageUrl = webUrl;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title = title;
        message.description = desContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags this request so the SDK's reply can
        // be matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        //设置分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // LoginActivity.api must be set before either share method is called.
        LoginActivity.api.sendReq(req);

    }

    public void getShareF(Bitmap bitmap, String webUrl, String title, String desContent) {
        //实例化微信的对象
        wxWebpageObject = new WXWebpageObject();
        //设置参数
        wxWebpageObject.webpageUrl = webUrl;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title = title;
        message.description = desContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        //设置分享给朋友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        LoginActivity.api.sendReq(req);

    }

}
