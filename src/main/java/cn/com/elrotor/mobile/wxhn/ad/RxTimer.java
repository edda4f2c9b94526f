/*
 * Wraps Observable.timer and Observable.interval, both counted in milliseconds, so each tick's
 * count reaches RxAction on the main thread. A single Disposable holds the live subscription, and
 * cancel disposes of it.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** A one-shot or repeating timer whose action runs on the main thread; a new start cancels the old one. */
public class RxTimer {
    public interface RxAction {
        void action(long number);
    }

    private Disposable disposable;

    public void timer(long delay, RxAction action) {
        start(Observable.timer(delay, TimeUnit.MILLISECONDS), action);
    }

    public void interval(long initialDelay, long period, RxAction action) {
        start(Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS), action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void start(Observable<Long> ticks, RxAction action) {
        // Disposing first keeps one subscription at a time. For example, interval(0, 1000, a)
        // followed by timer(3000, b) stops a's ticks before b is scheduled.
        cancel();
        disposable = ticks.observeOn(AndroidSchedulers.mainThread()).subscribe(action::action);
    }
}
