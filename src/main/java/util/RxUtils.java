/*
 * Turns an Android lifecycle into a stop signal: bindToLifecycle builds an Observable that emits
 * at ON_DESTROY, and takeUntil on it completes the bound stream at that point.
 */
package util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxUtils {

    /**
     * Ends the stream when the view (an activity or fragment) is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        // The view must also be a LifecycleOwner or this cast throws; the lifecycle is captured
        // when the transformer is built, not when it is subscribed.
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        // Each subscription registers its own observer; subscribeOn(mainThread) keeps addObserver
        // on the main thread, which the lifecycle registry requires.
        Observable<Object> destroyed = Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Disposal can happen on any thread, so removal of the observer is posted back to the
            // main thread.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
        return upstream -> upstream.takeUntil(destroyed);
    }
}
