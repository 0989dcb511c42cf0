package com.obdera.ruidalawmaster.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user would: starts the launcher activity of the manifest, follows the activities it starts,
 * and taps, types, goes back or picks a tab. {@link #describe()} tells what the screen shows.
 */
public final class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every intent the app started, in order (also those for other apps, such as a browser). */
    public final List<Intent> started = new ArrayList<>();
    /** The request code of each activity opened for a result, to hand its result to the activity below when it finishes. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private int shots;

    /** The application of the test that launched last. */
    private static android.app.Application lastApplication;

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static AppDriver launch() {
        if (RuntimeEnvironment.getApplication() != lastApplication) {
            // a new test: the app's static preference holders still point at the previous test's stores
            lastApplication = RuntimeEnvironment.getApplication();
            forgetStatic("com.obdera.ruidalawmaster.base.PrefsFacade", "sharedPreferences");
            forgetStatic("com.obdera.ruidalawmaster.base.AppPreferences", "instance2");
            forgetStatic("com.obdera.ruidalawmaster.question_bank.model.config.QuestionBankPreferences", "instance3");
            // the previous test's activities were never destroyed: without this they still receive the app's events
            forgetStatic("org.simple.eventbus.EventBus", "sDefaultBus");
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // as on a device, the app's crash handler hands on to the runtime's; here that one only prints
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        AppDriver driver = new AppDriver();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        driver.open(main);
        return driver;
    }

    private static void forgetStatic(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the app's timers and background work run for the given time, then follows any activity it started. */
    public AppDriver idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        follow();
        return this;
    }

    /** Runs one step: "tap:idOrText", "row:idOrText" (taps the nearest clickable view holding it, such as a list row), "type:id=text", "back", "tab:N" (the main screen's pager), "wait:ms". */
    public AppDriver step(String step) {
        String s = step.trim();
        if (s.startsWith("tap:")) {
            View v = find(s.substring(4));
            if (v == null) {
                throw new IllegalArgumentException("nothing to tap: " + s.substring(4));
            }
            v.performClick();
        } else if (s.startsWith("row:")) {
            View v = find(s.substring(4));
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            if (v == null || !v.isClickable()) {
                throw new IllegalArgumentException("no clickable row shows: " + s.substring(4));
            }
            v.performClick();
        } else if (s.startsWith("type:")) {
            String[] kv = s.substring(5).split("=", 2);
            View v = find(kv[0]);
            if (!(v instanceof EditText)) {
                throw new IllegalArgumentException("no field " + kv[0]);
            }
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else if (s.equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        } else if (s.startsWith("tab:")) {
            ViewPager2 pager = first(current().getWindow().getDecorView(), ViewPager2.class);
            if (pager == null) {
                throw new IllegalStateException("no tabs on " + current().getClass().getSimpleName());
            }
            pager.setCurrentItem(Integer.parseInt(s.substring(4).trim()), false);
        } else if (s.startsWith("wait:")) {
            return idle(Long.parseLong(s.substring(5).trim()));
        } else if (!s.isEmpty()) {
            throw new IllegalArgumentException("unknown step " + s);
        }
        return idle(300);
    }

    /** Presses back; the activity that finishes then pauses, stops and is destroyed, as on a device. */
    public AppDriver leave() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        step("back");
        if (top.get().isFinishing()) {
            top.pause().stop().destroy();
        }
        return idle(300);
    }

    /** The home key: the app goes to the background (the top activity pauses and stops). */
    public AppDriver home() {
        stack.get(stack.size() - 1).pause().stop();
        return idle(300);
    }

    /**
     * A finger's tap on the middle of the view with the given id or text: a touch down and up sent to its window, so
     * views that read gestures rather than clicks (a video's picture showing its controls) see it as on a device.
     */
    public AppDriver touch(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new IllegalArgumentException("nothing to touch: " + idOrText);
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a single tap is told from a double tap only after the double-tap time
        return idle(500);
    }

    /** Taps the nearest clickable view holding the text, looking only inside the view with the given id (a list). */
    public AppDriver rowIn(String containerId, String text) {
        View inside = find(containerId);
        View v = inside == null ? null : findIn(inside, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null || !v.isClickable()) {
            throw new IllegalArgumentException("no clickable row in " + containerId + " shows: " + text);
        }
        v.performClick();
        return idle(300);
    }

    /** Taps the view with this id inside the list row that shows the text (the row's own button, not the row). */
    public AppDriver tapInRow(String rowText, String id) {
        View v = find(rowText);
        if (v == null) {
            throw new IllegalArgumentException("nothing shows " + rowText + "\n" + describe());
        }
        int target = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
        View found = null;
        while (found == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            found = v.findViewById(target);
        }
        if (found == null) {
            throw new IllegalArgumentException("no " + id + " in the row of " + rowText);
        }
        found.performClick();
        return idle(300);
    }

    /** The activity, then the visible texts and the ids of the clickable views of its window and its dialogs. */
    public String describe() {
        StringBuilder out = new StringBuilder("screen: ").append(current().getClass().getName()).append('\n');
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            List<String> clickable = new ArrayList<>();
            walk(root, texts, clickable);
            out.append(root == current().getWindow().getDecorView() ? "  window" : "  dialog/popup").append('\n');
            out.append("    texts: ").append(texts).append('\n');
            out.append("    clickable: ").append(clickable).append('\n');
        }
        return out.toString();
    }

    /** Saves a picture of the activity's window under target/screens/ and returns the file. */
    public File screenshot(String name) {
        View root = roots().get(roots().size() - 1);
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A view by its id name (as in R.id) or by the text it shows, looked up in the top dialog first. */
    public View find(String idOrText) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findIn(roots.get(i), idOrText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first view of the given type in the current activity's window (depth first), or null. */
    public <T> T first(Class<T> type) {
        return first(current().getWindow().getDecorView(), type);
    }

    private void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void follow() {
        for (int guard = 0; guard < 10; guard++) {
            // every start goes through the instrumentation, which keeps them in order
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            // finished activities leave the stack
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    Activity done = stack.remove(i).get();
                    Integer requestCode = requestCodes.remove(done);
                    if (requestCode != null && i > 0) {
                        Shadows.shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode,
                                Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
                    }
                }
            }
            if (next == null) {
                if (stack.get(stack.size() - 1) != top) {
                    // as on a device, the activity that shows again is resumed (it reloads what it shows in onResume)
                    stack.get(stack.size() - 1).pause().resume();
                }
                return;
            }
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(current()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(next)) {
                Shadows.shadowOf(current()).getNextStartedActivityForResult();
            } else {
                forResult = null;
            }
            if (next.getComponent() == null) {
                return;
            }
            open(next);
            if (forResult != null && forResult.requestCode >= 0) {
                requestCodes.put(current(), forResult.requestCode);
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        // the last popup window shown (answer sheet hand-in, note editor...), while it shows
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            roots.add(popup.getContentView().getRootView());
        }
        return roots;
    }

    private static Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d;
            }
        }
        return top;
    }

    /** A view by its id name or by the text it shows, inside the given view (visible ones only), or null. */
    public static View findIn(View v, String idOrText) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() != View.NO_ID && idOrText.equals(idName(v))) {
            return v;
        }
        if (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findIn(g.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void walk(View v, List<String> texts, List<String> clickable) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v.isClickable() && v.getId() != View.NO_ID) {
            clickable.add(idName(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), texts, clickable);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
