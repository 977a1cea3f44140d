/*
 * Handles three network actions for the top-note screen: toggling praise on a record, fetching
 * share data for a note, and loading a page of notes. Each builds a Retrofit call through
 * ApiManager with the app token and push registration id, subscribes on io and observes on the
 * main thread. Praise updates the icon before the reply arrives and rolls back through the
 * caller's undo callback if the request fails. Share data goes to TopNoteActivity through showView
 * and the note list through showData, while failures and non-success codes show a toast.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.ShareDataBean;
import com.syritra.meditation.entry.TopNoteBean;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.toast.ToastUtilsP;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNotePresenterlmpl extends BaseParserter<TopNoteActivity> {
    /**
     * Toggles praise: 1 is sent as 0 and 0 as 1. The icon is swapped before the request, without
     * waiting for the server. Any other status is sent unchanged and leaves the icon as it is. If
     * the request fails, the icon is put back and undo restores the caller's flag and count.
     */
    public void onClickGood(long recordId, int praiseStatus, Activity activity, ImageView iv_praiseTrue_or_false, final Runnable undo) {
        JSONObject json = new JSONObject();
        int i = praiseStatus;
        // For example, status 1 swaps the icon to praise_false and sends
        // {"state":0,"id":recordId}.
        if (praiseStatus == 1) {
            i = 0;
            Glide.with(activity)
                    .load(R.drawable.praise_false)
                    .into(iv_praiseTrue_or_false);
        } else if (praiseStatus == 0) {
            Glide.with(activity)
                    .load(R.drawable.praise_true)
                    .into(iv_praiseTrue_or_false);
            i = 1;
        }
        // A JSONException here is only printed, and the request still goes out with the fields
        // already set.
        try {
            json.put("state", i);
            json.put("id", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        ApiManager.getInstance().GetIRetrofit()
                .praiseTrueOrFalse(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AlarmBean>() {
                    // A successful reply is ignored because the icon already shows the new state,
                    // and the response contents are not checked.
                    @Override
                    public void onNext(AlarmBean alarmBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the activity is finishing, both the icon rollback and undo are
                        // skipped.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The original praiseStatus is used here, not i, so that the icon shown
                        // before the click comes back.
                        if (praiseStatus == 1) {
                            Glide.with(activity)
                                    .load(R.drawable.praise_true)
                                    .into(iv_praiseTrue_or_false);
                        } else if (praiseStatus == 0) {
                            Glide.with(activity)
                                    .load(R.drawable.praise_false)
                                    .into(iv_praiseTrue_or_false);
                        }
                        // undo runs for every status, including statuses that left the icon
                        // unchanged.
                        undo.run();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showShareWindow(Activity activity, int noteId, String selectShareMsg) {
        ApiManager.getInstance()
                .GetIRetrofit()
                .getNoteShareData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ShareDataBean>() {
                    @Override
                    public void onNext(ShareDataBean shareDataBean) {
                        // Code 1 is treated as success. Any other code shows the server's message
                        // as a warning, and the share view is not opened.
                        if (shareDataBean.getCode() == 1) {
                            mMvpView.showView(shareDataBean, activity, selectShareMsg);
                        } else {
                            ToastUtilsP.showWarn(shareDataBean.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtilsP.showWarn("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each request asks for page `page` with a fixed size of 10. isRefresh is not read here and is
     * passed to showData unchanged.
     */
    public void getData(Activity activity, int page, boolean isRefresh, String startTime, String endTime, String cameraHeadUrl, String nickName) {
        ApiManager.getInstance()
                .GetIRetrofit()
                .getTopStudyNote(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, page, 10, startTime, endTime, cameraHeadUrl, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<TopNoteBean>() {
                    @Override
                    public void onNext(TopNoteBean topNoteBean) {
                        Log.e("topnoteBean", topNoteBean.getCode() + "");
                        // A response with null data shows a toast instead of calling showData, so
                        // the view keeps its current list.
                        if (topNoteBean.getData() != null) {
                            mMvpView.showData(topNoteBean, isRefresh);
                        } else {
                            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
