/*
 * Fudai lottery callbacks: a teacher broadcast with title, content and author, a user's open
 * result, a stop by id, a selection with two string lists, and status and info notices keyed by ts
 * and id.
 */
package com.tortavo.classroomproto.inter;

import java.util.List;

//福袋相关接口
public interface OnLotterFudaiListener {
    public void onTeacherLotteryFudaiBC(long status,long lotteryFudaiId,String title,String content,String author);
    public void onUserLotteryFudaiOpenRs(long userId,long status);
    public void onUserLotteryFudaiStopBC(long lotteryFudaiId);
    public void onUserLotteryFudaiSelectNotify(long addterListId,List<String> list,List<String> rewardList);
    public void onUserLotteryFudaiStatusNotify(long ts,long fudaiid);
    public void onUserLotteryFudaiInfoNotify(long ts,long fudaiId);
}
