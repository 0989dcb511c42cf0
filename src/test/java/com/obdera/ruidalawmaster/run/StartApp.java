/*
 * A single Robolectric test that launches the app against the Backend server. It then runs each
 * non-blank step from -Dsteps in order and prints the screen description and screenshot path after
 * the launch and after every step.
 */
package com.obdera.ruidalawmaster.run;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from its launcher against the stand-in server, runs the steps given in
 * -Dsteps (separated by ';'), and after the start and after each step prints the screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.DeviceMediaPlayer.class)
public class StartApp {

    @Test
    public void start() {
        Backend.start();
        AppDriver app = AppDriver.launch().idle(1500);
        show(app, "start");
        // With no property set, the empty string splits into one blank entry, which the trim check
        // skips.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                app.step(step);
                // Each run of characters other than ASCII letters and digits collapses to one
                // underscore, so "tap:确定" becomes the screenshot name "tap_".
                show(app, step.replaceAll("[^A-Za-z0-9]+", "_"));
            }
        }
        assertNotNull(app.current());
    }

    private static void show(AppDriver app, String name) {
        System.out.println(app.describe() + "  screenshot: " + app.screenshot(name));
    }
}
