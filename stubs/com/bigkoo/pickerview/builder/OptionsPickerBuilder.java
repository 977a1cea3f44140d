/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview): collects the
 * settings the app chains and builds an OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private boolean mOutSideCancelable = true;
    private int mContentTextSize = 18;
    private float mLineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    /** The size, in sp, of the wheels' text. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mContentTextSize = size;
        return this;
    }

    /** The height of a wheel row as a multiple of the text size. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mOutSideCancelable, mContentTextSize, mLineSpacingMultiplier);
    }
}
