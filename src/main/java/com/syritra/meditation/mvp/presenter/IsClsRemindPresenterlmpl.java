/*
 * Fetches the user's course reminder list and shows it on IsClsRemindActivity when the server
 * answers with code 1; otherwise, or on failure, a toast is shown.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.IsClsRemindActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ClsRemindBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class IsClsRemindPresenterlmpl extends BaseParserter<IsClsRemindActivity> {


    public void getClsRemindData(final  Activity activity) {
        ApiManager.getInstance().GetIRetrofit().getClsRemindListData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ClsRemindBean>() {
                    @Override
                    public void onNext(ClsRemindBean clsRemindBean) {
                        // Every response code is handed to jumpLogin before the success check,
                        // whether or not the list is then shown.
                        Constants.jumpLogin(clsRemindBean.getCode(),activity);
                        if (clsRemindBean.getCode()==1){
                            mMvpView.getListData(clsRemindBean);
                        }else {
                            // Other codes show the message and the code joined by a dash, so a
                            // message "fail" with code 0 appears as "fail-0".
                            Toast.makeText(activity, clsRemindBean.getMessage()+"-"+clsRemindBean.getCode(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prefixing an empty string turns a null exception message into the text
                        // "null", so the toast always gets text.
                        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
