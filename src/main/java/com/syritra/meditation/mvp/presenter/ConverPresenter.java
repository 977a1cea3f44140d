/*
 * Submits an exchange code to the server in two ways and hands the outcome to ConvertActivity.
 * intoConvertCls wraps the code in a JSON body and, on success, calls the view's Next with the
 * channel code from the response. intoConvert passes the raw code to getConverBean and gives any
 * non-null bean to showNext. Both run the request on Schedulers.io(), report on the main thread,
 * and turn a network or parsing failure into a "server error" toast.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.MyCenter.ConvertActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ConverBean;
import com.syritra.meditation.entry.IsTodayIncardBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConverPresenter extends BaseParserter<ConvertActivity> {

    /**
     * JSONException comes from JSONObject.put and is left for the caller to handle.
     */
    public void intoConvertCls(final Activity activity, String converCode) throws JSONException {
        Log.e("converCode", converCode +"");
        JSONObject object = new JSONObject();
        object.put("exchangeCode", converCode);

        // The body is the JSON text, for example {"exchangeCode":"ABC123"}, sent as UTF-8
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ApiManager.getInstance().GetIRetrofit().postConvertCLs(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<IsTodayIncardBean>() {
                    @Override
                    public void onNext(IsTodayIncardBean incardBean) {
                        Constants.jumpLogin(incardBean.getCode(),activity);
                        Log.e("converCode", incardBean.getCode() + "");
                        if (incardBean != null) {
                            // Code 1 means the exchange was accepted, and the channel code inside
                            // the response data goes to the view. Otherwise the server's message
                            // is shown.
                            if (incardBean.getCode() == 1) {
                                Log.e("converCode", incardBean.getCode() + "");
                                mMvpView.Next(incardBean.getData().getChannelCode());
                            }else {
                                Toast.makeText(activity, incardBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }




    /**
     * Unlike intoConvertCls, this passes the code to getConverBean as a plain argument rather than
     * a JSON body, and it does not call jumpLogin.
     */
    public void intoConvert(final Activity activity, String converCode) {
        Log.e("convert", converCode);
        ApiManager.getInstance().GetIRetrofit().getConverBean(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, converCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ConverBean>() {
                    @Override
                    public void onNext(ConverBean converBean) {
                        // Only a null bean is rejected. The bean's code is not inspected here, so
                        // showNext also receives responses that report a failure.
                        if (converBean != null) {
                            mMvpView.showNext(converBean);


                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
