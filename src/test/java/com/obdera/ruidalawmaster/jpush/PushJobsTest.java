/*
 * These tests cover JPush notifications and the push alias. push builds a NotificationMessage
 * whose extras JSON holds a route, and JPushInterface.openNotification delivers it to the app as a
 * tapped notification. Each delivery is followed by polling, up to 20 idles of 300 ms (6 s), until
 * the expected tab, started intent or activity appears. The alias tests log in, read the token
 * from PrefsFacade and compare it with JPushInterface.getAlias; one makes the next alias call fail
 * first and then checks the backend store for the delete the app sends.
 */
package com.obdera.ruidalawmaster.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Push: a tapped notification opens its page; the push alias follows login and logout. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Passed as openNotification's last argument for every push.
     */
    private static final String MAIN = "com.obdera.ruidalawmaster.main_page.MainActivity";

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The route goes into the extras JSON as a string under the key route, e.g. {"page":4}.
     */
    private static NotificationMessage push(String id, String route) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = id;
        m.notificationTitle = "新消息";
        m.notificationContent = "点击查看";
        JSONObject extras = new JSONObject();
        extras.put("route", route);
        m.notificationExtras = extras.toJSONString();
        return m;
    }

    private static int tab(AppDriver app) {
        // Searches the current activity's view tree, so it reads the tab pager of whatever screen
        // is in front.
        return pager(app.current().getWindow().getDecorView()).getCurrentItem();
    }

    /**
     * Searches depth-first and returns the first ViewPager2 found, or null when the tree has none.
     */
    private static ViewPager2 pager(View v) {
        if (v instanceof ViewPager2) {
            return (ViewPager2) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager2 p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void tappedPushOpensItsTabOrItsUrl() {
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        assertEquals(0, tab(app));

        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), push("1", "{\"page\":4}"), MAIN);
        // The loop stops early once tab 4 is reached; after 20 rounds the assertions below report
        // the state instead.
        for (int i = 0; i < 20 && tab(app) != 4; i++) {
            app.idle(300);
        }
        assertEquals("MainActivity", app.current().getClass().getSimpleName());
        assertEquals(4, tab(app));

        JPushInterface.openNotification(RuntimeEnvironment.getApplication(),
                push("2", "{\"page\":6,\"param\":{\"url\":\"https://www.coursesite.example/act/spring.html\"}}"), MAIN);
        Intent last = null;
        // app.started lists the intents the app has started, and the loop waits until the newest
        // one carries an action.
        for (int i = 0; i < 20 && (last == null || last.getAction() == null); i++) {
            app.idle(300);
            last = app.started.get(app.started.size() - 1);
        }
        assertEquals(Intent.ACTION_VIEW, last.getAction());
        assertEquals("https://www.coursesite.example/act/spring.html", String.valueOf(last.getData()));

        // Page 203 is expected to open the news list activity.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), push("3", "{\"page\":203}"), MAIN);
        for (int i = 0; i < 20 && !app.current().getClass().getSimpleName().equals("KaoYanNewsListActivity"); i++) {
            app.idle(300);
        }
        assertEquals("KaoYanNewsListActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void aliasIsTheUserOnLoginAndGoneOnLogout() {
        AppDriver app = Accounts.login("13700000811");
        app.idle(500);
        String token = PrefsFacade.getUserToken();
        assertTrue(token != null && !token.isEmpty());
        // The alias is set to the user token that login stored.
        assertEquals(token, JPushInterface.getAlias());

        Accounts.toMainScreen(app);
        // Tab 4 is Mine; its title bar's right view opens the settings, which hold the logout.
        app.step("tab:4");
        app.step("tap:main_title_bar_right_tv");
        app.step("tap:setting_logout_tv");
        app.idle(1000);
        // Logout clears the alias, so getAlias returns null.
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void fullAliasIsClearedOnTheServerAndSetAgain() {
        // Set before login so that the alias call made during login is the one that fails with
        // code 6002.
        JPushInterface.failNextAliasOperation(6002);
        AppDriver app = Accounts.login("13700000812");
        app.idle(1500);
        String token = PrefsFacade.getUserToken();
        List<com.alibaba.fastjson.JSONObject> rows = Backend.start().store()
                .rows("push_alias_deletes", r -> token.equals(r.getString("userID")));
        // Exactly one delete row recorded under the token as userID shows the app cleared the
        // alias on the server once.
        assertEquals(1, rows.size());
        // The alias equals the token again, so the app set it after the delete.
        assertEquals(token, JPushInterface.getAlias());
    }
}
