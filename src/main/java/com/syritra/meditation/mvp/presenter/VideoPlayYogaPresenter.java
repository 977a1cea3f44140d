/*
 * Serves the yoga video screen with two independent requests: one for a token bean and one for a
 * page of a yoga list. Both use ApiManager's Retrofit interface with the app token and push
 * registration id, run on io and deliver on the main thread. Non-empty results go to
 * VideoPlayYogaActivity through getALToken or getYogaList. Unlike VideoPlayPresenter.yogaListData,
 * the list request here does not write PlayerActivity.codeId.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VideoPlayYogaPresenter extends BaseParserter<VideoPlayYogaActivity> {
    public void getALToken(Activity activity) {
        ApiManager.getInstance().GetIRetrofit().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ALBean>() {
                    @Override
                    public void onNext(ALBean aLBean) {
                        // If data is null, a toast is shown and the view is skipped.
                        if (aLBean.getData() != null) {
                            mMvpView.getALToken(aLBean);
                        } else {
                            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and String.valueOf turns a null message into
                        // "null".
                        Log.e("alError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * channelName is an int id. The request receives the arguments in the order channelName,
     * token, registration id, code, pageNum, pageSize, with no checks on the paging values.
     */
    public void yogaListData(int channelName, Activity activity, int code, int pageNum, int pageSize) {
        ApiManager.getInstance().GetIRetrofit()
                .yogaListData(channelName, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, code, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<YogaListBean>() {
                    @Override
                    public void onNext(YogaListBean yogaListBean) {
                        // A null reply shows a toast and the view keeps its current list. An error
                        // is only logged.
                        if (yogaListBean != null) {
                            mMvpView.getYogaList(yogaListBean);
                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("yogaListBean", ""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
