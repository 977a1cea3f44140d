/*
 * Presenter for OneHundredActivity. postAlBB posts a JSON event record and ignores the reply. The
 * other three methods each fetch a PagerClsBean from a different endpoint and handle it the same
 * way: jumpLogin sees the code, null data shows the server's message, and any other reply goes to
 * showClsListData and stores the course name in the static clas_Name. Failures are logged with the
 * throwable and show a retry toast. Because clas_Name is static, whichever of the three replies
 * with data arrives last sets it.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.OneHundredActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.PagerClsBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OneHundredPresenterlmpl extends BaseParserter<OneHundredActivity> {

    /**
     * Public, static and shared across instances; it starts empty and is overwritten only by
     * replies whose data is non-null.
     */
    public static String clas_Name = "";  //记录课程名字


    /**
     * 用户购买操作
     *
     * @param type
     * @throws JSONException
     */
    public void postAlBB(final Activity activity, int type, int chanCode) throws JSONException {
        // Types 1 and 2 choose the event. Any other type leaves out the "event" key, so only
        // channelCode and userName are sent. With type 2 and chanCode 7, the body has event
        // "sceneNormal_buy", channelCode "7" and userName.
        JSONObject jsonObject = new JSONObject();
        switch (type) {
            case 1:
                //进入操作
                jsonObject.put("event", "sceneNormal_enter");
                break;

            case 2:
                //购买操作
                jsonObject.put("event", "sceneNormal_buy");
                break;
            default:
                break;

        }

        // Adding "" turns chanCode and userId into strings, so they are sent as JSON strings, not
        // numbers.
        jsonObject.put("channelCode", chanCode + "");
        jsonObject.put("userName", Constants.userId + "");

        // The media type marks the body as JSON in UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // The reply and any error are both ignored; the call only records the event.
        ApiManager.getInstance().GetIRetrofit().postBuyData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * count comes first, before the token, and pageCalk last; both are passed to getYogaYearList
     * as they are.
     */
    public void yogaYearListData(final int count, final Activity activity, int pageCalk) {//请求精选列表数据

        ApiManager.getInstance().GetIRetrofit().getYogaYearList(count, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, pageCalk).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean pagerClsBean) {

                        // jumpLogin sees every reply; the data check below still runs, whatever
                        // the code is.
                        Constants.jumpLogin(pagerClsBean.getCode(),activity);

                        Log.e("pagerClsBean1", "" + pagerClsBean.getCode());

                        // Null data shows the server's message as it is and skips both the view
                        // and clas_Name.
                        if (pagerClsBean.getData() == null) {
                            Toast.makeText(activity, pagerClsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            //显示数据
                            try {
                                mMvpView.showClsListData(pagerClsBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            clas_Name = pagerClsBean.getData().getName();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagerClsBean1", "load failed", e);
                        Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * The first argument is fixed at 1, and the (int) cast keeps only the low 32 bits of uid, so
     * 4294967297 becomes 1.
     */
    public void loadClsData(final OneHundredActivity oneHundredActivity, long uid) {


        ApiManager.getInstance().GetIRetrofit().getIntoPageCls(1, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, (int) uid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean pagerClsBean) {

                        // Handled the same way as in yogaYearListData, with the activity passed in
                        // serving as both the toast context and the jumpLogin target.
                        Constants.jumpLogin(pagerClsBean.getCode(), oneHundredActivity);
                        if (pagerClsBean.getData() == null) {
                            Toast.makeText(oneHundredActivity, pagerClsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                mMvpView.showClsListData(pagerClsBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            clas_Name = pagerClsBean.getData().getName();


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagerClsBean", "load failed", e);
                        Toast.makeText(oneHundredActivity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * MID goes through the same (int) cast as uid in loadClsData and comes before the token in the
     * call.
     */
    public void loadIneresntClsData(long MID, final OneHundredActivity activity) {   //专家、新课上新等精选入口

        ApiManager.getInstance().GetIRetrofit().getInerestPagerData((int) MID, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<PagerClsBean>() {
                    @Override
                    public void onNext(PagerClsBean pagerClsBean) {
                        Constants.jumpLogin(pagerClsBean.getCode(),activity);

                        Log.e("pagerClsBean2", "" + pagerClsBean.getCode());

                        //显示数据
                        if (pagerClsBean.getData() == null) {
                            Toast.makeText(activity, pagerClsBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                mMvpView.showClsListData(pagerClsBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Whichever of the three loaders last receives non-null data decides
                            // the stored name.
                            clas_Name = pagerClsBean.getData().getName();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("pagerClsBean2", "load failed", e);
                        Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
