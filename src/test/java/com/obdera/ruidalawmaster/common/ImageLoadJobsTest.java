/*
 * Two checks on image loading. The first builds a GlideRequests by hand on a no-op lifecycle and
 * confirms that option calls can still be chained after dontTransition. The second launches the
 * app, agrees to the privacy prompt, and polls the splash ad view until it holds a decoded bitmap
 * from the test backend.
 */
package com.obdera.ruidalawmaster.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.glide.GlideRequests;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Image loading: the splash ad shows the banner picture the server names. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aRequestWithoutTransitionStillTakesFurtherOptions() {
        // This lifecycle never registers listeners, so the requests object is tied to no activity
        // or fragment.
        Lifecycle lifecycle = new Lifecycle() {
            public void addListener(LifecycleListener listener) { }
            public void removeListener(LifecycleListener listener) { }
        };
        GlideRequests requests = new GlideRequests(Glide.get(RuntimeEnvironment.getApplication()), lifecycle,
                Collections::emptySet, RuntimeEnvironment.getApplication());
        // Nothing is loaded into a target, so the URL is never fetched. Only the chaining of the
        // returned request types is exercised.
        assertNotNull(requests.load("http://127.0.0.1/a.png").dontTransition().centerCrop());
    }

    @Test
    public void splashAdShowsTheServersPicture() {
        AppDriver app = AppDriver.launch().idle(1500);
        app.step("tap:privacy_of_user_agree_tv");
        ImageView ad = null;
        // The picture arrives asynchronously, so the view is polled for up to 6 s, idling 300 ms
        // between looks.
        long end = System.currentTimeMillis() + 6000;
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
        // A decoded bitmap with a width above 0 is required, not just any drawable set on the
        // view.
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable
                && ((BitmapDrawable) shown).getBitmap().getWidth() > 0);
    }
}
