/*
 * Loads a page of liked items for MyLikeFragment. The request runs on io and the reply is handled
 * on the main thread. The caller's listArr flag is passed back with the reply unchanged, so the
 * fragment knows which list the data belongs to.
 */
package com.syritra.meditation.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.LikeBean;
import com.syritra.meditation.fragment.MyLikeFragment;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class MyLikeFragmentPresenterlmpl extends BaseParserter<MyLikeFragment> {


    /**
     * The parameters are taken as count, limit, type, but the API call sends them in the order
     * count, type, limit.
     */
    public void getLikeList(final boolean listArr, int count, int limit, int type, final Context context){  //listArr:返回音频数据还是视频数据

        Log.e("listArr",listArr+"-"+type);

        ApiManager.getInstance().GetIRetrofit().getLikeList(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,count,type,limit).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<LikeBean>() {
                    @Override
                    public void onNext(LikeBean likeBean) {

                        // Null data shows a toast and makes no view callback; any non-null data,
                        // even an empty list, goes to getLikeList.
                        if (likeBean.getData()!=null){
                            mMvpView.getLikeList(listArr,likeBean);
                        }else {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" for the log;
                        // errors never reach the view.
                        Log.e("likeError",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
