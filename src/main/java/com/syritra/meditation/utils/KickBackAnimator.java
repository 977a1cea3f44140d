package com.syritra.meditation.utils;

import android.animation.TypeEvaluator;

/**
 * A float evaluator that overshoots the end value a little and settles back on it ("back" ease
 * out), for the pop-up menu slides.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    private static final float OVERSHOOT = 1.70158f;

    /**
     * The animator's duration in ms. AnimUtil passes it, but the curve does not depend on it.
     */
    public void setDuration(float duration) {
    }

    /**
     * The curve is the same for every duration: elapsed time over duration is the fraction.
     */
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = fraction - 1;
        return (endValue - startValue) * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + startValue;
    }
}
