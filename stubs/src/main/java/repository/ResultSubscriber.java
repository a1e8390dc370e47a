// Stand-in for RxErrorHandler's ErrorHandleSubscriber: results go to handleResult, failures to the global handler.
package repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultSubscriber<T> implements Observer<T> {
    private final RepositoryService errorHandler;

    public ResultSubscriber(RepositoryService errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void handleResult(T t);

    public void handleError(Throwable e) {
        errorHandler.handleError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    /**
     * Only forwards to the error handler; RxErrorHandler's subscriber also prints the stack trace
     * first.
     */
    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
