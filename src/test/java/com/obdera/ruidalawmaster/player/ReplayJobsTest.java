package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.obdera.ruidalawmaster.study_page.database.QxCacheDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Live replays: the replay progress cached on the device is sent to the server when the app starts logged in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplayJobsTest {

    /** Only the upload test uses this user. */
    private static final String UPLOADER = "13800000004";
    /** Only the replay viewing test uses this user. */
    private static final String VIEWER = "13900007102";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void cachedReplayProgressIsUploadedWhenTheAppStartsLoggedIn() {
        Accounts.login(UPLOADER);
        String token = PrefsFacade.getUserToken();
        // the player writes its reports off the main thread (Room refuses the main thread)
        Thread write = new Thread(() -> QxCacheDataBase.getInstance().getDao().insertData(token,
                "{\"liveId\":\"room201201\",\"mark\":\"upload-on-start\",\"curTime\":1800,\"rate\":1.5}"));
        write.start();
        join(write);

        // the next start of the app (still logged in) sends the cache and clears it
        AppDriver again = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        again.idle(3000);

        List<JSONObject> saved = Backend.start().store().rows("replay_speed_records",
                r -> r.getJSONObject("info") != null && "upload-on-start".equals(r.getJSONObject("info").getString("mark")));
        assertEquals(again.describe(), 1, saved.size());
        assertEquals(1800, saved.get(0).getJSONObject("info").getIntValue("curTime"));
        AtomicReference<List<String>> left = new AtomicReference<>();
        Thread read = new Thread(() -> left.set(QxCacheDataBase.getInstance().getDao().queryDataByUid(token)));
        read.start();
        join(read);
        assertTrue(String.valueOf(left.get()), left.get().isEmpty());
    }

    @Test
    public void replayOfAHomeLiveEventOpensWithItsTitleAndLines() {
        AppDriver app = Accounts.login(VIEWER);
        app.step("tab:0");
        app.step("tap:home_page_hot_course_more_tv");
        app.idle(1000);
        app.step("row:合同编入门（回放）");
        app.idle(5000);
        assertEquals(app.describe(), "PlayBackActivity", app.current().getClass().getSimpleName());
        assertNotNull(app.describe(), app.find("合同编入门（回放）"));
        assertNotNull(app.describe(), app.find("聊天互动"));
        // the replay's two lines
        assertNotNull(app.describe(), app.find("线路二"));
    }

    private static void join(Thread t) {
        try {
            t.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
