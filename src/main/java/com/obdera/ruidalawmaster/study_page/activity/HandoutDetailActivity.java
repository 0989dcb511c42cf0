/*
 * Shows a course stage's handout catalogue as one long list of handouts under sticky chapter
 * headers, with a side index of chapter names beside it. courseId and stageId come from the
 * launching intent, and the request starts in initView. populateList flattens the response into
 * three lists: handouts, itemChapterNames holding one chapter name per handout at the same index,
 * and chapterNames holding each distinct non-empty chapter once, in first-seen order. Scrolling
 * the main list highlights the matching side entry, tapping or dragging on the side index scrolls
 * the main list to that chapter's first handout, and tapping a handout opens
 * LookTheDocumentActivity with its library URL.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.study_page.view.HandoutDetailView;
import com.obdera.ruidalawmaster.study_page.adapter.HandoutDetailEdgeAdapter;
import com.obdera.ruidalawmaster.study_page.adapter.HandoutDetailMainAdapter;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.HandoutDetailBean;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

public class HandoutDetailActivity extends ActivityPresenter<HandoutDetailView> {
    public RecyclerView mainList;
    public RecyclerView edgeList;
    public HandoutDetailMainAdapter mainAdapter;
    public HandoutDetailEdgeAdapter edgeAdapter;

    /**
     * Filled by populateList and handed to mainAdapter, so an adapter position indexes this list
     * directly.
     */
    private List<HandoutDetailBean.Result.ChapterHandOutList> handouts = new ArrayList<>();
    /**
     * Distinct chapter names in first-seen order; an entry's index here is its position in the
     * side index.
     */
    private List<String> chapterNames = new ArrayList<>();
    /**
     * Parallel to handouts: entry i is the chapter of handout i, and a name repeats once per
     * handout it holds.
     */
    private List<String> itemChapterNames = new ArrayList<>();
    private String title, courseId, stageId;
    /**
     * Side-index position of the child last touched, so a drag that stays on one child scrolls and
     * vibrates only once.
     */
    private int lastEdgeIndex = 0;

    /**
     * The three extra keys must match the ones handleIntent reads back.
     */
    public static void start(Context context, String title, String courseId, String stageId) {
        Intent intent = new Intent(context, HandoutDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stageId", stageId);
        context.startActivity(intent);
    }

    @Override
    protected Class<HandoutDetailView> getDelegateClass() {
        return HandoutDetailView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            title = intent.getStringExtra("title");
            courseId = intent.getStringExtra("courseId");
            stageId = intent.getStringExtra("stageId");
        }
    }

    /**
     * Listeners are wired here before any data exists; the lists they read stay empty until
     * populateList fills them after the response arrives.
     */
    @Override
    protected void initData() {
        super.initData();
        delegate.getTitleView().setTitle(title);
        mainList = (RecyclerView) delegate.findView(R.id.activity_handout_detail_main_list);
        final LinearLayoutManager mainListLayoutManager = new LinearLayoutManager(this);
        mainList.setLayoutManager(mainListLayoutManager);
        mainAdapter = new HandoutDetailMainAdapter();
        mainList.setAdapter(mainAdapter);

        mainAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on handouts and the adapter sharing the same order, so the clicked
                // position picks the right handout.
                String libraryUrl = handouts.get(position).getLibraryUrl();
                LookTheDocumentActivity.start(getActivityContext(), libraryUrl);
            }
        });

        mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: chapters A with 3 handouts and B with 2 give itemChapterNames
                // [A,A,A,B,B] and chapterNames [A,B]; first visible position 3 yields "B", index
                // 1, so side entry 1 is highlighted.
                int firstVisiblePostion = mainListLayoutManager.findFirstVisibleItemPosition();
                String name = itemChapterNames.get(firstVisiblePostion);
                int index = chapterNames.indexOf(name);
                // edgeAdapter is assigned further down in initData and is only read when a scroll
                // event fires, so it is set by then.
                edgeAdapter.setSelectedPosition(index);//让侧边栏和当前可见title的位置同步
            }
        });

        edgeList = (RecyclerView) delegate.findView(R.id.activity_handout_detail_edge_list);
        edgeList.setLayoutManager(new LinearLayoutManager(this));
        edgeAdapter = new HandoutDetailEdgeAdapter();
        edgeList.setAdapter(edgeAdapter);

        edgeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every side-index item gets 16dp of space above it and 4dp to its right.
                outRect.set(0, DensityUtil2.dp2px(getActivityContext(), 16.0F), DensityUtil2.dp2px(getActivityContext(), 4.0F), 0);
            }
        });

        // Returning false leaves the event to the RecyclerView, so the side index still scrolls
        // and its items still receive clicks after onEdgeTouch has looked at the move.
        edgeList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                onEdgeTouch(event);
                return false;
            }
        });
        edgeAdapter.setOnEdgeClickListener(new HandoutDetailEdgeAdapter.OnEdgeClickListener() {
            @Override
            public void onEdgeSelected(String edgeTitle) {
                // With the example lists, tapping "B" gives item position 3, where B's first
                // handout sits.
                int index = itemChapterNames.indexOf(edgeTitle);//拿到RecyclerView第一次出现对应文字的列表位置。
                scrollToItem(index);
                // Must run after scrollToItem, which sets the selection to the item position; this
                // resets it to the chapter index, 1 for "B".
                edgeAdapter.setSelectedPosition(chapterNames.indexOf(edgeTitle));
            }
        });
    }

    @Override
    protected void initView() {
        loadHandouts();
    }

    /**
     * 获取讲义目录详情
     */
    private void loadHandouts() {
        delegate.showLoading();
        // The request is built from the courseId and stageId read in handleIntent; the callback
        // receives the raw JSON string, which parseResponse casts and parses.
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getChapterHandOutInfo(courseId, stageId), new SimpleCallBack() {
            @Override
            public void onSuccess(Object t) {
                parseResponse((String) t);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                showMessage(e.getMessage());
            }

            public void parseResponse(String response) {
                delegate.hideLoading();
                // If parsing yields null, the loading view is hidden and nothing else is shown.
                HandoutDetailBean handoutDetailBean = JsonParser.parse(HandoutDetailBean.class, response);
                if (handoutDetailBean == null) {
                    return;
                }
                // A code other than 1 only raises a toast; any results in the same response are
                // still rendered below.
                if (handoutDetailBean.getCode() != 1) {
                    showToast(handoutDetailBean.getMsg());
                }
                List<HandoutDetailBean.Result> results = handoutDetailBean.getResult();
                // A null result list leaves the screen as it is, while an empty one reaches
                // showHandouts and shows the empty-content message.
                if (results != null) {
                    showHandouts(results);
                }
            }
        }));
    }

    /**
     * A non-empty list fills both adapters and hides the error view; an empty one shows the "暂无内容"
     * placeholder with no action.
     */
    public void showHandouts(List<HandoutDetailBean.Result> data) {
        if (data.size() > 0) {
            populateList(data);
            delegate.hideError();
        } else {
            delegate.showErrorWithAction("暂无内容", "", false, null);
        }
    }

    private void populateList(List<HandoutDetailBean.Result> data) {
        // Clearing first means a repeated response rebuilds the three lists rather than appending
        // to them.
        handouts.clear();
        chapterNames.clear();
        itemChapterNames.clear();
        for (int i = 0; i < data.size(); i++) {
            HandoutDetailBean.Result result = data.get(i);
            // Null entries are skipped entirely, so they add no handouts and no chapter names.
            if (result != null) {
                //每个分章的名字
                String chapterName = result.getChapterName();
                // Empty names and names already seen are kept out of the side index, so a chapter
                // split across several results shows up there once.
                if (!TextUtils.isEmpty(chapterName) && !chapterNames.contains(chapterName)) {
                    chapterNames.add(chapterName);
                }

                List<HandoutDetailBean.Result.ChapterHandOutList> lst = result.getChapterHandOutList();
                if (lst != null) {
                    //用于延伸条目筛选回调，一对多，具体条目映射属于哪个分类
                    for (int j = 0; j < lst.size(); j++) {
                        // This runs even when chapterName is empty, so itemChapterNames always
                        // grows in step with handouts and the two stay index-aligned.
                        itemChapterNames.add(chapterName);
                    }
                    handouts.addAll(lst);
                }
            }
        }

        mainAdapter.setCourseWareList(handouts);
        edgeAdapter.setEdgeList(chapterNames);

        //粘性标题
        StickyDecoration decoration = StickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int pos) {
                // The sticky header for each position is the chapter name stored at the same index
                // in itemChapterNames.
                return itemChapterNames.get(pos);
            }
        }).setGroupBackground(Color.parseColor("#F8F8F8"))
                .setGroupTextColor(Color.parseColor("#969799"))
                .setGroupTextSize(DensityUtil2.sp2px(getActivityContext(), 16.0F))
                .setTextSideMargin(DensityUtil2.dp2px(getActivityContext(), 16.0F))
                .setGroupHeight(DensityUtil2.dp2px(this, 36.0F))
                .build();
        mainList.addItemDecoration(decoration);
    }


    /**
     * Errors appear in the delegate's full error view with no action button, not as a toast.
     */
    public void showMessage(String msg) {
        delegate.showErrorWithAction(msg, "", false, null);
    }

    /**
     * 传入章节集合的索引值，取得该章节在条目列表中第一次出现的位置。
     */
    private int getItemPositionForChapter(int chapterIndex) {
        // Returns 0 when either list is empty; otherwise, for example, chapter index 1 ("B") maps
        // to item position 3.
        if (chapterNames == null || chapterNames.size() <= 0 || itemChapterNames == null || itemChapterNames.size() <= 0) {
            return 0;
        }
        return itemChapterNames.indexOf(chapterNames.get(chapterIndex));
    }

    private void scrollToItem(int item) {

        // Offset 0 puts the target item's top at the top of the main list; nothing happens if no
        // layout manager is set.
        LinearLayoutManager m = (LinearLayoutManager) mainList.getLayoutManager();
        if (m != null) {
            //自动置顶
            m.scrollToPositionWithOffset(item, 0);

            edgeAdapter.setSelectedPosition(item);
        }
    }


    /**
     * Only ACTION_MOVE is handled, so a drag selects chapters while a plain tap is left to the
     * edge adapter's click listener.
     */
    private void onEdgeTouch(MotionEvent event) {
        float dy = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {

            // Only attached children are checked, and event.getY() is in the same coordinate space
            // as their top and bottom.
            int count = edgeList.getChildCount();
            for (int i = 0; i < count; i++) {
                //直接list[?]拿的是当前可见页面的item，若无效则为null
                View child = edgeList.getChildAt(i);
                int childTop = child.getTop();
                int childBottom = child.getBottom();

                //逻辑成立，找到touch到的item在哪，开始滚动
                if (childTop <= dy && dy <= childBottom) {

                    int edgePosition = edgeList.getChildAdapterPosition(child);
                    // lastEdgeIndex starts at 0, so a drag that begins over side entry 0 does
                    // nothing until it reaches another entry.
                    if (edgePosition == RecyclerView.NO_POSITION || lastEdgeIndex == edgePosition) {
                        break;
                    }

                    lastEdgeIndex = edgePosition;

                    //拿到某个具体地点后计算出大列表的位置
                    int youPosition = getItemPositionForChapter(edgePosition);
                    scrollToItem(youPosition);

                    vibrateFeedback();
                    break;
                }
            }
        }
    }

    /**
     * Fetched from the system service on first use and then reused.
     */
    private Vibrator vibrator;

    private void vibrateFeedback() {
        //震动反馈
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        // Each step of a drag gives a 50 ms pulse.
        int milliseconds = 50;

        // From API 26 the pulse goes through VibrationEffect at the maximum amplitude 255; older
        // versions use the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, 255));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
