/*
 * Loads two kinds of study-plan detail for PlanDetailsActivity: the general plan list, and a yoga
 * year plan selected by sub-edition and class ids. Both requests run on an IO thread and report on
 * the main thread. Each passes a non-null bean to the matching view method and shows a short
 * no-data toast otherwise.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.studyPlan.PlanDetailsActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.PlanDetailsBean;
import com.syritra.meditation.entry.YogaYearPlanBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class PlanDetailsPresenterlmpl extends BaseParserter<PlanDetailsActivity> {
    public void getPlanDetailsList(final Activity activity){
        // Only the shared token and push registration id identify this request, and the activity
        // serves only as the toast context.
        ApiManager.getInstance().GetIRetrofit().getPlanList(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PlanDetailsBean>() {
                    @Override
                    public void onNext(PlanDetailsBean value) {
                        if (value==null){
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }else {
                            mMvpView.PlanDetailsList(value);
                        }

                    }

                    // Failures are dropped without a log or a toast, so the view is simply left
                    // without new data.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getYogaPlanDetailsList(final Activity activity, int subEditionid, int clsid){
        // The endpoint takes subEditionid first and clsid last, with the token and registration id
        // between them, so the argument order here differs from this method's own parameters.
        ApiManager.getInstance().GetIRetrofit().getYogaYearPlan(subEditionid,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,
                clsid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<YogaYearPlanBean>() {
                    @Override
                    public void onNext(YogaYearPlanBean value) {
                        if (value!=null){
                            mMvpView.yogaPlanDetailsList(value);
                        }else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                      // String.valueOf turns a null message into the text "null", and passing the
                      // throwable logs its stack trace as well.
                      Log.e("yogaplanError",String.valueOf(e.getMessage()),e);


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
