/*
 * Builds an emoji panel from a pager of emoji grids, a page indicator and a tab bar with one tab
 * per group. init(groupList) adds the tabs, passes the groups to the pager and links the parts. A
 * tab click selects that tab and moves the pager to the group's first page. Pager callbacks
 * through ImEmojViewInterface update the indicator and the selected tab, and pass emoji and delete
 * clicks on to the menu listener. Send clicks from the tab bar go to OnSendEmojListener.
 */
package com.tortavo.classcommonlib.chatmodule.emoj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.emoj.module.ChatEmojGroupModel;
import com.tortavo.classcommonlib.chatmodule.emoj.module.EmojModle;
import com.tortavo.classcommonlib.chatmodule.emoj.module.ImEmojPagerInterface;

import java.util.ArrayList;
import java.util.List;

public class ImEmojView extends LinearLayout {

    private Context context;

    private ImEmojViewPager pagerView;
    private ImEmojIndicatorView indicatorView;
    private ImEmojTabView tabBar;
    /**
     * This field is protected, so subclasses can read or replace the menu listener.
     */
    protected ImeEmojMenuListener listener;
    private OnSendEmojListener onSendEmojListener;

    public ImEmojView(Context context) {
        super(context);
        init(context, null);
    }

    public ImEmojView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImEmojView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_imemoj, this);
        pagerView = (ImEmojViewPager) findViewById(R.id.pager_view);
        indicatorView = (ImEmojIndicatorView) findViewById(R.id.indicator_view);
        tabBar = (ImEmojTabView) findViewById(R.id.tab_bar);
    }

    /**
     * Groups build up across calls, so calling init again appends its groups and tabs after the
     * earlier ones.
     */
    private List<ChatEmojGroupModel> emojiconGroupList = new ArrayList<ChatEmojGroupModel>();

    public void init(List<ChatEmojGroupModel> groupList) {
        // With a null or empty list, no tabs, pager pages or listeners are set up.
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (ChatEmojGroupModel group : groupList) {
            emojiconGroupList.add(group);
            // The group id is used as the tab's image resource id.
            tabBar.addTab(group.getGroupId());
        }

        // The listener has to be set before pagerView.init, because init only reports
        // onPagerViewInited if a listener is present. Without it the indicator and the first tab
        // selection would never be set up.
        pagerView.setOnImEmojItemClickListener(new ImEmojViewInterface());

        pagerView.init(context, emojiconGroupList);

        tabBar.setTabItemClickListener(new ImEmojTabView.ImEmojTabItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The tab is selected first, and then the pager jumps to the group's first page.
                // If the page changes, the pager's callback selects the same tab again.
                ImEmojView.this.tabBar.selectedTo(index);
                ImEmojView.this.pagerView.setGroupPostion(index);
            }
        });

        tabBar.setImOnSendEmojClickListener(new ImEmojTabView.ImOnSendEmojClickListener() {
            @Override
            public void onEmojSend() {
                if (onSendEmojListener!=null){
                    onSendEmojListener.onSendEmoj();
                }
            }
        });
    }

    public class ImEmojViewInterface implements ImEmojPagerInterface {

        @Override
        public void onPagerViewInited(int maxPageCount, int firstGroupSize) {
            // The indicator is sized from maxPageCount, then shows the page count of the first
            // group, and the first tab is highlighted.
            indicatorView.init(maxPageCount);
            indicatorView.updateIndicator(firstGroupSize);
            tabBar.selectedTo(0);
        }

        @Override
        public void onGroupPositionChanged(int groupIndex, int pageSize) {
            // When the group changes, the indicator is resized to the new group's page count and
            // the matching tab is highlighted.
            indicatorView.updateIndicator(pageSize);
            tabBar.selectedTo(groupIndex);
        }

        @Override
        public void onGroupInnerPagePostionChanged(int startPosition, int targetPosition) {
            // Both positions are page indexes inside the current group, so moving between pages of
            // one group only moves the indicator.
            indicatorView.selectTo(startPosition, targetPosition);
        }

        @Override
        public void onGroupPagePostionChangedTo(int position) {
            indicatorView.selectTo(position);
        }

        public void onGroupMaxPageSizeChanged(int pageSize) {
            indicatorView.updateIndicator(pageSize);
        }

        @Override
        public void onDeleteImageClicked() {
            // If no menu listener is set, emoji and delete clicks are dropped.
            if (listener != null) {
                listener.onDeleteImageClicked();
            }
        }

        @Override
        public void onExpressionClicked(EmojModle emojicon) {
            if (listener != null) {
                listener.onExpressionClicked(emojicon);
            }
        }

    }

    public void setTabBarVisibility(boolean isShow) {
        if (!isShow){
            tabBar.setVisibility(View.VISIBLE);
        }else{
            tabBar.setVisibility(View.VISIBLE);
        }
    }

    public void setImEmojnMenuListener(ImeEmojMenuListener listener) {
        this.listener = listener;
    }

    public interface ImeEmojMenuListener {
        void onDeleteImageClicked();

        void onExpressionClicked(EmojModle emojicon);
    }

    public interface OnSendEmojListener{
        void onSendEmoj();
    }

    public void setOnSendEmojListener(OnSendEmojListener onSendEmojListener) {
        this.onSendEmojListener = onSendEmojListener;
    }
}
