/*
 * Presenter for the main fragment. Each public method sends one Retrofit request through
 * ApiManager, runs it on the io scheduler and handles the reply on the Android main thread. The
 * reply either goes to the attached view through mMvpView or is handled here with a toast, a
 * dialog or a placeholder. getData reads the home response code: code 1 with data shows it, codes
 * 1002 and 1001 lead to LoginActivity, and code 0 or any other code shows a toast. The static
 * isLoadLayout flag is shared by every instance, so the loading overlay appears only on the first
 * getData call in the process.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.InterestBean;
import com.syritra.meditation.entry.NewsBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.utils.ActivityManageUtils;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.CustomeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

public class MainPresenterImpl extends BaseParserter<MainFragment> {


    /**
     * Private static, so it outlives new presenter instances; getData clears it and nothing in
     * this class sets it back to true.
     */
    private static boolean isLoadLayout=true;  //判断加载loading图  默认true   只加载一次

    /**
     * 点击监测上报接口
     *
     */
    public void  addMonitorClick(int channelId){
        // Fire-and-forget report: the reply is only logged, onError and onComplete are empty, and
        // nothing reaches the view or the UI.
        ApiManager.getInstance().GetIRetrofit().monitorClick(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,channelId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        // channelId is an effectively final parameter, which lets the anonymous
                        // observer read it for the log line.
                        Log.e("aleaderMonitor",""+alarmBean.getCode()+"——"+channelId);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 请求兴趣测试数据
     *
     * @param activity
     */
    public void getInterestData(final Activity activity) {

        // Scheduled on io and observed on the main thread, because the findViewById and
        // setVisibility calls below must run on the UI thread.
        ApiManager.getInstance().GetIRetrofit().getInerestData(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,0).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<InterestBean>() {
                    @Override
                    public void onNext(InterestBean interestBean) {
                        // A reply with null data and a failed request both reveal the same
                        // xx_not_data view in the passed activity; only non-null data reaches
                        // getIneretData.
                        if (interestBean.getData() == null) {
                            activity.findViewById(R.id.xx_not_data).setVisibility(View.VISIBLE);
                        } else {
                            mMvpView.getIneretData(interestBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.findViewById(R.id.xx_not_data).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Unlike the other methods here, the token and registration id come from the caller instead of
     * Constants. They are sent with the page number as they are.
     */
    public void getData(final int page, final RelativeLayout loadLayout,
                        final Activity context, String authorization, String registrationId) {


        // Shows the overlay on the first call only and clears the static flag, so later pages load
        // without it; onNext and onError still hide it on every reply.
        if (isLoadLayout) {
            loadLayout.setVisibility(View.VISIBLE);
            isLoadLayout = false;
        }

        Log.e("registrationId",registrationId);
        Log.e("context",""+context);
        ApiManager.getInstance().GetIRetrofit().getData(authorization, registrationId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<HomeBean>() {
                    @Override
                    public void onNext(HomeBean homeBean) {
                        // Hidden before the code is checked, so every branch, including the login
                        // redirects, leaves the overlay off.
                        loadLayout.setVisibility(View.GONE);


                        // Code 1002 opens LoginActivity with the extra "code" set to 1002; the
                        // current activity is not finished here.
                        if (homeBean.getCode() == 1002) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("code", 1002);
                            context.startActivity(intent);
                        } else if (homeBean.getCode() == 1) {
                            if (homeBean.getData() != null){
                                mMvpView.showData(homeBean);
                            } else {
                                // Code 1 with null data shows a toast with the code appended,
                                // giving "暂无数据1".
                                Toast.makeText(context, "暂无数据"+homeBean.getCode(), Toast.LENGTH_SHORT).show();
                            }
                        }else if (homeBean.getCode() == 1001){
                            //登录状态过期

                            new CustomeDialog.Builder(context)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("您的登录状态已过期，请重新登录")
                                    .setConfirmText("确定")
                                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                        @Override
                                        public void onButtonClick(CustomeDialog dialog, int buttonIndex) throws JSONException {

                                            // Runs only when the dialog button is pressed;
                                            // finishAllActivity is called before LoginActivity is
                                            // started.
                                            ActivityManageUtils.finishAllActivity();
                                            Intent intent2 = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent2);
                                        }
                                    })
                                    .show();

                        }else if (homeBean.getCode() == 0){
                            // Code 0 shows a fixed server-failure toast.
                            Toast.makeText(context, "服务器异常，请求失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any code other than 0, 1, 1001 or 1002 shows the server's own
                            // message text.
                            Toast.makeText(context, homeBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only hides the overlay; no message is shown and the
                        // view is not called.
                        loadLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Adds the study and system unread counts and passes the total to getNewsNum; 3 study plus 2
     * system gives 5.
     */
    public  void loadNewsiNum(){


        ApiManager.getInstance().GetIRetrofit().getIntoNewsrBean(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<NewsBean>() {
                    @Override
                    public void onNext(NewsBean newsBean) {
                        // Null data makes the getData() chain throw NullPointerException, which is
                        // caught and printed, so getNewsNum is not called for that reply.
                        try {
                            int num = newsBean.getData().getStudyUnReadCount()+ newsBean.getData().
                                    getSysUnReadCount();
                            Log.e("消息数",""+num);
                            mMvpView.getNewsNum(num);
                        }catch (NullPointerException s){
                            s.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("newBean",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
