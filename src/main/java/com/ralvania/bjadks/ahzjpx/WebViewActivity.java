/*
 * Hosts the web app after login. It takes the address from the "URL" intent extra and loads it in
 * a JavaScript-enabled AdvancedWebView, with caching off and an origin header added through
 * addHttpHeader. In-page navigation stays inside the view. Pages call back through the object
 * exposed as androidMobile, whose androidLogOut returns to LoginActivity. Back steps through web
 * history first and closes the activity once no history remains.
 */
package com.ralvania.bjadks.ahzjpx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity  extends BaseActivity {
    private AdvancedWebView mWeb;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        // initIntent must run before initData, because initData loads the url field that
        // initIntent sets.
        initIntent();
        initData();
    }

    private void initView() {
        mWeb = findViewById(R.id.web);
    }

    private void initIntent() {
        url = getIntent().getStringExtra("URL");
    }

    private void initData() {
        //允许使用js
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // LOAD_NO_CACHE together with clearCache(true), which also removes disk files, makes pages
        // come from the network rather than from any stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWeb.clearCache(true);
        mWeb.setWebViewClient(new WebViewClientDemo());
        mWeb.setWebChromeClient(new WebChromeClient());
        // Page scripts can call only the methods on this object marked @JavascriptInterface, as
        // androidMobile.methodName().
        mWeb.addJavascriptInterface(new AndroidtoJs(this), "androidMobile");

        mWeb.addHttpHeader("origin", "http://h5.training.example");

        mWeb.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history left, finish() runs and the event still falls through to the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb != null) {
            if (mWeb.canGoBack()) {
                mWeb.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //js方法由这个类来处理
    private class AndroidtoJs {
        private Activity mActivity;

        public AndroidtoJs(Activity mActivity) {
            this.mActivity = mActivity;
        }

        //必须声明这个注解，js才能调用此方法
        @JavascriptInterface
        public void hello() {
            System.out.println("JS调用了Android的hello方法");
        }

        @JavascriptInterface
        public void androidLogOut() {
            System.out.println("JS调用了Android的hello方法");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
            mActivity.finish();
        }


    }

    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in the same view and returning true keeps link navigation inside
            // this WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
