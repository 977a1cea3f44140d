/*
 * Runs three network calls for the yoga plan screen: fnsPlan, loading a page of plan class data,
 * and joinPlan. Each sends the shared app token and push registration id and runs on the io
 * scheduler. Results reach the view held by the base class on the main thread, so view methods and
 * toasts run on the UI thread. The three calls share no state in this class and can be made in any
 * order.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.YogaPlanClsListBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class YogaPlanPresenterImpl extends BaseParserter<YogaPlanActivity> {

    /**
     * id, page and i are sent in that order after the token and registration id. A non-null
     * AlarmBean goes to the view's fnsPlan, and a null one shows a "no data yet" toast.
     */
    public  void fnsPlan(int id, final Activity activity,int page,int i){
        ApiManager.getInstance().GetIRetrofit().
                fnsYogaPlan(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,page,i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        if (alarmBean!=null) {
                            mMvpView.fnsPlan(alarmBean);
                        }else {
                            Toast.makeText(activity,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and a retry-later toast is shown; the
                        // view's fnsPlan is not called.
                        Log.e("aaa",""+e.getMessage());
                        Toast.makeText(activity,"操作失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of plan class list data for plan id. A non-null result goes to
     * getYogaPlanClsListData, and a null one shows the "no data yet" toast.
     */
    public  void intoYogaPlanData(int id, int page, final Activity activity){
        ApiManager.getInstance().GetIRetrofit().yogaPlanData(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<YogaPlanClsListBean>() {
                    @Override
                    public void onNext(YogaPlanClsListBean yogaPlanClsListBean) {
                        if (yogaPlanClsListBean!=null ) {
                            mMvpView.getYogaPlanClsListData(yogaPlanClsListBean);
                        }else {
                            Toast.makeText(activity,"暂无数据",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors here show a toast; the view receives no callback.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity,"加载失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Joins plan id with joinId. Every emitted AlarmBean goes to the view's joinPlan as it is,
     * whatever its contents, so the view has to read the result itself.
     */
    public void joinPlan(final Activity activity,int id,int joinId){
        ApiManager.getInstance().GetIRetrofit().joinPlan(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,joinId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AlarmBean>() {
            @Override
            public void onNext(AlarmBean value) {
                mMvpView.joinPlan(value);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and shown to the user as a toast.
                Log.e("joinPlan",""+e.getMessage());
                Toast.makeText(activity,"加入计划失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
