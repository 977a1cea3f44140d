package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.entry.NewsBean;
import com.syritra.meditation.fragment.mianFragment.InterestFragment;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for InterestFragment.
 */
public class InterestFragmentPresenterlmpl extends BaseParserter<InterestFragment> {

    /**
     * Loads interest data, always passing 0 as the third argument. When data is null or the
     * request fails, the xx_not_data view is made visible instead, so the given activity must
     * contain that view id.
     */
    public void getInterestData(final Activity activity) {
        ApiManager.getInstance().GetIRetrofit().getInerestData(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<InterestBean>() {
                    @Override
                    public void onNext(InterestBean interestBean) {
                        if (interestBean.getData() == null) {
                            activity.findViewById(R.id.xx_not_data).setVisibility(View.VISIBLE);
                        } else {
                            mMvpView.getIneretData(interestBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.findViewById(R.id.xx_not_data).setVisibility(View.VISIBLE);
                        Log.e("error", ""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the unread-message badge count as the sum of study and system unread counts, e.g. 3
     * + 2 gives 5.
     */
    public void loadNewsiNum() {
        ApiManager.getInstance().GetIRetrofit().getIntoNewsrBean(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<NewsBean>() {
                    @Override
                    public void onNext(NewsBean newsBean) {
                        // A missing body or data object throws NullPointerException here. It is
                        // caught, so the badge simply keeps its old value.
                        try {
                            int num = newsBean.getData().getStudyUnReadCount() + newsBean.getData().getSysUnReadCount();
                            Log.e("消息数", "" + num);
                            mMvpView.getNewsNum(num);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("newBean", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
