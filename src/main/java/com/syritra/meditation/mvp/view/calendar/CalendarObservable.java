/*
 * Turns month changes of a CalendarView into an RxJava stream of CalendarEvent year/month values,
 * starting with the view's current year and month. Subscribing creates a Listener that serves as
 * both the disposable handed to the observer and the view's month-change listener, and disposing
 * it unregisters that listener from the view.
 */
package com.syritra.meditation.mvp.view.calendar;

import com.haibin.calendarview.CalendarView;
import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class CalendarObservable extends InitialValueObservable<CalendarEvent> {

    private final CalendarView mView;

    public CalendarObservable(CalendarView view) {
        this.mView = view;
    }


    @Override
    protected void subscribeListener(Observer<? super CalendarEvent> observer) {
        Listener listener = new Listener(observer);
        // The view is handed over before subscription so onDispose can detach the listener; with a
        // null view the detach is skipped.
        listener.view = mView;
        observer.onSubscribe(listener);
        mView.setOnMonthChangeListener(listener);
    }

    @Override
    protected CalendarEvent getInitialValue() {
        return new CalendarEvent(mView.getCurYear(), mView.getCurMonth());
    }

    static final class Listener extends MainThreadDisposable implements CalendarView.OnMonthChangeListener {
        private final Observer<? super CalendarEvent> observer;
        private CalendarView view;

        Listener(Observer<? super CalendarEvent> observer) {
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            if (view != null) {
                view.setOnMonthChangeListener(null);
            }
        }

        @Override
        public void onMonthChange(int year, int month) {
            if (!isDisposed()) {
                observer.onNext(new CalendarEvent(year, month));
            }
        }
    }
}
