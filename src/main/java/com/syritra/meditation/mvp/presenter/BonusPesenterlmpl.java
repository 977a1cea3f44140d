/*
 * Fetches the scholarship list for the bonus screen and either routes the user to login or hands
 * the data to the view. The request carries the app token and push registration id and runs on the
 * IO scheduler, and the result arrives on the main thread where the view and activity can be used.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.BonusActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ScholarshipBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

//奖学金的数据获取以及处理
public class BonusPesenterlmpl extends BaseParserter<BonusActivity>{

    public void loadData(final Activity activity){
        ApiManager.getInstance().GetIRetrofit().
                getScholarship(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<ScholarshipBean>() {
                    @Override
                    public void onNext(ScholarshipBean scholarshipBean) {
                        // Code 1002 starts LoginActivity with an int extra "code" set to 1002 and
                        // skips the view. Every other code reaches showBounsList, and a network
                        // error leaves the screen as it was.
                        if (scholarshipBean.getCode() == 1002) {
                            Intent intent = new Intent(activity,LoginActivity.class);
                            intent.putExtra("code",1002);
                            activity.startActivity(intent);
                        } else {
                            mMvpView.showBounsList(scholarshipBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
