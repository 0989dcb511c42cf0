/*
 * Lists one course's downloads as plain text rows. onCreate reads the course id and media type and
 * attaches the presenter, and onCreateView builds an ArrayAdapter with an empty-text view. Every
 * onResume rebuilds all rows in a scheduled task from presenter.getCourseDownloads and posts them
 * back to the main thread, where they replace the adapter's contents. The presenter is detached in
 * onDestroy.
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
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a course's download screen: the course's lessons in the download store ("cwareId")
 * of one media type ("mediaType" 0 = video, 1 = audio), each with its download state; reloaded
 * whenever the tab comes back.
 */
public class DownloadListFragment extends Fragment {

    /** Store types of finished downloads (course lesson / live replay). */
    private static final int FINISHED_COURSE = 3;
    private static final int FINISHED_LIVE = 4;

    /**
     * Attached in onCreate and detached in onDestroy, so it lives as long as the fragment, not its
     * view.
     */
    private final DownloadPresenter<DownloadListFragment> presenter = new DownloadPresenter<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onCreateView runs; the posted update checks for this.
     */
    private ArrayAdapter<String> adapter;
    private String cwareId;
    private int mediaType;

    public static DownloadListFragment newInstance(Bundle bundle) {
        DownloadListFragment fragment = new DownloadListFragment();
        // The bundle is used as given, not copied.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, cwareId stays null and mediaType stays 0; with arguments but no
        // "mediaType" key, MEDIA_VIDEO is used.
        if (arguments != null) {
            cwareId = arguments.getString("cwareId");
            mediaType = arguments.getInt("mediaType", DownloadPresenter.MEDIA_VIDEO);
        }
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.learning_data_tab_fragment, container, false);
        ListView listView = root.findViewById(R.id.learning_data_list);
        TextView emptyView = root.findViewById(R.id.learning_data_empty);
        emptyView.setText(R.string.download_list_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The empty text shows while the adapter has no rows, including before the first load
        // finishes.
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Context context = getContext();
        // A null context means the fragment is not attached, so no load is started.
        if (context == null) {
            return;
        }
        // Read before scheduling, so the task uses the token as it was when the tab resumed.
        final String uid = PrefsFacade.getUserToken();
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                final List<String> rows = new ArrayList<>();
                for (VideoDownloadInfo info : presenter.getCourseDownloads(cwareId, uid, mediaType)) {
                    // For example, a video type of 3 or 4 shows the finished text. Any other type
                    // shows the progress string with the converted progress, or "0" when that is
                    // null.
                    boolean finished = info.getVideoType() == FINISHED_COURSE || info.getVideoType() == FINISHED_LIVE;
                    String state = finished ? context.getString(R.string.download_list_finished)
                            : context.getString(R.string.download_list_progress,
                            info.getConvertCurrentProgress() == null ? "0" : info.getConvertCurrentProgress());
                    // A null video name becomes an empty string in the row text.
                    rows.add(context.getString(R.string.download_list_row,
                            info.getVideoName() == null ? "" : info.getVideoName(), state));
                }
                // The rows are built in the task and then handed to the main looper, since adapter
                // changes must run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the post runs, so the rows are
                        // dropped unless it is still added and has an adapter.
                        if (adapter != null && isAdded()) {
                            adapter.clear();
                            adapter.addAll(rows);
                        }
                    }
                });
            }
        }, 0L);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
