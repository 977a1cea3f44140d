/*
 * Minimal presenter that holds the attached view in a public field from attachView until
 * detachView, which nulls it. Resume and stop do nothing.
 */
package com.syritra.meditation.base;

public class BaseParserter<T> implements BaseContract.BasePresent<T> {
    public T mMvpView;


    @Override
    public void attachView(T baseDataView) {
        this.mMvpView = baseDataView;
    }

    @Override
    public void onResume(T baseDataView) {

    }

    @Override
    public void onStop(T baseDataView) {

    }

    @Override
    public void detachView() {
        // After detaching, subclasses must check mMvpView for null before calling the view.
        this.mMvpView = null;
    }
}
