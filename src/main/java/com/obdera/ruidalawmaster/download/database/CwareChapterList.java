/*
 * Plain holder that pairs one courseware chapter bean with the list of video beans under it,
 * through public fields.
 */
package com.obdera.ruidalawmaster.download.database;

import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

import java.util.List;

public class CwareChapterList {
    public CourseCwareChapterBean cWareChapterBean;
    public List<CourseWareVideoListBean> cWareVideoList;
}
