/*
 * Static steps shared by the home tests: startApp takes a launched app through
 * Accounts.toMainScreen and checks it is on MainActivity; tapBanner pages the banner, then touches
 * it; the asserts compare the current activity's simple name, or search the screen description for
 * texts, always passing that description as the failure message.
 */
package com.obdera.ruidalawmaster.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;

/**
 * The home tests' start (the main screen, Home tab) and a page of the home banner.
 */
final class HomeSteps {

    private HomeSteps() {
    }

    /** Starts the app and passes consent and splash ad to the main screen. */
    static AppDriver startApp() {
        AppDriver app = AppDriver.launch().idle(1500);
        Accounts.toMainScreen(app);
        assertScreen(app, "MainActivity");
        return app;
    }

    /** Taps the home banner's page of the given place (in the banners' order). */
    static void tapBanner(AppDriver app, int index) {
        assertNotNull(app.describe(), app.find("home_page_banner"));
        // The touch hits whichever page is current, so the banner is paged to the index first.
        app.step("scroll:home_page_banner=" + index);
        app.step("touch:home_page_banner");
        app.idle(1000);
    }

    static void assertScreen(AppDriver app, String name) {
        assertEquals(app.describe(), name, app.current().getClass().getSimpleName());
    }

    static void assertShows(AppDriver app, String... texts) {
        String screen = app.describe();
        for (String t : texts) {
            // This is a substring match on the whole description, so a text also passes when it is
            // part of a longer one.
            assertTrue("not shown: " + t + "\n" + screen, screen.contains(t));
        }
    }
}
