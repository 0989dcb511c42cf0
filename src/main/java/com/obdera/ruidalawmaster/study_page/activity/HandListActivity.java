/*
 * Lists handout material for one course, fetched once in initView using the course id passed to
 * start(). The response groups lectures under per-course results. handleHandoutResponse flattens
 * them into lectures, which the adapter shows and whose positions the click listener uses to open
 * HandoutDetailActivity. When from is 2, courseNames is filled alongside lectures, and a sticky
 * header decoration labels each row with its course name. A parse failure, a bad code, a null
 * result or no lectures each show an error view.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.study_page.adapter.HandoutListAdapter;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.HandoutListData;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.view.HandoutListView;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲义页面activity
 */
public class HandListActivity extends ActivityPresenter<HandoutListView> {


    public HandoutListAdapter handoutAdapter;
    /**
     * Flat list of lectures across all course results. The adapter and the click handler both
     * index into it by row position.
     */
    List<HandoutListData.Result.MyLecture> lectures = new ArrayList<>();
    /**
     * Source flag from the intent, default 1. Only the value 2 turns on grouped sticky headers.
     */
    private int from;
    public String courseId;
    /**
     * Course names appended one per lecture while flattening. The sticky header reads them by row
     * position as group names.
     */
    private List<String> courseNames = new ArrayList<>();


    /**
     *
     * @param context 上下文
     * @param fromId 课程id
     * @param from 来源，为2时列表按课程名分组显示
     */
    public static void start(Context context, String fromId, int from) {
        Intent starter = new Intent(context, HandListActivity.class);
        starter.putExtra("courseID", fromId);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            courseId = intent.getStringExtra("courseID");
            // A missing "from" extra falls back to 1, which gives an ungrouped list.
            from = intent.getIntExtra("from", 1);
        }
    }

    @Override
    protected Class<HandoutListView> getDelegateClass() {
        return HandoutListView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.getTitleView().setTitle("我的资料");
        delegate.getListView().setLayoutManager(new LinearLayoutManager(this));
        handoutAdapter = new HandoutListAdapter();
        delegate.getListView().setAdapter(handoutAdapter);
        handoutAdapter.setOnLectureClickListener(new HandoutListAdapter.OnLectureClickListener() {
            @Override
            public void onLectureClick(int position) {
                // Positions at or past the end of lectures are ignored.
                if (lectures == null || lectures.size() <= position) {
                    return;
                }
                HandoutListData.Result.MyLecture myLecture = lectures.get(position);
                if (myLecture == null) {
                    return;
                }
                HandoutDetailActivity.start(HandListActivity.this, myLecture.getStageName(), myLecture.getCourseId(), String.valueOf(myLecture.getStageId()));
            }
        });
    }

    @Override
    protected void initView() {
        // Loading is shown before the request. On error only the indicator is hidden, so the list
        // stays as it was.
        delegate.showLoading();
        addDisposable(StudyModel.getInstance().getData(
                StudyRequests.getStageHandOutInfo(courseId),
                new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                    }

                    public void handleResponse(String response) {
                        delegate.hideLoading();
                        handleHandoutResponse(response);
                    }
                }
        ));
    }

    private void handleHandoutResponse(String json) {
        delegate.hideLoading();
        HandoutListData _handoutListData = JsonParser.parseJson(HandoutListData.class, json);
        // Three early exits: unparseable JSON and a null result show the no-content message, and a
        // code other than 1 shows msg both as a toast and in the error view.
        if (_handoutListData == null) {
            delegate.showErrorWithAction("暂无内容","",false,null);
            return;
        }
        if (_handoutListData.getCode() != 1) {
            String msg = _handoutListData.getMsg();
            showToast(msg);
            delegate.showErrorWithAction(_handoutListData.getMsg(),"",false,null);
            return;
        }
        List<HandoutListData.Result> result = _handoutListData.getResult();
        if (result == null) {
            delegate.showErrorWithAction("暂无内容","",false,null);
            return;
        }
        // Both lists are cleared together so a repeated response replaces the rows instead of
        // appending to them.
        lectures.clear();
        courseNames.clear();
        int size = result.size();
        for( int i =0; i<size;i++){
            HandoutListData.Result _result = result.get(i);
            // Null results, and results with no lectures, add no rows and no names.
            if (_result == null) {
                continue;
            }
            String courseName = _result.getCourseName();
            List<HandoutListData.Result.MyLecture> myLecture = _result.getMyLecture();
            if (myLecture == null || myLecture.size() <= 0) {
                continue;
            }
            lectures.addAll(myLecture);
            // Each lecture under a non-empty course name adds that name once and is tagged with
            // it. For example, course A with 2 lectures and course B with 1 gives lectures [a1,
            // a2, b1] and courseNames [A, A, B].
            for (int t = 0;t<myLecture.size();t++){
                if (!TextUtils.isEmpty(courseName)) {
                    courseNames.add(courseName);
                    myLecture.get(t).setCourseName(courseName);
                }
            }
        }
        if (from == 2) {
            // Adds a sticky header decoration whose group name for each row is the matching entry
            // in courseNames. Styling uses sp and dp values converted to pixels.
            StickyDecoration build = StickyDecoration.Builder.init(new GroupListener() {
                @Override
                public String getGroupName(int position) {
                    // Returns an empty group name when courseNames is empty or the position is
                    // past its end.
                    if (courseNames.size() == 0 || courseNames.size() - 1 < position) {
                        return "";
                    }
                    return courseNames.get(position);
                }
            })
                    .setGroupBackground(Color.parseColor("#F8F8F8"))
                    .setGroupTextColor(Color.parseColor("#969799"))
                    .setGroupTextSize(DensityUtil2.spToPx(this, 14))
                    .setTextSideMargin(DensityUtil2.dpToPx(this, 16))
                    .setGroupHeight(DensityUtil2.dpToPx(this, 36))
                    .build();
            delegate.getListView().addItemDecoration(build);
        }
        handoutAdapter.setLectureList(lectures);
        // All results may be skipped during flattening, so an empty lecture list still gets the
        // no-content message.
        if (lectures.size() == 0) {
            delegate.showErrorWithAction("暂无内容","",false,null);
        } else {
            delegate.hideError();
        }
    }
}
