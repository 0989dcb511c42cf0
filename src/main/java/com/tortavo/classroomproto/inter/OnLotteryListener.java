/*
 * Lottery callbacks: a result code, broadcast and stop notices with an oper value and an lstatus,
 * and message lists made of HomeworkLocalCacheDao entries.
 */
package com.tortavo.classroomproto.inter;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

public interface OnLotteryListener {
    public void lotteryResultRs(int result);
    //lstatus抽奖状态：0-结束，1-进行中，
    public void lotteryNotifyBC(long oper,int lstatus);
    public void lotteryStop(long oper,int lstatus);
    public void lotteryMessageNotify(long oper,int lstatus,List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> list);

}
