/*
 * A chapter row that holds a study button, a summary button, a download icon and an ask icon. The
 * owner sets two separate status codes and one click listener. setDownloadStatus picks the summary
 * button's background and label, and setLiveDownloadStatus picks the download icon's background.
 * setClickListener reports each of the four taps to the listener together with the row position,
 * which the caller passes in.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.listener.ChapterChildListener;

public class ChapterChildView extends FrameLayout {
    /**
     * Kept so setLiveDownloadStatus can resolve drawables through ContextCompat.
     */
    private Context context;
    private TextView studyTv;
    private TextView summaryTv;
    private ImageView downloadIv;
    private ImageView askIv;
    public ChapterChildView(Context context) {
        super(context);
        this.initView(context);
    }

    public ChapterChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ChapterChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the root's layout_ attributes are dropped, and addView then
        // gives it FrameLayout default params as this view's only child.
        View view = View.inflate(context, R.layout.living_chapter_child_view, null);
        studyTv = view.findViewById(R.id.live_chapter_study_tv);
        summaryTv = view.findViewById(R.id.live_chapter_summary_tv);
        downloadIv = view.findViewById(R.id.live_chapter_download_iv);
        askIv = view.findViewById(R.id.live_chapter_ask_iv);
        addView(view);
    }

    public void setDownloadStatus(int status) {
        /**
         * 0默认状态  1下载完成  2等待下载 3 正在下载 4 下载暂停 5下载失败
         */
        switch (status) {
            // Only state 1 shows a text label on a button background. Every other state clears the
            // text so that only the icon background shows.
            case 1:
                summaryTv.setBackgroundResource(R.drawable.live_details_recycler_button_background);
                summaryTv.setText(R.string.download_look);
                break;
            // States 2 (waiting) and 3 (downloading) share the in-progress icon.
            case 2:
                summaryTv.setBackgroundResource(R.drawable.list_icon_download_ing);
                summaryTv.setText("");
                break;
            case 3:
                summaryTv.setBackgroundResource(R.drawable.list_icon_download_ing);
                summaryTv.setText("");
                break;
            case 4:
                summaryTv.setBackgroundResource(R.drawable.list_icon_download_suspend);
                summaryTv.setText("");
                break;
            // State 5 and anything unmatched, including 0 and negative values, fall back to the
            // default icon.
            case 5:
                summaryTv.setBackgroundResource(R.drawable.list_icon_download_default);
                summaryTv.setText("");
                break;
            default:
                summaryTv.setBackgroundResource(R.drawable.list_icon_download_default);
                summaryTv.setText("");
                break;
        }
    }

    /**
     * Uses its own mapping, unlike setDownloadStatus: 1 shows done, 2 shows suspended, and both 3
     * and 4 show in progress. Any value outside 0 to 4 gets the default icon.
     */
    public void setLiveDownloadStatus(int status) {
        switch (status) {
            case 0:
                downloadIv.setBackground(ContextCompat.getDrawable(context, R.drawable.list_icon_download_default));
                break;
            case 1:
                downloadIv.setBackground(ContextCompat.getDrawable(context, R.drawable.list_icon_download_done));
                break;
            case 2:
                downloadIv.setBackground(ContextCompat.getDrawable(context, R.drawable.list_icon_download_suspend));
                break;
            case 3:
            case 4:
                downloadIv.setBackground(ContextCompat.getDrawable(context, R.drawable.list_icon_download_ing));
                break;
            default:
                downloadIv.setBackground(ContextCompat.getDrawable(context, R.drawable.list_icon_download_default));
                break;
        }
    }

    /**
     * Each call replaces all four listeners, and position is captured by value. A reused row must
     * call this again with its new position, or taps report the old one. The listener is checked
     * for null at tap time, so a null listener turns taps into no-ops.
     */
    public void setClickListener(ChapterChildListener listener, final int position) {
        studyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onStudyClick(position);
            }
        });

        downloadIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDownloadClick(position);
            }
        });

        summaryTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSummaryClick(position);
            }
        });

        askIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onAskClick(position);
            }
        });
    }
}
