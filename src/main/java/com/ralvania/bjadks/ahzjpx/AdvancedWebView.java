/*
 * A WebView whose one-argument loadUrl always passes along the headers gathered by addHttpHeader,
 * so every load started that way carries them.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 每次loadUrl都带上addHttpHeader设置的请求头的WebView
 */
public class AdvancedWebView extends WebView {
    private Map<String, String> mHttpHeaders = new HashMap<>();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHttpHeader(String name, String value) {
        // A repeated name replaces its earlier value.
        mHttpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url, mHttpHeaders);
    }
}
