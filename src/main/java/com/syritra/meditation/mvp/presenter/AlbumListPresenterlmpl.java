/*
 * Loads album lists from the API for the album list screen and hands each response to the attached
 * view in mMvpView. Both methods send the request through the ApiManager service on the RxJava IO
 * scheduler and receive the result on the Android main thread, so the view is only touched on the
 * UI thread. showYpgaData passes any non-null response on, while showData first checks for code
 * 1002 and opens LoginActivity instead.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.AlbumListActivity;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlbumListActivityBean;
import com.syritra.meditation.entry.YogaAlbumListBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

//专辑列表的数据获取
public class AlbumListPresenterlmpl extends BaseParserter<AlbumListActivity>{

    /**
     * Requests the yoga album list for pid and flag, along with the app token and push
     * registration id. Errors are only logged, so the view gets no call when the request fails.
     */
    public void showYpgaData(final Activity activity, int pid, int flag){
        Log.e("albumdata",""+pid+"-"+flag);
        ApiManager.getInstance().GetIRetrofit().
                getYogaAlbumList(pid, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, flag).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<YogaAlbumListBean>() {
                    @Override
                    public void onNext(YogaAlbumListBean yogaAlbumListBean) {
                        Log.e("albumdata",""+yogaAlbumListBean.getCode());
                        if (yogaAlbumListBean != null) {
                            mMvpView.showYogaData(yogaAlbumListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("yogaAlbumError",""+e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests the album list, sending the token and registration id before pid and flag in this
     * call. A response code of 1002 starts LoginActivity from the given activity and leaves the
     * view untouched; any other code goes to initAlumsList unchanged.
     */
    public void showData(final Activity activity, int pid, int flag) {
        ApiManager.
                getInstance().
                GetIRetrofit().
                getIntoAlbumList(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, pid, flag).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<AlbumListActivityBean>() {
                    @Override
                    public void onNext(AlbumListActivityBean albumListActivityBean) {
                        if (albumListActivityBean.getCode() == 1002) {
                            Intent intent = new Intent(activity,LoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            mMvpView.initAlumsList(albumListActivityBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

        });
    }

}
