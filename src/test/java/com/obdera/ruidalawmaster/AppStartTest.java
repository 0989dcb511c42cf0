/*
 * Robolectric smoke test that boots the application under the test runner and checks that its
 * package name and its app-name string resource resolve, showing that the build's resources load.
 */
package com.obdera.ruidalawmaster;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.obdera.ruidalawmaster", app.getPackageName());
        assertEquals("RuiDa Law", app.getString(R.string.app_name));
    }
}
