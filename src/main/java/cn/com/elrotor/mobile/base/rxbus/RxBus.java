/*
 * Provides one shared bus. Posted events pass through a serialized subject. Each registered object
 * gets one main-thread subscription per annotated one-argument method, and all of these are kept
 * in a composite keyed by that object. unregister disposes them together. An event posted while no
 * one subscribes to its type is dropped.
 */
package cn.com.elrotor.mobile.base.rxbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Event bus: post() hands an event to every registered @Subscribe method taking its type. */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * Serialized, so post may be called from any thread.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscribers = new HashMap<>();

    public static RxBus getDefault() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object twice does nothing, and its first subscriptions stay.
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        // Only methods declared on the object's own class are scanned, not inherited ones.
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                Class<?> type = method.getParameterTypes()[0];
                method.setAccessible(true);
                disposables.add(bus.ofType(type).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> method.invoke(subscriber, event)));
            }
        }
        subscribers.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscribers.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
