/*
 * Shows the objective-question error book: one request fetches error counts, a per-course
 * distribution and a chapter/point list, and handleData spreads that response over the header
 * counters, a horizontal distribution list and an expandable chapter list. The request runs again
 * in every onResume, so the screen reloads whenever it returns to the foreground. The three count
 * fields and exportList are shared state: handleData and buildExportList fill them, and onClick
 * reads them to open the export screen or a practice session. Before the first successful response
 * the counts stay 0 and exportList stays empty.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.question_bank.view.ErrorBookView;
import com.obdera.ruidalawmaster.question_bank.adapter.ErrorBookDistributionRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.adapter.ErrorBookListAdapter;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveErrorBookData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesErrorCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ErrorBookActivity extends ActivityPresenter<ErrorBookView> implements View.OnClickListener {

    private TextView todayCountTv, weekCountTv, allCountTv;
    private ErrorBookDistributionRecyclerAdapter distributionAdapter;
    private ErrorBookListAdapter listAdapter;
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * The adapter the RecyclerView actually holds; expandableManager builds it around listAdapter,
     * so listAdapter is never set on the view directly.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Boxed and 0 until the first successful response; onClick auto-unboxes them, so tapping an
     * entrance before data arrives shows the no-questions toast.
     */
    private Integer totalCount = 0, dayCount = 0, weekCount = 0;

    /**
     * Sent as the request parameter and passed to the export screen; it is private and only
     * assigned here, so both always get "1".
     */
    private String errorType = "1";
    /**
     * Export rows built from the chapter list; onResume replaces it with an empty list and
     * buildExportList refills it, so an export tapped before data arrives passes an empty list.
     */
    ArrayList<QuesExportCommonData> exportList;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ErrorBookActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected Class<ErrorBookView> getDelegateClass() {
        return ErrorBookView.class;
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle("客观题·错题本");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        //初始化设置
        SwitchCompat autoR = delegate.findView(R.id.objective_error_book_setting_switch);
        // The stored value is applied before the listener is attached, so restoring it does not
        // write the setting back.
        autoR.setChecked(QuestionPageExtra.isAutoRemoveError());
        autoR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QuestionPageExtra.setAutoRemoveError(isChecked);
            }
        });
        //顶部数量区域
        TextView exportTv = delegate.findView(R.id.objective_error_book_export_tv);
        todayCountTv = delegate.findView(R.id.objective_error_book_today_error_entrance_count_tv);
        weekCountTv = delegate.findView(R.id.objective_error_book_week_error_entrance_count_tv);
        allCountTv = delegate.findView(R.id.objective_error_book_all_error_entrance_count_tv);
        delegate.findView(R.id.objective_error_book_week_error_entrance_rl).setOnClickListener(this);
        delegate.findView(R.id.objective_error_book_today_error_entrance_rl).setOnClickListener(this);
        delegate.findView(R.id.objective_error_book_all_error_entrance_rl).setOnClickListener(this);
        exportTv.setOnClickListener(this);

        //错误列表
        RecyclerView errorListRv = findViewById(R.id.objective_error_book_error_list_rv);
        // Passing null gives the manager no saved expansion state to restore.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        errorListRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        listAdapter = new ErrorBookListAdapter(expandableManager);

        ((SimpleItemAnimator) errorListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // The wrapped adapter must exist before it is set, and the manager is attached only after
        // the RecyclerView has it.
        wrappedAdapter = expandableManager.createWrappedAdapter(listAdapter);
        errorListRv.setAdapter(wrappedAdapter);
        expandableManager.attachRecyclerView(errorListRv);

        //分布
        RecyclerView distributionRv = findViewById(R.id.objective_error_book_distribution_rv);
        distributionRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        distributionAdapter = new ErrorBookDistributionRecyclerAdapter();
        distributionRv.setAdapter(distributionAdapter);
        distributionRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the ends get padding: the first item gets 3dp on the left and the last gets
                // 4dp on the right, while middle items keep the zero offsets from super. With a
                // single item, position 0 is also the last, and the second set wins, giving left
                // 3dp and right 0.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null) {
                    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 0), 0, DensityUtil2.dp2px(getActivityContext(), 4), 0);
                    }
                    if (itemPosition == 0) {
                        outRect.set(DensityUtil2.dp2px(getActivityContext(), 3), 0, DensityUtil2.dp2px(getActivityContext(), 0), 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list on each resume, so rows from an earlier response are not kept once the new
        // one is built.
        exportList = new ArrayList<>();
        requestErrorBook(errorType);
    }

    /**
     * Without a network the net-error view is shown and no request is made, so the existing counts
     * and lists stay as they are.
     */
    private void requestErrorBook(String autoRemove) {
        //判断网络
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        QuestionBankModel questionBankModel = QuestionBankModel.getInstance();
        DataPolicy bankRequests = QuestionBankRequests.errorBookRequest(autoRemove);
        // The callback shows the loading view in onStart, hides it again in onSuccess, onCompleted
        // and onError, and only the success path reaches handleData; an ApiException's message is
        // shown in the error view instead.
        Disposable disposable = questionBankModel.getData(bankRequests, new CommonCallBack() {
            @Override
            public void onStart() {
                //加载出loading view
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object bean) {
                handleSuccess((String) bean);
            }

            @Override
            public void onCompleted() {
                //隐藏loading view
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                //隐藏loading
                delegate.hideLoading();
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            // Clears any earlier error view before parsing, because a failed load may have left
            // one showing.
            public void handleSuccess(String bean) {
                //请求成功，隐藏loading加载
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                handleData(bean);
            }
        });
        // Registered through the base class together with the activity's other subscriptions.
        addDisposable(disposable);
    }

    /**
     * Error handling is layered: an unparsable body shows the no-data view, a code other than 1
     * shows the server message, and code 1 with a null result also shows that message. Only code 1
     * with a result fills the screen.
     */
    public void handleData(String bean) {
        ObjectiveErrorBookData errorBookData = JsonParser.parse(ObjectiveErrorBookData.class, bean);
        if (errorBookData == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        delegate.hideError();

        //状态正常
        if (errorBookData.getCode() == 1) {
            // The result carries both lists and the three counts used by the header and onClick.
            ObjectiveErrorBookData.ResultDTO dto = errorBookData.getResult();
            if (dto == null) {
                BaseErrorView errorView = delegate.getErrorView();
                errorView.setTvError(errorBookData.getMsg());
                errorView.showErrorView();
                return;
            }
            delegate.hideError();
            List<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO> distributionData = dto.getCourseErrorCou();
            List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO> listData = dto.getChapterAndPoints();

            // An empty or missing distribution does not call the adapter, so whatever it showed
            // before stays.
            if (distributionData != null && distributionData.size() > 0) {
                //分布
                showDistribution(distributionData);
            }
            // An empty chapter list shows the no-data view but leaves listAdapter and exportList
            // untouched; the header counts below are still updated.
            if (listData != null && listData.size() > 0) {
                listAdapter.setData(listData);
                buildExportList(listData);
            } else {
                delegate.getErrorView().showNoDataView();
            }
            //头部数据显示
            totalCount = dto.getTotalCount();
            // Counts are kept in fields as well as shown, because onClick uses them to choose how
            // the practice session starts.
            allCountTv.setText(String.valueOf(totalCount));
            dayCount = dto.getDayCount();
            todayCountTv.setText(String.valueOf(dayCount));
            weekCount = dto.getWeekCount();
            weekCountTv.setText(String.valueOf(dto.getWeekCount()));
        } else {
            //状态异常
            delegate.getErrorView().setTvError(errorBookData.getMsg());
            delegate.getErrorView().showErrorView();
        }
    }

    /**
     * Copies each non-null chapter into a QuesExportCommonData with its question, count, name and
     * id. Its points go in as PointList entries (id, name, count), skipping null points. Null
     * chapters are dropped, so the export list can be shorter than the chapter list.
     */
    private void buildExportList(
            List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO> data) {
        exportList.clear();
        for (int i = 0; i < data.size(); i++) {
            ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO chDto = data.get(i);
            if (chDto != null) {
                List<ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO> ptDtoList =
                        chDto.getPointList();
                List<QuesExportCommonData.PointList> stList = new ArrayList<>();
                for (int j = 0; j < ptDtoList.size(); j++) {
                    ObjectiveErrorBookData.ResultDTO.ChapterAndPointsDTO.PointListDTO ptDto = ptDtoList.get(j);
                    if (ptDto != null) {
                        stList.add(new QuesExportCommonData.PointList(ptDto.getId(), ptDto.getName(), ptDto.getCount()));
                    }
                }
                QuesExportCommonData commonData = new QuesExportCommonData(stList, chDto.getQuestion(),
                        chDto.getCount(), chDto.getName(), chDto.getId());
                exportList.add(commonData);
            }
        }
    }

    /**
     * Keeps only non-null courses with a non-zero count and tracks the largest count while
     * filtering. For counts 5, 0, 12 the list becomes the 12 and 5 entries and maxTemp is 12; the
     * adapter gets that maximum along with the list.
     */
    private void showDistribution(List<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO> data) {
        List<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO> distributionList = new ArrayList<>();
        int maxTemp = 0;
        for (int i = 0; i < data.size(); i++) {
            ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO errorCouDTO = data.get(i);
            if (errorCouDTO != null) {
                Integer courseCount = errorCouDTO.getCount();
                if (courseCount != 0) {
                    maxTemp = Math.max(courseCount, maxTemp);
                    distributionList.add(errorCouDTO);
                }
            }
        }
        //排序
        Collections.sort(distributionList, new Comparator<ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO>() {
            @Override
            public int compare(ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO o1,
                               ObjectiveErrorBookData.ResultDTO.CourseErrorCouDTO o2) {
                // Subtracting o1 from o2 sorts by count, largest first, so the course with 12
                // comes before the one with 5.
                return o2.getCount() - o1.getCount();
            }
        });
        distributionAdapter.setData(distributionList, maxTemp);
    }

    @Override
    public void onClick(View v) {
        // Each of the three entrances follows the same rule with its own count: above 100 opens
        // QuesAllQuesActivity with a code (45 today, 43 week, 44 all) and the count; 0 or less
        // shows a toast; 1 to 100 starts DoObjQuestionActivity directly with a paper info. The
        // second array element is the entrance's own value: 1 today, 2 week, 3 all.
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.objective_error_book_export_tv:
                QuesExportActivity.start(getActivityContext(), 1, errorType, "1", exportList);
                break;
            //顶部练习入口
            case R.id.objective_error_book_week_error_entrance_rl:
                // Exactly 100 is not above 100, so it takes the direct-start branch below.
                if (weekCount > 100) {
                    QuesAllQuesActivity.start(getActivityContext(), 43, weekCount,
                            new String[]{"1", String.valueOf(2), "", ""});
                } else if (weekCount <= 0) {
                    showToast("没有可练习的题目");
                } else {
                    // With weekCount 30 this array is {"1", "2", "1", "30", "", ""}.
                    QuesErrorCreatePaperInfo createPaperInfo = new QuesErrorCreatePaperInfo(
                            new String[]{"1", String.valueOf(2),
                                    String.valueOf(1), String.valueOf(weekCount), "", ""});
                    DoObjQuestionActivity.start(getActivityContext(), createPaperInfo);
                }
                break;
            case R.id.objective_error_book_today_error_entrance_rl:
                if (dayCount > 100) {
                    QuesAllQuesActivity.start(getActivityContext(), 45, dayCount,
                            new String[]{"1", String.valueOf(1), "", ""});
                } else if (dayCount <= 0) {
                    showToast("没有可练习的题目");
                } else {
                    QuesErrorCreatePaperInfo createPaperInfo = new QuesErrorCreatePaperInfo(
                            new String[]{"1", String.valueOf(1),
                                    String.valueOf(1), String.valueOf(dayCount), "", ""});
                    DoObjQuestionActivity.start(getActivityContext(), createPaperInfo);
                }

                break;
            case R.id.objective_error_book_all_error_entrance_rl:
                // totalCount is the same value shown in allCountTv.
                if (totalCount > 100) {
                    QuesAllQuesActivity.start(getActivityContext(), 44, totalCount,
                            new String[]{"1", String.valueOf(3), "", ""});
                } else if (totalCount <= 0) {
                    showToast("没有可练习的题目");
                } else {
                    QuesErrorCreatePaperInfo createPaperInfo = new QuesErrorCreatePaperInfo(
                            new String[]{"1", String.valueOf(3),
                                    String.valueOf(1), String.valueOf(totalCount), "", ""});
                    DoObjQuestionActivity.start(getActivityContext(), createPaperInfo);
                }
                break;

            default:
                break;
        }
    }

}
