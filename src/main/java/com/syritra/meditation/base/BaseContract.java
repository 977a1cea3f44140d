package com.syritra.meditation.base;

/**
 * Defines the MVP view states (empty, loading, error message, content) and the presenter's attach,
 * resume, stop and detach lifecycle.
 */
public interface BaseContract {

    interface BaseMvpView {
        void showBaseEmpty();

        void showBaseLoading();

        void showErrorMsg(String msg);

        void showBaseContent();
    }

    interface BasePresent<V> {

        void attachView(V baseDataView);

        void onResume(V baseDataView);

        void onStop(V baseDataView);

        void detachView();
    }
}
