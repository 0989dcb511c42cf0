/*
 * Runs the promotion centre screen: the worker's profile, earnings, customer and order totals, and
 * a drag-sortable list of templates (called modules on screen). onResume and pull-to-refresh call
 * loadWorkerInfo, whose success path, showWorkerInfo, fills the header mostly from PrefsFacade and
 * copies the response's template list into the shared templates list that the adapter shows.
 * Adding, editing, deleting and reordering each send a request through PCenterDataModel with a
 * DistributePolicies call; after an add, edit or delete succeeds, the worker info is loaded again.
 * loadWorkerInfo touches refreshLayout and the header views, so setupViews (run from initData)
 * must have run before it.
 */
package com.obdera.ruidalawmaster.pcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.activity.CommissionsDetailActivity;
import com.obdera.ruidalawmaster.pcenter.activity.EditSaleInfoActivity;
import com.obdera.ruidalawmaster.pcenter.activity.ModuleDetailActivity;
import com.obdera.ruidalawmaster.pcenter.activity.MyCustomersActivity;
import com.obdera.ruidalawmaster.pcenter.activity.MyTeamActivity;
import com.obdera.ruidalawmaster.pcenter.activity.PerformanceStatisticsActivity;
import com.obdera.ruidalawmaster.pcenter.activity.PopularizeProductsActivity;
import com.obdera.ruidalawmaster.pcenter.activity.SaleVolumeRankActivity;
import com.obdera.ruidalawmaster.pcenter.adapter.PCenterModuleListAdapter;
import com.obdera.ruidalawmaster.pcenter.dialog.EditModuleBottomSheetDialog;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.TemplateData;
import com.obdera.ruidalawmaster.pcenter.model.entity.WorkerInfoData;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layout comes from PCenterPresenter, which getDelegateClass names as the view delegate; every
 * `delegate.findView` lookup below resolves inside that layout.
 */
public class PCenterActivity extends ActivityPresenter<PCenterPresenter> implements
        View.OnClickListener {


    private ImageView workerPortraitIv;// 头像
    private TextView workerNameTv; // 用户姓名和手机号
    private TextView workerRankTv;// 角色
    private TextView earnedMoneyTv;// 已赚金额
    private TextView waitForReleaseMoneyTv; // 待发金额
    private TextView customerNumberTv; // 客户数量
    private TextView moneyNumberTv; // 交易金额

    // 刷新
    private SmartRefreshLayout refreshLayout;

    // 模块列表
    private PCenterModuleListAdapter moduleListAdapter;
    /**
     * One list instance for the life of the activity, shared by reference with the adapter:
     * updateModuleList clears and refills it, onMove swaps entries in place, and deleteModule
     * removes from it, so adapter positions always index this list.
     */
    private List<TemplateData.Result> templates = new ArrayList<>();

    // 第一次添加模块的描述ll
    private LinearLayout firstAddModuleDescLl;
    // 添加模块
    private TextView addModuleTv;
    // 第一次添加模块时用到的ll
    private LinearLayout firstAddModuleLl;

    // 底部弹窗
    private EditModuleBottomSheetDialog editModuleDialog;

    // 当前模板名称
    private String currentModuleName;
    // 模板类型
    private String templateType = "1";

    /**
     * Looked up in setupViews but never written to afterwards.
     */
    private TextView titleTv;

    /**
     * Filled from PrefsFacade in showWorkerInfo and passed on to ModuleDetailActivity; it stays
     * null until a load succeeds with a non-null result.
     */
    private String portraitUrl;
    /**
     * The stored display name, or the nickname when the display name is empty; both
     * ModuleDetailActivity and EditSaleInfoActivity receive it.
     */
    private String workerDisplayName;

    /**
     * Shown only when teamId differs from "-1"; see showWorkerInfo.
     */
    private LinearLayout mineTeamLl; // 我的团队入口ll
    /**
     * Null until the first successful load, so clicks on the team entry do nothing before then
     * (onClick checks TextUtils.isEmpty).
     */
    private String teamId;

    /**
     * Read from PrefsFacade in showWorkerInfo and only passed on to EditSaleInfoActivity.
     */
    private String workerCode;

    /**
     * Launches this screen; it takes no extras, which is why handleIntent is left empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    /**
     * All view lookups and listener wiring happen in setupViews, called from here.
     */
    @Override
    protected void initData() {
        setupViews();
    }

    protected void setupViews() {
        // The back arrow is handled in onClick under title_view_left_iv, which finishes the
        // activity.
        delegate.getTitleView().setTitle("推广中心");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);

        refreshLayout = delegate.findView(R.id.p_center_smartRefreshLayout);
        final MaterialHeader header = new MaterialHeader(getActivityContext());
        // The same colour is given three times, so the spinner never changes colour while it
        // turns.
        header.setColorSchemeColors(
                new int[]{ContextCompat.getColor(getActivityContext(), R.color.color_00CC7E),
                        ContextCompat.getColor(getActivityContext(), R.color.color_00CC7E),
                        ContextCompat.getColor(getActivityContext(), R.color.color_00CC7E)});// 设置刷新头颜色
        refreshLayout.setRefreshHeader(header);

        workerPortraitIv = delegate.findView(R.id.pcenter_worker_portrait_iv); // 头像
        workerNameTv = delegate.findView(R.id.pcenter_worker_name_tv); // 用户姓名和手机号
        workerRankTv = delegate.findView(R.id.pcenter_worker_rank_tv);// 角色
        earnedMoneyTv = delegate.findView(R.id.pcenter_earned_money_tv);// 已赚金额
        waitForReleaseMoneyTv = delegate.findView(R.id.pcenter_wait_for_release_money_tv); // 待发金额
        customerNumberTv = delegate.findView(R.id.pcenter_customer_number_tv); // 客户数量
        moneyNumberTv = delegate.findView(R.id.pcenter_money_number_tv); // 交易金额

        final RecyclerView moduleList = delegate.findView(R.id.p_center_module_list);
        moduleList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter is created, stored in the field and attached in one statement, then handed
        // the shared templates list, which is still empty at this point.
        moduleList.setAdapter(moduleListAdapter = new PCenterModuleListAdapter());
        moduleListAdapter.setTemplates(templates);
        // Adds an 8dp gap under every item by setting only the bottom offset.
        moduleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 8));
            }
        });

        titleTv = findViewById(R.id.pcenter_title_tv);

        // 添加模块
        addModuleTv = findViewById(R.id.pcenter_add_module_tv);
        addModuleTv.setOnClickListener(this);

        // 第一次添加模块的描述ll
        firstAddModuleDescLl = findViewById(R.id.pcenter_first_add_module_desc_ll);

        // 第一次添加模块时用到的ll
        firstAddModuleLl = findViewById(R.id.pcenter_first_add_module_ll);
        // This entry opens the add dialog directly; unlike addModuleTv it is not checked against
        // the 15-template limit in onClick.
        firstAddModuleLl.setOnClickListener(this);

        // 编辑业务员信息
        ImageView workerInfoEditIv = findViewById(R.id.pcenter_worker_info_edit_iv);
        workerInfoEditIv.setOnClickListener(this);

        // 产品列表
        LinearLayout productListLl = findViewById(R.id.pcenter_product_list_ll);
        // 排行榜
        LinearLayout rankListLl = findViewById(R.id.pcenter_rank_list_ll);
        // 我的团队
        mineTeamLl = findViewById(R.id.pcenter_mine_team_ll);

        productListLl.setOnClickListener(this);
        rankListLl.setOnClickListener(this);
        mineTeamLl.setOnClickListener(this);

        // 交易金额的点击事件
        moneyNumberTv.setOnClickListener(this);
        waitForReleaseMoneyTv.setOnClickListener(this);
        customerNumberTv.setOnClickListener(this);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                loadWorkerInfo();
            }


        });

        // 拖拽排序
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                // GridLayoutManager extends LinearLayoutManager, so the grid test has to come
                // first or a grid would only get up/down. This list uses LinearLayoutManager, so
                // rows move only vertically; swipe flags are 0, which is why onSwiped is empty.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }

                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder oldViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {

                // The item moves by swapping it with its neighbours one step at a time, so the
                // others keep their order. For example, old 0 and target 2 on [A,B,C] gives
                // swap(0,1) and then swap(1,2), which yields [B,C,A]. When both positions are
                // equal, neither loop runs.
                final int oldPosition = oldViewHolder.getAdapterPosition();
                final int targetPosition = targetViewHolder.getAdapterPosition();
                if (oldPosition < targetPosition) {
                    for (int i = oldPosition; i < targetPosition; i++) {
                        Collections.swap(templates, i, i + 1);
                    }
                } else {
                    for (int i = oldPosition; i > targetPosition; i--) {
                        Collections.swap(templates, i, i - 1);
                    }
                }

                // The adapter is told only about the move, since the list itself was already
                // changed above.
                moduleListAdapter.notifyItemMoved(oldPosition, targetPosition);


                // ItemTouchHelper calls onMove each time the dragged row passes another row, so
                // one long drag sends one sort request per step, each carrying the full current
                // order.
                updateTemplateSort();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(moduleList);

        moduleListAdapter.setListener(new PCenterModuleListAdapter.ModuleActionListener() {
            // The adapter passes positions, and every handler here reads templates at that
            // position.
            @Override
            public void onModuleDelete(int position) {
                // 弹出删除确认框
                deleteModule(position);
            }

            @Override
            public void onModuleEdit(int position) {
                // 弹出编辑模块对话框
                showEditModuleDialog(templates.get(position));
            }

            @Override
            public void onModuleClick(int position) {
                // 显示点击的模块
                ModuleDetailActivity.start(getActivityContext(), String.valueOf(templates.get(position).getTemplateID()), templates.get(position).getName(),
                        templateType, portraitUrl, workerDisplayName);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, so changes made in the screens
        // opened from here show up again.
        loadWorkerInfo();
    }

    // 更新模板排序
    private void updateTemplateSort() {
        // 拼接新的templateIDs 逗号隔开
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "id,id,...,", for example IDs 5 and 9 give "5,9,"; the substring below then drops
        // the trailing comma to send "5,9". This is only called from onMove, which needs at least
        // two rows, so the builder is never empty here.
        for (int i = 0; i < templates.size(); i++) {
            stringBuilder.append(templates.get(i).getTemplateID());
            stringBuilder.append(",");
        }
        final String templateIDs = stringBuilder.substring(0, stringBuilder.length() - 1);
        Log.e("templateIDs", "updateTemplateSort: templateIDs = " + templateIDs);

        // 发送请求
        try {
            // sortTemplates runs its request asynchronously, so this catch only covers exceptions
            // thrown while the request is being set up.
            sortTemplates(templateIDs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteModule(final int position) {
        // The popup is anchored on refreshLayout and runs the deletion only if the user confirms.
        QuesTipsPopWindow.getInstance().showTwoButtonPopWindow(refreshLayout,
                getActivityContext(), "删除确认",
                "确定要删除模板吗？删除后将无法恢复",
                "取消", "确认", new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        // The size check guards against the list having been refilled by a reload
                        // while the popup was open, which could leave position past the end.
                        if (templates != null && templates.size() > position) {
                            // The ID is read before the entry is removed. The row then disappears
                            // locally straight away without waiting for the server, and
                            // onModuleDeleted's reload replaces the list again on success.
                            deleteTemplate(String.valueOf(templates.get(position).getTemplateID()), templateType);
                            templates.remove(position);
                            moduleListAdapter.notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    // 删除模板
    public void deleteTemplate(String templateID, String templateType) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.deleteTemplate(templateID, templateType), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            // A response that does not parse is dropped without a message; any other code than 1
            // shows the server's message as a toast.
            public void handleResponse(String json) {
                delegate.hideLoading();
                BaseBean baseBean = JsonParser.parse(BaseBean.class, json);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showToast(baseBean.getMsg());
                    return;
                }

                onModuleDeleted();

            }
        }));
    }


    // 显示编辑模块的对话框
    private void showEditModuleDialog(final TemplateData.Result result) {
        // A fresh dialog is made for each edit, pre-filled with the current name, and kept in the
        // field so onModuleEdited can dismiss it; it stays open until the edit succeeds.
        editModuleDialog = new EditModuleBottomSheetDialog(result.getName());
        editModuleDialog.show(getSupportFragmentManager(), "");
        editModuleDialog.setListener(new EditModuleBottomSheetDialog.ModuleEditListener() {
            @Override
            public void onModuleConfirmed(String moduleName, String desc) {
                editModule(String.valueOf(result.getTemplateID()), moduleName, desc);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by ID; all of them had this activity registered as their click
        // listener in setupViews.
        switch (v.getId()) {
            case R.id.title_view_left_iv: // 回退
                finish();
                break;
            case R.id.pcenter_first_add_module_ll:  // 第一次添加模块
                showAddModuleDialog();
                break;
            case R.id.pcenter_add_module_tv: // 添加模块
                // 最多只能添加15个模板
                if (templates.size() >= 15) {
                    showToast("最多添加15个模板");
                    return;
                }
                // 弹出添加模块对话框
                showAddModuleDialog();
                break;
            case R.id.pcenter_worker_info_edit_iv: // 编辑业务员信息
                // 见面营销资料编辑页
                EditSaleInfoActivity.start(getActivityContext(), workerDisplayName, workerCode);
                break;
            case R.id.pcenter_product_list_ll: // 产品列表
                PopularizeProductsActivity.start(getActivityContext(), 0, templateType);
                break;
            case R.id.pcenter_rank_list_ll: // 排行榜
                SaleVolumeRankActivity.start(getActivityContext());
                break;
            case R.id.pcenter_mine_team_ll: // 我的团队
                // teamId is empty before any successful load, so the tap is ignored until then.
                if (!TextUtils.isEmpty(teamId)) {
                    MyTeamActivity.start(getActivityContext(), teamId);
                }
                break;
            case R.id.pcenter_money_number_tv: // 收益统计
                PerformanceStatisticsActivity.start(getActivityContext());
                break;
            case R.id.pcenter_wait_for_release_money_tv: // 佣金明细
                CommissionsDetailActivity.start(getActivityContext());
                break;
            case R.id.pcenter_customer_number_tv: // 我的客户
                MyCustomersActivity.start(getActivityContext());
                break;
            default:
                break;
        }
    }


    // 加载推广员信息
    private void loadWorkerInfo() {
        // Without a network the pull spinner is stopped here, otherwise it would keep spinning.
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getWorkerInfo(), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                // The error view shows the exception's message, or a generic failure text when the
                // exception is null.
                delegate.hideLoading();
                refreshLayout.finishRefresh();
                showError(e == null ? "请求失败" : e.getMessage());
            }

            public void handleResponse(String json) {
                delegate.hideLoading();
                // Any error view left from an earlier failure is cleared once a response arrives,
                // whatever its content.
                delegate.getErrorView().hideErrorView();
                refreshLayout.finishRefresh();
                WorkerInfoData workerInfoData = JsonParser.parse(WorkerInfoData.class, json);
                if (workerInfoData == null) {
                    return;
                }
                // Code 1 fills the screen; any other code replaces it with the error view showing
                // the server's message.
                if (workerInfoData.getCode() == 1) {
                    showWorkerInfo(workerInfoData);
                } else {
                    showError(workerInfoData.getMsg());
                }
            }
        }));
    }

    // 显示添加模块的对话框
    private void showAddModuleDialog() {
        // An empty name opens the dialog in add mode. The name the user types is saved in
        // currentModuleName because the add response returns only the new template's ID, which
        // onModuleAdded needs to pair with that name.
        editModuleDialog = new EditModuleBottomSheetDialog("");
        editModuleDialog.show(getSupportFragmentManager(), "");
        editModuleDialog.setListener(new EditModuleBottomSheetDialog.ModuleEditListener() {
            @Override
            public void onModuleConfirmed(String moduleName, String desc) {
                currentModuleName = moduleName;
                addModule(moduleName, templateType, desc);
            }
        });
    }

    // 添加模块 - 网络请求
    private void addModule(String templateName, String templateType, String desc) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Unlike the other requests, this one shows the network-error view rather than a
            // toast.
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.addTemplate(templateName, templateType, desc), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // The failure message goes into the error view, which is then shown over the
                // screen.
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();

            }

            public void handleResponse(String json) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                final BaseBean baseBean = JsonParser.parse(BaseBean.class, json);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    delegate.showErrorWithAction(baseBean.getMsg(), "",
                            false, null);
                    return;
                }

                // The result field of a successful add response is the new template's ID.
                onModuleAdded(baseBean.getResult());

            }
        }));
    }

    // 添加成功后调用
    public void onModuleAdded(String moduleID) {
        // 再次刷新管理员信息
        loadWorkerInfo();
        // 跳转到添加成功的模块页面
        ModuleDetailActivity.start(getActivityContext(), moduleID, currentModuleName, templateType, portraitUrl,
                workerDisplayName);

        // 关闭dialog
        if (editModuleDialog != null) {
            editModuleDialog.dismiss();
        }
    }

    // 修改模板
    public void editModule(String templateID, String templateName, String desc) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.editTemplate(templateID, templateName, desc), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e == null ? "请求失败" : e.getMessage());
            }

            public void handleResponse(String json) {
                delegate.hideLoading();
                BaseBean baseBean = JsonParser.parse(BaseBean.class, json);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showToast(baseBean.getMsg());
                    return;
                }

                // Only a code of 1 gets here, so the dialog closes only when the edit succeeded.
                onModuleEdited();
            }
        }));
    }

    // 修改模板成功后调用
    public void onModuleEdited() {
        // The list is reloaded rather than patched locally, so the new name comes from the server.
        loadWorkerInfo();
        // 关闭dialog
        if (editModuleDialog != null) {
            editModuleDialog.dismiss();
        }
    }

    // 删除成功后
    public void onModuleDeleted() {
        // By this point the row is already gone locally; the reload brings the list in line with
        // the server.
        showToast("删除成功");
        loadWorkerInfo();
    }

    // 展示推广员信息
    public void showWorkerInfo(WorkerInfoData data) {
        refreshLayout.finishRefresh();
        WorkerInfoData.Result result = data.getResult();
        refreshLayout.setVisibility(View.VISIBLE);

        if (result != null) {
            templateType = PrefsFacade.getTemplateType();
            teamId = PrefsFacade.getTeamId();
            String workerName = PrefsFacade.getNickName();
            String workerRealName = PrefsFacade.getPhone();
            workerDisplayName = TextUtils.isEmpty(PrefsFacade.getDisplayName()) ? PrefsFacade.getNickName() : PrefsFacade.getDisplayName();
            workerCode = PrefsFacade.getWorkerCode();
            // A teamId of "-1" marks an ordinary distributor; any other value counts as a team
            // leader, who gets the team entry.
            if (!teamId.equals("-1")) {
                // 如果是团队负责人,则显示我的团队入口
                mineTeamLl.setVisibility(View.VISIBLE);
                workerRankTv.setText("团队负责人");
            } else {
                mineTeamLl.setVisibility(View.GONE);
                workerRankTv.setText("普通分销员");
            }
            // 展示模板信息
            final List<TemplateData.Result> listRes = result.getListRes();
            // updateModuleList also switches between the first-add description and the add button.
            updateModuleList(listRes);
            // 展示统计信息
            // 头像
            portraitUrl = PrefsFacade.getPortraitUrl();
            // A null URL is passed to the image loader as an empty string, together with the
            // default avatar resource.
            if (portraitUrl == null) {
                ImageUtils2.loadCircleImage(workerPortraitIv, "", R.mipmap.mine_wd_morentouxiang);
            } else {
                ImageUtils2.loadCircleImage(workerPortraitIv, portraitUrl, R.mipmap.mine_wd_morentouxiang);
            }
            // 姓名和手机号
            workerNameTv.setText(TextBuilder.create()
                    .append(TextUtils.isEmpty(workerName) ? "" : workerName)
                    .append("（")
                    .append(workerRealName)
                    .append("）").build());
            // 已赚金额
            String totalCommission = result.getTotalCommission();
            // Empty amounts show as "0.00" rather than blank, and the same rule applies to the
            // pending amount and order total below.
            if (!TextUtils.isEmpty(totalCommission)) {
                earnedMoneyTv.setText(TextBuilder.create().append(totalCommission).build());
            } else {
                earnedMoneyTv.setText("0.00");
            }
            // 待发金额
            if (!TextUtils.isEmpty(result.getUnIssuedCommission())) {
                waitForReleaseMoneyTv.setText(TextBuilder.create().append("待发放金额(元)：").append(result.getUnIssuedCommission()).build());
            } else {
                waitForReleaseMoneyTv.setText("待发放金额(元)：0.00");
            }
            // 客户数量
            final int customerCount = result.getCustomerCount();
            // Both branches give the same text; a count of 0 shows as "0".
            if (customerCount == 0) {
                customerNumberTv.setText("0");
            } else {
                customerNumberTv.setText(String.valueOf(customerCount));
            }
            // 交易金额
            if (!TextUtils.isEmpty(result.getOrderPrice())) {
                moneyNumberTv.setText(result.getOrderPrice());
            } else {
                moneyNumberTv.setText("0.00");
            }

        }
    }

    /**
     * Shows the delegate's error view with the message and no action button.
     */
    public void showError(final String message) {
        // 展示错误信息
        delegate.showErrorWithAction(message, "", false, null);
    }

    /**
     * The response is only used to hide loading: failures are silent and the local order stays as
     * dragged.
     */
    public void sortTemplates(String templateIDs) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.sortTemplates(templateIDs), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            public void handleResponse(String json) {
                delegate.hideLoading();
            }
        }));
    }

    // 获取模板列表
    public void loadTemplates(String templateType) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getTemplates(templateType), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String t) {
                handleResponse(t);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            public void handleResponse(String json) {
                delegate.hideLoading();
                final TemplateData templateData = JsonParser.parse(TemplateData.class, json);
                if (templateData == null) {
                    return;
                }
                // A code other than 1 shows the server's message as a toast and leaves the list
                // unchanged.
                if (templateData.getCode() != 1) {
                    showToast(templateData.getMsg());
                    return;
                }
                updateModuleList(templateData.getResult());


            }
        }));
    }

    //  模块列表更新
    private void updateModuleList(List<TemplateData.Result> data) {
        // Data is copied into the existing list instead of replacing the reference, so the adapter
        // and the drag handlers keep sharing one list. A null argument leaves the old entries and
        // the adapter untouched but still shows the first-add description.
        if (data != null) {
            templates.clear();
            templates.addAll(data);
            moduleListAdapter.setTemplates(templates);

            // 只有具备模块时,才显示添加模板按钮
            if (templates.size() > 0) {
                firstAddModuleDescLl.setVisibility(View.GONE);
                addModuleTv.setVisibility(View.VISIBLE);
            } else {
                firstAddModuleDescLl.setVisibility(View.VISIBLE);
                addModuleTv.setVisibility(View.GONE);
            }
        } else {
            // 显示添加模板的描述
            firstAddModuleDescLl.setVisibility(View.VISIBLE);
            addModuleTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected Class<PCenterPresenter> getDelegateClass() {
        return PCenterPresenter.class;
    }
}
