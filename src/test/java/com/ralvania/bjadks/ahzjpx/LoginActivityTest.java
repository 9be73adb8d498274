/*
 * Tests the login page against a MockWebServer that serves as the JVM's HTTP proxy, so requests
 * for the OAuth host land there and each test scripts the reply. clickLogin builds a fresh page,
 * fills both inputs and clicks login. awaitResult then idles the main looper until the page
 * finishes or a toast appears. The tests cover local validation, the success path to the web page,
 * and failure replies.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.ralvania.bjadks.ahzjpx.net.AnHuiService;
import com.ralvania.bjadks.ahzjpx.net.RalvaniaServerAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MockWebServer mServer = new MockWebServer();

    /**
     * 本机的MockWebServer当作JVM的HTTP代理，收下发往OAuth主机的请求
     */
    @Before
    public void setUp() throws Exception {
        mServer.start();
        // These are the standard Java proxy properties, which the default ProxySelector reads for
        // plain-HTTP requests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests in the same JVM are not routed to a server that is shut
        // down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        mServer.shutdown();
    }

    private ActivityController<LoginActivity> clickLogin(String userName, String passWord) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.user_name_input)).setText(userName);
        ((EditText) activity.findViewById(R.id.password_name_input)).setText(passWord);
        activity.findViewById(R.id.tv_login).performClick();
        return controller;
    }

    /**
     * 等主线程收到登录结果：页面结束或者弹出吐司
     */
    private void awaitResult(ActivityController<LoginActivity> controller) throws InterruptedException {
        LoginActivity activity = controller.get();
        // Up to 200 rounds of 25 ms, about 5 seconds, before failing; idling first lets a result
        // that is already posted be seen without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null) {
                return;
            }
            Thread.sleep(25);
        }
        fail("no login result reached the view");
    }

    @Test
    public void emptyFieldsToastAndSendNothing() {
        // A lone space is expected to be refused as an empty name, so the name is trimmed before
        // the check.
        clickLogin(" ", "secret");
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        clickLogin("zhang", "");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Both clicks stop at validation, so no request reaches the server.
        assertEquals(0, mServer.getRequestCount());
    }

    @Test
    public void code200OpensWebPageWithToken() throws Exception {
        mServer.enqueue(new MockResponse().setBody(
                "{\"code\":\"200\",\"access_token\":\"tok123\",\"retUrl\":\"http://h5.training.example/home?a=1&b=2\"}"));
        // An old cookie is planted to show that the click clears the web host's cookies before the
        // request is sent.
        CookieManager.getInstance().setCookie("http://h5.training.example", "old=1");
        ActivityController<LoginActivity> controller = clickLogin(" zhang ", "secret");
        LoginActivity activity = controller.get();
        assertNull(CookieManager.getInstance().getCookie("http://h5.training.example"));
        // The login call is registered as a subscription as soon as the click happens; destroying
        // the page later disposes it.
        assertEquals(1, activity.getCompositeDisposable().size());
        awaitResult(controller);

        RecordedRequest request = mServer.takeRequest();
        // The request line holds the absolute URL because it went through a proxy; the name
        // arrives trimmed from " zhang ".
        assertEquals("POST http://oauth.training.example/sso/login HTTP/1.1", request.getRequestLine());
        assertEquals("username=zhang&password=secret&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"
                + "&grant_type=password", request.getBody().readUtf8());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // retUrl is percent-encoded as a single query value, so its own ?, = and & do not split
        // the outer query: "?a=1&b=2" becomes "%3Fa%3D1%26b%3D2".
        assertEquals("http://h5.training.example/zj/province/html/appLogin.html?access_token=tok123"
                + "&retUrl=http%3A%2F%2Fh5.training.example%2Fhome%3Fa%3D1%26b%3D2&app_type=1", next.getStringExtra("URL"));
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(activity.getCompositeDisposable().isDisposed());
    }

    @Test
    public void otherCodeOrServerErrorToastsLoginFailed() throws Exception {
        for (MockResponse response : new MockResponse[]{
                new MockResponse().setBody("{\"code\":\"401\"}"), new MockResponse().setResponseCode(500)}) {
            // Reset so that the previous round's toast does not make awaitResult return at once.
            ShadowToast.reset();
            mServer.enqueue(response);
            ActivityController<LoginActivity> controller = clickLogin("zhang", "wrong");
            awaitResult(controller);
            LoginActivity activity = controller.get();
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyBaseUrlIsRefused() {
        RalvaniaServerAPI.getInstance().createService(AnHuiService.class, "");
    }
}
