/*
 * Presenter for the make-study screen with three independent requests, each scheduled on io and
 * handled on the main thread. convertMoney submits an amount and passes the reply to isConvert.
 * canMakeList loads the exchangeable list for getCanMakeList. initMakeData loads a page of records
 * for getMakeStudyData after Constants.jumpLogin has seen the response code. Failures either hide
 * the loading layout and cancel the animation, as in convertMoney, or show a load-failure toast.
 */
package com.syritra.meditation.mvp.presenter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.MakeStudyActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CanMakeStudyBean;
import com.syritra.meditation.entry.MakeStudyBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MakeStudyPresenterlmpl extends BaseParserter<MakeStudyActivity> {


    List<MakeStudyBean.DataBean.ListBean> list;


    /**
     * The animator set and loadLayout are touched here only in onError; a successful reply leaves
     * both as they are and only calls isConvert.
     */
    public void convertMoney(final AnimatorSet set, final RelativeLayout loadLayout, int money) {
        Log.e("money", "" + money);

        ApiManager.getInstance().GetIRetrofit().convertMoney(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {


                        // A null bean produces no view callback at all.
                        if (alarmBean != null) {


                            mMvpView.isConvert(alarmBean);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading layout and cancels the animator, so a failed
                        // conversion does not leave the screen looking busy.
                        loadLayout.setVisibility(View.GONE);
                        set.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * An error toasts a failure message. A null bean toasts "no data"; any other bean goes to
     * getCanMakeList.
     */
    public void canMakeList(final Activity activity) {//获取可兑换列表数据

        ApiManager.getInstance().GetIRetrofit().getMakeStudyList(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<CanMakeStudyBean>() {
                    @Override
                    public void onNext(CanMakeStudyBean canMakeStudyBean) {
                        if (canMakeStudyBean == null) {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {

                            mMvpView.getCanMakeList(canMakeStudyBean);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * pageCount and puchType are passed to getIntoMakeStudyBean as they are, after the token and
     * registration id.
     */
    public void initMakeData(int pageCount, int puchType, final Activity activity) {


        ApiManager.getInstance().GetIRetrofit().getIntoMakeStudyBean(Constants.APP_TOKEN, Constants.
                JPUSH_REGISTRATION_ID, pageCount, puchType).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<MakeStudyBean>() {
                    @Override
                    public void onNext(MakeStudyBean makeStudyBean) {

                        // jumpLogin receives the code first; the bean still goes to
                        // getMakeStudyData afterwards, whatever the code is.
                        Constants.jumpLogin(makeStudyBean.getCode(), activity);

                        // A NullPointerException thrown from the view's getMakeStudyData is caught
                        // and logged under "makeCode" instead of escaping onNext.
                        try {
                            mMvpView.getMakeStudyData(makeStudyBean);
                        } catch (NullPointerException s) {
                            Log.e("makeCode", ""+s.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every kind of failure shows the same toast, and the view is not called.
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
