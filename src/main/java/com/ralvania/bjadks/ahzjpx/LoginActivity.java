/*
 * Login screen. On a throttled click it reads the trimmed user name and password, rejects empty
 * fields with a toast, clears WebView cookies and asks LoginPresenter to authenticate. The
 * presenter reports back through loginSucc or loginFail. On response code "200", the returned
 * access token and return URL are built into a web login address and handed to WebViewActivity,
 * which replaces this screen.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.ralvania.bjadks.ahzjpx.Entity.LoginEntity;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements LoginView {
    private static final String TAG = "LoginActivity";
    private EditText mUserName;
    private EditText mPassWord;
    private TextView mTvLogin;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initClick();
    }

    private void initView() {
        mUserName = findViewById(R.id.user_name_input);
        mPassWord = findViewById(R.id.password_name_input);
        mTvLogin = findViewById(R.id.tv_login);
    }


    private void initClick() {
        mLoginPresenter = new LoginPresenter(this);
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap sends one login request.
        RxView.clicks(mTvLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String userName = mUserName.getText().toString().trim();
                String passWord = mPassWord.getText().toString().trim();
                if (StringUtils.isEmpty(userName)) {
                    toast("用户名不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(passWord)) {
                    toast("密码不能为空！");
                    return;
                }
                // Removing all cookies before each attempt means the web page opened after a
                // successful login starts without cookies left from an earlier session.
                clearWebViewCache();
                mLoginPresenter.login(userName, passWord);
            }
        });
    }

    @Override
    public void loginSucc(LoginEntity loginResult) {
        Log.e(TAG, "str====" + loginResult.toString());
        // A reply that arrives but carries any code other than "200" still counts as failure and
        // only shows a toast.
        if (TextUtils.equals("200", loginResult.getCode())) {
            // Uri.encode percent-encodes retUrl, so its own ? and & characters stay inside the
            // single retUrl parameter. Without it they would split the outer query string.
            String urls = "http://h5.training.example/zj/province/html/appLogin.html?access_token="
                    + loginResult.getAccess_token() + "&retUrl=" + Uri.encode(loginResult.getRetUrl()) + "&app_type=1";
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            // The "URL" key must match the extra that WebViewActivity reads in initIntent.
            intent.putExtra("URL", urls);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void loginFail(Throwable throwable) {
        toast("登录失败");
    }


    public void clearWebViewCache() {
        // CookieSyncManager needs createInstance before getInstance can be used. removeAllCookie
        // then clears every cookie held by the app's WebView cookie store.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }
}
