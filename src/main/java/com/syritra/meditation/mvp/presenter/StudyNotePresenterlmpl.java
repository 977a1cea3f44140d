/*
 * Loads one page of study notes for the notes screen. Each call asks for page getpages with a
 * fixed size of 10 on an IO thread. Replies that carry data go to showData on the main thread,
 * together with isFirst.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.StudyNoteActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.StudyNoteBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class StudyNotePresenterlmpl extends BaseParserter<StudyNoteActivity> {
    public void getData(Activity activity, int getpages, boolean isFirst){
        // isFirst is not sent to the server. It is carried through to showData so the view can
        // tell which load this page answers.
        ApiManager.getInstance().GetIRetrofit().getstudyNote(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,getpages,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<StudyNoteBean>() {
                    @Override
                    public void onNext(@NonNull StudyNoteBean studyNoteBean) {
                        // A reply without data shows a fixed toast text and the view is not
                        // called, so the view's state is left as it was.
                        if (studyNoteBean.getData()!=null){
                            mMvpView.showData(studyNoteBean,isFirst);

                        }else {
                            Toast.makeText(activity,"数据为空",Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Failures show a load-failed toast, and the view gets no callback.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(activity,"加载失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
