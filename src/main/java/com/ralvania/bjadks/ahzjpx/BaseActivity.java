/*
 * Shared base for screens that owns one RxManager per activity. Presenters register subscriptions
 * with it through the BaseView methods, and all of them are disposed in onDestroy, so asynchronous
 * results stop reaching a finished screen.
 */
package com.ralvania.bjadks.ahzjpx;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ralvania.bjadks.ahzjpx.rx.RxManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity implements BaseView {
    private RxManager mRxManager = new RxManager();

    private String mEventId;

    @Override
    public void addDisposable(Disposable disposable) {
        mRxManager.addDisposable(disposable);
    }

    @Override
    public RxManager getRxManager() {
        return mRxManager;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mRxManager.getCompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRxManager.dispose();
    }

    /**
     * 吐司
     */
    protected void toast(Object o) {
        // An Integer is shown as a string resource id and a CharSequence as text. Any other type,
        // including null, shows nothing.
        if (o instanceof Integer) {
            Toast.makeText(this, (int) o, Toast.LENGTH_SHORT).show();
        } else if (o instanceof CharSequence) {
            Toast.makeText(this, (CharSequence) o, Toast.LENGTH_SHORT).show();
        }
    }
}
