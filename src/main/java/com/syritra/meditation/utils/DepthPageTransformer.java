/*
 * Runs a custom page transition for a ViewPager. For the page leaving to the left it reports the
 * offset and progress to a callback instead of moving that page itself. The page coming in from
 * the right is shifted back by its width times position, which cancels the pager's own scroll so
 * it stays in place under the current page.
 */
package com.syritra.meditation.utils;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Description: viewpage渐变翻页动画
 * <p>
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    public void setLayoutTranslationX(MainXXLayoutTranslationX layoutTranslationX) {
        this.layoutTranslationX = layoutTranslationX;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        Log.i("xiaoqian", page.getClass().toString());
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // setLayoutTranslationX must be called first, because this branch always calls the
            // callback; for example, a position of -0.25 on a 1000 px page reports 250 and 0.25.
            layoutTranslationX.TranslationX(pageWidth * -position, -1f * position);
        } else if (position <= 1) { // (0,1]
            page.setTranslationX(pageWidth * -position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }

    private static final float MIN_SCALE = 0.75f;

    public interface MainXXLayoutTranslationX {
        void TranslationX(float position, float scale);
    }

    private MainXXLayoutTranslationX layoutTranslationX;
}
