/*
 * Places one user's video window over the whiteboard area of a TeaClassMainActivity. Relative
 * coordinates from a WbUserVideoPos are scaled by the activity's wbSize, and the video views are
 * then refreshed.
 */
package com.tortavo.qxcclasslivepluginsdk;

import com.tortavo.classmedialib.RtcVideoPlayer;
import com.tortavo.classroomproto.bean.WbUserVideoPos;

    // 按白板区域的相对坐标摆放用户视频窗口
    class VideoPosRunnable implements Runnable{
        final TeaClassMainActivity activity;
        WbUserVideoPos userVideoPos;

        public VideoPosRunnable(TeaClassMainActivity activity, WbUserVideoPos userVideoPos) {
            this.activity = activity;
            this.userVideoPos = userVideoPos;
        }

        @Override
        public void run() {
            RtcVideoPlayer rtcVideoPlayer = activity.getRtcVideoPlayer(userVideoPos.getUserId());
            // A user with no player is skipped, and updateVideoView is then not called.
            if (rtcVideoPlayer == null) {
                return;
            }
            rtcVideoPlayer.setIsTop(false);
            // Example: x 0.25 on a whiteboard 800 wide at offset 40 gives posX 200 and a final
            // left edge of 240; the int casts truncate any fractions.
            int posX = (int) (userVideoPos.getX() * activity.wbSize.getW());
            int posY = (int) (userVideoPos.getY() * activity.wbSize.getH());
            int width = (int) (userVideoPos.getW() * activity.wbSize.getW());
            int height = (int) (userVideoPos.getH() * activity.wbSize.getH());
            rtcVideoPlayer.setPos(activity.wbSize.getX() + posX, activity.wbSize.getY() + posY, width, height);
            activity.updateVideoView();
        }
    }
