/*
 * Logs a mobile into the app through the same screens a user goes through, and reads the SMS code
 * back from the server. login(mobile) starts the server and the app, passes the start screens with
 * toMainScreen, and then runs the Mine-tab login. smsLogin fills the login screen and types the
 * code, fetched by the driver's code: step through sentCode. Each stage checks that the expected
 * activity is on top, and otherwise throws IllegalStateException with the screen's description.
 * get is the plain HTTP reader under sentCode.
 */
package com.obdera.ruidalawmaster.run;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Logs a mobile in as a user does: Mine tab, the header (one-tap login is not available, so the app opens its SMS
 * login screen), the mobile, the agreement box, "get code", "send code" on the code screen, then the six digits the
 * stand-in server sent (read through its test path /test/smsCode, as a user reads the SMS).
 * A first login registers the mobile.
 */
public final class Accounts {

    private Accounts() {
    }

    /** Starts the app (consent, splash ad skipped), logs the mobile in and returns the driver on the screen shown after login. */
    public static AppDriver login(String mobile) {
        // Started before the launch, so the app's first requests find the server.
        Backend.start();
        // 1.5 s lets the launcher screen and its first timers run before the start screens are
        // handled.
        AppDriver app = AppDriver.launch().idle(1500);
        toMainScreen(app);
        return login(app, mobile);
    }

    /** From the main screen of a running app: logs the mobile in through the Mine tab. */
    public static AppDriver login(AppDriver app, String mobile) {
        // Page 4 of the main screen's pager is the Mine tab.
        app.step("tab:4");
        // one-tap login and the next screen's start share a 1 s click throttle
        app.idle(1100);
        app.step("tap:mine_fragment_user_info_layout");
        app.idle(1500);
        // The header opens the SMS login screen; anything else on top stops the login here with
        // the screen's description.
        requireScreen(app, "LoginRegisterActivity");
        smsLogin(app, mobile);
        return app;
    }

    /** On the SMS login screen (LoginRegisterActivity): mobile, agreement, code, and back to where login started. */
    public static AppDriver smsLogin(AppDriver app, String mobile) {
        app.step("type:verify_code_login_input_phone_et=" + mobile);
        // Ticks the agreement box, then waits 1.1 s before the next tap, past a 1 s click
        // throttle.
        app.step("tap:verify_code_agreement_check_iv");
        app.idle(1100);
        app.step("tap:get_the_verify_code_tv");
        app.idle(500);
        requireScreen(app, "InputMessageCodeActivity");
        // On the code screen, the countdown label is what asks the server to send a code, so there
        // is one to read back.
        app.step("tap:message_code_activity_login_count_down_tv");
        app.idle(1000);
        // The code: step types sentCode(null), the code last asked for on any mobile, so no other
        // code may be asked for in between.
        app.step("code:et_code");
        app.idle(1500);
        // The code screen should close once the six digits are in; if it is still on top, the
        // login failed and the test stops with its description.
        if (app.current().getClass().getSimpleName().equals("InputMessageCodeActivity")) {
            throw new IllegalStateException("still on the code screen after typing the code:\n" + app.describe());
        }
        return app;
    }

    /** Passes the privacy consent, the splash ad and the update offer if they are shown, and waits for the main screen. */
    public static AppDriver toMainScreen(AppDriver app) {
        // The consent is tapped only when it shows.
        if (app.find("privacy_of_user_agree_tv") != null) {
            app.step("tap:privacy_of_user_agree_tv");
        }
        // For up to 8 s, the splash ad's skip is tapped whenever it shows, and otherwise the app
        // runs 300 ms at a time, until the main screen or the update offer is on top.
        long end = System.currentTimeMillis() + 8000;
        while (!app.current().getClass().getSimpleName().matches("MainActivity|AppUpdateActivity")
                && System.currentTimeMillis() < end) {
            if (app.find("advertise_jump_layout") != null) {
                app.step("tap:advertise_jump_layout");
            } else {
                app.idle(300);
            }
        }
        // the start offers a newer version (once a day): close it
        app.idle(1000);
        if (app.current().getClass().getSimpleName().equals("AppUpdateActivity") && app.find("app_update_close_iv") != null) {
            app.step("tap:app_update_close_iv");
        }
        // If neither the wait nor closing the offer led to the main screen, this throws with the
        // description.
        requireScreen(app, "MainActivity");
        return app;
    }

    /** The six-digit code the stand-in server last sent to the mobile (null: to the mobile a code was last asked for). */
    public static String sentCode(String mobile) {
        // The mobile is URL-encoded, so a '+' in it reaches the server as %2B and not as a space.
        JSONObject reply = JSON.parseObject(get("/test/smsCode" + (mobile == null ? "" : "?mobile=" + encode(mobile))));
        // A reply whose code field is not 1 throws with the whole reply; the six digits are under
        // result.code.
        if (reply.getIntValue("code") != 1) {
            throw new IllegalStateException("no SMS code for " + mobile + ": " + reply);
        }
        return reply.getJSONObject("result").getString("code");
    }

    private static void requireScreen(AppDriver app, String activity) {
        if (!app.current().getClass().getSimpleName().equals(activity)) {
            throw new IllegalStateException("expected " + activity + " but:\n" + app.describe());
        }
    }

    /** The reply of a GET of one of the stand-in server's paths (its test-only ones too), as text. */
    public static String get(String pathAndQuery) {
        try {
            URL url = new URL("http://" + System.getProperty("backend.address", "127.0.0.1") + ":" + Backend.start().port()
                    + pathAndQuery);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // HttpURLConnection throws an IOException from getInputStream on a status of 400 or
            // more, so an error reply ends as IllegalStateException.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read gives -1 at the end of the stream, which ends the copy.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                // Disconnected only after the stream is closed, whether the read succeeded or
                // threw.
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            // Every Java runtime supports UTF-8, so the catch is there only because the checked
            // exception must be handled.
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
