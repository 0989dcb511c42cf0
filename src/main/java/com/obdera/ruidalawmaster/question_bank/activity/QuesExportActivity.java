/*
 * Shows a list of questions passed in by the caller and lets the user check rows one at a time or
 * all at once. It then sends the checked rows' chapter IDs to one of three export requests, chosen
 * by where the screen was opened from. start packs the list, subject, type and source into the
 * intent, and handleIntent reads them back into fields. initData builds either an expandable list
 * (type "1") or a flat list and wires both to the same check logic, and initView hands the
 * questions to whichever adapter exists. selectedList is the shared selection state; a successful
 * response with a non-empty result is shared as a link with a count of exported questions.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.view.QuesExportView;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesObjExportAdapter;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesSubExportAdapter;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * Activity whose view delegate is QuesExportView; it handles its own clicks for the back icon, the
 * select-all icon and the export button.
 */
public class QuesExportActivity extends ActivityPresenter<QuesExportView> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView chooseAllIv;
    private TextView chooseAllTv;
    private RelativeLayout rootLayout;
    /**
     * Wrapper built by the expandable item manager around objAdapter; it is set only on the type
     * "1" path, and the RecyclerView gets this wrapper rather than objAdapter itself.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableItemManager;
    private TextView exportTv;

    //可导出的题目列表
    private ArrayList<QuesExportCommonData> questionList;
    //导出的是客观或主观
    private String questionType;
    //当前科目ID
    private String subjectId;
    //从哪个界面跳转到这个界面的标识
    private int fromType;

    /**
     * Only one of the two adapters is created, chosen by questionType in initData, and the other
     * stays null; onClick and initView test objAdapter for null to tell which path is active.
     */
    private QuesObjExportAdapter objAdapter;
    private QuesSubExportAdapter subAdapter;
    /**
     * Checked questions in the order they were checked, created in initView. Rows are added as the
     * very objects from questionList, so remove and removeAll find them again. Its size drives the
     * export button, the select-all state and the share text.
     */
    private ArrayList<QuesExportCommonData> selectedList;

    /**
     * 跳到导出题目的界面
     *
     * @param from         界面来源，告诉Activity需要导出的是什么
     * @param subject      科目ID
     * @param type         题目类型
     * @param questionList 题目列表
     */
    public static void start(Context context, int from, String subject, String type, ArrayList<QuesExportCommonData> questionList) {
        // The question list travels as a Serializable extra under "data"; handleIntent reads each
        // extra back under the same key.
        Intent intent = new Intent(context, QuesExportActivity.class);
        intent.putExtra("data", questionList);
        intent.putExtra("subject", subject);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected Class<QuesExportView> getDelegateClass() {
        return QuesExportView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The unchecked cast relies on start having put an ArrayList of QuesExportCommonData under
        // this key; a missing extra gives null here.
        questionList = (ArrayList<QuesExportCommonData>) intent.getSerializableExtra("data");
        questionType = intent.getStringExtra("type");
        subjectId = intent.getStringExtra("subject");
        // If "from" is absent the source defaults to 1, which onClick maps to the chapter export.
        fromType = intent.getIntExtra("from", 1);
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle("导出题目");

        delegate.getTitleView().getLeftIv().setOnClickListener(this);

        recyclerView = delegate.findView(R.id.objective_export_list_rv);
        rootLayout=delegate.findView(R.id.objective_export_root_view);

        // Type "1" gets the expandable adapter and any other type gets the flat one; questionType
        // has to come from the intent, since equals is called on it.
        if (questionType.equals("1")) {
            // expandable item manager
            expandableItemManager = new RecyclerViewExpandableItemManager(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
            objAdapter = new QuesObjExportAdapter(expandableItemManager);

            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            wrappedAdapter = expandableItemManager.createWrappedAdapter(objAdapter);

            recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
            expandableItemManager.attachRecyclerView(recyclerView);
            // position indexes questionList directly, so the adapter's positions must line up with
            // the list given to setChapters. The handler uses chooseAllIv, chooseAllTv and
            // exportTv, which are assigned further down; it only runs on a later tap, so they are
            // set by then. Example with 3 questions: checking the third while two are checked
            // makes the size 3, so the select-all icon becomes selected and reads "取消全选".
            // Unchecking one drops the size to 2 and it reverts to "全选". Unchecking down to 0 also
            // switches the export button to the other background and disables it.
            objAdapter.setListener(new QuesObjExportAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(int position, boolean isChecked) {
                    if (isChecked) {
                        selectedList.add(questionList.get(position));
                        exportTv.setBackgroundResource(R.drawable.common_radius_4dp_green_shape);
                        exportTv.setEnabled(true);
                    } else {
                        selectedList.remove(questionList.get(position));
                    }

                    if (selectedList.size() == 0) {
                        exportTv.setBackgroundResource(R.drawable.common_radius_4dp_b3e6d2_shape);
                        exportTv.setEnabled(false);
                    }
                    if (selectedList.size() == questionList.size()) {
                        chooseAllIv.setSelected(true);
                        chooseAllTv.setText("取消全选");
                    } else if (selectedList.size() < questionList.size()) {
                        chooseAllIv.setSelected(false);
                        chooseAllTv.setText("全选");
                    }
                }
            });
        } else {
            subAdapter = new QuesSubExportAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(subAdapter);
            // The flat adapter reuses the same listener interface and the same bookkeeping;
            // position again indexes questionList, matching what setItems received.
            subAdapter.setSelectListener(new QuesObjExportAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(int position, boolean isChecked) {
                    if (isChecked) {
                        selectedList.add(questionList.get(position));
                        exportTv.setBackgroundResource(R.drawable.common_radius_4dp_green_shape);
                        exportTv.setEnabled(true);
                    } else {
                        selectedList.remove(questionList.get(position));
                    }

                    if (selectedList.size() == 0) {
                        exportTv.setBackgroundResource(R.drawable.common_radius_4dp_b3e6d2_shape);
                        exportTv.setEnabled(false);
                    }
                    if (selectedList.size() == questionList.size()) {
                        chooseAllIv.setSelected(true);
                        chooseAllTv.setText("取消全选");
                    } else if (selectedList.size() < questionList.size()) {
                        chooseAllIv.setSelected(false);
                        chooseAllTv.setText("全选");
                    }
                }
            });
        }

        // These views are found through the activity's own findViewById after the adapters are set
        // up.
        chooseAllIv = findViewById(R.id.objective_export_chose_all_question_iv);
        chooseAllTv = findViewById(R.id.objective_chose_all_export_tv);

        exportTv = findViewById(R.id.objective_export_tv);
        exportTv.setOnClickListener(this);
        // Export starts disabled because nothing is selected yet.
        exportTv.setEnabled(false);

        chooseAllIv.setOnClickListener(this);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The selection list is created here; the check handlers and onClick all use it, so it
        // must exist before the user can tap a row.
        selectedList = new ArrayList<>();

        // Whichever adapter initData created receives the list; a missing "data" extra leaves it
        // without items.
        if (questionList != null) {
            if (objAdapter != null) {
                objAdapter.setChapters(questionList);
            }
            if (subAdapter != null) {
                subAdapter.setItems(questionList);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.objective_export_chose_all_question_iv:
                // The icon's selected state is the toggle: selected means everything is currently
                // chosen, so a tap clears the selection, and otherwise the tap selects all.
                if (chooseAllIv.isSelected()) {
                    chooseAllIv.setSelected(false);
                    chooseAllTv.setText("全选");
                    if (objAdapter != null) {
                        objAdapter.setAllSelected(false);
                    } else {
                        subAdapter.setSelectable(true);
                    }
                    exportTv.setBackgroundResource(R.drawable.common_radius_4dp_b3e6d2_shape);
                    exportTv.setEnabled(false);
                    //从已经选择的集合中移除所有
                    selectedList.removeAll(questionList);
                    //主动刷新下界面
                    if (questionList != null) {
                        // Each item's own selected flag is set to match before the whole list is
                        // refreshed.
                        for (int i = 0; i < questionList.size(); i++) {
                            questionList.get(i).setSelected(false);
                        }
                        if (objAdapter != null) {
                            objAdapter.notifyDataSetChanged();
                        } else {
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    chooseAllIv.setSelected(true);
                    chooseAllTv.setText("取消全选");
                    exportTv.setBackgroundResource(R.drawable.common_radius_4dp_green_shape);
                    exportTv.setEnabled(true);
                    // addAll does not check for duplicates, so the list is cleared first and rows
                    // that were already checked one by one are held only once.
                    selectedList.clear();
                    selectedList.addAll(questionList);
                    if (questionList != null) {
                        // Every item is flagged selected so the refreshed rows match the filled
                        // selection list.
                        for (int i = 0; i < questionList.size(); i++) {
                            questionList.get(i).setSelected(true);
                        }
                        if (objAdapter != null) {
                            objAdapter.notifyDataSetChanged();
                        } else {
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.objective_export_tv:
                // All three sources send the same comma-joined chapter IDs and differ only in
                // which request they build; a fromType outside 1 to 3 does nothing.
                String ids = "";
                switch (fromType) {
                    case 1:
                        ids = getSelectedChapterIds();
                        exportByChapters(ids);
                        //按照章节导出题目
                        break;
                    case 2:
                        ids = getSelectedChapterIds();
                        exportByType(ids);
                        //按照题型导出题目
                        break;
                    case 3:
                        ids = getSelectedChapterIds();
                        exportByRange(ids);
                        //按照范围导出题目
                        break;
                }

        }

    }

    /**
     * Joins the chapter ID of each selected row with commas, in selection order and with no
     * trailing separator. For example, rows with chapter IDs 7, 3 and 9 checked in that order give
     * "7,3,9". A null or empty selection returns "", and duplicate chapter IDs are kept. Any
     * exception also yields "", because selected is replaced only after build returns.
     */
    private String getSelectedChapterIds() {
        String selected = "";
        try {
            if (selectedList != null && selectedList.size() > 0) {
                TextBuilder.TextChainBuilder builder = TextBuilder.newBuilder();
                for (int i = 0; i < selectedList.size(); i++) {
                    QuesExportCommonData bean = selectedList.get(i);
                    if (i == 0) {
                        builder.append(bean.getChapterID());
                    } else {
                        builder.append(",").append(bean.getChapterID());
                    }
                }
                selected = builder.build();
            }
        } catch (Exception e) {
        }
        return selected;
    }

    //按照章节导出题目
    public void exportByChapters(String position) {
        // Without a connection the user gets a toast and no request is made.
        if (!NetworkUtils.isNetConnected()) {
            showToast("请连接网络");
            return;
        }
        // The request's subscription is registered through addDisposable, and its callbacks drive
        // the delegate's loading and error views; this request carries only the subject and the
        // joined IDs.
        addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.getExportChapterParams(subjectId, position),
                        new CommonCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // The payload is cast to String, so it is expected to be the raw
                                // JSON body.
                                handleResult((String) data);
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
                                // A failed request hides the loading view and shows the
                                // exception's message in the error view.
                                delegate.hideLoading();
                                delegate.getErrorView().setTvError(e.getMessage());
                                delegate.getErrorView().showErrorView();
                            }

                            // Loading and any earlier error are cleared before parsing, so a
                            // success after a failure hides the old message.
                            public void handleResult(String result) {
                                delegate.hideLoading();
                                delegate.getErrorView().hideErrorView();
                                handleExportResult(result);
                            }
                        }));

    }

    //按照题型导出题目
    public void exportByType(String position) {
        if (!NetworkUtils.isNetConnected()) {
            showToast("请连接网络");
            return;
        }
        // Same flow as the chapter export, but the parameters also carry questionType.
        addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.getExportTypeParams(subjectId, questionType, position),
                        new CommonCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleResult((String) data);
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

                            public void handleResult(String result) {
                                delegate.hideLoading();
                                delegate.getErrorView().hideErrorView();
                                handleExportResult(result);
                            }
                        }));

    }


    //按照范围导出题目
    public void exportByRange(String position) {
        if (!NetworkUtils.isNetConnected()) {
            showToast("请连接网络");
            return;
        }
        // Same flow again with the range parameter builder, which also takes questionType.
        addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.getExportRangeParams(subjectId, questionType, position),
                        new CommonCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleResult((String) data);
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

                            public void handleResult(String result) {
                                delegate.hideLoading();
                                delegate.getErrorView().hideErrorView();
                                handleExportResult(result);
                            }
                        }));

    }


    /**
     * Parses the response into BaseBean. Unparsable JSON shows the no-data view. Code 1 with a
     * non-empty result shares that result. Code 1 with an empty result, or any other code, shows
     * the server's msg in the error view.
     */
    public void handleExportResult(String json){
        BaseBean baseBean=JsonParser.parse(BaseBean.class,json);
        if (baseBean==null){
            delegate.getErrorView().showNoDataView();
            return;
        }else {
            delegate.hideError();
        }
        if (baseBean.getCode()==1){
            String info=baseBean.getResult();
            if (TextUtils.isEmpty(info)){
                BaseErrorView errorView=delegate.getErrorView();
                errorView.setTvError(baseBean.getMsg());
                errorView.showErrorView();
            }else {
                delegate.hideError();
                // The count is read from selectedList when the response arrives; for example, 5
                // checked rows give "共导出5道题，点击链接打开PDF文档". The result string is passed along as the
                // link, together with this activity and rootLayout.
                ShareManager.getInstance().shareWithPermissionSimple(this,rootLayout,
                        info,"题库助手 - 导出题目","共导出"+selectedList.size()+"道题，点击链接打开PDF文档");
            }
        }else {
            delegate.getErrorView().setTvError(baseBean.getMsg());
            delegate.getErrorView().showErrorView();
        }
    }
}
