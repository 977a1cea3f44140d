/*
 * Loads the yoga year data for a codeId and passes it to the year screen on the main thread, with
 * a toast for a null result or a failure.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.yogaYearCls.YogaYearActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.YogaYearBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class YogaYearPresenterlmpl extends BaseParserter<YogaYearActivity> {

    /**
     * codeId is sent with the shared app token and push registration id. The reply is observed on
     * the main thread, so intoData and both toasts always run on the UI thread.
     */
    public void getData(final Activity activity, int codeId){

        ApiManager.getInstance().GetIRetrofit().getYogaYear(codeId,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<YogaYearBean>() {
                    @Override
                    public void onNext(YogaYearBean yogaYearBean) {
                        // A null result shows a "data is empty" toast instead of reaching
                        // intoData, so the view only ever receives a non-null bean.
                        if (yogaYearBean!=null){
                            mMvpView.intoData(yogaYearBean);
                        }else {
                            Toast.makeText(activity,"数据为空",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and a toast is shown to the user.
                        Log.e("mastError",String.valueOf(e.getMessage()));
                        Toast.makeText(activity,"请求失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
