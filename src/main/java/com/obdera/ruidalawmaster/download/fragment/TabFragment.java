/*
 * Shows one tab of the learning-data screen as a list of text rows, built from the current user's
 * learning records and finished downloads in the device store. The tab type is read from the
 * arguments in onCreate, and the list and its adapter are built in onCreateView. Each onResume
 * calls load, which reads the rows inside a scheduled task. The result is then posted to the main
 * looper, where it replaces the adapter's contents; the empty view shows while there are no rows.
 */
package com.obdera.ruidalawmaster.download.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.PlayerLearningAction;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the learning data screen, read from the device's own records of the signed-in
 * user: "tabType" 0 = the learning records (watched spans of videos), 1 = the cached videos,
 * 2 = totals of both.
 */
public class TabFragment extends Fragment {

    /**
     * These are the values of the "tabType" argument; getTabTitle, getTabType and readRows treat
     * any other value as TAB_BEHAVIOR.
     */
    public static final int TAB_BEHAVIOR = 0;
    public static final int TAB_CACHE = 1;
    public static final int TAB_STATISTICS = 2;

    /** Learning records: waiting for upload / uploaded (as StudyRecordUploader keeps them). */
    private static final int RECORD_PENDING = 2;
    /**
     * Both states are passed to one query, so the behavior and statistics tabs count records
     * whether or not they were uploaded.
     */
    private static final int RECORD_UPLOADED = 1;
    /** Finished downloads: course videos / live replays (as MyDownloadFragment reads them). */
    private static final int FINISHED_VIDEO = 3;
    /**
     * Rows of both finished kinds are merged into one list, so the cache tab and its count show
     * course videos and live replays together.
     */
    private static final int FINISHED_LIVE = 4;

    /**
     * Copied once in onCreate; readRows switches on this field, not on the arguments.
     */
    private int tabType;
    /**
     * Stays null until onCreateView runs, which is why the posted update checks it.
     */
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    /**
     * Bound to the main looper, so the rows built by the scheduled task reach the adapter on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The caller puts "tabType" in the bundle; because it is kept as the fragment's arguments, the
     * tab type survives the fragment being recreated.
     */
    public static TabFragment newInstance(Bundle bundle) {
        TabFragment fragment = new TabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The tab's title for a tab type. */
    public static String getTabTitle(Context context, int tabType) {
        // An unknown type gets the behavior title, which matches the default of getTabType.
        switch (tabType) {
            case TAB_CACHE:
                return context.getString(R.string.learning_data_tab_cache);
            case TAB_STATISTICS:
                return context.getString(R.string.learning_data_tab_statistics);
            default:
                return context.getString(R.string.learning_data_tab_behavior);
        }
    }

    /** The page's tab type, from its arguments (known before the page is created). */
    public int getTabType() {
        // A page with no arguments, or with no "tabType" key, is a behavior page.
        return getArguments() == null ? TAB_BEHAVIOR : getArguments().getInt("tabType", TAB_BEHAVIOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getTabType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.learning_data_tab_fragment, container, false);
        ListView listView = root.findViewById(R.id.learning_data_list);
        emptyView = root.findViewById(R.id.learning_data_empty);
        // The adapter starts empty, so the empty view shows until the first load delivers rows.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // ListView shows emptyView whenever the adapter has no items, including when a load
        // returns no rows.
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records or downloads that changed while another
        // screen was in front.
        load();
    }

    private void load() {
        // The context is captured now so that readRows can use it later; a fragment with no
        // context is not attached, so nothing is loaded.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // The user token is read before scheduling, so the task queries the user that was current
        // when the load began.
        final String uid = PrefsFacade.getUserToken();
        // readRows runs inside the scheduled task with no delay, and only its finished list is
        // handed to mainHandler.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                final List<String> rows = readRows(context, uid);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This skips the update when the fragment was removed before the post ran.
                        if (adapter != null && isAdded()) {
                            // Clearing first makes each load replace the previous rows instead of
                            // appending to them.
                            adapter.clear();
                            adapter.addAll(rows);
                        }
                    }
                });
            }
        }, 0L);
    }

    /**
     * Both records and cached downloads are read for every tab, because the statistics tab needs
     * both lists; rows keep the store's order.
     */
    private List<String> readRows(Context context, String uid) {
        List<String> rows = new ArrayList<>();
        PlayerDataBase db = PlayerDataBase.getInstance();
        List<PlayerLearningAction> records = new ArrayList<>();
        addAll(records, db.getPlayerLearningActionDao().getPlayerActionForUid(uid, RECORD_PENDING, RECORD_UPLOADED));
        List<VideoDownloadInfo> cached = new ArrayList<>();
        addAll(cached, db.getDownloadDao().getAllDownLoadListByType(FINISHED_VIDEO, uid));
        addAll(cached, db.getDownloadDao().getAllDownLoadListByType(FINISHED_LIVE, uid));
        switch (tabType) {
            case TAB_CACHE:
                for (VideoDownloadInfo info : cached) {
                    rows.add(context.getString(R.string.learning_data_cache_row,
                            text(info.getCwareName()), text(info.getVideoName()), text(info.getDownloadFileSize())));
                }
                break;
            case TAB_STATISTICS:
                long watchedSeconds = 0;
                for (PlayerLearningAction record : records) {
                    // Spans are whole seconds: start "12.5" and end "70" give 70 − 12 = 58; an end
                    // before its start is clamped to 0 rather than subtracted.
                    watchedSeconds += Math.max(0L, seconds(record.getVideoTimeEnd()) - seconds(record.getVideoTimeStart()));
                }
                rows.add(context.getString(R.string.learning_data_statistics_records, records.size()));
                // Integer division floors the total, so 119 watched seconds show as 1 minute.
                rows.add(context.getString(R.string.learning_data_statistics_minutes, watchedSeconds / 60));
                rows.add(context.getString(R.string.learning_data_statistics_cached, cached.size()));
                break;
            default:
                for (PlayerLearningAction record : records) {
                    rows.add(context.getString(R.string.learning_data_behavior_row,
                            text(record.getVideoID()), text(record.getVideoTimeStart()), text(record.getVideoTimeEnd()),
                            text(record.getSpeed())));
                }
                break;
        }
        return rows;
    }

    private static <T> void addAll(List<T> to, List<T> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Decimal text is truncated toward zero after trimming: " 12.9 " gives 12, while null or "abc"
     * gives 0.
     */
    private static long seconds(String s) {
        try {
            return s == null ? 0L : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
