/*
 * Shows statutes grouped by subject in a main list with sticky subject headers, next to a side
 * index of subjects that can be tapped or dragged to jump through the main list. initView creates
 * three backing lists, builds both recycler views around them, then calls loadData to fetch the
 * overview. handleResponse parses the JSON, and fillData flattens each subject's regulations into
 * statuteList, one row per regulation. For every row it adds, fillData appends that row's subject
 * to subjectNames in the same step, and adds the subject to distinctSubjectNames the first time it
 * appears. Side positions and main-list positions are converted into each other through these
 * parallel lists, so scrolling the main list highlights a side entry and dragging the side list
 * scrolls the main list and vibrates.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.pages.LawStatutePage;
import com.obdera.ruidalawmaster.home_page.adapter.LawEdgeAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.LawMainAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.LawStatuteBean;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class LawStatuteActivity extends ActivityPresenter<LawStatutePage> {
    private RecyclerView mainRecyclerView, edgeRecyclerView;
    /**
     * Because entries are appended in row order, indexOf(subject) gives the position of the first
     * statute row of that subject.
     */
    private ArrayList<String> subjectNames;//按顺序查找，这里为含重复的数据
    private ArrayList<String> distinctSubjectNames;//按顺序查找，这里为去重数据
    /**
     * Flattened rows. The same list object is given to mainAdapter and read by the sticky header
     * listener and the scroll listener.
     */
    private List<LawStatuteBean.LawStatuteListBean> statuteList;
    private LawMainAdapter mainAdapter;
    private LawEdgeAdapter edgeAdapter;
    /**
     * Holds the adapter position of the side item last selected by dragging.
     */
    private int lastEdgeIndex = 0;//上次侧边选中的标题
    /**
     * Fetched lazily on the first call to vibrate().
     */
    private Vibrator vibrator;//震动，提示当前选中目录

    @Override
    protected Class<LawStatutePage> getDelegateClass() {
        return LawStatutePage.class;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LawStatuteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.initContentViews();
        mainRecyclerView = (RecyclerView) delegate.findView(R.id.main_list);
        edgeRecyclerView = (RecyclerView) delegate.findView(R.id.edge_list);
    }


    @Override
    protected void initView() {
        super.initView();
        // The lists are created before the adapters are built, because the adapters are handed
        // these list objects and the header listener reads statuteList.
        subjectNames = new ArrayList<>();
        distinctSubjectNames = new ArrayList<>();
        statuteList = new ArrayList<>();
        initMainList();
        initEdgeList();
        loadData();
    }


    private void initEdgeList() {
        edgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        edgeAdapter = new LawEdgeAdapter();
        edgeRecyclerView.setAdapter(edgeAdapter);
        // Starts with the empty distinct list; fillData hands it over again after loading.
        edgeAdapter.setCategories(distinctSubjectNames);
        edgeAdapter.setCategoryClickListener(new LawEdgeAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String category) {
                // Maps a subject to its first statute row. For example, with subjectNames [A, A,
                // B], tapping B gives position 2.
                int position = subjectNames.indexOf(category);
                scrollToSubject(position);
            }
        });
        edgeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 4dp of space above and below every side item.
                outRect.set(0, DensityUtil2.dp2px(getActivityContext(), 4.0f), 0, DensityUtil2.dp2px(getActivityContext(), 4.0f));
            }
        });
        edgeRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handleEdgeTouch(motionEvent);
                // Returning false leaves the touch unconsumed, so the side list still scrolls and
                // its items still receive taps while drags are tracked.
                return false;
            }
        });
    }


    private void initMainList() {
        // The header text for each position is that row's subject full name taken from
        // statuteList.
        StickyDecoration decoration = StickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                return statuteList.get(position).getSubject_fullname();
            }
        }).setGroupBackground(Color.parseColor("#FFF8F8F8")).setGroupTextColor(Color.parseColor("#969799")).setGroupTextSize(DensityUtil2.sp2px(getActivityContext(), 14.0f)).setTextSideMargin(DensityUtil2.dp2px(getActivityContext(), 16.0f)).build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.addItemDecoration(decoration);
        mainAdapter = new LawMainAdapter();
        mainAdapter.setStatuteClickListener(new LawMainAdapter.OnStatuteClickListener() {
            @Override
            public void onStatuteClick(String statuteId) {
                LawDetailActivity.startWithRegulation(LawStatuteActivity.this, statuteId);
            }
        });
        mainAdapter.setStatutes(statuteList);
        mainRecyclerView.setAdapter(mainAdapter);
        mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side index in step with the main list. The first visible row's short
                // subject name is looked up in the distinct list; with rows [A, A, B] and row 2 at
                // the top, B gives side index 1.
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                LawStatuteBean.LawStatuteListBean statuteBean = statuteList.get(firstItemPosition);
                int index = distinctSubjectNames.indexOf(statuteBean.getSubject_name());
                edgeAdapter.setSelectedPosition(index);
            }
        });
    }

    private void loadData() {
        // Without a network, an error view with a retry button is shown instead of a request, and
        // retry runs loadData again.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
            return;
        }
        // The request is registered through addDisposable. onStart shows the loading indicator and
        // onCompleted hides it.
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getLegalOverview(), new CommonCallBack() {

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            // Hides loading and the error view, then forwards to the activity. The call is
            // qualified because this anonymous class has its own handleResponse with the same
            // signature, so an unqualified call would call itself.
            public void handleResponse(String responseObj) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                LawStatuteActivity.this.handleResponse(responseObj);
            }

        }));
    }

    /**
     * A failed parse returns without any feedback. A code other than 1 shows the server's msg as a
     * toast. Only code 1 fills the lists.
     */
    public void handleResponse(String response) {
        LawStatuteBean statuteBean = JsonParser.parseJson(LawStatuteBean.class, response);
        if (statuteBean == null)
            return;
        if (statuteBean.getCode() != 1)
            showToast(statuteBean.getMsg());
        else {
            if (response != null)
                fillData(statuteBean);
        }
    }

    /**
     * Example: a result of [{A: r1, r2}, {B: r3}] adds rows r1, r2 and r3, makes subjectNames [A,
     * A, B] and makes distinctSubjectNames [A, B]. Null result entries are skipped. Each subject's
     * regulation list is iterated directly.
     */
    private void fillData(LawStatuteBean statuteBean) {
        List<LawStatuteBean.ResultBean> resultBeans = statuteBean.getResult();
        if (resultBeans != null) {
            subjectNames.clear();
            distinctSubjectNames.clear();
            for (LawStatuteBean.ResultBean resultBean : resultBeans) {
                if (resultBean == null)
                    continue;
                String subjectFullName = resultBean.getSubject_fullname();
                String subjectName = resultBean.getSubject_name();
                List<LawStatuteBean.ResultBean.RegulationBean> regulations = resultBean.getRegulation();
                for (LawStatuteBean.ResultBean.RegulationBean regulation : regulations) {
                    LawStatuteBean.LawStatuteListBean statuteListBean = new LawStatuteBean.LawStatuteListBean(regulation.getName(), subjectName, subjectFullName, regulation.getId());
                    statuteList.add(statuteListBean);
                    subjectNames.add(subjectName);
                    if (!distinctSubjectNames.contains(subjectName))
                        distinctSubjectNames.add(subjectName);
                }
            }
        }
        // The adapters are handed the filled lists so they show the new rows and categories.
        if (mainAdapter != null)
            mainAdapter.setStatutes(statuteList);
        if (edgeAdapter != null)
            edgeAdapter.setCategories(distinctSubjectNames);
    }

    /**
     * Puts the given row at the top of the main list with no offset, then highlights the side
     * entry for that row.
     */
    private void scrollToSubject(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mainRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
            // The side index is the subject index of the statute at this position.
            edgeAdapter.setSelectedPosition(position < 0 ? position : distinctSubjectNames.indexOf(subjectNames.get(position)));
        }
    }


    /**
     * Only ACTION_MOVE is handled. The finger's y, which is relative to the side list, is matched
     * against each attached child's top and bottom, and the first child that contains it is used.
     * lastEdgeIndex stops repeated scrolling and vibration while the finger stays on the same
     * item.
     */
    private void handleEdgeTouch(MotionEvent event) {
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int childCount = edgeRecyclerView.getChildCount();
            for (int x = 0; x < childCount; x++) {
                View view = edgeRecyclerView.getChildAt(x);
                int top = view.getTop();
                int bottom = view.getBottom();
                if (top <= y && y <= bottom) {
                    int adapterPosition = edgeRecyclerView.getChildAdapterPosition(view);
                    if (adapterPosition != RecyclerView.NO_POSITION && lastEdgeIndex != adapterPosition) {
                        lastEdgeIndex = adapterPosition;
                        scrollToSubject(getStatuteIndex(adapterPosition));
                        vibrate();
                    }
                    return;
                }
            }
        }

    }

    /**
     * Maps a side position to the first statute row of its subject. With distinct [A, B] and
     * subjectNames [A, A, B], i = 1 gives B and then row 2. It returns 0 when either list is
     * empty.
     */
    private int getStatuteIndex(int i) {
        if (distinctSubjectNames == null || distinctSubjectNames.size() <= 0 || subjectNames == null || subjectNames.size() <= 0)
            return 0;
        return subjectNames.indexOf(distinctSubjectNames.get(i));
    }

    /**
     * Vibrates for 50 ms. On Android O and later, a one-shot effect at amplitude 255 is used,
     * which is the highest amplitude the API accepts. Older versions use the plain duration call.
     */
    private void vibrate() {

        if (vibrator == null)
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50L, 255));
        } else {
            vibrator.vibrate(50L);
        }
    }
}
