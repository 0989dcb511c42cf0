/*
 * Holds a horizontally scrolling row of icon tabs and a send button, built from a layout. addTab
 * appends an icon whose click reports its index to the tab listener. selectedTo scrolls that tab
 * into view and gives only it the selected background color. Clicks on the send button go to the
 * send listener; before a listener is set they do nothing.
 */
package com.tortavo.classcommonlib.chatmodule.emoj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ImEmojTabView extends RelativeLayout {

    private Context context;

    private HorizontalScrollView scrollView;
    private TextView send_imemoj;
    //tab容器
    private LinearLayout tabContainer;
    //tab列表
    private List<ImageView> tabList = new ArrayList<ImageView>();

    //tab宽度
    private int tabWidth = 60;

    private ImEmojTabItemClickListener itemClickListener;
    private ImOnSendEmojClickListener imOnSendEmojClickListener;

    public ImEmojTabView(Context context) {
        this(context, null);
    }

    /**
     * defStyle is not passed on; this constructor behaves like the two-argument one.
     */
    public ImEmojTabView(Context context, AttributeSet attrs,
                         int defStyle) {
        this(context, attrs);
    }

    public ImEmojTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        //inflate view
        LayoutInflater.from(context).inflate(R.layout.layout_imemoj_tab, this);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        send_imemoj = (TextView) findViewById(R.id.send_imemoj);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        send_imemoj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imOnSendEmojClickListener!=null){
                    imOnSendEmojClickListener.onEmojSend();
                }
            }
        });
    }

    /**
     * A position outside the tab range skips the scroll, and every tab is then painted in the
     * normal color.
     */
    public void selectedTo(int position) {
        //滚动确保选中的icon显示
        scrollTo(position);
        //改变tab的样式
        for (int i = 0; i < tabList.size(); i++) {
            if (position == i) {// 选中的
                tabList.get(i).setBackgroundColor(getResources().getColor(R.color.emojicon_tab_selected));
            } else {
                tabList.get(i).setBackgroundColor(getResources().getColor(R.color.emojicon_tab_nomal));
            }
        }
    }

    public void addTab(int resICon) {
        // The item is inflated with no parent, so the icon gets explicit LayoutParams: the tab
        // width converted to pixels, and the full height of the container.
        View view = View.inflate(context, R.layout.layout_imemoj_tab_item, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        iv_icon.setImageResource(resICon);
        iv_icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, tabWidth), LayoutParams.MATCH_PARENT));

        tabContainer.addView(view);
        tabList.add(iv_icon);
        // The index is captured when the tab is added, and no tab is ever removed here, so the
        // value reported on click stays equal to the tab's list index.
        final int position = tabList.size() - 1;
        iv_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 滚动tab容器让选中的icon处于可见状态
     *
     * @param position 目标icon index
     */
    private void scrollTo(final int position) {
        //边界处理
        if (position < tabContainer.getChildCount()) {
            // The work is posted so it runs after layout, when the child's X position and width
            // are known.
            this.scrollView.post(new Runnable() {
                public void run() {
                    int scrollx = tabContainer.getScrollX();
                    int itemX = (int) ViewCompat.getX(tabContainer.getChildAt(position));
                    // If the tab starts left of the current scroll, the view scrolls to the tab's
                    // left edge.
                    if (itemX < scrollx) {
                        scrollView.scrollTo(itemX, 0);
                        return;
                    }
                    int itemWidth = tabContainer.getChildAt(position).getWidth();
                    int screen = scrollView.getWidth();
                    // If the tab's right edge lies beyond the visible width, the view scrolls so
                    // that edge lines up with the right side. For example, itemX 300, width 60,
                    // scrollx 0 and screen 320 give scrollTo(40).
                    if (itemX + itemWidth > scrollx + screen) {
                        scrollView.scrollTo(itemX + itemWidth - (scrollx + screen), 0);
                    }
                }
            });
        }
    }

    public void setTabItemClickListener(ImEmojTabItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ImEmojTabItemClickListener {
        void onItemClick(int index);
    }

    public interface ImOnSendEmojClickListener{
        void onEmojSend();
    }

    public void setImOnSendEmojClickListener(ImOnSendEmojClickListener imOnSendEmojClickListener) {
        this.imOnSendEmojClickListener = imOnSendEmojClickListener;
    }
}
