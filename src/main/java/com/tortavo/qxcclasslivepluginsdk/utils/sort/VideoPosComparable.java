/*
 * Sorts RtcVideoPlayer instances by ascending getPosX. Equal positions compare as 1, never 0.
 */
package com.tortavo.qxcclasslivepluginsdk.utils.sort;

import com.tortavo.classmedialib.RtcVideoPlayer;

import java.util.Comparator;

/**
 * 功能：视频按位置排序
 */
public class VideoPosComparable implements Comparator<RtcVideoPlayer> {

    @Override
    public int compare(RtcVideoPlayer player1, RtcVideoPlayer player2) {
        int p1 = player1.getPosX();
        int p2 = player2.getPosX();
        return p1 >= p2 ? 1 : -1;
    }

}
