package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.CenterBean;
import com.syritra.meditation.entry.NewsBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for MyCenterActivity: profile data and unread message count.
 */
public class MyCenterPresenterlmpl extends BaseParserter<MyCenterActivity> {


    public void initCenterData(final Activity activity){

        ApiManager.getInstance().GetIRetrofit().getInitCenter(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<CenterBean>() {
                    @Override
                    public void onNext(CenterBean centerBean) {

                        // The code goes to jumpLogin, then initCenterData is called regardless of
                        // that code.
                        Constants.jumpLogin(centerBean.getCode(),activity);


                        mMvpView.initCenterData(centerBean);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Same request and sum as the main page, e.g. 4 study and 1 system unread give 5.
     */
    public  void loadNewsiNum(){


        ApiManager.getInstance().GetIRetrofit().getIntoNewsrBean(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<NewsBean>() {
                    @Override
                    public void onNext(NewsBean newsBean) {
                        // Null data throws inside the try and is caught, so the view keeps its
                        // previous count.
                        try {
                            int num = newsBean.getData().getStudyUnReadCount()+ newsBean.getData().
                                    getSysUnReadCount();
                            Log.e("消息数",""+num);
                            mMvpView.getNewsNum(num);
                        }catch (NullPointerException s){
                            s.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("newBean",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
