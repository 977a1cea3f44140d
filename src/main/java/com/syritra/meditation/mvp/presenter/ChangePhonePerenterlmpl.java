/*
 * Runs the two server calls of the phone-number change screen: isSendPhone asks the server to send
 * a verification code, and verify submits the phone, area code and the code the user received.
 * Both send the area code without its first character, along with the app token and push
 * registration ID from Constants. The request runs on Schedulers.io() and the result arrives on
 * the main thread, where toasts are shown and the view held in mMvpView is called. Success goes to
 * the view's sendPhone or jumpPhone, and failures become toasts.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.register.ChangePhoneActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePhonePerenterlmpl extends BaseParserter<ChangePhoneActivity> {


    public void verify(String phone, String areacode, String code, final Activity activity) {
        // Drops the first character of the area code, so "+86" is sent as "86". areacode must be
        // non-null and hold at least one character, because "".substring(1) throws
        // StringIndexOutOfBoundsException.
        String area = areacode.substring(1);
        Log.e("phone", "号：" + phone + "_区：" + area);

        ApiManager.getInstance().GetIRetrofit().changPhone(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID, phone, area, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        // A null body gets a "data is empty" toast. Any non-null result is passed
                        // to jumpPhone without checking its code.
                        if (alarmBean == null) {
                            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
                        } else {
                            mMvpView.jumpPhone(alarmBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void isSendPhone(String phone, String areacode, final Activity activity) {
        String area = areacode.substring(1);
        Log.e("phone", "号：" + phone + "_区：" + area);
        ApiManager.getInstance().GetIRetrofit().isSendPhone(Constants.APP_TOKEN,
                Constants.JPUSH_REGISTRATION_ID, phone, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        Log.e("phone", alarmBean.getCode() + "-");
                        // Code 1 means the code was sent: the toast confirms it and sendPhone
                        // tells the view. Any other code shows the server's own message instead.
                        if (alarmBean.getCode() == 1) {
                            Toast toast=Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT);
                            // Combining both flags centres the toast on screen with no offset.
                            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
                            toast.show();
                            mMvpView.sendPhone();
                        } else {
                            Toast toast=Toast.makeText(activity, alarmBean.getMessage(), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
                            toast.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }


}
