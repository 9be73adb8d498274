/*
 * Drives the splash page on Robolectric's simulated main-looper clock. The first test steps time
 * to either side of the two-second delay. The second leaves the page early and checks that no page
 * is opened afterwards.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * 按清单的启动项启动闪屏：显示bg_launcher，2秒后打开登录页并结束闪屏
     */
    @Test
    public void launcherShowsSplashThenOpensLogin() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        ImageView imageView = activity.findViewById(R.id.laucher);
        // The shadow records the resource id the drawable was loaded from, so no pixel comparison
        // is needed.
        assertEquals(R.mipmap.bg_launcher, shadowOf(imageView.getDrawable()).getCreatedFromResId());

        // At 1900 ms nothing has happened yet; 200 more ms, 2100 in total, crosses the two-second
        // delay, so the login page is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSplashEarlyOpensNothing() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Teardown happens at the one-second mark, and the following 2000 ms idle carries the
        // clock to 3000 ms, past the moment the delayed start would have run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
