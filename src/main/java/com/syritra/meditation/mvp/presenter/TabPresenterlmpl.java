/*
 * Runs a looping hint animation on an image view and loads the tab screen's data. The animation is
 * a chain of four ObjectAnimators, each started from the end listener of the one before: fade in,
 * slide up, fade out, then an instant snap back, after which initYDAnimation calls itself to start
 * the next loop. animationFlag is shared between the chain and cleanYDAnimation. Clearing the flag
 * stops the chain at its next step boundary, and cancel() stops whatever step is running. initData
 * is separate: it requests the tab data and passes the result to TabActivity through initTab.
 */
package com.syritra.meditation.mvp.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.syritra.meditation.Constants;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.TabActivity;
import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.entry.TabBean;
import com.syritra.meditation.utils.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class TabPresenterlmpl extends BaseParserter<TabActivity> {

    /**
     * Each field holds the most recently created animator for its step so that cleanYDAnimation
     * can cancel it. All four are replaced on every loop.
     */
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    private ObjectAnimator animator3;
    private ObjectAnimator animator4;
    /**
     * Every end listener checks this gate. It is set true at each start and false by
     * cleanYDAnimation.
     */
    private boolean animationFlag = true;

    /**
     * The flag is set before the cancels because Android's cancel() also fires onAnimationEnd.
     * With the flag already false, those listeners return instead of starting the next step.
     */
    public void cleanYDAnimation() {
        animationFlag = false;
        // The null checks cover a call made before initYDAnimation has run, or before the chain
        // has reached the later steps.
        if (animator1 != null) {
            animator1.cancel();
        }
        if (animator2 != null) {
            animator2.cancel();
        }
        if (animator3 != null) {
            animator3.cancel();
        }
        if (animator4 != null) {
            animator4.cancel();
        }
    }

    /**
     * One loop lasts 600 + 1500 + 600 + 0 = 2700 ms. The flag is reset to true so that a call
     * after cleanYDAnimation starts a fresh loop.
     */
    public void initYDAnimation(ImageView mImageView_hand_yd) {//引导手势动画，结束后循环播放
        animationFlag = true;
        animator1 = ObjectAnimator.ofFloat(mImageView_hand_yd, "Alpha", 0f, 1f);
        animator1.setDuration(600);
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!animationFlag) return;
                // Only a target value is given, so the slide starts from the view's current
                // translationY. Because animator4 resets it to 0 on each loop, the view always
                // moves 400 px up.
                animator2 = ObjectAnimator.ofFloat(mImageView_hand_yd, "translationY", -400f);
                animator2.setDuration(1500);
                animator2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!animationFlag) return;
                        animator3 = ObjectAnimator.ofFloat(mImageView_hand_yd, "Alpha", 1f, 0f);
                        animator3.setDuration(600);
                        animator3.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                if (!animationFlag) return;
                                // A duration of 0 snaps translationY back to 0 so the next slide
                                // starts from the same place. Alpha is already 0 from animator3,
                                // and animator1 takes it from 0 to 1 again.
                                animator4 = ObjectAnimator.ofFloat(mImageView_hand_yd, "translationY", 0f);
                                animator4.setDuration(0);
                                animator4.start();
                                // This call only builds and starts a new animator1 and then
                                // returns, so the call stack does not grow from one loop to the
                                // next.
                                initYDAnimation(mImageView_hand_yd);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator3.start();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator1.start();
    }

    public void initData(Activity activity) {
        ApiManager.getInstance()
                .GetIRetrofit()
                .getIntoTab(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<TabBean>() {
                    @Override
                    public void onNext(TabBean tabBean) {

                        try {
                            // A 1002 code opens LoginActivity, and initTab still runs afterward. A
                            // NullPointerException from either call is printed here and not
                            // rethrown.
                            if (tabBean.getCode() == 1002) {
                                Intent intent1 = new Intent(activity, LoginActivity.class);
                                intent1.putExtra("code", 1002);
                                activity.startActivity(intent1);
                            }
                            mMvpView.initTab(tabBean);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view gets no call. Appending "" turns a
                        // null message into the text "null".
                        Log.e("asd", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
