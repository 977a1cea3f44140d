package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.ClsTimeActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the page data shown by ClsTimeActivity.
 */
public class ClsTimeActivityPresenterImpl extends BaseParserter<ClsTimeActivity> {

    /**
     * The response code goes to jumpLogin first. The view then gets the data whatever the code
     * was. When the request fails, the error is shown to the user in a toast.
     */
    public void loadData(int id, final Activity activity) {

        ApiManager.getInstance().GetIRetrofit().getIntoPageClsActivity(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean clsBean) {
                        Constants.jumpLogin(clsBean.getCode(),activity);
                        mMvpView.showLoadData(clsBean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
