/*
 * Contract through which presenters hand subscriptions to a screen's lifecycle-owned RxManager.
 */
package com.ralvania.bjadks.ahzjpx;

import com.ralvania.bjadks.ahzjpx.rx.RxManager;

import io.reactivex.disposables.Disposable;

public interface BaseView {

    void addDisposable(Disposable disposable);

    RxManager getRxManager();
}
