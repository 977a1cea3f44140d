/*
 * Requests the purchase-window data for a given type and hands the server's bean to the
 * PayH5Activity view. The call runs on an IO thread with callbacks on the main thread, so the view
 * method can update the UI directly, and the shared token and push registration id from Constants
 * go with the request.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.BuyWindowBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PayActivityPresenterlmpl extends BaseParserter<PayH5Activity> {
    public void getBuyWinDowData(String type, final Activity activity){

        ApiManager.getInstance().GetIRetrofit().getBuyWinDowData(
                Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BuyWindowBean>() {
                    @Override
                    public void onNext(BuyWindowBean value) {
                            Log.e("buyWindowBean",value.getCode()+"");
                            Log.e("buyWindowBean",value.getCode()+"");
                            if (value.getCode()==1){
                                mMvpView.showBuyWindow(value);
                            }else {
                                mMvpView.showBuyWindow(value);
                            }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the view gets no callback, so
                        // anything it shows while waiting is left as it is.
                        Log.e("Pay",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }
}
