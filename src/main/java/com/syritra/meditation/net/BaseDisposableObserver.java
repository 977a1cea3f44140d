/*
 * Adapts an RxJava DisposableObserver to the small NetObserver callback interface, passing each
 * onNext, onError and onComplete straight through to it.
 */
package com.syritra.meditation.net;

import io.reactivex.observers.DisposableObserver;

public class BaseDisposableObserver<T> extends DisposableObserver<T> {
    private NetObserver<T> mNetObserver;

    public interface NetObserver<T> {
        void onNext(T t);

        void onError(Throwable e);

        void onComplete();
    }

    /**
     * A null NetObserver is allowed; every event is then dropped, though the observer can still be
     * disposed.
     */
    public BaseDisposableObserver(NetObserver<T> netObserver) {
        this.mNetObserver = netObserver;
    }

    @Override
    public void onNext(T t) {
        if (mNetObserver != null) {
            mNetObserver.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mNetObserver != null) {
            mNetObserver.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (mNetObserver != null) {
            mNetObserver.onComplete();
        }
    }
}
