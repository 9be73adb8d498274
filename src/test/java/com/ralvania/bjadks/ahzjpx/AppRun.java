/*
 * Chains activities by hand, because under Robolectric a started activity is only recorded; open
 * turns each recorded intent into a built, set-up activity and prints its name and any URL extra.
 * Time runs on the simulated main looper, so the splash delay passes through idleFor, while the
 * login reply is waited for by sleeping and idling in turns.
 */
package com.ralvania.bjadks.ahzjpx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用（不是测试）：mvn test -Dtest=AppRun
 * Robolectric按清单的启动项打开闪屏，2秒后进入登录页；给了 -Dapp.username 和 -Dapp.password 就填入并点击登录，
 * 打印打开的页面和它的URL，或者吐司。
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The intent's component gives the class; asSubclass throws ClassCastException for a class
        // that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("打开 " + type.getSimpleName() + (intent.hasExtra("URL") ? " URL=" + intent.getStringExtra("URL") : ""));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity activity = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity = open(shadowOf(activity).getNextStartedActivity());
        if (System.getProperty("app.username") == null) {
            return;
        }
        ((EditText) activity.findViewById(R.id.user_name_input)).setText(System.getProperty("app.username"));
        ((EditText) activity.findViewById(R.id.password_name_input)).setText(System.getProperty("app.password", ""));
        activity.findViewById(R.id.tv_login).performClick();
        // At most 300 rounds of 100 ms, about 30 seconds, before giving up; each idle runs
        // whatever was posted to the main looper in the meantime.
        for (int i = 0; i < 300 && !activity.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A finishing page means login moved on to another page; otherwise the latest toast is
        // printed, which is null after a timeout.
        if (activity.isFinishing()) {
            open(shadowOf(activity).getNextStartedActivity());
        } else {
            System.out.println("吐司 " + ShadowToast.getTextOfLatestToast());
        }
    }
}
