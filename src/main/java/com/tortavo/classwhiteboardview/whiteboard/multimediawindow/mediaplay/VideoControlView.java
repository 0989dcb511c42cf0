/*
 * Shows a video's progress as a seek bar plus current and total time as text; every value it
 * receives is in milliseconds. Until setTotalSecond supplies a non-zero total, the seek bar is
 * left untouched and only the time text changes.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavo.classwhiteboardview.R;

public class VideoControlView extends RelativeLayout {

    private SeekBar seekbar;
    private TextView currentTimeTv, totalTimeTv;
    private int totalSecond;

    public VideoControlView(Context context) {
        super(context);
        initView(context);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_videocontrol, this);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        currentTimeTv = (TextView) findViewById(R.id.currentTime);
        totalTimeTv = (TextView) findViewById(R.id.totalTime);
    }

    public void setPlaySecond(int playSecond) {
        if (totalSecond != 0) {
            // Maps the position onto roughly 0 to 100 by dividing by one hundredth of the total:
            // with a total of 200000 ms, step is 2000 and 50000 ms gives progress 25.
            int step = totalSecond / 100;
            seekbar.setProgress(playSecond / step);
        }
        currentTimeTv.setText(getGapTime(playSecond));
    }

    public void setTotalSecond(int totalSecond) {
        this.totalSecond = totalSecond;
        totalTimeTv.setText(getGapTime(totalSecond));
    }

    public void setBufferSecond(int bufferSecond) {
        if (totalSecond != 0) {
            seekbar.setSecondaryProgress(bufferSecond);
        }
    }

    /**
     * Formats milliseconds as mm:ss, with an hour field in front when the total is at least an
     * hour: 75400 ms gives minute 1 and second round(15.4) = 15, so 01:15.
     */
    public String getGapTime(long gapTime) {
        String time = "";
        long hour = gapTime / 3600000;
        long minute = (gapTime - hour * 3600000) / 60000;
        long second = Math.round((gapTime % 60000) / 1000.0f);
        // The hour field depends on totalSecond, not on gapTime, so current and total time share
        // one format; setTotalSecond stores the total before formatting it, so the total's own
        // label follows the same rule.
        if (totalSecond >= 3600000) {
            time += hour + ":";
        }
        if (minute < 10) {
            if (second < 10) {
                time += "0" + minute + ":0" + second;
            } else {
                time += "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                time += minute + ":0" + second;
            } else {
                time += minute + ":" + second;
            }
        }
        return time;
    }

}
