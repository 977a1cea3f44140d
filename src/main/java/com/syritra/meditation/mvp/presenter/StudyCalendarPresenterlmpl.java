/*
 * Backs the study calendar screen by loading the marked days for a date range, checking and
 * recording whether a given day was studied, and reporting purchase-related events. Most calls
 * come in two forms, a plain one and one that also passes an id as the first request argument.
 * Both forms reach the same view methods: showDateData for ranges, and getStudy or CallBeckStudy
 * for single days. Every request carries the stored app token and push registration id, runs on an
 * IO thread and reports on the main thread. Event and study posts send a small JSON object as a
 * UTF-8 request body.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CalendarBean;
import com.syritra.meditation.entry.GetStudyBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyCalendarPresenterlmpl extends BaseParserter<StudyCalendarActivity> {

    /**
     * Posts a tracking event whose name depends on getMark: 1 sends calendar_extension, 2 sends
     * calendar_renew, 3 sends calendar_buy, and any other value leaves the event key out.
     * JSONException is thrown to the caller rather than caught, and the reply and errors are
     * ignored.
     */
    public void postAlBB(Activity activity,int getMark,int channelCode) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (getMark==1){
            jsonObject.put("event","calendar_extension");
        }else if(getMark==2){
            jsonObject.put("event","calendar_renew");
        }else if(getMark==3){
            jsonObject.put("event","calendar_buy");
        }

        // channelCode is sent as a string, so channelCode 5 goes out as "5"; the user id is
        // likewise turned into text.
        jsonObject.put("channelCode",""+channelCode);
        jsonObject.put("userName",""+ Constants.userId);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON,jsonObject.toString());
        ApiManager.getInstance().GetIRetrofit()
                .postBuyData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,requestBody)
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
    /**
     * Records day time as studied by posting its value under the key day. The reply goes to
     * CallBeckStudy whatever its code.
     */
    public void makeStudy(long time, Activity activity){
        JSONObject mJsonObject = new JSONObject();//最外层json
        try {
            mJsonObject.put("day", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON,mJsonObject.toString());
        ApiManager.getInstance().GetIRetrofit().MakeStudyBean(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GetStudyBean>() {
                    @Override
                    public void onNext(@NonNull GetStudyBean getStudyBean) {
                        // Code 1002 opens LoginActivity with the extra code set to 1002. The view
                        // is still called afterwards, so it sees the 1002 reply too.
                        if (getStudyBean.getCode()==1002){
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("code",1002);
                            activity.startActivity(intent);

                        }
                        mMvpView.CallBeckStudy(getStudyBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("makeStudy",""+e.getMessage());
                        // The view hides the dialog and the loading overlay and shows the message.
                        GetStudyBean failed = new GetStudyBean();
                        failed.setMessage("网络异常");
                        mMvpView.CallBeckStudy(failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Works like makeStudy but for an interest id, which is passed ahead of the token. There is no
     * 1002 login check, and an error reaches CallBeckStudy as a new reply whose message is set to
     * a fixed text.
     */
    public void InerestMakeStudy(int id,long day){
        Log.e("day",""+day);
        JSONObject mJsonObject = new JSONObject();//最外层json
        try {
            mJsonObject.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON,mJsonObject.toString());
        ApiManager.getInstance().GetIRetrofit().getInterestMakeStd(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GetStudyBean>() {
                    @Override
                    public void onNext(@NonNull GetStudyBean getStudyBean) {
                        mMvpView.CallBeckStudy(getStudyBean);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        GetStudyBean failed = new GetStudyBean();
                        failed.setMessage("网络异常");
                        mMvpView.CallBeckStudy(failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Asks whether day time is studied. The code is pulled out and passed beside the whole reply,
     * and time and isSelecte are handed back unchanged so the view can match the reply to the day
     * and selection that asked for it. Errors are dropped, so no callback comes for them.
     */
    public void getMakeStudy(long time,boolean isSelecte){
        ApiManager.getInstance().GetIRetrofit().getStudyBean(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GetStudyBean>() {
                    @Override
                    public void onNext(@NonNull GetStudyBean getStudyBean) {


                        int code = getStudyBean.getCode();
                        mMvpView.getStudy(code,getStudyBean,time,isSelecte);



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
     * This is the interest form of getMakeStudy. id goes first, id and time are logged, and the
     * reply goes to the same getStudy view method with time and isSelect echoed back.
     */
    public void getInerestMakeStudy(int id,long time,boolean isSelect){
        Log.e("codeCalendar",""+id);
        Log.e("codeCalendar",""+time);
        ApiManager.getInstance().GetIRetrofit().getInterestIsStd(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GetStudyBean>() {
                    @Override
                    public void onNext(@NonNull GetStudyBean getStudyBean) {
                        int code = getStudyBean.getCode();
                        mMvpView.getStudy(code,getStudyBean,time,isSelect);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    public void initCanldarData(String start, String end, Activity activity,int type){
        // Loads calendar data for the range start to end, sending both strings as given with type
        // as the last request argument. The arguments are logged first.
        Log.e("ccccccccc",""+start+"-"+end+"-"+type);
        ApiManager.getInstance().GetIRetrofit().getIntoCalendarBean(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,start,end,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CalendarBean>() {
                    @Override
                    public void onNext(@NonNull CalendarBean calendarBean) {

                        // Constants.jumpLogin receives the reply code before the view sees the
                        // reply, and the reply then goes to showDateData whatever its code.
                        Constants.jumpLogin(calendarBean.getCode(),activity);
                        if (calendarBean!=null){
                            // showDateData declares JSONException, so a parse failure inside the
                            // view is printed here and goes no further.
                            try {
                                mMvpView.showDateData(calendarBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged, and the view gets no callback.
                        Log.e("calendar",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Works like initCanldarData but sends the interest id first and sourceCode as the last
     * argument. Replies and errors are handled the same way.
     */
    public void initIneresntCanldarData(int id, String start, String end, Activity activity,int sourceCode){
        ApiManager.getInstance().GetIRetrofit().getIntoInerestCalendarBean(id,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,start,end,sourceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CalendarBean>() {
                    @Override
                    public void onNext(@NonNull CalendarBean calendarBean) {

                        Constants.jumpLogin(calendarBean.getCode(),activity);
                        if (calendarBean!=null){
                            try {
                                mMvpView.showDateData(calendarBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("calendar",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
