/*
 * Drives the daily check-in card screen: fetching card content, checking whether today's study is
 * done, submitting a finished study, fetching share content and posting a share to WeChat Moments.
 * getIsStd, finishStudy and getCardData pick between a general endpoint and an interest endpoint
 * keyed by channel id, using the bean's interest flag, while getCardShareData reads the static
 * PlayerActivity.isInerestPlay instead. getIsStd and finishStudy also write the channel id into
 * the static PlayerActivity.codeId. Requests run on the IO scheduler and results reach mMvpView on
 * the main thread; a failed submit or a null card response opens refreshDialog, whose retry calls
 * back into finishStudy or getCardData.
 */
package com.syritra.meditation.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.CardBean;
import com.syritra.meditation.entry.CardDataBean;
import com.syritra.meditation.entry.FinishStudyBean;
import com.syritra.meditation.entry.InCardShareBean;
import com.syritra.meditation.entry.IsTodayIncardBean;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.CustomeDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//卡片数据获取
public class CardPresenterImpl extends BaseParserter<InCardActivity> {

    /**
     * Loads a single card by id, sending the fixed value 5 ahead of cardId. A response with null
     * data is dropped without any message, code 1 goes to the view, and any other code with data
     * shows the server message in a toast.
     */
    public void getCardMsgData(final Activity activity, long cardId) {
        ApiManager
                .getInstance()
                .GetIRetrofit()
                .getCardMsgIdData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, 5, cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CardBean>() {
                    @Override
                    public void onNext(CardBean cardBean) {
                        if (cardBean.getData() != null) {
                            if (cardBean.getCode() == 1) {
                                mMvpView.getCardData(cardBean);
                            } else {
                                Toast.makeText(activity, "" + cardBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport failure shows the same generic network toast, whatever
                        // the cause.
                        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Asks the server whether today's study is already done and passes the studied flag and the
     * server message to intoCard. It changes the caller's bean: a channel id above 2 forces
     * isInterest to true. For example, channelId 3 always takes the interest endpoint, while
     * channelId 2 uses it only if the bean was already marked as interest.
     */
    public void getIsStd(final Activity activity, final CardDataBean cardDataBean) {
        Log.e("shareBtn","11");
        // Stored in a static field of PlayerActivity, so the value is shared with that screen and
        // overwritten by each call here or in finishStudy.
        PlayerActivity.codeId=cardDataBean.getChannelId();
        if(cardDataBean.getChannelId()>2){
            cardDataBean.setInterest(true);
        }
        if (cardDataBean.isInterest()) {
            ApiManager
                    .getInstance()
                    .GetIRetrofit()
                    .getInerestIsInCard(cardDataBean.getChannelId(),Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<IsTodayIncardBean>() {
                        @Override
                        public void onNext(IsTodayIncardBean inCardBean) {
                            // getData() is read only when the code is 1. Any other code shows the
                            // server message in a toast, and intoCard is not called.
                            if (inCardBean.getCode() == 1) {
                                Log.e("shareBtn","c1");
                                boolean studied = inCardBean.getData().isStudied();
                                mMvpView.intoCard(studied, inCardBean.getMessage());
                            } else {
                                Log.e("shareBtn","c0");
                                Toast.makeText(activity, "" + inCardBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("shareBtn","e");
                            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ApiManager
                    .getInstance()
                    .GetIRetrofit()
                    .getIsInCard(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<IsTodayIncardBean>() {
                        @Override
                        public void onNext(IsTodayIncardBean IsTodayIncardBean) {
                            // Unlike the interest branch, a code other than 1 is ignored silently
                            // here, so there is no view callback and no toast.
                            if (IsTodayIncardBean.getCode() == 1) {
                                boolean studied = IsTodayIncardBean.getData().isStudied();
                                mMvpView.intoCard(studied, IsTodayIncardBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * Fetches share content for the given code and forwards it to the view's getCardShareData
     * without checking the response code. The branch depends on the static
     * PlayerActivity.isInerestPlay, so it follows whatever the player screen last set. Failures
     * are only logged.
     */
    public void getCardShareData(int code){
        if(PlayerActivity.isInerestPlay){
            ApiManager
                    .getInstance()
                    .GetIRetrofit()
                    .getInerestCardShareData(code,Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<InCardShareBean>() {
                        @Override
                        public void onNext(InCardShareBean inCardShareBean) {
                            Log.e("Interestsharecode",""+inCardShareBean.getCode());
                            mMvpView.getCardShareData(inCardShareBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("sharecode",""+e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            ApiManager
                    .getInstance()
                    .GetIRetrofit()
                    .getCardShareData(code,Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<InCardShareBean>() {
                        @Override
                        public void onNext(InCardShareBean inCardShareBean) {
                            // There is no code check here either; the view receives whatever the
                            // general endpoint returns.
                            mMvpView.getCardShareData(inCardShareBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("sharecode",""+e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Submits a completed study as a JSON body built from the bean and reports the outcome to the
     * view, EventBus and the analytics logger. The body carries courseName, categoryStyleType (2
     * for a yoga-year bean, 1 otherwise), planDay, albumId, finishStudy=true, the lesson name and
     * id, and the note text and picture; planId and planSubEditionId are added only when planId is
     * not 0.
     */
    public void finishStudy(final Activity activity, final RelativeLayout loadLayout, final CardDataBean cardDataBean) {
        final JSONObject finishObject = new JSONObject();
        try {
            // This is set before the body is built, so codeId changes even when the request later
            // fails.
            PlayerActivity.codeId=cardDataBean.getChannelId();
            finishObject.put("courseName", cardDataBean.getChannelName());
            if(cardDataBean.getPlanId()!=0) {
                finishObject.put("planId", cardDataBean.getPlanId());
                finishObject.put("planSubEditionId",cardDataBean.getPlanClsId());
            }
            if (cardDataBean.isYogaYear()) {
                finishObject.put("categoryStyleType", 2);
            } else {
                finishObject.put("categoryStyleType", 1);
            }
            finishObject.put("planDay", cardDataBean.getPlanDay());
            finishObject.put("albumId", cardDataBean.getAlbumId());
            finishObject.put("finishStudy", true);
            finishObject.put("subEditionName", cardDataBean.getLessonName());
            finishObject.put("subEditionId", cardDataBean.getLessonId());
            finishObject.put("noteText", cardDataBean.getNoteText());
            finishObject.put("notePic", cardDataBean.getImgPath());
            Log.e("finishStudy",cardDataBean.toString());
        } catch (JSONException e) {
            Log.e("finishStudy",e.getMessage());
            e.printStackTrace();
        }
        // The same JSON body, with an application/json UTF-8 content type, is used by whichever
        // endpoint is chosen below.
        RequestBody body = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), finishObject.toString());
        // Interest submissions go to the channel-specific endpoint, which also receives the
        // channel id.
        if(cardDataBean.isInterest()){
           ApiManager.getInstance().GetIRetrofit()
                    .getINerestPlayingStudyFinish(cardDataBean.getChannelId(),Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<FinishStudyBean>() {
                        @Override
                        public void onNext(FinishStudyBean finishStudyBean) {
                            Log.e("InterestCallCard",""+finishStudyBean.getCode());
                            // On success this branch posts Std_Num(1) and calls finishData. On any
                            // other code it toasts the server message and does not call
                            // finishData, so the view is not told about the failure.
                            if (finishStudyBean.getCode() == 1) {
                                EventBus.getDefault().post(new Std_Num(1));
                                mMvpView.finishData(finishStudyBean);
                                // The analytics event name is built from the channel id, so
                                // channel 4 gives daily_attendance_study_successful_4. The lesson
                                // id and name are sent as strings, so a null name becomes "null".
                                ALILogUtlis.getInstance().log(activity, "daily_attendance_study_successful_" + cardDataBean.getChannelId(),
                                        activity.getString(R.string.fns_std),
                                        cardDataBean.getLessonId() + "",
                                        cardDataBean.getLessonName() + "", null);
                            } else {
                                Toast.makeText(activity, finishStudyBean.getMessage(), Toast.LENGTH_SHORT).show();
                                ALILogUtlis.getInstance().log(activity, "daily_attendance_study_failure_" + cardDataBean.getChannelId(),
                                        activity.getString(R.string.fns_std),
                                        cardDataBean.getLessonId() + "",
                                        cardDataBean.getLessonName() + "", null);
                            }
                        }

                        // On a network error, the failure event is logged and the retry dialog
                        // is shown. InCardActivity asks before its loading layout exists, so
                        // that layout may still be null.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("finishStudy",""+e.getMessage());
                            refreshDialog(activity, loadLayout, 2, cardDataBean);
                            ALILogUtlis.getInstance().log(activity, "daily_attendance_study_failure_" + cardDataBean.getChannelId(),
                                    activity.getString(R.string.fns_std),
                                    cardDataBean.getLessonId() + "",
                                    cardDataBean.getLessonName() + "", null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            ApiManager.getInstance().GetIRetrofit()
                    .getPlayingStudyFinish(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<FinishStudyBean>() {
                        @Override
                        public void onNext(FinishStudyBean finishStudyBean) {
                            Log.e("callCard",""+finishStudyBean.getCode());
                            Log.e("callCard", (String) null+"--"+ Constants.subEditionId+"--");
                            // The event posted depends on the channel: channelId 3 posts
                            // Std_Num(1), while channelId 2 posts Std_Num_Frag(1). A non-success
                            // code logs an analytics failure event but shows no toast.
                            if (finishStudyBean.getCode() == 1) {
                                if(cardDataBean.getChannelId()>2){
                                    EventBus.getDefault().post(new Std_Num(1));
                                }else {
                                    EventBus.getDefault().post(new Std_Num_Frag(1));
                                }
                                ALILogUtlis.getInstance().log(activity, "daily_attendance_study_successful_" + cardDataBean.getChannelId(),
                                        activity.getString(R.string.fns_std),
                                        cardDataBean.getLessonId() + "",
                                        cardDataBean.getLessonName() + "", null);
                            } else {
                                ALILogUtlis.getInstance().log(activity, "daily_attendance_study_failure_" + cardDataBean.getChannelId(),
                                        activity.getString(R.string.fns_std),
                                        cardDataBean.getLessonId() + "",
                                        cardDataBean.getLessonName() + "", null);
                            }
                            // This is called for every code in this branch, success or not, so the
                            // view receives failed results too and has to inspect the code itself.
                            mMvpView.finishData(finishStudyBean);
                        }

                        // As in the interest branch, a failure event is logged and the retry
                        // dialog is shown.
                        @Override
                        public void onError(Throwable e) {
                            refreshDialog(activity, loadLayout, 2, cardDataBean);
                            ALILogUtlis.getInstance().log(activity, "daily_attendance_study_failure_" + cardDataBean.getChannelId(),
                                    activity.getString(R.string.fns_std),
                                    cardDataBean.getLessonId() + "",
                                    cardDataBean.getLessonName() + "", null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
          }
    }

    /**
     * Loads card content for the given today value, from the interest endpoint with the channel id
     * or from the general one. Each response first goes to Constants.jumpLogin with its code and
     * the activity, and then to the view; a null response opens the retry dialog with flag 1
     * instead.
     */
    public void getCardData(final Activity context, final RelativeLayout loadLayout, String today, final CardDataBean cardDataBean) {
        Log.e("fnsDataBean",cardDataBean.isInterest()+"-"+cardDataBean.getChannelId());
        if (cardDataBean.isInterest()) {
            ApiManager.getInstance().GetIRetrofit().
                    getInerestCardData(cardDataBean.getChannelId(),Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, today).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver<CardBean>() {
                        @Override
                        public void onNext(CardBean cardBean) {
                            Log.e("InterestCardData",""+cardBean.getCode());
                            Constants.jumpLogin(cardBean.getCode(), context);
                            if (null == cardBean) {
                                refreshDialog(context, loadLayout, 1, cardDataBean);
                            } else {
                                mMvpView.getCardData(cardBean);
                            }
                        }

                        // A transport error only hides the loading layout; unlike a null response,
                        // it shows no retry dialog.
                        @Override
                        public void onError(Throwable e) {
                            //dialog 消失
                            if (null != loadLayout) {
                                loadLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ApiManager.getInstance().GetIRetrofit().
                    getCardData(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID, today).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver<CardBean>() {
                        @Override
                        public void onNext(CardBean cardBean) {
                            Constants.jumpLogin(cardBean.getCode(), context);
                            if (null == cardBean) {
                                refreshDialog(context, loadLayout, 1, cardDataBean);
                            } else {
                                mMvpView.getCardData(cardBean);
                            }
                        }

                        // As in the interest branch, the layout is hidden and no retry is offered.
                        @Override
                        public void onError(Throwable e) {
                            //dialog 消失
                            if (null != loadLayout) {
                                loadLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    /**
     * These hold the last shared page and message; each getShareFQ call replaces both.
     */
    WXMediaMessage message;
    WXWebpageObject wxWebpageObject;
    /**
     * Posts a web page share to WeChat Moments through the static api held in LoginActivity, with
     * the bitmap as the thumbnail. Each request is tagged with the current time in milliseconds as
     * its transaction.
     */
    public void getShareFQ(Bitmap bitmap, String url, String title, String description) {
        wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl =url;
        message = new WXMediaMessage(wxWebpageObject);
        message.setThumbImage(bitmap);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        LoginActivity.api.sendReq(req);
    }

    /**
     * Hides the loading layout if there is one and shows a non-cancelable network error dialog. A
     * click reported as which 2 repeats the step chosen by intFlag: 1 reloads the card with today
     * set to "0", and 2 resubmits finishStudy with the same bean, which builds a fresh JSON body.
     * which 1, and any intFlag other than 1 or 2, do nothing.
     */
    private void refreshDialog(final Activity context, final RelativeLayout loadLayout, final int intFlag, final CardDataBean cardDataBean) {
        if (null != loadLayout) {
            loadLayout.setVisibility(View.GONE);
        }
        new CustomeDialog.Builder(context)
                .setTitle("提示")
                .setMessage("哎呀，你的网络好像出错了，检查一下网络，点击重试看看。")
                .setCancelable(false)
                .setLeftText("取消")
                .setRightText("确定")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        Log.e("index",""+ which+"");
                        switch (which) {
                            case 1:
                                break;
                            case 2:
                                if (intFlag == 1) {
                                    // flag=1 重新获取卡片内容，flag=2 重新提交完成学习
                                    getCardData(context, loadLayout, "0", cardDataBean);
                                } else if (intFlag == 2) {
                                    finishStudy(context, loadLayout, cardDataBean);
                                }
                                break;
                        }
                    }
                })
                .show();
    }
}
