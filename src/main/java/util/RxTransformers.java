/*
 * Supplies two ObservableTransformers that presenters apply with compose. Both subscribe on io(),
 * deliver results on the main thread and stop when the view is destroyed through
 * RxUtils.bindToLifecycle; the second also shows and hides the view's loading indicator.
 */
package util;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Request threading for presenters: work on io(), results on the main thread, ended with the
 * view's lifecycle.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> ioToMain(IView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<T>bindToLifecycle(view));
    }

    /** Same as ioToMain, with the view's loading shown while the request runs. */
    public static <T> ObservableTransformer<T, T> ioToMainWithLoading(IView view) {
        // The later subscribeOn makes the subscription start on the main thread, so showLoading
        // runs there, while the first still moves the upstream request to io(); doFinally follows
        // observeOn, so hideLoading runs on the main thread after completion or error, and it also
        // runs when the lifecycle binding disposes the stream.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxUtils.<T>bindToLifecycle(view));
    }
}
