/*
 * Runs the app's activities under Robolectric the way a device would, keeping the driver's own
 * back stack of ActivityControllers. launch clears static state left by the previous test, then
 * opens the launcher activity. Each step acts on a view and then idles the main looper. idle calls
 * follow, which moves the intents the app started onto the stack, removes finished activities and
 * hands their results down, and resumes or creates the screen that shows again. Views are found by
 * id name or by exact text across the activity's window, its shown dialogs and the latest popup,
 * topmost first. describe prints the same windows for failure messages.
 */
package com.obdera.ruidalawmaster.run;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user would: starts the launcher activity of the manifest, follows the activities it starts,
 * and taps, types, goes back or picks a tab. {@link #describe()} tells what the screen shows.
 */
public final class AppDriver {

    /**
     * The back stack, bottom first; its last entry is what current() returns. follow never closes
     * the bottom entry, so the stack keeps at least one screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens started beneath the top one (startActivities): created when they come to show, as on a device. */
    private final List<ActivityController<? extends Activity>> waiting = new ArrayList<>();
    /** Every intent the app started, in order (also those for other apps, such as a browser). */
    public final List<Intent> started = new ArrayList<>();
    /** The request code of each activity opened for a result, to hand its result to the activity below when it finishes. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The picture views that were given a surface. */
    private final Set<TextureView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Numbers this driver's screenshots in the order they were taken.
     */
    private int shots;

    /** The application of the test that launched last. */
    private static android.app.Application lastApplication;

    /**
     * The media player as a device's keeps what the app reads from it (media does not decode here): its speed, its
     * position in seconds. The start command and tests that change the speed run with it.
     */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1; whatever the app sets is handed back as it was set.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }

        /**
         * The position in whole seconds. The player's progress tick comes again after (1000 - ms % 1000) / speed ms;
         * above 1x that rounds down to 0 near a second's end, and as the clock here stands still while a tick runs,
         * the tick would come again at once without end (on a device the clock moves on meanwhile).
         */
        @Implementation
        protected int getCurrentPosition() {
            // Rounds down to a whole second: 2999 ms gives 2000. So 1000 - ms % 1000 is always
            // 1000, and at 2x the next tick is 500 ms away rather than 0.
            int at = super.getCurrentPosition();
            return at - at % 1000;
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static AppDriver launch() {
        // Robolectric gives each test a new Application, so comparing with the last one runs this
        // reset once per test and not once per launch.
        if (RuntimeEnvironment.getApplication() != lastApplication) {
            // a new test: the app's static preference holders still point at the previous test's stores
            lastApplication = RuntimeEnvironment.getApplication();
            forgetStatic("com.obdera.ruidalawmaster.base.PrefsFacade", "sharedPreferences");
            forgetStatic("com.obdera.ruidalawmaster.base.AppPreferences", "instance");
            forgetStatic("com.obdera.ruidalawmaster.question_bank.model.config.QuestionBankPreferences", "instance");
            // the previous test's activities were never destroyed: without this they still receive the app's events
            forgetStatic("org.simple.eventbus.EventBus", "sDefaultBus");
            // what a phone has: permissions granted at install
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
            // media decodes (any address plays as an hour, its first frame shown as it starts) and
            // storage has room (2 GB free)
            ShadowMediaPlayer.setMediaInfoProvider(ds -> {
                // 3 600 000 ms is one hour. The video-rendering-start info is scheduled 1 ms in,
                // so the app sees its first frame as soon as playback starts.
                ShadowMediaPlayer.MediaInfo hour = new ShadowMediaPlayer.MediaInfo(3_600_000, 0);
                hour.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                return hour;
            });
            for (File dir : new File[]{new File("/"), android.os.Environment.getDataDirectory(),
                    android.os.Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getFilesDir(),
                    RuntimeEnvironment.getApplication().getExternalFilesDir(null)}) {
                // getExternalFilesDir can return null, and then that directory is skipped.
                if (dir != null) {
                    // 1 << 20 = 1 048 576 blocks in all, and 1 << 19 = 524 288 of them free and
                    // available; at 4096 bytes a block that is the 2 GB free.
                    ShadowStatFs.registerStats(dir, 1 << 20, 1 << 19, 1 << 19);
                }
            }
        }
        // Installed only when there is no handler yet, so one already set stays.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // as on a device, the app's crash handler hands on to the runtime's; here that one only prints
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        AppDriver driver = new AppDriver();
        driver.open(launcher());
        return driver;
    }

    private static Intent launcher() {
        // Limited to the app's own package; if the manifest names more than one launcher activity,
        // the first match is used.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /**
     * Sets a static field to null by reflection. A missing class or field fails at once with
     * IllegalStateException, so a renamed field is noticed instead of leaving stale state.
     */
    private static void forgetStatic(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The activity on top of the driver's own stack.
     */
    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the app's timers and background work run for the given time, then follows any activity it started. */
    public AppDriver idle(long millis) {
        // Runs in slices: up to 100 ms of the looper's scheduled work, a real 20 ms sleep for
        // background threads, then following any new screens and giving surfaces to picture views.
        // It runs at least once, even for 0 ms. Each slice takes at least 20 ms of wall time but
        // moves the looper's clock by 100 ms, so idle(1000) can move the app's clock by up to
        // about 5 s.
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
            giveSurfaces(current().getWindow().getDecorView());
        } while (System.currentTimeMillis() < end);
        // A last drain runs what is due now without moving the clock further, then follows once
        // more for screens it started.
        ShadowLooper.idleMainLooper();
        follow();
        return this;
    }

    /**
     * Runs one step: "tap:idOrText", "row:idOrText" (taps the nearest clickable view holding it, such as a list row),
     * "type:id=text", "ime:id" (the keyboard's action key on the field), "code:id" (types the SMS code last sent),
     * "del:id" or "del:id=N" (the keyboard's delete key on the field, N times), "touch" or "touch:idOrText" (a finger's
     * tap on the screen or the view), "back", "tab:N" or "tab:id=N" (the main screen's pager, else the screen's tabs),
     * "scroll:N" or "scroll:id=N" (a list to its row N, a banner to its page N), "grant:PERMISSION[,PERMISSION...]"
     * (answers the pending request), "until:idOrText", "restart", "wait:ms".
     */
    public AppDriver step(String step) {
        String s = step.trim();
        // arg is what follows the first colon, trimmed, or the whole step if there is no colon. kv
        // splits arg at the first '=' only, so "type:id=a=b" types "a=b".
        String arg = s.substring(s.indexOf(':') + 1).trim();
        String[] kv = arg.split("=", 2);
        if (s.startsWith("tap:")) {
            View v = find(arg);
            if (v == null) {
                throw new IllegalArgumentException("nothing to tap: " + arg);
            }
            v.performClick();
        } else if (s.startsWith("row:")) {
            View v = find(arg);
            // Climbs from the found view to its first clickable ancestor, stopping at the top of
            // the view tree.
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            if (v == null || !v.isClickable()) {
                throw new IllegalArgumentException("no clickable row shows: " + arg);
            }
            v.performClick();
        } else if (s.startsWith("type:")) {
            // With no '=', the field is emptied.
            field(kv[0]).setText(kv.length > 1 ? kv[1] : "");
        } else if (s.startsWith("ime:")) {
            // Sends the action set in the field's IME options, as the keyboard's action key would,
            // then idles a full second for what it starts, such as a search request.
            field(arg).onEditorAction(field(arg).getImeOptions() & EditorInfo.IME_MASK_ACTION);
            return idle(1000);
        } else if (s.startsWith("code:")) {
            // Reads the code last asked for on any mobile and types it as a type: step would.
            return step("type:" + arg + "=" + Accounts.sentCode(null));
        } else if (s.startsWith("del:")) {
            // the keyboard's delete key, with the cursor at the end of the field
            TextView field = field(kv[0]);
            ((EditText) field).setSelection(field.length());
            // "del:id=3" sends three down-and-up pairs; the count after '=' is trimmed before it
            // is parsed.
            for (int i = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1; i > 0; i--) {
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        } else if (s.equals("touch") || s.startsWith("touch:")) {
            // A bare touch goes to the middle of the topmost window, the last of roots(): the
            // popup if one shows, else the last dialog, else the screen.
            return s.equals("touch") ? touch(roots().get(roots().size() - 1)) : touch(arg);
        } else if (s.equals("back")) {
            // the back key, through the screen's own key handling: a focusable popup over the screen takes it first,
            // then the top dialog; a screen it closes is destroyed as it leaves
            android.widget.PopupWindow popup = popup();
            Dialog dialog = topDialog();
            // The target is fixed before the loop, so a popup that the down closes still gets the
            // up.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (popup != null && popup.isFocusable()) {
                    popup.getContentView().getRootView().dispatchKeyEvent(key);
                } else if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    current().dispatchKeyEvent(key);
                }
            }
        } else if (s.startsWith("tab:")) {
            // With "id=N" the named view is used. A bare N on MainActivity, or on a screen with no
            // shown TabLayout, goes to the first ViewPager2 of the window: "tab:4" on the main
            // screen sets its pager to page 4 without animation.
            View tabs = kv.length > 1 ? find(kv[0]) : current().getClass().getSimpleName().equals("MainActivity")
                    ? null : shown(current().getWindow().getDecorView(), TabLayout.class);
            int n = Integer.parseInt(kv[kv.length - 1].trim());
            if (tabs instanceof TabLayout) {
                ((TabLayout) tabs).getTabAt(n).view.performClick();
            } else if (tabs != null || (tabs = first(ViewPager2.class)) != null) {
                ((ViewPager2) tabs).setCurrentItem(n, false);
            } else {
                throw new IllegalStateException("no tabs on " + current().getClass().getSimpleName());
            }
        } else if (s.startsWith("scroll:")) {
            // With an id the named view is used, else the first shown RecyclerView that is not a
            // pager's own list.
            View list = kv.length > 1 ? find(kv[0]) : shown(current().getWindow().getDecorView(), RecyclerView.class);
            if (list instanceof Banner) {
                // its page n (from 0), as a swipe leaves it: the banner's timer starts again from that page
                Banner banner = (Banner) list;
                // A looping banner holds one extra item before its first page, so page n is item n
                // + 1: "scroll:id=2" sets item 3.
                banner.stop().setCurrentItem(Integer.parseInt(kv[1].trim()) + (banner.isInfiniteLoop() ? 1 : 0), false);
                banner.start();
                return idle(300);
            }
            if (!(list instanceof RecyclerView)) {
                throw new IllegalStateException("no list to scroll\n" + describe());
            }
            ((RecyclerView) list).scrollToPosition(Integer.parseInt(kv[kv.length - 1].trim()));
            return idle(500);
        } else if (s.startsWith("grant:")) {
            grant(arg.split(","));
        } else if (s.startsWith("until:")) {
            // Polls for up to 30 s, then checks once more, so a view that is still missing fails
            // with the screen's description.
            until(() -> find(arg) != null);
            if (find(arg) == null) {
                throw new IllegalStateException("never shown: " + arg + "\n" + describe());
            }
        } else if (s.equals("restart")) {
            // the app starts again from its launcher with what it stored
            stack.clear();
            waiting.clear();
            requestCodes.clear();
            open(launcher());
            return idle(1500);
        } else if (s.startsWith("wait:")) {
            return idle(Long.parseLong(arg));
        } else if (!s.isEmpty()) {
            // An empty step only idles; any other unknown word throws.
            throw new IllegalArgumentException("unknown step " + s);
        }
        // Every step that has no wait of its own ends with 300 ms of idling.
        return idle(300);
    }

    /** Presses back; the activity that finishes then pauses, stops and is destroyed, as on a device. */
    public AppDriver leave() {
        return step("back");
    }

    private TextView field(String id) {
        View v = find(id);
        // Only an EditText counts as a field; a plain TextView with that id or text is refused.
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("no field " + id);
        }
        return (TextView) v;
    }

    /** The user allows the permissions (each dialog of a request asked at once): the pending request is answered. */
    private void grant(String... permissions) {
        for (String name : permissions) {
            // A name without a dot gets the android.permission. prefix: CAMERA becomes
            // android.permission.CAMERA.
            String permission = name.trim().contains(".") ? name.trim() : "android.permission." + name.trim();
            // as on a device, allowing storage allows its group (read and write)
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission,
                    permission.endsWith("_EXTERNAL_STORAGE") ? android.Manifest.permission.READ_EXTERNAL_STORAGE : permission);
        }
        // The last request the current activity made. Each permission it asked for gets its
        // present state from checkSelfPermission, so one not named in this step comes back denied
        // unless it was granted before.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(current()).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException("no permission asked on " + current().getClass().getSimpleName());
        }
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = current().checkSelfPermission(asked.requestedPermissions[i]);
        }
        // the answer comes back as the system gives it, as the result of the request's intent (which ends the request)
        Intent request = null;
        // The newest request intent among those started wins, as the loop keeps the last match.
        for (Intent i : started) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                request = i;
            }
        }
        Shadows.shadowOf(current()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Lets the app run (up to 30 s) until the condition holds, as the until: step does for a view. */
    public AppDriver until(java.util.function.BooleanSupplier shown) {
        // Polls in 200 ms idles and returns quietly after 30 s, leaving the caller to check the
        // condition.
        for (long end = System.currentTimeMillis() + 30000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(200);
        }
        return this;
    }

    /** The home key: the app goes to the background (the top activity pauses and stops). */
    public AppDriver home() {
        // Only the top activity is paused and stopped; the driver's stack is left as it is.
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
        return touch(v);
    }

    private AppDriver touch(View v) {
        // The tap is at the view's centre in window coordinates: a 200 by 100 view at (40, 300) is
        // tapped at (140, 350).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Sent to the root of the view's window, so the touch travels down through every parent
        // that could intercept it, as on a device.
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, with the same down time, making one short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a single tap is told from a double tap only after the double-tap time
        return idle(500);
    }

    /** Taps the nearest clickable view holding the text, looking only inside the view with the given id (a list). */
    public AppDriver rowIn(String containerId, String text) {
        View inside = find(containerId);
        // If the container does not show, v stays null and the step throws.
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
        inRow(rowText, id).performClick();
        return idle(300);
    }

    /** The view with this id inside the list row that shows the text. */
    public View inRow(String rowText, String id) {
        View v = find(rowText);
        if (v == null) {
            throw new IllegalArgumentException("nothing shows " + rowText + "\n" + describe());
        }
        // The id name is looked up as an id resource of the app's package.
        int target = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
        View found = null;
        // Starts at the text view's parent and searches each ancestor's whole subtree, so the
        // nearest enclosing row holding such a view wins.
        while (found == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            found = v.findViewById(target);
        }
        if (found == null) {
            throw new IllegalArgumentException("no " + id + " in the row of " + rowText);
        }
        return found;
    }

    /** The activity, then the visible texts and the ids of the clickable views of its window and its dialogs. */
    public String describe() {
        // The activity's full class name, so screens of the same simple name can be told apart.
        StringBuilder out = new StringBuilder("screen: ").append(current().getClass().getName()).append('\n');
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            List<String> clickable = new ArrayList<>();
            walk(root, texts, clickable);
            // The first root is always the activity's window; any others are its dialogs or the
            // popup.
            out.append(root == current().getWindow().getDecorView() ? "  window" : "  dialog/popup").append('\n');
            out.append("    texts: ").append(texts).append('\n');
            out.append("    clickable: ").append(clickable).append('\n');
        }
        // The test's latest toast, which may have been shown on an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        List<String> outside = new ArrayList<>();
        for (Intent i : started) {
            // Intents without a component went to other apps. Permission requests are left out
            // because grant answers them.
            if (i.getComponent() == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                outside.add(i.getAction() + " " + i.getDataString() + " " + i.getExtras());
            }
        }
        if (!outside.isEmpty()) {
            out.append("  started outside the app: ").append(outside).append('\n');
        }
        return out.toString();
    }

    /** Saves a picture of the activity's window under target/screens/ and returns the file. */
    public File screenshot(String name) {
        // The topmost window is drawn at no less than 1 by 1 pixel, so a window that has not been
        // laid out still gives a bitmap.
        View root = roots().get(roots().size() - 1);
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is raised first: the third shot named "home" is written as 03-home.png.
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
        // Searches the roots from last to first: the popup, then the dialogs from the last shown,
        // then the screen's window. Within a root, the first match depth first wins.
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
        // Pushed onto the stack, then created, started and resumed by setup.
        stack.add(build(intent));
        create(stack.get(stack.size() - 1));
    }

    private static ActivityController<? extends Activity> build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void create(ActivityController<? extends Activity> screen) {
        // as on a device, the new screen is laid out before a server reply to it is handled
        synchronized (Backend.start().store()) {
            screen.setup();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void follow() {
        // At most 10 rounds, so screens that keep starting others cannot hold idle here for ever;
        // each round handles one batch of started intents.
        for (int guard = 0; guard < 10; guard++) {
            // every start goes through the instrumentation, which hands them back newest first: screens started
            // together stand in the order given, the last on top
            List<Intent> batch = new ArrayList<>();
            List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
            // Each started intent is matched by filterEquals against the current activity's next
            // start for a result. Only a match is taken from that queue; otherwise the intent
            // counts as a plain start.
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult forResult = Shadows.shadowOf(current()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    Shadows.shadowOf(current()).getNextStartedActivityForResult();
                } else {
                    forResult = null;
                }
                // Inserted at 0 to undo the reversal: if the app started A and then B, the queue
                // gives B, A, and the batch reads A, B.
                batch.add(0, next);
                forResults.add(0, forResult);
            }
            started.addAll(batch);
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            // finished activities leave the stack: paused, then stopped and destroyed once the one below shows
            List<ActivityController<? extends Activity>> closed = new ArrayList<>();
            // Walks from the top down but keeps the bottom screen: with one screen left, nothing
            // is closed even if it is finishing.
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    closed.add(stack.get(i).pause());
                    Activity done = stack.remove(i).get();
                    Integer requestCode = requestCodes.remove(done);
                    // The result goes, by its request code, to the activity just below the removed
                    // one's place.
                    if (requestCode != null && i > 0) {
                        Shadows.shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode,
                                Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
                    }
                }
            }
            // Only when nothing new was started and the top changed; when a finish and a start
            // come together, the new screen shows and nothing below is resumed.
            if (batch.isEmpty() && stack.get(stack.size() - 1) != top) {
                // as on a device, the activity that shows again is resumed (it reloads what it shows in onResume),
                // or created if it was started beneath the closed one
                if (waiting.remove(stack.get(stack.size() - 1))) {
                    create(stack.get(stack.size() - 1));
                } else {
                    // The screen below was never paused while others opened over it, so it is
                    // paused and resumed here so that its onResume runs again.
                    stack.get(stack.size() - 1).pause().resume();
                }
            }
            // Closed screens are stopped and destroyed only after the screen below has shown, in
            // the order a device uses.
            for (ActivityController<? extends Activity> c : closed) {
                c.stop().destroy();
            }
            if (batch.isEmpty()) {
                return;
            }
            // Trailing intents without a component, for other apps, are skipped. For a batch A, B,
            // C, A and B are built and wait, and C is created on top.
            int last = batch.size() - 1;
            while (last >= 0 && batch.get(last).getComponent() == null) {
                last--;
            }
            for (int i = 0; i <= last; i++) {
                if (batch.get(i).getComponent() == null) {
                    continue;
                }
                if (i < last) {
                    stack.add(build(batch.get(i)));
                    waiting.add(stack.get(stack.size() - 1));
                } else {
                    open(batch.get(i));
                }
                // startActivity goes through the for-result path with code -1, so a negative code
                // means no result was asked for.
                if (forResults.get(i) != null && forResults.get(i).requestCode >= 0) {
                    requestCodes.put(stack.get(stack.size() - 1).get(), forResults.get(i).requestCode);
                }
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The activity's window comes first, so find and describe look at it last and first
        // respectively.
        roots.add(current().getWindow().getDecorView());
        // the windows of the current screen (those of a closed screen went with it)
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Hidden dialogs and those of other activities are left out.
            if (d.isShowing() && d.getWindow() != null && here(d.getContext())) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        // the last popup window shown (answer sheet hand-in, note editor...), while it shows
        android.widget.PopupWindow popup = popup();
        if (popup != null) {
            roots.add(popup.getContentView().getRootView());
        }
        return roots;
    }

    /** The last popup window shown, while it shows over the current screen, or null. */
    private android.widget.PopupWindow popup() {
        // The shadow keeps only the latest popup window, so an older popup that is still showing
        // is not found.
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && here(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window of this context shows over the current screen: the screen's own, or not a screen's. */
    private boolean here(android.content.Context c) {
        // Unwraps ContextWrappers, such as a dialog's themed context, down to the activity. A
        // context with no activity beneath, such as the application, counts as here.
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == current() || !(c instanceof Activity);
    }

    /** The last dialog shown over the current screen (not a hidden one, nor one of a screen below). */
    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last showing one in shown order wins; a dialog whose decor view is not visible
            // is skipped.
            if (d.isShowing() && d.getWindow().getDecorView().getVisibility() == View.VISIBLE && here(d.getContext())) {
                top = d;
            }
        }
        return top;
    }

    /** A view by its id name or by the text it shows, inside the given view (visible ones only), or null. */
    public static View findIn(View v, String idOrText) {
        // A view that is not visible hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The id name is compared first; a view without an id is matched by text alone.
        if (v.getId() != View.NO_ID && idOrText.equals(idName(v))) {
            return v;
        }
        // contentEquals compares the shown text exactly, spans aside: a part of the text never
        // matches.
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

    /** The first view of the type on the screen (not a pager's own list), or null. */
    private static <T> T shown(View v, Class<T> type) {
        // A view must be shown and have some part on screen; a ViewPager2's own RecyclerView is
        // skipped, so scroll: picks a real list.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (type.isInstance(v) && !(v.getParent() instanceof ViewPager2)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = shown(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives each shown picture view a surface, as the window's hardware drawing does on a device. */
    private void giveSurfaces(View v) {
        // surfaced.add is false for a view that already has one, so each view gets
        // onSurfaceTextureAvailable once. Views of zero width are skipped until they are laid out,
        // and the weak set lets views of closed screens go.
        if (v instanceof TextureView && v.isShown() && v.getWidth() > 0
                && ((TextureView) v).getSurfaceTextureListener() != null && surfaced.add((TextureView) v)) {
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false),
                    v.getWidth(), v.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static <T> T first(View v, Class<T> type) {
        // Unlike shown, this also counts views that are hidden or off screen.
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
        // Empty texts are left out of the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        // Clickable views with no id are left out, since describe lists ids only.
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
            // Ids that are not resources, such as generated ones, have no entry name;
            // getResourceEntryName throws then, and the number is used instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
