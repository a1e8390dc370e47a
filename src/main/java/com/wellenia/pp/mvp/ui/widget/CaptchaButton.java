/*
 * Turns a text view into a verification-code button that counts down after a click. startCountdown
 * builds one Rx chain and subscribes the three consumer fields to it. In that chain, a click is
 * throttled and checked against the callback's stop request. If no stop is requested, the chain
 * disables the button and emits the seconds left once a second. The consumers turn those values,
 * errors and completion into label and enabled-state changes. restartCountdown and
 * onDetachedFromWindow act on the stored subscription, so startCountdown must be called first.
 */
package com.wellenia.pp.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 倒计时按钮
 */
public class CaptchaButton extends AppCompatTextView {

    /** 消费者 */
    private final Consumer<Long> tickConsumer = new Consumer<Long>() {

        // Receives the seconds left, from 59 down to 0. At 0 it restores the retry label and
        // re-enables the button; otherwise it shows the remaining seconds.
        @Override
        public void accept(Long secondsLeft) {
            if (0L == secondsLeft) {
                setTextStyle(true);
            } else {
                setText(String.format(Locale.getDefault(), "%d秒后重试", secondsLeft));
            }
        }
    };

    /** 异常消费者 */
    private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {

        // Under Rx rules an error ends the subscription, so the button is put back to the
        // first-request text and re-enabled rather than left disabled.
        @Override
        public void accept(Throwable throwable) {
            setTextStyle(false);
        }
    };

    /** 计数完成 */
    private final Action finishAction = new Action() {

        @Override
        public void run() {
            setTextStyle(true);
        }
    };

    /** 回调 */
    private CountdownCallback callback;

    /** 计数器 */
    private Observable<Long> countdown;

    /** count订阅 */
    private Disposable disposable;

    public CaptchaButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置字样
     *
     * @param retry 重试
     */
    private void setTextStyle(boolean retry) {
        setText(retry ? "重新获取" : "获取验证码");
        setEnabled(true);
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("CheckResult")
    public void startCountdown(@NonNull CountdownCallback countdownCallback) {
        callback = countdownCallback;
        // throttleFirst lets the first click through and drops others within 60 ms. The first
        // observeOn runs both flatMap steps, which touch the view and the callback, on the main
        // thread.
        countdown =
                RxView.clicks(this)
                        .throttleFirst(60L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(
                                new Function<Object, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Object o) {
                                        // A stop request reports onCountdownStop and returns empty()
                                        // instead of the TRUE value that leads to the start step
                                        // below.
                                        if (callback.isStopRequested()) {
                                            callback.onCountdownStop();
                                            return Observable.empty();
                                        }
                                        return Observable.just(Boolean.TRUE);
                                    }
                                })
                        .flatMap(
                                new Function<Boolean, ObservableSource<Long>>() {

                                    @Override
                                    public ObservableSource<Long> apply(Boolean aBoolean) {
                                        // Disabling the view stops further clicks from starting a
                                        // second timer until a tick of 0 or an error re-enables
                                        // it.
                                        setEnabled(false);
                                        callback.onCountdownStart();
                                        // interval emits 0, 1, 2… on a computation thread, which
                                        // is why the chain ends with another observeOn(main).
                                        // take(60) stops it after tick 59.
                                        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                                .take(60L)
                                                .map(
                                                        new Function<Long, Long>() {

                                                            @Override
                                                            public Long apply(Long tick) {
                                                                // Tick 0 maps to 59 and tick 59 maps to 0, so the
                                                                // last value is the one that restores the button.
                                                                return 60L - (tick + 1L);
                                                            }
                                                        });
                                    }
                                })
                        .observeOn(AndroidSchedulers.mainThread());
        disposable = countdown.subscribe(tickConsumer, errorConsumer, finishAction);
    }

    /**
     * Only acts while a live subscription exists. Disposing it first cancels any running timer and
     * the old click subscription; the same chain is then subscribed again and the retry text is
     * shown.
     */
    public void restartCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = countdown.subscribe(tickConsumer, errorConsumer, finishAction);
            setTextStyle(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the timer and click handling so no label updates or callbacks reach a view that
        // has left the window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface CountdownCallback {

        void onCountdownStart();

        void onCountdownStop();

        boolean isStopRequested();
    }
}
