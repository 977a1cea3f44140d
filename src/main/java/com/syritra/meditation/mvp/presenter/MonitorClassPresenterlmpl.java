/*
 * Presenter for the monitor-class screen: loadClassUrl requests a MonitorClassBean on the io
 * scheduler and handles it on the main thread, where the activity and view calls are made.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.MonitorClassActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.MonitorClassBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MonitorClassPresenterlmpl extends BaseParserter<MonitorClassActivity> {


    /**
     * The activity is used only for jumpLogin and the error toast; the reply itself goes to the
     * attached view through mMvpView.
     */
    public void loadClassUrl(final Activity activity){


        ApiManager.getInstance().GetIRetrofit().getIntoUrl(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<MonitorClassBean>() {
                    @Override
                    public void onNext(MonitorClassBean monitorClassBean) {
                        // jumpLogin runs first. getUrl still receives the bean whatever the code
                        // is, and errors show a short message.
                        Constants.jumpLogin(monitorClassBean.getCode(),activity);
                        mMvpView.getUrl(monitorClassBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether of the network or of converting the response, shows
                        // the same toast, and getUrl is not called.
                        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
