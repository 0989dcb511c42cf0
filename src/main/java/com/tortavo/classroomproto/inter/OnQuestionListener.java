package com.tortavo.classroomproto.inter;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

/**
 * 问题回调接口
 */
public interface OnQuestionListener {
    //问题通知
    public void questionNotify(long qid,int pos,int sort,int subsort,int time);
    //结束问题通知
    public void teacherQuestionStop(int qid);
    //问题结果汇总通知
    public void questionResultSync(long qid, int pos, List<HomeworkLocalCacheDao.QuestionResult.OptionResult> list, String answer, int correct, int time);

}
