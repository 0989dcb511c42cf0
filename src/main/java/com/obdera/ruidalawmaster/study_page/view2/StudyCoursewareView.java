package com.obdera.ruidalawmaster.study_page.view2;

import android.widget.TextView;

import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;

import java.util.List;

/**
 * The screen contract for a courseware page: it receives chapter data with the matching download
 * records, exposes its status TextView and toggles an empty state.
 */
public interface StudyCoursewareView {
    void showCoursewareData(List<CourseCwareChapterBean> data, List<VideoDownloadInfo> videoDownloadInfos);

    TextView getStatusView();

    void showEmptyView();

    void hideEmptyView();
}
