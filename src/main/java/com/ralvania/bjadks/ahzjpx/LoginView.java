/*
 * Callbacks LoginPresenter uses to report the login outcome to the screen.
 */
package com.ralvania.bjadks.ahzjpx;

import com.ralvania.bjadks.ahzjpx.Entity.LoginEntity;

public interface LoginView extends BaseView{
    void loginSucc(LoginEntity bean);

    void loginFail(Throwable throwable);
}
