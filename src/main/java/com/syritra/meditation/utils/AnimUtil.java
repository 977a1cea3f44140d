/*
 * Static helpers that slide or fade popup content in and out by animating translationY and alpha
 * with ObjectAnimator. The entry helpers stagger children by 50 ms through Handler.postDelayed and
 * use KickBackAnimator as the evaluator. The exit helpers hide the layout and dismiss the
 * PopupWindow in onAnimationEnd, so the popup stays up until its animation finishes. The helpers
 * that create a Handler need a thread with a Looper.
 */
package com.syritra.meditation.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnimUtil {

    /**
     * Every child is hidden at once, then each rises from 800 px below over 200 ms, starting i *
     * 50 ms later. With 4 children the starts are at 0, 50, 100 and 150 ms, and the last one
     * settles at 350 ms.
     */
    public static void showAnimation(final ViewGroup layout) {
        // The Handler binds to the calling thread's Looper, so the delayed runnables run on that
        // thread.
        final Handler myHandler = new Handler();

        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The container is made visible inside each runnable, so it may start out
                    // hidden and appear only when the first child starts moving.
                    layout.setVisibility(View.VISIBLE);
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 800, 0);
                    animator.setDuration(200);
                    KickBackAnimator kickBackAnimator = new KickBackAnimator();
                    kickBackAnimator.setDuration(200);
                    animator.setEvaluator(kickBackAnimator);
                    animator.start();
                }
            }, i * 50);
        }

    }

    /**
     * The list needs at least three entries; later entries are untouched. Entry 0 rises 200 px and
     * fades in over 500 ms. When that ends, entry 2 rises from 250 px below and entry 1 drops from
     * 100 px above, both fading in over another 500 ms, so everything settles about 1000 ms after
     * the call.
     */
    public static void showAnimationCrad(final List<RelativeLayout> layout) {
        final AnimatorSet lineAnimatorSet=new AnimatorSet();
        final AnimatorSet cardAnimatorSet=new AnimatorSet();
        AnimatorSet animatorSet=new AnimatorSet();

        ValueAnimator valueAnimator;
        ValueAnimator alpha = null;
        layout.get(0).setVisibility(View.VISIBLE);
        valueAnimator =  ObjectAnimator.ofFloat(layout.get(0), "translationY", 200, 0);
        valueAnimator.setDuration(500);

        alpha = ObjectAnimator.ofFloat(layout.get(0), "Alpha", 0, 1);
        alpha.setDuration(500);
        animatorSet.playTogether(valueAnimator,alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.get(2).setVisibility(View.VISIBLE);
                ValueAnimator valueAnimator;
                ValueAnimator alpha = null;
                valueAnimator =  ObjectAnimator.ofFloat(layout.get(2), "translationY", 250, 0);
                valueAnimator.setDuration(500);
                alpha = ObjectAnimator.ofFloat(layout.get(2), "Alpha", 0, 1);
                alpha.setDuration(500);
                cardAnimatorSet.playTogether(valueAnimator,alpha);
                cardAnimatorSet.start();


                layout.get(1).setVisibility(View.VISIBLE);
                ValueAnimator valueAnimator1;
                ValueAnimator alpha1 = null;
                valueAnimator1 =  ObjectAnimator.ofFloat(layout.get(1), "translationY", -100, 0);
                valueAnimator1.setDuration(500);
                alpha1 = ObjectAnimator.ofFloat(layout.get(1), "Alpha", 0, 1);
                alpha1.setDuration(500);
                lineAnimatorSet.playTogether(valueAnimator1,alpha1);
                lineAnimatorSet.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Makes the layout visible and lifts it from 400 px below over 300 ms, with KickBackAnimator
     * shaping the motion.
     */
    public static void showAnimWithShake(ViewGroup layout) {
        layout.setVisibility(View.VISIBLE);
        ValueAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 400, 0);
        animator.setDuration(300);
        KickBackAnimator kickBackAnimator=new KickBackAnimator();

        kickBackAnimator.setDuration(300);
        animator.setEvaluator(kickBackAnimator);
        animator.start();
    }

    /**
     * Slides the layout 1000 px down over 200 ms. Only when that ends does it set the layout to
     * GONE and dismiss the popup.
     */
    public static void hideAnimWithShakeDone(final ViewGroup layout, final PopupWindow popupWindow) {
        final ValueAnimator animator;
        animator= ObjectAnimator.ofFloat(layout, "translationY",0, 1000);
        animator.setDuration(200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    /**
     * Fades the layout from fully opaque to transparent over 200 ms, then sets it to GONE and
     * dismisses the popup.
     */
    public static void HideAnimWithAlpha(final ViewGroup layout, final PopupWindow popupWindow){

        final ValueAnimator animator;
        animator= ObjectAnimator.ofFloat(layout, "alpha",1, 0);
        animator.setDuration(200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }


    /**
     * Moves the children up and out in reverse order, 50 ms apart, each over 200 ms. The popup is
     * dismissed when the child that is the last list entry finishes. That is the original
     * first child, scheduled last. With 4 children this happens at 3 * 50 + 200 = 350 ms.
     */
    public static void closeAnimationshake(final ViewGroup layout, final PopupWindow popupWindow) {
        Handler myHandler = new Handler();
        final List<View>viewArrayList=new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            viewArrayList.add(layout.getChildAt(i));
        }
        // After the reversal, the last child in the layout is the first to leave.
        Collections.reverse(viewArrayList);
        for (int i = 0; i < viewArrayList.size(); i++) {
            final View child=viewArrayList.get(i);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator;
                    animator = ObjectAnimator.ofFloat(child, "translationY", 0, -900);
                    animator.setDuration(200);

                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // INVISIBLE keeps each child's space in the layout, so the remaining
                            // children do not shift while they are still animating.
                            child.setVisibility(View.INVISIBLE);
                            // The comparison is by identity and relies on the layout's child count
                            // still matching the list size when the animation ends.
                            if (child==viewArrayList.get(layout.getChildCount()-1)){
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            }, i * 50);
        }
    }

}
