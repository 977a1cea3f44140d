/*
 * Drives phone binding for RegisterPhoneActivity in two steps. isSendPhone asks the server to send
 * a verification code to a number with its amount value, and binbingPhone then submits the number,
 * the code and the amount. Both requests run on an IO thread with callbacks on the main thread.
 * Both show a generic toast when the request itself fails.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.register.RegisterPhoneActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class RegisterPhonePresenterImpl extends BaseParserter<RegisterPhoneActivity> {

    public void isSendPhone(String particleNumber, final String amount, final Activity mContext) {
        Log.e("phone","号："+particleNumber+"_区："+amount);

        // The number and amount go to the endpoint in that order, after the token and registration
        // id.
        ApiManager.getInstance().GetIRetrofit().isSendPhone(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID,particleNumber,amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>(){



                    @Override
                    public void onNext(AlarmBean value) {
                        Log.e("phone",value.getCode()+"-");
                        // Only code 1 calls the view's sendPhone. Any other code shows the
                        // server's own message centred instead and never reaches the view.
                        if (value.getCode()==1){
                            Toast toast = Toast.makeText(mContext,"验证码已发送",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            mMvpView.sendPhone();
                        }else {
                            Toast toast = Toast.makeText(mContext,value.getMessage(),Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }

                    }

                    // A transport failure shows the generic toast and does not call the view, so
                    // the view is never told that the send failed.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void binbingPhone(String photoNu, String code, String amount, final Activity mContext) {
       // the verification code is left out of the log
       Log.e("biningPhone",photoNu+"-"+amount);

        // The code sits between the number and the amount in the request arguments, after the
        // token and registration id.
        ApiManager.getInstance().GetIRetrofit().biningPhone(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID,photoNu,code,amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean value) {
                        // Any non-null result goes to the view whatever its code, so the view has
                        // to check the code. Transport failures show a generic toast.
                        if (value!=null){
                            mMvpView.binbingPhone(value);
                        }

                    }

                    // As with the send step, a transport failure never reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext,"数据异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
