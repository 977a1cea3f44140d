/*
 * Handles study plan list actions: loading the plans for a feed, asking whether a plan is joined,
 * and finishing a plan. Each call sends the app token, the push registration id and one id, gets
 * its reply on the main thread and passes it to a view method of the same name. finishPlan and
 * isJoinPlan turn failures into a new AlarmBean(0), so their view callbacks run on success and on
 * failure alike.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.studyPlan.StudyPlanListActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.StudyPlanListBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class StudyPlanListPresenterImpl extends BaseParserter<StudyPlanListActivity> {
    public void finishPlan(Activity activity,int planId){
        ApiManager.getInstance().GetIRetrofit().finishPlan(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(@NonNull AlarmBean alarmBean) {

                        // The reply goes to the view's finishPlan whatever its code, leaving the
                        // view to interpret the code.
                        if (alarmBean!=null){
                            mMvpView.finishPlan(alarmBean);
                        }else {
                            Toast.makeText(activity,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Failures are logged and reach the view as a failed reply, which hides the
                    // loading layout and says so.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("finishPlanError",""+e.getMessage());
                        mMvpView.finishPlan(new AlarmBean(0));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Asks whether planId has been joined and passes the reply to isJoin. An error is logged and
     * reaches isJoin as a failed reply.
     */
    public void isJoinPlan(Activity activity,int planId){
        ApiManager.getInstance().GetIRetrofit().isJoinPlan(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(@NonNull AlarmBean alarmBean) {
                        // The reply is forwarded without any check of its code.
                        if (alarmBean!=null){
                            mMvpView.isJoin(alarmBean);
                        }else {
                            Toast.makeText(activity,alarmBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("clsplanJoinError",""+e.getMessage());
                        mMvpView.isJoin(new AlarmBean(0));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void getClsPlanList(Activity activity, int feedId){
        // observeOn comes before subscribeOn here, yet the threading matches the other methods:
        // subscribeOn still moves the request to an IO thread, and observeOn delivers the reply on
        // the main thread.
        ApiManager.getInstance().GetIRetrofit().getPlanListData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<StudyPlanListBean>() {
                    @Override
                    public void onNext(@NonNull StudyPlanListBean studyPlanListBean) {
                        // The plan list goes to getClsPlanList without a code check.
                        if (studyPlanListBean!=null){
                            mMvpView.getClsPlanList(studyPlanListBean);
                        }else {
                            Toast.makeText(activity,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike the other two calls, a failure here is only logged and the view
                        // gets no callback.
                        Log.e("clsplanError",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
