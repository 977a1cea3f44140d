/*
 * Runs the network checks behind the tabbed main screen: whether to show an invite, whether to
 * show a cash-ticket window, closing that window, the latest version info, the user's phone record
 * and an open-state flag. Each method sends one request, and all but the version request carry the
 * stored app token and push registration id. Each subscribes on an IO thread and observes on the
 * main thread, so its callbacks may touch mMvpView, the view held by the BaseParserter base, or
 * show a toast. Replies that carry data go to a matching view method, empty replies mostly become
 * a toast, and most errors are dropped or only logged.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CashisShowBean;
import com.syritra.meditation.entry.IsOpenBean;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.entry.ShowInviteBean;
import com.syritra.meditation.entry.VersionsBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowTabPresenterlmpl extends BaseParserter<ShowTabActivity> {

    public void isShowInvite(Activity activity){
        // The view hears about the invite only when the reply has data. Otherwise the server's own
        // message is shown and the view is not called. Errors are ignored.
        ApiManager.getInstance().GetIRetrofit().getShowInvite(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ShowInviteBean>() {
                    @Override
                    public void onNext(@NonNull ShowInviteBean showInviteBean) {
                        if (showInviteBean.getData()!=null){
                            mMvpView.ishowInvite(showInviteBean);
                        }else {
                            Toast.makeText(activity,showInviteBean.getMessage(),Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Tells the server that a cash-ticket window was closed by posting the ticket id as a JSON
     * body. The reply and any error are ignored, so the caller gets no confirmation.
     */
    public void postShutCashWindow(long id, Activity activity){
        JSONObject mJsonObject = new JSONObject();//最外层json
        try {
            mJsonObject.put("cashTicketId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as UTF-8 JSON text, so for id 42 it reads {"cashTicketId":42}.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON,mJsonObject.toString());
        ApiManager.getInstance().GetIRetrofit()
                .postCashShow(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(@NonNull AlarmBean alarmBean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void  isShowCashWindow(Activity activity){
        // Only a reply with non-null data reaches isShowCashWindow. An empty reply shows a fixed
        // toast text instead, and errors are dropped, so in both cases the view gets no callback.
        ApiManager.getInstance().GetIRetrofit().isCashShow(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CashisShowBean>() {
                    @Override
                    public void onNext(@NonNull CashisShowBean cashisShowBean) {
                        if (cashisShowBean.getData()!=null){
                            mMvpView.isShowCashWindow(cashisShowBean);
                        }else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * No token or registration id is sent and no Activity is taken, which is why the failure toast
     * uses the view's application context.
     */
    public void getVersionsData(){
        ApiManager.getInstance().GetIRetrofit().getVersionsBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<VersionsBean>() {
                    @Override
                    public void onNext(@NonNull VersionsBean versionsBean) {
                        Log.e("VersionsBean",""+versionsBean.getCode());
                        // The code is logged for every reply. Null data shows a fixed toast text,
                        // and anything else goes to the view's CompareVersion.
                        if (versionsBean.getData()==null){
                            Toast.makeText(mMvpView.getApplicationContext(),"获取版本信息失败",Toast.LENGTH_SHORT).show();

                        }else {
                            mMvpView.CompareVersion(versionsBean);
                            Log.e("SplashHttp",""+versionsBean.getCode());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors reach only the log, so the view is never told that the version
                        // check failed.
                        Log.e("SplashHttp","error"+e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void getUserPhone(Activity activity){
        // Uses the same request and handling as the settings screen. Code 1 hands the reply to
        // getUserPhone, any other code toasts the server message, and a failure toasts the
        // exception message.
        ApiManager.getInstance().GetIRetrofit().getUser(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PhoneBean>() {
                    @Override
                    public void onNext(@NonNull PhoneBean phoneBean) {
                        if (phoneBean!=null){
                            if (phoneBean.getCode()==1){
                                mMvpView.getUserPhone(phoneBean);
                            }else {
                                Toast.makeText(activity,""+phoneBean.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getInerentIsOpenData(Activity activity){
        ApiManager.getInstance().GetIRetrofit().getInerestIsOpenData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<IsOpenBean>() {
                    @Override
                    public void onNext(@NonNull IsOpenBean isOpenBean) {
                        // The code is logged for every reply. The reply is then passed to
                        // isOpenInerestData whatever its code, so the view must judge the code
                        // itself.
                        Log.e("isOpenBean",""+isOpenBean.getCode());
                        if (isOpenBean==null){
                            Toast.makeText(activity,"数据为空",Toast.LENGTH_SHORT).show();

                        }else {
                            mMvpView.isOpenInerestData(isOpenBean);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the view's getMainActivity is called before the exception
                        // message is toasted, so the view still gets a callback when this check
                        // fails.
                        mMvpView.getMainActivity();

                        Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
