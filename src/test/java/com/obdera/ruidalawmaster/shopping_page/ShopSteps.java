package com.obdera.ruidalawmaster.shopping_page;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Calls to the stand-in server's paths (test-only ones such as /test/markPaid) from the shop tests. */
final class ShopSteps {

    private ShopSteps() {
    }

    /** Taps the item that shows the text: the nearest clickable view holding it (list rows take the tap, not their texts). */
    static void tapItem(AppDriver app, String text) {
        View v = app.find(text);
        if (v == null) {
            throw new IllegalArgumentException("nothing shows " + text + "\n" + app.describe());
        }
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap around " + text);
        }
        v.performClick();
        app.idle(300);
    }

    /** Taps the row of the list inside the view with this id that shows the text. */
    static void tapItemIn(AppDriver app, String containerId, String text) {
        View container = app.find(containerId);
        View v = container == null ? null : findText(container, text);
        if (v == null) {
            throw new IllegalArgumentException("nothing in " + containerId + " shows " + text + "\n" + app.describe());
        }
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap around " + text);
        }
        v.performClick();
        app.idle(300);
    }

    /** The texts shown inside the view with this id. */
    static List<String> textsIn(AppDriver app, String containerId) {
        List<String> out = new ArrayList<>();
        View container = app.find(containerId);
        if (container != null) {
            collect(container, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the pop-up window shown last (the filter panel). */
    static List<String> popupTexts() {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> out = new ArrayList<>();
        if (w != null && w.isShowing()) {
            collect(w.getContentView(), out);
        }
        return out;
    }

    /**
     * Forgets the signed-in user of an earlier test in this JVM: the app keeps its preference files in static fields,
     * which outlive the test's application, so they are dropped here and read afresh from the new application.
     */
    static void forgetEarlierLogin() {
        clearStatic("com.obdera.ruidalawmaster.base.PrefsFacade", "sharedPreferences");
        clearStatic("com.obdera.ruidalawmaster.base.AppPreferences", "instance2");
        clearStatic("com.obdera.ruidalawmaster.base.BasePreferences", "instance");
    }

    private static void clearStatic(String type, String field) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a tab of the first TabLayout on the screen (the shop's live / book / face-to-face tabs). */
    static void pickTab(AppDriver app, int index) {
        TabLayout tabs = first(app.current().getWindow().getDecorView(), TabLayout.class, true);
        if (tabs == null) {
            throw new IllegalStateException("no TabLayout shown");
        }
        tabs.getTabAt(index).view.performClick();
        app.idle(300);
    }

    private static <T> T first(View v, Class<T> type, boolean shownOnly) {
        if (shownOnly && v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (!shownOnly || v.isShown())) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String get(String pathAndQuery) {
        try {
            URL url = new URL("http://" + System.getProperty("backend.address", "127.0.0.1") + ":" + Backend.start().port()
                    + pathAndQuery);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
