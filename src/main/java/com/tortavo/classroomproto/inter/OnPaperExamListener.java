/*
 * Four callbacks, exam start and stop and analysis start and stop, each with the same six strings:
 * URL, paper title, type, exam data, title and end time.
 */
package com.tortavo.classroomproto.inter;

public interface OnPaperExamListener {
    public void onPaperExamStartBC(String url,String paper_title,String paper_type,String exam_data,String title,String endTime);
    public void onPaperExamStopBc(String url,String paper_title,String paper_type,String exam_data,String title,String endTime);
    public void onPaperAnalysisStartBc(String url,String paper_title,String paper_type,String exam_data,String title,String endTime);
    public void onPaperAnalysisStopBc(String url,String paper_title,String paper_type,String exam_data,String title,String endTime);
}
