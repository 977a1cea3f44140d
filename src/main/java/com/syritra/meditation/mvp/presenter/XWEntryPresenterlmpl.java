/*
 * Talks to the server for the login screen: it reads the user's phone data, trades a login code
 * for a token, posts a loader event and runs the daily check-in. Each request sends the shared
 * Constants.APP_TOKEN and push registration id and runs on the io scheduler. Results are observed
 * on the main thread, so toasts, view calls and event posts happen on the UI thread. Results reach
 * the screen either through the view held by the base class or as EventBus events. Login replaces
 * APP_TOKEN, so calls made after a successful login carry the new token, and getCard reads and may
 * set static fields of PlayerActivity.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.CardsucceedBean;
import com.syritra.meditation.entry.PhoneBean;
import com.syritra.meditation.entry.WXLoginBean;
import com.syritra.meditation.mvp.model.message.Login_vanish;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XWEntryPresenterlmpl extends BaseParserter<WXEntryActivity> {

    /**
     * Only a response with code 1 reaches the view's getUserPhone. Any other code shows the server
     * message as a short toast, and a null response is dropped with no feedback at all.
     */
    public  void getUserPhone(final Activity activity){
        ApiManager.getInstance().GetIRetrofit().getUser(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PhoneBean>() {
                    @Override
                    public void onNext(PhoneBean phoneBean) {
                        if (phoneBean!=null){
                            if (phoneBean.getCode()==1){
                                mMvpView.getUserPhone(phoneBean);
                            }else {
                                // The empty-string prefix makes a null message show as the text
                                // "null".
                                Toast.makeText(activity,""+phoneBean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request and parse errors end here with only a toast; the view gets no
                        // callback.
                        Toast.makeText(activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //登陆接口
    public void Login(String  str, int type, String code, String token, final WXEntryActivity activity) throws JSONException {

        // str is logged and then passed as the first argument of addCode, next to token, while
        // code goes into the body.
        Log.e("要添加的code:",str);

        // The body is a JSON object holding the login code and a fixed channel of 1, so code "abc"
        // is sent as {"code":"abc","channel":1} with a UTF-8 JSON content type.
        JSONObject jsonObject = new JSONObject();
        jsonObject .put("code",code);
        jsonObject .put("channel",1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        ApiManager.getInstance().GetIRetrofit().addCode(str,token,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<WXLoginBean>() {
                    @Override
                    public void onNext(WXLoginBean wxLoginBean) {

                        // Success is code 1 here; any other code shows the message joined to the
                        // code, so message "bad" with code 3 shows "bad-3".
                        if (wxLoginBean.getCode()==1){

                            // The shared app token is replaced before the view is told, so every
                            // request started after this, such as getUserPhone or getCard, carries
                            // the new token.
                            Constants.APP_TOKEN=wxLoginBean.getData().getToken().getToken();
                            mMvpView.showSucceed(wxLoginBean);
                        }else {
                            Toast.makeText(activity,wxLoginBean.getMessage()+"-"+wxLoginBean.getCode(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; neither the view nor the user is told.
                        Log.e("login",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //发送消息给activity处理加载图cancel
    public void vanishLoader(boolean flag){
        Log.e("flag",""+flag);
        // The flag travels in a Login_vanish event on the default bus, and registered subscribers
        // decide what happens to the loading view.
        EventBus.getDefault().post(new Login_vanish(flag));
    }


    //签到接口
    public void getCard(final WXEntryActivity activity, final boolean isday) {
        // A codeId above 2 switches to the interest check-in endpoint. This method never clears
        // the flag, so while it stays true, later calls with a codeId of 1 or 2 also take that
        // branch.
        if (PlayerActivity.codeId > 2) {
            PlayerActivity.isInerestPlay = true;
        }
        if (PlayerActivity.isInerestPlay) {

            ApiManager.getInstance().GetIRetrofit().getInerestInCard(PlayerActivity.codeId,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<CardsucceedBean>() {
                        @Override
                        public void onNext(CardsucceedBean cardsucceedBean) {
                             Log.e("cardxx",""+cardsucceedBean.getCode());
                            if (cardsucceedBean.getCode()==200){

                            }
                            // Success is judged by the message text "OK", not by the code. A
                            // successful result is posted on the event bus and logged as an
                            // analytics event whose name ends in codeId, so codeId 5 logs
                            // "daily_attendance_successful_5".
                            if (cardsucceedBean.getMessage().equals("OK")){
                                EventBus.getDefault().post(cardsucceedBean);
                                ALILogUtlis.getInstance().log(activity,"daily_attendance_successful_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);

                            }else {
                                ALILogUtlis.getInstance().log(activity,"daily_attendance_failure_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // An error logs the same failure event as a non-OK message, so the two
                            // cases look alike in analytics.
                            ALILogUtlis.getInstance().log(activity,"daily_attendance_failure_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {

            // The plain daily check-in sends no codeId; here codeId appears only in the analytics
            // event names.
            ApiManager.getInstance().GetIRetrofit().getIntoCardData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<CardsucceedBean>() {
                        @Override
                        public void onNext(CardsucceedBean cardsucceedBean) {
                            if (cardsucceedBean.getCode()==200){

                            }
                            if (cardsucceedBean.getMessage().equals("OK")){
                                // isday is set on the returned data before posting, so subscribers
                                // get the caller's flag with the result; the interest branch does
                                // not set it.
                                cardsucceedBean.getData().setIsday(isday);
                                EventBus.getDefault().post(cardsucceedBean);
                                ALILogUtlis.getInstance().log(activity,"daily_attendance_successful_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);
                            }else {
                                ALILogUtlis.getInstance().log(activity,"daily_attendance_failure_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ALILogUtlis.getInstance().log(activity,"daily_attendance_failure_"+PlayerActivity.codeId,"","",""+PlayerActivity.codeId,null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }



}
