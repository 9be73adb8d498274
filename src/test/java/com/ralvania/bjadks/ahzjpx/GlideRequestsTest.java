/*
 * Builds GlideRequests by hand with a lifecycle that reports started at once and has no
 * descendants. It checks that the builders it returns are GlideRequest instances and that a bitmap
 * request for a local resource file completes with a non-zero width. It also checks that plain
 * default options end up stored as GlideOptions.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {

    @Test
    public void requestsAreTypedAndLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GlideRequests requests = new GlideRequests(Glide.get(context), new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                // Each listener the manager registers, itself included, gets onStart immediately,
                // as if its page were already running; removal is ignored.
                listener.onStart();
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        }, new RequestManagerTreeNode() {
            @Override
            public Set<RequestManager> getDescendants() {
                return Collections.emptySet();
            }
        }, context);

        assertTrue(requests.load("http://h5.training.example/a.png") instanceof GlideRequest);
        assertTrue(requests.asFile() instanceof GlideRequest);

        FutureTarget<Bitmap> target = requests.asBitmap().load(new File("src/main/res/mipmap-xhdpi/bg_launcher.png")).submit();
        // Glide decodes off the main thread and delivers through the main looper, so this loop
        // idles it for up to 200 rounds of 25 ms, about 5 seconds, before get is called.
        for (int i = 0; i < 200 && !target.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(target.get().getWidth() > 0);

        requests.setDefaultRequestOptions(new RequestOptions());
        // requestOptions is private in RequestManager, so reflection reads it; the check shows the
        // plain RequestOptions passed in was stored as a GlideOptions.
        Field options = RequestManager.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        assertEquals(GlideOptions.class, options.get(requests).getClass());
    }
}
