/*
 * Passes getVideoOrmuiscData straight to the view's getData and sends no request of its own.
 */
package com.syritra.meditation.mvp.presenter;

import com.syritra.meditation.base.BaseParserter;
import com.syritra.meditation.fragment.MyLikeFragment;

public class MyListFragPresenterlmpl extends BaseParserter<MyLikeFragment> {

    public void getVideoOrmuiscData(){

        mMvpView.getData();
    }
}
