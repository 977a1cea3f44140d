/*
 * Fetches one page of the exercise list for a codeid and hands it to the exercise screen on the
 * main thread.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.YogaExerciseActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ExerciseBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class YogaExercisePresenterImpl extends BaseParserter<YogaExerciseActivity> {

    //获取数据
    public void getYogaExerciseData(int codeid, int page, final Activity activity){


        // codeid and page go to the request with the shared app token and push registration id.
        // Each emitted response goes straight to the view's showData.
        ApiManager.getInstance().GetIRetrofit().getExerciseList(codeid,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ExerciseBean>() {
                    @Override
                    public void onNext(ExerciseBean exerciseBean) {
                        mMvpView.showData(exerciseBean);
                    }

                    // A failed request ends here with no log, toast or view callback, so the
                    // screen keeps its current content.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
