/*
 * Builds the professional question bank page: entrance rows for the error book, collections, notes
 * and answer records, with counts for the first three, above a tab bar that drives a ViewPager2 of
 * question pages. The counts are fetched with the exercise-basic request on every resume, on
 * pull-to-refresh and after a login event. A logged-out user gets a login prompt in the error view
 * instead of a request. The tab titles from getTabTitles and the page keys from getFragmentKeys
 * are matched by position, so the two lists must keep the same length and order.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.app.widget.OnAppBarStateChangeListener;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.view.QuesProfessionView;
import com.obdera.ruidalawmaster.question_bank.activity.AnswerRecordActivity;
import com.obdera.ruidalawmaster.question_bank.activity.ErrorBookActivity;
import com.obdera.ruidalawmaster.question_bank.activity.QuesCollectActivity;
import com.obdera.ruidalawmaster.question_bank.activity.QuesNoteActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.QuestionHomeViewPagerAdapter;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesBasicData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QuesProfessionPage extends FragmentPresenter<QuesProfessionView> implements View.OnClickListener {
    /**
     * The arguments bundle is empty; the page takes no parameters.
     */
    public static QuesProfessionPage newInstance() {
        QuesProfessionPage fragment = new QuesProfessionPage();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class<QuesProfessionView> getDelegateClass() {
        return QuesProfessionView.class;
    }

    private TextView errorCountTv;
    private TextView collectionCountTv;
    private TextView noteCountTv;
    /**
     * Bank code sent as a string with the counts request; fixed at 1 here.
     */
    private int bankCode = 1;

    @Override
    protected void initView() {
        errorCountTv = delegate.findView(R.id.fragment_ques_bank_profession_error_entrance_count_tv);
        collectionCountTv = delegate.findView(R.id.fragment_ques_bank_profession_collection_entrance_count_tv);
        noteCountTv = delegate.findView(R.id.fragment_ques_bank_profession_note_count_tv);
        // All four entrance rows route to onClick, which dispatches them by view ID.
        delegate.setClickListeners(this,
                R.id.fragment_ques_bank_profession_error_entrance_rl,
                R.id.fragment_ques_bank_profession_collection_entrance_rl,
                R.id.fragment_ques_bank_profession_note_entrance_rl,
                R.id.fragment_ques_bank_profession_record_entrance_rl);

        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCounts();
                // Besides reloading the counts directly, posts true on the event bus under this
                // tag for other subscribers to react to the same pull.
                EventBus.getDefault().post(true, "tag_question_pull_to_refresh");
            }
        });

        TabLayout tabLayout = delegate.findView(R.id.fragment_profession_tabLayout);
        AppBarLayout appBar = delegate.findView(R.id.fragment_profession_appBarLayout);
        appBar.addOnOffsetChangedListener(new OnAppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {

            }

            @Override
            public void onOpenStateChanged(AppBarLayout appBarLayout, State state) {
                // Switches the tab bar background between two colors, depending on whether the app
                // bar is collapsed.
                if (state == State.COLLAPSED) {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ffffff));
                } else {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_00000000));
                }
            }
        });

        ViewPager2 viewPager2 = delegate.findView(R.id.fragment_profession_view_page);
        // The page keys decide which fragments the adapter creates; their order must match
        // getTabTitles, because tabs are labeled by position.
        QuestionHomeViewPagerAdapter pagerAdapter = new QuestionHomeViewPagerAdapter(QuesProfessionPage.this);
        pagerAdapter.setPageKeys(getFragmentKeys());
        viewPager2.setAdapter(pagerAdapter);

        final List<String> titles = getTabTitles();
        TabLayoutMediator.TabConfigurationStrategy configurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // A tab without a matching title keeps its default view, for example when
                // getTabTitles returned an empty list because activity was null.
                if (titles != null && titles.size() > position) {
                    tab.setCustomView(createTabView(position, titles));
                }
            }
        };
        // The third argument, true, makes the mediator rebuild the tabs when the adapter's data
        // changes; attach must come after the adapter is set on the pager.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, true, configurationStrategy);
        tabMediator.attach();

        // 不显示水波纹效果
        tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_00ffffff)));

    }

    private TabLayoutMediator tabMediator;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_ques_bank_profession_collection_entrance_rl:
                QuesCollectActivity.start(getContext());
                break;
            case R.id.fragment_ques_bank_profession_error_entrance_rl:
                ErrorBookActivity.start(getContext());
                break;
            case R.id.fragment_ques_bank_profession_note_entrance_rl:
                QuesNoteActivity.start(getContext());
                break;
            case R.id.fragment_ques_bank_profession_record_entrance_rl:
                // The answer record screen is opened with the fixed type 1.
                AnswerRecordActivity.start(getContext(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload on every resume, so changes made in the entrance screens appear on return.
        loadCounts();
    }

    // 所有入口记录数
    public void loadCounts() {
        // Logged-out users see the login prompt and no request is sent; the retry button starts
        // one-key login.
        if (!PrefsFacade.isLoggedIn()) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
            return;
        }

        addDisposable(QuestionBankModel.getInstance().getData(QuestionBankRequests.getExerciseBasic(bankCode + ""), new CommonCallBack() {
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
                // A failure stops the refresh indicator but leaves the previous counts and any
                // error view as they were.
                delegate.refreshLayout.finishRefresh();
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String results) {
                // Success clears the refresh indicator and any login prompt before the counts are
                // shown.
                delegate.refreshLayout.finishRefresh();
                delegate.hideError();
                delegate.hideLoading();
                QuesBasicData data = JsonParser.parseJson(QuesBasicData.class, results);
                showCounts(data);
            }
        }));
    }

    private void showCounts(QuesBasicData data) {
        if (data == null) {
            return;
        }
        // The code is boxed, so a missing code is checked first to avoid an unboxing exception; a
        // code other than 1 leaves the displayed counts unchanged.
        if (data.getCode() == null || data.getCode() != 1) {
            return;
        }
        QuesBasicData.Result result = data.getResult();
        if (result == null) {
            return;
        }
        // Each count is concatenated with an empty string so it is set as text rather than passed
        // as a resource ID.
        errorCountTv.setText(result.getError() + "");
        collectionCountTv.setText(result.getCollect() + "");
        noteCountTv.setText(result.getNote() + "");
    }

    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<String>();
        if (activity == null) {
            return titles;
        }
        // Only one tab exists; any new title must be added together with its key in
        // getFragmentKeys.
        titles.add("客观题");
        return titles;
    }

    public ArrayList<String> getFragmentKeys() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("ques_bank_profession_objective"); //客观题
        return titles;
    }

    public View createTabView(int index, List<String> titles) {
        // Inflated with a null parent, so the root's XML layout parameters are not applied and the
        // tab supplies its own.
        View view = LayoutInflater.from(activity).inflate(R.layout.tab_study_fragment_icon_layout, null);
        TextView textView = view.findViewById(R.id.study_fragment_tab_button_tv);
        ImageView imageView = view.findViewById(R.id.study_fragment_tab_button_iv);
        textView.setText(titles.get(index));
        imageView.setImageResource(getTabIcon(index));
        return view;
    }

    public int getTabIcon(int position) {
        // All three entries use the same selector drawable, and positions past the array, for
        // example 5, fall back to it as well.
        final int[] pageIcons = {
                R.drawable.select_home_blue_transparent_tab_bg,
                R.drawable.select_home_blue_transparent_tab_bg,
                R.drawable.select_home_blue_transparent_tab_bg,
        };

        if (pageIcons.length <= position) {
            return R.drawable.select_home_blue_transparent_tab_bg;
        }
        return pageIcons[position];
    }

    /**
     * Receives login and logout events from the event bus, which the page joins because
     * useEventBus returns true.
     */
    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent event) {
        // A logout shows the same login prompt as loadCounts; a login hides the prompt and reloads
        // the counts.
        if (!event.isLogin()) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
        } else {
            delegate.hideError();
            loadCounts();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
