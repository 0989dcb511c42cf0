/*
 * Robolectric flow tests of a first launch. Each test starts with the stored consent flag cleared,
 * launches through AppDriver and drives the splash by resource-id steps. They check that agreeing
 * stores the flag and reaches a main screen whose pager has five pages, that two refusals finish
 * the activity, and where an ad tap leads with and without a link. Helpers poll for views that
 * appear late, search the started intents and find the first ViewPager2 in a view tree.
 */
package com.obdera.ruidalawmaster.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.main_page.MainActivity;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: privacy consent on the splash, the splash ad, then the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // a first launch: the consent of an earlier test is forgotten
        AppPreferences.getDefault().setPermissionFlag(false);
    }

    @Test
    public void agreeingOpensTheMainScreenWithFiveTabs() {
        AppDriver app = AppDriver.launch().idle(800);
        // The consent dialog is looked up before any tap, so it must already be showing after the
        // first idle(800).
        assertNotNull("the privacy dialog asks first", app.find("privacy_of_user_agree_tv"));

        app.step("tap:privacy_of_user_agree_tv");
        assertTrue(AppPreferences.getDefault().isPermissionFlag());
        // waitFor returns the same driver, so the tap on the ad's skip view can be chained onto
        // it.
        waitFor(app, "advertise_jump_layout").step("tap:advertise_jump_layout").idle(1500);
        // the stand-in server offers a newer version: the update notice comes over the main screen
        app.step("tap:app_update_close_iv");

        // Once the update notice is closed, the activity in front must be MainActivity and no
        // longer the splash.
        assertTrue(app.current() instanceof MainActivity);
        ViewPager2 tabs = (ViewPager2) firstPager(app.current().getWindow().getDecorView());
        assertEquals(5, tabs.getAdapter().getItemCount());
        // Each tab step must move the pager to exactly that index, walking 0 to 4 in order.
        for (int i = 0; i < 5; i++) {
            app.step("tab:" + i);
            assertEquals(i, tabs.getCurrentItem());
        }
    }

    @Test
    public void refusingTwiceEndsTheApp() {
        AppDriver app = AppDriver.launch().idle(800);
        app.step("tap:privacy_of_user_disagree_tv");
        assertNotNull("a second dialog asks again", app.find("again_privacy_of_user_agree_tv"));

        app.step("tap:again_privacy_of_user_disagree_tv");
        // Only checks that the activity was asked to finish; the flag stays false because nothing
        // was agreed to.
        assertTrue(app.current().isFinishing());
        assertFalse(AppPreferences.getDefault().isPermissionFlag());
    }

    @Test
    public void tappingTheAdOpensItsLink() {
        AppDriver app = AppDriver.launch().idle(800);
        app.step("tap:privacy_of_user_agree_tv");

        waitFor(app, "advertise_click_view").step("tap:advertise_click_view");
        // the last page started outside the app (the main screen, started beneath it, starts its own)
        Intent last = null;
        // Keeps the last started intent that has no component, that is an implicit one such as the
        // VIEW intent for the ad link; explicit starts such as MainActivity's are passed over.
        for (Intent i : app.started) {
            last = i.getComponent() == null ? i : last;
        }
        assertEquals(Intent.ACTION_VIEW, last.getAction());
        assertEquals("https://www.coursesite.example/acthtml/spring_course.html", last.getDataString());
    }

    @Test
    public void tappingTheAdAlsoLeavesTheSplashForTheMainScreen() {
        AppDriver app = AppDriver.launch().idle(800);
        app.step("tap:privacy_of_user_agree_tv");

        waitFor(app, "advertise_click_view").step("tap:advertise_click_view").idle(500);
        assertTrue(app.describe(), startedMain(app));
    }

    @Test
    public void tappingAnAdWithoutALinkOpensTheMainScreen() {
        // Takes the first banner whose position is "3" from Backend's store and removes the url
        // from its route param, so the ad shown after consent has no link. get(0) throws if no
        // such banner exists.
        JSONObject param = Backend.start().store().rows("banners", b -> "3".equals(b.getString("position"))).get(0)
                .getJSONObject("route").getJSONObject("param");
        Object url = param.remove("url");
        // The finally block puts the url back, so the change never outlasts this test, even when
        // an assertion fails.
        try {
            AppDriver app = AppDriver.launch().idle(800);
            app.step("tap:privacy_of_user_agree_tv");

            waitFor(app, "advertise_click_view").step("tap:advertise_click_view").idle(500);
            assertTrue(app.describe(), startedMain(app));
        } finally {
            param.put("url", url);
        }
    }

    /**
     * True if any started intent names MainActivity explicitly by class name; implicit intents
     * have no component and are skipped.
     */
    private static boolean startedMain(AppDriver app) {
        for (Intent i : app.started) {
            if (i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The ad comes a second after the consent, once its picture is fetched from the server. */
    private static AppDriver waitFor(AppDriver app, String id) {
        // Polls at most 40 times, idling 250 between checks, then returns the driver whether or
        // not the view appeared, so a missing view only shows up in the caller's next step.
        for (int i = 0; i < 40 && app.find(id) == null; i++) {
            app.idle(250);
        }
        return app;
    }

    /**
     * Depth-first walk in child order that returns the first ViewPager2 it meets, or null when the
     * tree holds none.
     */
    private static View firstPager(View v) {
        if (v instanceof ViewPager2) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = firstPager(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
