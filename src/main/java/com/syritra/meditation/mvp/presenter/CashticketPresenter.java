/*
 * Backs the cash ticket screen: it loads the ticket list, loads share content for one ticket and
 * sends a web page share to WeChat. The two data requests run on the IO scheduler and deliver to
 * mMvpView on the main thread. The two share methods build the same message and differ only in the
 * target scene, Moments for getShareFQ and a chat for getShareF, and both overwrite the same
 * message fields.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.CashTicketActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.CashShareBean;
import com.syritra.meditation.entry.CashTicketBean;
import com.syritra.meditation.utils.ApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

//现金券的数据获取
public class CashticketPresenter extends BaseParserter<CashTicketActivity> {

    /**
     * Loads the ticket list. Responses with null data are dropped, code 1 goes to showListData,
     * and other codes toast the server message. A network error passes its message, which may be
     * null, to showListDataRrror.
     */
    public void getCashTicketData(final Activity activity) {
        ApiManager.getInstance().GetIRetrofit().getSash(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CashTicketBean>() {
                    @Override
                    public void onNext(CashTicketBean cashTicketBean) {
                        if (cashTicketBean.getData() != null) {
                            if (cashTicketBean.getCode() == 1) {
                                mMvpView.showListData(cashTicketBean);
                            } else {
                                Toast.makeText(activity, cashTicketBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.showListDataRrror(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches share data for a ticket position. Responses with null data are dropped, and errors
     * are shown in a toast.
     */
    public void getCashShareData(int position) {
        ApiManager.getInstance().GetIRetrofit().
                getCashShareData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID,position).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<CashShareBean>() {
                    @Override
                    public void onNext(CashShareBean cashShareBean) {
                        if (cashShareBean.getData() != null) {
                            mMvpView.showShareData(cashShareBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mMvpView is used as the toast context here, and e.toString() is shown
                        // when the error has no message.
                        Toast.makeText(mMvpView, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * These hold the last built share; getShareFQ and getShareF both replace them on each call.
     */
    private WXMediaMessage message;
    private WXWebpageObject wxWebpageObject;
    /**
     * Shares the page to WeChat Moments through LoginActivity.api, with the bitmap as the
     * thumbnail, and tags the request with the current time in milliseconds.
     */
    public void getShareFQ(Bitmap bitmap, String webPage, String titile, String text) {
        wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webPage;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title =titile;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        LoginActivity.api.sendReq(req);
    }

    public void getShareF(Bitmap bitmap, String webPage, String titile, String text) {
        wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webPage;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title =titile;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =String.valueOf(System.currentTimeMillis());
        req.message = message;
        // WXSceneSession sends the same page to a chat instead of the timeline; everything else
        // matches getShareFQ.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        LoginActivity.api.sendReq(req);
    }

}
