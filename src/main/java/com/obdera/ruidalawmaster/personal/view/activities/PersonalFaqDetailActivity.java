/*
 * Shows the thread of one FAQ entry passed in through start and lets the user ask a follow-up
 * question in a dialog. A FaqDetailPresenter holds the entry and loads its list, which comes back
 * through showFaqList and showNoData. A separately created AskPresenter sends follow-ups and
 * reports back through onSubmitSuccess. The list reloads on startup, from the title bar's right
 * button, and on an EventBus event tagged "update_faq_detail_list". For that reason the activity
 * registers on the bus in bindContentView and unregisters in onDestroy.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalUserServeAuthBean;
import com.obdera.ruidalawmaster.personal.presenter.impl.AskPresenter;
import com.obdera.ruidalawmaster.personal.presenter.impl.FaqDetailPresenter;
import com.obdera.ruidalawmaster.personal.view.adapter.FaqAdapter;
import com.obdera.ruidalawmaster.personal.view.contract.FaqListView;
import com.obdera.ruidalawmaster.personal.view.contract.PersonalView;
import com.obdera.ruidalawmaster.personal.widget.AskDialog;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @describe 常见问答
 */
public class PersonalFaqDetailActivity extends BaseActivity implements PersonalView, FaqListView {
    private TextView continueAskButton;
    private RecyclerView faqList;
    private FaqAdapter faqAdapter;
    private AskDialog askDialog;
    private LinearLayout noDataLayout;
    /**
     * Created only on the first follow-up and attached to this activity, which serves as its
     * PersonalView.
     */
    private AskPresenter askPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return createFaqDetailPresenter();
    }

    protected FaqDetailPresenter createFaqDetailPresenter() {
        return new FaqDetailPresenter();
    }

    @Override
    protected void bindContentView() {
        setContentView(R.layout.personal_activity_faq_detail);
        ((FaqDetailPresenter) presenter).faqBean = (PersonalFaqBean) getIntent().getSerializableExtra("personalFaqBean");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViews() {
        faqList = findViewById(R.id.rv_faq_list);
        continueAskButton = findViewById(R.id.tv_continue_ask);
        noDataLayout = findViewById(R.id.ll_no_data);
        // The title bar's right button reloads the list on demand.
        rightButton.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FaqDetailPresenter) presenter).loadData();
            }
        });
    }

    @Override
    protected void setListeners() {
        continueAskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAskDialog();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(getString(R.string.personal_my_faq));
        // The adapter is created here, and showFaqList skips any result that arrives while it is
        // still null.
        faqAdapter = new FaqAdapter();
        DLLinearLayoutManager dlLinearLayoutManager = new DLLinearLayoutManager(context);
        faqList.setLayoutManager(dlLinearLayoutManager);
        faqList.setAdapter(faqAdapter);
        ((FaqDetailPresenter) presenter).loadData();
    }

    @Override
    public void onSubmitSuccess() {
        if (askDialog != null) {
            askDialog.dismissDialog();
        }
    }

    /**
     * Builds the dialog once and reuses it; its listeners are attached only on that first call.
     */
    private void showAskDialog() {
        if (askDialog == null) {
            askDialog = new AskDialog(context, R.style.dialog_untran);
            askDialog.setOnSubmitListener(new AskDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String questionContent) {
                    submitQuestion(questionContent);
                }
            });
            askDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Restores full window brightness when the dialog closes, undoing the 0.5 dim
                    // set in showAskDialog.
                    askDialog.setWindowAlpha(PersonalFaqDetailActivity.this, 1f);
                }
            });
            askDialog.init();
        }
        askDialog.show();
        // The title and the dim are applied after show, on every call.
        askDialog.setTitle(getString(R.string.personal_continue_ask));
        askDialog.setWindowAlpha(this, 0.5f);
    }

    /**
     * 提问
     */
    private void submitQuestion(String questionContent) {
        FaqDetailPresenter faqDetailPresenter = (FaqDetailPresenter) presenter;
        if (faqDetailPresenter.faqBean == null) {
            return;
        }
        if (askPresenter == null) {
            askPresenter = new AskPresenter();
            askPresenter.attachView(this);
        }
        // Follow-ups reuse the entry's title, its board id converted to a string and its topic id,
        // with "0" as the first argument where the ask screen passes "1".
        askPresenter.submit("0", faqDetailPresenter.faqBean.getTitle(), String.valueOf(faqDetailPresenter.faqBean.getBoardID()), questionContent, faqDetailPresenter.faqBean.getTopicID());
    }

    public static void start(Context context, PersonalFaqBean bean) {
        Intent intent = new Intent(context, PersonalFaqDetailActivity.class);
        // The extra key must match the one read in bindContentView; the bean travels as a
        // Serializable.
        intent.putExtra("personalFaqBean", bean);
        context.startActivity(intent);
    }

    @Override
    public void showNoData(boolean isNoData) {
        if (isNoData) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFaqList(List<PersonalFaqBean> faqBeanList) {
        if (faqAdapter != null) {
            faqAdapter.setData(faqBeanList);
            // Scrolls to the last item so the newest entry is in view after each load.
            faqList.scrollToPosition(faqBeanList.size() - 1);
        }
    }

    @Override
    public void onLoadFail(LoadError error) {

    }

    /**
     * Reloads the list whenever an event with this tag is posted; the int payload is not used.
     */
    @Subscriber(tag = "update_faq_detail_list")
    public void updateFaqDetailList(int num) {
        ((FaqDetailPresenter) presenter).loadData();
    }

    /**
     * The ask presenter's auth callback has nothing to update on this screen.
     */
    @Override
    public void onServeAuthLoaded(PersonalUserServeAuthBean authBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering reload events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
