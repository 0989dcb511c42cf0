/*
 * Checks the app's crash handling through a real launch. Passing consent installs the app's
 * handler, then uncaught exceptions are thrown on background threads. Each crash must be appended
 * to the crash log file, whether dark mode is on or off. Each crash must also still reach the
 * default handler that was present before launch.
 */
package com.obdera.ruidalawmaster.app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashLogJobTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aCrashIsLoggedWhateverTheDisplaySettingAndAlwaysHandedOn() throws Exception {
        final List<Throwable> handedOn = new ArrayList<>();
        // This is set before launch, so the app's own handler is installed after it. The list
        // counts every crash that still reaches it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        // consent starts the app's services, its crash handler with them
        Accounts.toMainScreen(AppDriver.launch().idle(1500));
        File log = new File(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication(), "crashFile"),
                "com.obdera.ruidalawmaster.txt");

        PrefsFacade.setDarkMode(true);
        crashOnAThread("lesson list broke");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("lesson list broke"));
        assertEquals(1, handedOn.size());

        PrefsFacade.setDarkMode(false);
        crashOnAThread("written as well");
        String both = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // startsWith(text) shows that the second crash was appended after the first, not written
        // over it.
        assertTrue(both, both.startsWith(text) && both.contains("written as well"));
        assertEquals(2, handedOn.size());
    }

    /**
     * join returns only after the thread has ended, and by then its uncaught-exception handling
     * has finished. That means the log can be read straight away.
     */
    private static void crashOnAThread(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }
}
