package com.obdera.ruidalawmaster.player.smallcontroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.CompleteView;

/**
 * 小屏播放器的播放完成界面：重播，全屏时可退出全屏
 */
public class RDSmallCompleteView extends CompleteView {

    public RDSmallCompleteView(@NonNull Context context) {
        super(context);
    }

    public RDSmallCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RDSmallCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
