package com.main.online.data;

import com.main.online.data.exception.ApiException;
import com.main.online.data.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps its Disposable so the caller can drop the request, and hands every error on as an
 * ApiException.
 */
public abstract class MyObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onError(ApiException e);

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
