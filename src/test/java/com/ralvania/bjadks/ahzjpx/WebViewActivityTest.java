/*
 * Starts the web page activity with a URL extra and inspects its AdvancedWebView through
 * ShadowWebView, which records loads, headers, history and JavaScript interfaces instead of
 * rendering. The tests cover settings and the origin header on the first load and on a followed
 * link. They also cover the back key stepping through page history before finishing, and the
 * androidMobile bridge methods called through reflection.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "http://h5.training.example/zj/province/html/appLogin.html?access_token=t&app_type=1";
    private static final String LINK = "http://h5.training.example/zj/province/html/index.html";

    private WebViewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", URL);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageAndLinksLoadWithOriginHeader() {
        AdvancedWebView web = start().findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        assertEquals(URL, shadow.getLastLoadedUrl());
        // The origin header is the page's scheme and host without a path.
        assertEquals("http://h5.training.example", shadow.getLastAdditionalHttpHeaders().get("origin"));

        // Returning true means the activity loads the link itself in this view; the load goes
        // through loadUrl, so the origin header is sent again.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, LINK));
        assertEquals(LINK, shadow.getLastLoadedUrl());
        assertEquals("http://h5.training.example", shadow.getLastAdditionalHttpHeaders().get("origin"));
    }

    @Test
    public void backKeyGoesBackInPageThenFinishes() {
        WebViewActivity activity = start();
        AdvancedWebView web = activity.findViewById(R.id.web);
        // Robolectric的WebView不加载页面，页面历史由测试写入
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory(LINK);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // First press: history allows going back, so the key is consumed, goBack runs once and the
        // page stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After one step back only one entry is left, so this press calls no goBack and finishes
        // the page instead.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void javascriptBridgeHelloAndLogOut() throws Exception {
        WebViewActivity activity = start();
        // The bridge is the object registered under the name androidMobile for page JavaScript to
        // call.
        Object bridge = shadowOf((AdvancedWebView) activity.findViewById(R.id.web)).getJavascriptInterface("androidMobile");
        Method hello = bridge.getClass().getMethod("hello");
        hello.setAccessible(true);
        // hello prints to System.out, so the stream is swapped to capture the output and restored
        // in finally, even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            hello.invoke(bridge);
        } finally {
            System.setOut(out);
        }
        assertEquals("JS调用了Android的hello方法", printed.toString("UTF-8").trim());

        Method logOut = bridge.getClass().getMethod("androidLogOut");
        logOut.setAccessible(true);
        // Logging out from the page is expected to open the login page and finish this one.
        logOut.invoke(bridge);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
