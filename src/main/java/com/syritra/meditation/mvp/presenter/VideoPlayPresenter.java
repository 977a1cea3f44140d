/*
 * Backs the video play screen with network calls: liking a course, fetching a token bean,
 * reporting a finished study, loading a yoga list, and loading playable media for a trial or a
 * regular item. Every call goes through ApiManager's Retrofit interface with the app token and
 * push registration id, runs on io and delivers on the main thread. Results go to
 * VideoPlayActivity through mMvpView. yogaListData and getInerestMusic write the static
 * PlayerActivity.codeId, and finishStudy reads it for both the request and its log event names, so
 * a finish report uses whichever id was set last. A successful finish also posts a Std_Num event
 * on the default EventBus.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CardDataBean;
import com.syritra.meditation.entry.FinishStudyBean;
import com.syritra.meditation.entry.Music_ExercisesBean;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.MusicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayPresenter extends BaseParserter<VideoPlayActivity> {

    /**
     * For example, channelId 12, isLike true, yearOrNot false and channelName "A" give courseId
     * 12, isLike true, mediaType 2, type 1 and courseName "A". mediaType is always 2, and a
     * JSONException goes to the caller.
     */
    public void isLike(int studyState, boolean isLike, int channelId, String channelName, boolean yearOrNot, Context context) throws JSONException {
        Log.e("isLikeNot", studyState + "-" + isLike + "-" + channelId + "-" + channelName + "-" + yearOrNot);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", channelId);
        jsonObject.put("isLike", isLike);
        jsonObject.put("mediaType", 2);
        if (yearOrNot) {
            Log.e("isLikeNot", "year");
            jsonObject.put("type", 2);
        } else {
            Log.e("isLikeNot", "notYear");
            jsonObject.put("type", 1);
        }
        jsonObject.put("courseName", channelName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // studyState and channelId are passed as separate call arguments alongside the body, and
        // the view later receives the caller's isLike together with the reply.
        ApiManager.getInstance().GetIRetrofit()
                .isInterestLike(studyState, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, channelId, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AlarmBean>() {
                    @Override
                    public void onNext(AlarmBean alarmBean) {
                        // Only a non-null reply reaches the view, and errors are just logged.
                        if (alarmBean != null) {
                            mMvpView.isLike(isLike, alarmBean);
                        } else {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getALToken(Activity activity) {
        ApiManager.getInstance().GetIRetrofit().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ALBean>() {
                    @Override
                    public void onNext(ALBean aLBean) {
                        // If data is null, a toast is shown and the view is not called. A failed
                        // request is only logged.
                        if (aLBean.getData() != null) {
                            mMvpView.getALToken(aLBean);
                        } else {
                            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("alError", ""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void finishStudy(Activity activity, CardDataBean cardDataBean) {
        Log.e("dataBean", cardDataBean.toString());
        JSONObject obj = new JSONObject();
        try {
            obj.put("courseName", cardDataBean.getChannelName());
            // A planId of 0 means neither plan field is sent. Any other value sends both planId
            // and planSubEditionId.
            if (cardDataBean.getPlanId() != 0) {
                obj.put("planId", cardDataBean.getPlanId());
                obj.put("planSubEditionId", cardDataBean.getPlanSubEditionId());
            }
            if (cardDataBean.isYogaYear()) {
                obj.put("categoryStyleType", 2);
            } else {
                obj.put("categoryStyleType", 1);
            }
            // finishStudy copies the shared static MusicService.once at the moment of the call, so
            // whatever sets that value must run before this method.
            if (MusicService.once) {
                obj.put("finishStudy", true);
            } else {
                obj.put("finishStudy", false);
            }
            obj.put("subEditionId", cardDataBean.getLessonId());
            obj.put("subEditionName", cardDataBean.getLessonName());
            obj.put("planDay", cardDataBean.getPlanDay());
            obj.put("albumId", cardDataBean.getAlbumId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        // The request uses PlayerActivity.codeId, which holds the value from the most recent
        // yogaListData or getInerestMusic call.
        ApiManager.getInstance().GetIRetrofit()
                .getINerestPlayingStudyFinish(PlayerActivity.codeId, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FinishStudyBean>() {
                    @Override
                    public void onNext(FinishStudyBean finishStudyBean) {
                        Log.e("finishStudy", finishStudyBean.getCode() + "");
                        // Only code 1 counts as success. On success a Std_Num(1) event goes to
                        // EventBus subscribers and a success event is logged. Any other code logs
                        // a failure event with the same lesson id and name. With codeId 3, the
                        // event names are "play_page_study_successful_3" and
                        // "play_page_study_failure_3".
                        if (finishStudyBean.getCode() == 1) {
                            Log.e("InerestfinishStudy", "null--" + Constants.subEditionId + "--" + Constants.subEditionName);
                            EventBus.getDefault().post(new Std_Num(1));
                            ALILogUtlis.getInstance().log(MusicService.getInstance(), "play_page_study_successful_" + PlayerActivity.codeId, activity.getString(R.string.fns_std), cardDataBean.getLessonId() + "", cardDataBean.getLessonName(), null);
                        } else {
                            ALILogUtlis.getInstance().log(MusicService.getInstance(), "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std), cardDataBean.getLessonId() + "", cardDataBean.getLessonName(), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error logs the same failure event, but with an empty lesson
                        // name.
                        ALILogUtlis.getInstance().log(MusicService.getInstance(), "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std), cardDataBean.getLessonId() + "", "", null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void yogaListData(int channelName, Activity activity, int code, int pageNum, int pageSize) {
        Log.e("channelId", channelName + "_" + code + "_" + pageNum + "_" + pageSize + "_");
        // channelName is an int id here. It is stored as PlayerActivity.codeId before the request
        // so that later finishStudy calls use it.
        PlayerActivity.codeId = channelName;
        ApiManager.getInstance().GetIRetrofit()
                .yogaListData(channelName, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, code, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<YogaListBean>() {
                    @Override
                    public void onNext(YogaListBean yogaListBean) {
                        if (yogaListBean != null) {
                            mMvpView.getYogaList(yogaListBean);
                        } else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("yogaListBean", ""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getShiTingData(int videoId, Context context) {
        ApiManager.getInstance().GetIRetrofit()
                .getShiTongData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {
                    @Override
                    public void onNext(Music_ExercisesBean music_exercisesBean) {
                        // A 1002 code only opens LoginActivity, and playVideo is skipped in that
                        // case. A failed request shows the throwable's text as a toast.
                        if (music_exercisesBean.getCode() == 1002) {
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            intent1.putExtra("code", 1002);
                            context.startActivity(intent1);
                        } else {
                            mMvpView.playVideo(music_exercisesBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getInerestMusic(boolean b, int codeId, int videoId, Activity activity) {
        // The codeId is stored for finishStudy before the request. Here a 1002 code opens
        // LoginActivity and playVideo still runs afterward.
        PlayerActivity.codeId = codeId;
        Log.e("videoData", codeId + "");
        ApiManager.getInstance().GetIRetrofit()
                .getInerentPlayData(codeId, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {
                    @Override
                    public void onNext(Music_ExercisesBean music_exercisesBean) {
                        if (music_exercisesBean.getCode() == 1002) {
                            Intent intent1 = new Intent(activity, LoginActivity.class);
                            intent1.putExtra("code", 1002);
                            activity.startActivity(intent1);
                        }
                        if (music_exercisesBean != null) {
                            mMvpView.playVideo(music_exercisesBean);
                        } else {
                            Toast.makeText(activity, music_exercisesBean.getMessage() + "-" + music_exercisesBean.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, e + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
