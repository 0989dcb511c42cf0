/*
 * Response wrapper whose result is the list of courseware chapters, each holding its own videos;
 * result stays null until set.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

import java.util.List;

/**
 * 根据课件获取视频信息
 */
public class CWareVideoInfoBean extends ApiResponse {
    private List<CourseCwareChapterBean> result;

    public List<CourseCwareChapterBean> getResult() {
        return result;
    }

    public void setResult(List<CourseCwareChapterBean> result) {
        this.result = result;
    }

}
