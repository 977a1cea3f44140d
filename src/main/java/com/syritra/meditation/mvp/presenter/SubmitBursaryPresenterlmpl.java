/*
 * Fetches a bonus list for a user period and posts a bonus request. Both are Retrofit calls from
 * ApiManager that carry Constants.APP_TOKEN and Constants.JPUSH_REGISTRATION_ID, run on the io
 * scheduler and deliver on the main thread. Results go back to the SubmitBursaryActivity held in
 * mMvpView: the list through loadBonusLIst, and the post outcome through over with the server's
 * code and message. Neither method keeps state between calls, so they can be called in either
 * order.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.bonus.SubmitBursaryActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.BonusListBean;
import com.syritra.meditation.entry.PostBonusBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitBursaryPresenterlmpl extends BaseParserter<SubmitBursaryActivity> {
    public void loadSubmitBursaryList(int userPeriodId, Activity activity) {
        ApiManager.getInstance().GetIRetrofit()
                .getBonusListBean(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, userPeriodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BonusListBean>() {
                    @Override
                    public void onNext(BonusListBean bonusListBean) {
                        Log.e("bonusListCode", bonusListBean.getCode() + "");
                        // A 1002 code starts LoginActivity from the passed activity, with the same
                        // code as the "code" extra. Nothing returns here, so the bean is still
                        // handed to the view on the next line.
                        if (bonusListBean.getCode() == 1002) {
                            Intent intent1 = new Intent(activity, LoginActivity.class);
                            intent1.putExtra("code", 1002);
                            activity.startActivity(intent1);
                        }
                        mMvpView.loadBonusLIst(bonusListBean);
                    }

                    // Failures are dropped without any call to the view, so the screen keeps
                    // whatever list it last showed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The body is a two-field JSON object: userPeriodId 7 and currentTag 2 give
     * {"userPeriodId":7,"type":2}. A JSONException from put goes to the caller and is not caught
     * here.
     */
    public void postBonusData(int userPeriodId, int currentTag) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userPeriodId", userPeriodId);
        json.put("type", currentTag);
        Log.e("postResult", "userPeriodId:" + userPeriodId + "--type:" + currentTag);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiManager.getInstance().GetIRetrofit()
                .getPostResult(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PostBonusBean>() {
                    @Override
                    public void onNext(PostBonusBean postBonusBean) {
                        Log.e("postResult", postBonusBean.toString());
                        // The view is told only for a non-null bean, and the server's code and
                        // message decide what over() shows.
                        if (postBonusBean != null) {
                            mMvpView.over(postBonusBean.getCode(), postBonusBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Not a refusal: over() would tell the user they don't qualify.
                        Toast.makeText(mMvpView, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
