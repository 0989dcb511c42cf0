/*
 * Callbacks for the on-mic flow between teacher and user: open-media notices, hand-up requests and
 * broadcasts, teacher invitations with a media code, limit notices, and the invite result with ts
 * and result.
 */
package com.tortavo.classroomproto.inter;

public interface OnUserUpMediaListener {
    //用户上下麦回调
    public void notifyUserOpenMedia(int media);
    public void teacherHandUpOp(int opstatus);
    //老师改变用户音频状态
    public void userStopMediaBC(long roomId);
    //用户自己改变音频状态
    public void userHandUpRq(int opstatus);
    //老师主动邀请上麦
    public void teacherInviteUserRq(long roomId,long tstimestamp,int media);//media:1:视频，2：音频,3:文件，4屏幕
    //上下麦限制通知
    public void userInviteLimitNotify(int status);
    //用户请求上下麦
    public void userHandUpBC(long roomId,int opstatus);

    public void teacherInviteUserRs(long ts,long result,int opstatus);
}
