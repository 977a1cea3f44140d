/*
 * Backs the player screen by fetching course data from four sources, fetching rich text and an
 * ALBean, sending likes, and reporting a finished study session. Every request runs on an IO
 * thread with callbacks on the main thread. The course loaders all funnel into sendData, which
 * builds the Play_Msg header posted on EventBus and then hands the bean to the view. That header
 * depends on the planId field and on static names and flags in PlayerActivity, MainFragment,
 * MyLikeClsActivity and Constants, which the loaders partly set before each request. finishStudy
 * updates MusicService flags and decides what shows or plays next.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.MyLikeClsActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.FinishStudyBean;
import com.syritra.meditation.entry.Music_ExercisesBean;
import com.syritra.meditation.entry.RichBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Play_Msg;
import com.syritra.meditation.mvp.model.message.Play_Next;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.FinishStudyUtils;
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

public class PlayerPresenterImpl extends BaseParserter<PlayerActivity> {

    /**
     * Fetches rich text by course id, sent as a string, and passes any bean to the view's
     * getRichUrl; failures are ignored without a log or toast.
     */
    public void getSTRichText(int id, final Activity activity) {
        ApiManager.getInstance().GetIRetrofit().getTsRickData(
                Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RichBean>() {
                    @Override
                    public void onNext(RichBean value) {
                        if (value!=null){
                          mMvpView.getRichUrl(value);
                        }else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }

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
     * Follows the same flow as getSTRichText through a different endpoint, which also takes listID
     * ahead of the token and registration id.
     */
    public void getRICHTEXT(int listID, int id, final Activity activity) {
        ApiManager.getInstance().GetIRetrofit().getRickData(
                listID,Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RichBean>() {
                    @Override
                    public void onNext(RichBean value) {
                        if (value!=null){
                          mMvpView.getRichUrl(value);
                        }else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }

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
     * Builds a JSON body with the course id, the requested like state, mediaType 1 and the course
     * name, and posts it to one of two endpoints. The static PlayerActivity.isInerestPlay flag
     * picks the endpoint; the interest branch adds type 1 and also sends codeId. JSONObject.put
     * declares JSONException, which this method passes on to the caller instead of catching. On
     * success the view gets the requested isLike value together with the server bean.
     */
    public void isLike(final int codeId, final boolean isLike,int id, final String courseName, final Context mContext) throws JSONException {
        //判断是否是从感兴趣领域进入
        if (PlayerActivity.isInerestPlay){
            JSONObject info = new JSONObject();
            info.put("courseId", id);
            info.put("isLike", isLike);
            info.put("type", 1);
            info.put("mediaType", 1);
            info.put("courseName", courseName);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    (info.toString()));
            // codeId travels only on this interest route; the plain route below does not send it.
            ApiManager.getInstance().GetIRetrofit().isInterestLike
                    (
                            codeId, Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID,
                            id, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<AlarmBean>() {

                        @Override
                        public void onNext(AlarmBean value) {

                            if (value!=null){
                                mMvpView.isLike(isLike,value);
                            }else {
                                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                            }

                        }

                        // Errors are only logged, so the view keeps whatever like state it showed
                        // before the request.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("error",""+e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }else {
            JSONObject info = new JSONObject();
            info.put("courseId", id);
            info.put("isLike", isLike);
            info.put("mediaType", 1);
            info.put("courseName", courseName);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    (info.toString()));
            ApiManager.getInstance().GetIRetrofit().isLike
                    (
                            Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID,
                            id, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<AlarmBean>() {

                        @Override
                        public void onNext(AlarmBean value) {

                            if (value!=null){
                                mMvpView.isLike(isLike,value);
                            }else {
                                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("error",""+e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    /**
     * 0 means no plan. getPlanMusic sets it and getMusic resets it to 0.
     */
    private int planId = 0;

    /**
     * Loads course data by id and builds the header with type 3, so the message line comes from
     * the data's name.
     */
    public void getShiTingData(int id, final Context mContext) {

        ApiManager.getInstance().GetIRetrofit().getShiTongData(
                Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {
                    @Override
                    public void onNext(Music_ExercisesBean value) {
                        // The response code goes to Constants.jumpLogin first, on every response,
                        // before the data is checked.
                        Constants.jumpLogin(value.getCode(),mContext);
                       if (value.getData()!=null){

                           sendData(value,3);
                       }else {
                           Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                       }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads a regular course. The id is recorded in Constants.subEditionId and planId is cleared
     * before the request, so when the response arrives sendData treats it as a non-plan course.
     * albumName and title only reach the log.
     */
    public void getMusic(int id, String channelName, final String albumName, final String title, final Activity activity) {
        Constants.subEditionId = id+"";
        this.planId = 0;
        ApiManager.getInstance().GetIRetrofit().getMusicData(
                Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {
                    @Override
                    public void onNext(Music_ExercisesBean value) {
                        Constants.jumpLogin(value.getCode(),activity);
                        if (value.getData()!=null){
                            Log.e("",albumName + "-" + title);

                            sendData(value,1);
                        }else {
                            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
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

    /**
     * Builds the header for the loaded course, posts it on EventBus, and then gives the bean to
     * the view. The title starts as the channel name. For type 1 the message is the sub-edition
     * name, unless planId is non-zero, in which case the title and message come from the static
     * plan names. Other types use the data's name. Two static flags can then override these:
     * liked-courses mode replaces the title, and trial mode replaces both title and message, and
     * wins because it is checked last. Example: type 1, planId 5, isLikePager true and isShiTong
     * false give the liked-courses title with Constants.subEditionName as the message.
     */
    public void sendData(Music_ExercisesBean value, int type) {
        Play_Msg playMsg = new Play_Msg();
        // getData must be non-null here; each of the four loaders checks it before calling, and
        // this line would throw otherwise.
        playMsg.setTitle(value.getData().getChannelName()
        );


        if (type==1){
            playMsg.setMsg(value.getData().getSubEditionName());
            // planId is read when the response arrives, so it reflects whichever of getMusic or
            // getPlanMusic ran most recently, not necessarily the call that produced this
            // response.
            if (planId!=0){
                playMsg.setTitle(MainFragment.cls365Name);
                playMsg.setMsg(Constants.subEditionName);
            }
        }else {
            playMsg.setMsg(value.getData().getName());
        }

        if (MyLikeClsActivity.isLikePager){
            playMsg.setTitle("我喜欢的课程");
        }
        if (PlayerActivity.isShiTong){
            playMsg.setTitle("清新冥想");
            playMsg.setMsg(value.getData().getTitle());
        }

        EventBus.getDefault().post(playMsg);
        mMvpView.loadData(value);


    }

    /**
     * Fetches an ALBean from an endpoint that takes no token or registration id, and passes it to
     * the view when its data is present; errors are only logged.
     */
    public void getALToken(final Activity mContext) {

        ApiManager.getInstance().GetIRetrofit().get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ALBean>() {
                    @Override
                    public void onNext(ALBean value) {
                        if (value.getData()!=null){
                            mMvpView.getALToken(value);
                        }else {
                            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("alError",""+e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Reports that a lesson finished, then drives what happens next. MusicService.stdOnly is set
     * first, before the request. The body carries the course and lesson names and ids, with
     * playNext as finishStudy. The plan ids are added only when planId is non-zero, and this
     * planId is the parameter, which shadows the field of the same name. The isInterest flag picks
     * the endpoint. On both paths the response code chooses the success or failure analytics
     * event, and afterwards the card-page and next-track steps run according to MusicService
     * flags, whatever the code was.
     */
    public void finishStudy(final Activity activity, final int musicId, final int channelId,
                            final String channelName, final int lessonId,
                            final String lessonName, final int planId,
                            final int planclsId,final String planClsName, final boolean isInterest,
                            final boolean isYogaYear,
                            final boolean playNext){
        MusicService.stdOnly = true;
        JSONObject info = new JSONObject();
        try {
            info.put("courseName", channelName);
            info.put("finishStudy", playNext);
            if (planId != 0) {
                info.put("planId", planId);
                info.put("planSubEditionId", planclsId);
            }
            info.put("subEditionName", lessonName);
            info.put("subEditionId", lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (info.toString()));
       if (isInterest){
           // The interest endpoint is keyed by the static PlayerActivity.codeId, which
           // getInerestMusic sets, for example.
           ApiManager.getInstance().GetIRetrofit().getINerestPlayingStudyFinish(PlayerActivity.codeId,
                   Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,body)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DisposableObserver<FinishStudyBean>() {
                       @Override
                       public void onNext(FinishStudyBean value) {
                           Log.e("finishStudy", value.getCode() + "");

                           // Only code 1 counts as success: it is copied to
                           // MusicService.finishStu, and a Std_Num(1) event is posted before the
                           // success event is logged.
                           if (value.getCode() == 1) {
                               MusicService.finishStu = value.getCode();

                               EventBus.getDefault().post(new Std_Num(1));
                               ALILogUtlis.getInstance().log(activity, "play_page_study_successful_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                       "" + lessonId, lessonName, null);
                           } else {
                               ALILogUtlis.getInstance().log(activity, "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                       "" + lessonId, lessonName, null);
                           }


                           // These two checks are independent and both run after success or
                           // failure. once opens the card page with 0 for the two arguments after
                           // planClsName, and listCycle posts Play_Next(true); if both flags are
                           // set, both happen.
                           if (MusicService.once) {
                               FinishStudyUtils.getDefault().gotoCardPager(activity, musicId, channelId, channelName, lessonId, lessonName, planId, planclsId, planClsName, 0, 0, isInterest,isYogaYear);
                           }
                           if (MusicService.listCycle) {
                               EventBus.getDefault().post(new Play_Next(true));
                           }

                       }

                       // A transport error logs only the failure event, so no card page or
                       // next-track event follows and MusicService.stdOnly stays set.
                       @Override
                       public void onError(Throwable e) {
                           ALILogUtlis.getInstance().log(activity, "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                   "" + lessonId, lessonName, null);
                       }

                       @Override
                       public void onComplete() {

                       }
                   });


       }else {
           ApiManager.getInstance().GetIRetrofit().getPlayingStudyFinish(Constants.APP_TOKEN,
                   Constants.JPUSH_REGISTRATION_ID,body).subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DisposableObserver<FinishStudyBean>() {

                       @Override
                       public void onNext(FinishStudyBean value) {
                           Log.e("finishStudy", value.getCode() + "");

                           if (value.getCode() == 1) {
                               MusicService.finishStu = value.getCode();

                               // The event type depends on codeId: 3 or above posts Std_Num, while
                               // 2 or less, including 0, posts Std_Num_Frag. The interest path
                               // above always posts Std_Num.
                               if (PlayerActivity.codeId>2){
                                   Log.e("finishStudyxx", "null--"+Constants.subEditionId+"-"+ PlayerActivity.codeId);
                                   EventBus.getDefault().post(new Std_Num(1));
                               }else {
                                   Log.e("finishStudymm", "null--"+Constants.subEditionId+"-"+ PlayerActivity.codeId);
                                   EventBus.getDefault().post(new Std_Num_Frag(1));
                               }

                               ALILogUtlis.getInstance().log(activity, "play_page_study_successful_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                       "" + lessonId, lessonName, null);

                           } else {
                               ALILogUtlis.getInstance().log(activity, "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                       "" + lessonId, lessonName, null);
                           }


                           if (MusicService.once) {
                               FinishStudyUtils.getDefault().gotoCardPager(activity, musicId, channelId, channelName, lessonId, lessonName, planId, planclsId, planClsName, 0, 0, isInterest,isYogaYear);
                           }
                           if (MusicService.listCycle) {
                               EventBus.getDefault().post(new Play_Next(true));
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           ALILogUtlis.getInstance().log(activity, "play_page_study_failure_" + PlayerActivity.codeId, activity.getString(R.string.fns_std),
                                   "" + lessonId, lessonName, null);
                       }

                       @Override
                       public void onComplete() {

                       }
                   });
       }

    }





    /**
     * Loads a course inside a plan. planId takes clsId, and the sub-edition id and name go to
     * Constants before the request, so sendData can use the plan name and Constants.subEditionName
     * for the header. A clsId of 0 leaves planId at 0, and the header then looks like a regular
     * course.
     */
    public void getPlanMusic(int subEditionid, int clsId, final String subEditionName, final Activity mContext) {

        this.planId = clsId;

        Constants.subEditionId = subEditionid+"";
        Constants.subEditionName = subEditionName;
        ApiManager.getInstance().GetIRetrofit().getPlayPlan(
                Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,subEditionid,clsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {

                    @Override
                    public void onNext(Music_ExercisesBean value) {
                        Log.e("playPagerPlan",value.getCode()+"-");
                        Constants.jumpLogin(value.getCode(),mContext);
                        if (value.getData()!=null){
                            sendData(value,1);
                        }else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads a course from an interest area. codeId and cls365Name are stored statically before the
     * request. codeId selects this endpoint and is later read by finishStudy and its analytics
     * event names. The header is built with type 2, so its message is the data's name.
     */
    public void getInerestMusic(int codeId,int id,
                                String channelName,
                                String cls365Name,String lessonName,
                                final Activity mContext) {
        PlayerActivity.codeId = codeId;
        MainFragment.cls365Name = cls365Name;


        ApiManager.getInstance().GetIRetrofit().getInerentPlayData(
                codeId,Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Music_ExercisesBean>() {


                    @Override
                    public void onNext(Music_ExercisesBean value) {
                        Constants.jumpLogin(value.getCode(),mContext);
                        if (value.getData()!=null){
                            sendData(value,2);
                        }else {
                            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



}
