// Stand-in for an unidentified file logger (obfuscated com.c.a.a, not served): entry point; installing makes the log directory and appends lines to a daily file there.
package com.c.a.a;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class c_2 {
    private static volatile b_2 config;

    private c_2() {
    }

    public static a_2 a() {
        return new a_2();
    }

    public static void a(Context context, b_2 settings) {
        config = settings;
        if (settings != null && settings.dir != null && !settings.dir.exists()) {
            settings.dir.mkdirs();
        }
    }

    /** Appends one line to today's log file, when a directory is set. */
    public static synchronized void a(String tag, String message) {
        b_2 c = config;
        if (c == null || c.dir == null) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter w = new FileWriter(new File(c.dir, day + ".log"), true)) {
            w.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException ignored) {
            // logging must never break the caller
        }
    }
}
