/*
 * Loads the site data for the site screen and hands it to its view. The request sends the app
 * token, push registration id and the stored unionId, runs on an IO thread and reports back on the
 * main thread.
 */
package com.syritra.meditation.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.SiteActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.SiteBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SitePresenterlmpl extends BaseParserter<SiteActivity> {
    public void getData(Context context){
        ApiManager.getInstance().GetIRetrofit().getSiteData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,Constants.unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<SiteBean>() {
                    @Override
                    public void onNext(@NonNull SiteBean siteBean) {
                        Log.e("site",""+siteBean.getCode());
                        // Every reply's code goes to Constants.jumpLogin before the branch below,
                        // so that call happens even when the reply is then shown as data.
                        Constants.jumpLogin(siteBean.getCode(),context);
                        // Code 1 means success and fills the view. Any other code shows the
                        // server's message and leaves the view uncalled.
                        if (siteBean.getCode()==1){
                            mMvpView.showSiteData(siteBean);

                        }else {
                            Toast.makeText(context,siteBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged, and no toast or view call follows.
                        Log.e("site",""+e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
