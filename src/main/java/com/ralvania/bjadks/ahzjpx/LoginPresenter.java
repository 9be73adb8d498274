/*
 * Runs the password-grant login against the OAuth host. logins builds the request Flowable. login
 * subscribes on an IO thread, delivers on the main thread, and forwards either the entity or the
 * error to the view. The resulting Disposable is registered with the view, so the request is
 * dropped when the activity is destroyed.
 */
package com.ralvania.bjadks.ahzjpx;

import com.ralvania.bjadks.ahzjpx.Entity.LoginEntity;
import com.ralvania.bjadks.ahzjpx.net.AnHuiService;
import com.ralvania.bjadks.ahzjpx.net.RalvaniaServerAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter {
    public LoginView mView;
    /**
     * Built once per presenter and bound to the OAuth base address.
     */
    AnHuiService mAnHuiService = RalvaniaServerAPI.getInstance().createService(
            AnHuiService.class,
            "http://oauth.training.example"
    );

    public LoginPresenter(LoginView loginView) {
        this.mView = loginView;
    }

    public Flowable<LoginEntity> logins(String userName, String passWord) {
        // Besides the credentials, the call sends a client id, a client secret and the grant type
        // "password".
        return mAnHuiService.login(userName, passWord, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password");
    }

    public void login(String userName, String passWord) {
        Disposable subscribe = logins(userName, passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity bean) throws Exception {
                        mView.loginSucc(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.loginFail(throwable);
                    }
                });
        // Registering the subscription lets BaseActivity.onDestroy dispose it, so a late response
        // never calls loginSucc or loginFail on a finished activity.
        mView.addDisposable(subscribe);
    }

}
