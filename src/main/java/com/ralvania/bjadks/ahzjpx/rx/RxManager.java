/*
 * Collects subscriptions in one CompositeDisposable so that a single dispose call cancels all of
 * them.
 */
package com.ralvania.bjadks.ahzjpx.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理页面的订阅，页面销毁时统一取消
 */
public class RxManager {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * Once disposed, the composite disposes anything added later at once instead of keeping it.
     */
    public void dispose() {
        mCompositeDisposable.dispose();
    }
}
