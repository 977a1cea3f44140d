/*
 * Fetches the user's phone record from the server and hands it to the settings screen's view. The
 * request carries the stored app token and push registration id and runs on an IO thread. Its
 * reply comes back on the main thread, where a code of 1 goes to mMvpView.getUserPhone and any
 * other code shows the server's message as a toast.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class SetPresenterlmpl extends BaseParserter<SetActivity> {
    public void getUserPhone(Activity activity){
        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back to it, which both Toast and the view need.
        ApiManager.getInstance().GetIRetrofit().getUser(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PhoneBean>() {
                    @Override
                    public void onNext(@NonNull PhoneBean phoneBean) {
                        if (phoneBean!=null){
                            if (phoneBean.getCode()==1){
                                mMvpView.getUserPhone(phoneBean);
                            }else {
                                Toast.makeText(activity,""+phoneBean.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure surfaces only as a toast of the exception message, and the
                        // view is not called.
                        Toast.makeText(activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
