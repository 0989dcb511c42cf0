/*
 * View for the live calendar screen: it binds the title, the back icon, the calendar, a live count
 * label, a chosen-date label, the live list and an empty placeholder. The presenter fills these
 * through setLiveListAdapter, setLiveNumber, setChooseDate and setListVisible. The back-to-today
 * button only scrolls the calendar and does not touch the list.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.study_page.adapter.StudyCalendarListAdapter;
import com.haibin.calendarview.CalendarView;

/**
 * 直播日历界面view层
 */
public class StudyCalendarView extends BaseMvpView {

    public LinearLayout rootView;
    private TextView liveNumberView;
    private TextView dateView;
    private RecyclerView liveListView;
    //空表
    private TextView emptyView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("直播日历");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rootView = findView(R.id.live_calendar_root_view);
        //课程数量文本
        liveNumberView = findView(R.id.activity_study_calendar_live_number_tv);
        //日历选中日期
        dateView = findView(R.id.activity_study_calendar_choose_date_tv);
        //日历控件
        CalendarView calendarView = findView(R.id.activity_study_calendar_calendarView);
        //返回今天
        findView(R.id.activity_study_calendar_back_current_day_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar is a local captured by this listener. Scrolling back to today is
                // left to the calendar widget itself.
                calendarView.scrollToCurrent();
            }
        });
        emptyView = findView(R.id.activity_study_calendar_live_list_empty_tv);
        // The placeholder starts hidden and is shown only when setListVisible(false) is called.
        emptyView.setVisibility(View.GONE);
        //直播列表
        liveListView = findView(R.id.activity_study_calendar_live_list_rv);
    }

    /**
     * Attaches the adapter with a vertical layout and a decoration, then calls setLiveList(null)
     * on it. Each call adds one more decoration.
     */
    public void setLiveListAdapter(StudyCalendarListAdapter adapter) {
        liveListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveListView.setAdapter(adapter);
        liveListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last adapter position gets a 12dp bottom offset. For example, with 5
                // items, position 4 is padded and positions 0 to 3 are not. A child with no
                // adapter position gets -1, which never matches.
                int position = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null
                        && position == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, DensityUtil2.dpToPx(getActivity(), 12));
                }
            }
        });
        adapter.setLiveList(null);
    }

    /**
     * Always shows exactly one of the live list and the empty placeholder.
     */
    public void setListVisible(boolean visible) {
        if(visible){
            liveListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            liveListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setLiveNumber(String number) {
        liveNumberView.setText(number);
    }

    public void setChooseDate(String date) {
        dateView.setText(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_calendar;
    }
}
