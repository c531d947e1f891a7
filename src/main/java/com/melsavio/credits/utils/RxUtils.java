/*
 * Provides one transformer, applied with compose(). It runs the upstream work on the io scheduler
 * and delivers every callback on the Android main thread, where views may be touched.
 */
package com.melsavio.credits.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn picks the thread the request runs on. observeOn then moves onNext,
                // onError and onCompleted to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
