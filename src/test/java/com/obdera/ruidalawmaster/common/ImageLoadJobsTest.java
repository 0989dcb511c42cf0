/*
 * Runs the generated Glide request wrappers and the splash screen under Robolectric, against the
 * local backend started before each test. Three tests build a GlideRequests by hand and look at
 * the options, retries and thumbnail coordination it produces. The last one drives the app from
 * launch through the privacy prompt and waits for the splash ad image to be decoded.
 */
package com.obdera.ruidalawmaster.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.request.target.Target;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.glide.GlideRequest;
import com.obdera.ruidalawmaster.app.glide.GlideRequests;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Image loading: the splash ad shows the banner picture the server names. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadJobsTest {

    /**
     * Each test needs the backend running, because the splash test fetches its banner from it.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aRequestWithoutTransitionStillTakesFurtherOptions() {
        // A lifecycle that never registers listeners, so the request manager is not started or
        // stopped by any activity.
        Lifecycle lifecycle = new Lifecycle() {
            public void addListener(LifecycleListener listener) { }
            public void removeListener(LifecycleListener listener) { }
        };
        // The empty-set supplier gives the manager no descendant request managers.
        GlideRequests requests = new GlideRequests(Glide.get(RuntimeEnvironment.getApplication()), lifecycle,
                Collections::emptySet, RuntimeEnvironment.getApplication());
        // Nothing is submitted here, so the address is never fetched. The test only checks that
        // dontTransition still returns a request on which centerCrop can be chained.
        assertNotNull(requests.load("http://127.0.0.1/a.png").dontTransition().centerCrop());
    }

    @Test
    public void aFailedLoadIsTriedAsOftenAsAsked() {
        // Atomic because Glide reports failures from its own callback path, while the test thread
        // reads the count.
        AtomicInteger failures = new AtomicInteger();
        glideRequests().load(new File("/no/such/picture.png")).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirst) {
                failures.incrementAndGet();
                // Returning false leaves the failure to Glide's normal handling, so each attempt
                // ends in its own callback.
                return false;
            }
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirst) {
                return false;
            }
        }).retry(2).submit(10, 10);
        // The main looper is idled in 50 ms slices for up to 3 s, because the callbacks are
        // delivered on the main thread.
        long end = System.currentTimeMillis() + 3000;
        while (failures.get() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, failures.get());
    }

    @Test
    public void requestMethodsSetWhatTheirNamesSay() {
        GlideRequests requests = glideRequests();
        GlideRequest<Drawable> request = requests.load(new File("/no/such/picture.png"))
                .dontAnimate(true);
        // dontAnimate(true) must show up as the GIF option that disables animation.
        assertEquals(Boolean.TRUE, request.getOptions().get(GifOptions.DISABLE_ANIMATION));
        // With a thumbnail attached, the submitted target's request should be a thumbnail
        // coordinator, not a single request.
        Target<Drawable> target = request.optionalThumbnailRequest(requests.load(new File("/no/such/thumb.png")))
                .submit(10, 10);
        assertTrue(String.valueOf(target.getRequest()), target.getRequest() instanceof ThumbnailRequestCoordinator);
    }

    /**
     * Same construction as in the first test, shared by the other Glide tests.
     */
    private static GlideRequests glideRequests() {
        Lifecycle lifecycle = new Lifecycle() {
            public void addListener(LifecycleListener listener) { }
            public void removeListener(LifecycleListener listener) { }
        };
        return new GlideRequests(Glide.get(RuntimeEnvironment.getApplication()), lifecycle,
                Collections::emptySet, RuntimeEnvironment.getApplication());
    }

    @Test
    public void splashAdShowsTheServersPicture() {
        // The wait after launch lets the splash screen and the privacy prompt appear before the
        // tap.
        AppDriver app = AppDriver.launch().idle(1500);
        app.step("tap:privacy_of_user_agree_tv");
        ImageView ad = null;
        long end = System.currentTimeMillis() + 6000;
        // Polls every 300 ms for up to 6 s until the ad view exists and holds a drawable. On
        // timeout, the asserts below report which part is missing.
        while (System.currentTimeMillis() < end) {
            app.idle(300);
            ad = (ImageView) app.find("advertise_img_iv");
            if (ad != null && ad.getDrawable() != null) {
                break;
            }
        }
        assertNotNull(app.describe(), ad);
        Drawable shown = ad.getDrawable();
        assertNotNull("the ad picture never arrived", shown);
        // A BitmapDrawable whose width is positive shows that the picture was actually decoded,
        // not a placeholder.
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable
                && ((BitmapDrawable) shown).getBitmap().getWidth() > 0);
    }
}
