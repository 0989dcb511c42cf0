/*
 * Shows a team's summary screen. The team id from the launching intent is sent to the team-detail
 * request. The parsed result fills in the team name, founding time, monthly and total sales and
 * commission, and a member list with its head count. setupViews must run before loadTeamInfo's
 * response is bound, since bindTeamInfo writes to the text views and adapter that setupViews
 * creates. The title bar is custom and is offset below the status bar by a top margin equal to the
 * status-bar height.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.presenter.PcenterMyTeamLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyTeamMemberAdapter;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyTeamInfoData;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class MyTeamActivity extends ActivityPresenter<PcenterMyTeamLayout> implements View.OnClickListener {

    private TextView teamNameTv, teamTimeTv, monthSaleMoneyTv, totalSaleMoneyTv, monthEarnMoneyTv, totalEarnMoneyTv,
            personNumberTv;
    private MyTeamMemberAdapter memberAdapter;
    /**
     * Read from the "teamID" extra that start writes; it stays null when no intent is delivered.
     */
    private String teamId;

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        intent.putExtra("teamID", teamId);
        context.startActivity(intent);
    }

    @Override
    protected Class<PcenterMyTeamLayout> getDelegateClass() {
        return PcenterMyTeamLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            teamId = intent.getStringExtra("teamID");
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }


    @Override
    protected void initData() {

        setupViews();
    }

    protected void setupViews() {
        setStatusBarFlat(false);
        RelativeLayout titleRl = findViewById(R.id.pcenter_my_team_title_rl);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleRl.getLayoutParams();
        int top = DensityUtil2.getStatusBarHeight(getActivityContext());
        // The margin is set on the existing params object, moving the custom title bar down by the
        // status-bar height.
        lp.topMargin = top;


        ImageView leftIv = findViewById(R.id.pcenter_my_team_bar_left_iv);
        TextView title = findViewById(R.id.pcenter_my_team_bar_title);
        leftIv.setOnClickListener(this);
        title.setText("我的团队");
        teamNameTv = findViewById(R.id.pcenter_my_team_name_tv);
        teamTimeTv = findViewById(R.id.pcenter_my_team_time_tv);
        monthSaleMoneyTv = findViewById(R.id.pcenter_my_team_month_sale_money_tv);
        totalSaleMoneyTv = findViewById(R.id.pcenter_my_team_total_sale_money_tv);
        monthEarnMoneyTv = findViewById(R.id.pcenter_my_team_month_earn_money_tv);
        totalEarnMoneyTv = findViewById(R.id.pcenter_my_team_total_earn_money_tv);
        personNumberTv = findViewById(R.id.pcenter_my_team_person_number_tv);

        RecyclerView personRv = findViewById(R.id.pcenter_my_team_person_list_rv);
        personRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        memberAdapter = new MyTeamMemberAdapter();
        personRv.setAdapter(memberAdapter);
        personRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds an 8 dp gap under every member row, converted to pixels for the current
                // density; no other side is padded.
                outRect.set(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 8.0F));
            }
        });
    }

    @Override
    protected void initView() {
        // teamId may be null if the intent lacked the extra; it is passed on as is.
        loadTeamInfo(teamId);
    }


    /**
     * The parameter carries the team id. Without network only a toast is shown and no request is
     * made.
     */
    public void loadTeamInfo(String uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            //网络不佳
            showToast("请连接网络");
            return;
        }

        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getTeamDetailPolicy(uid), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException error) {
                delegate.hideLoading();
                // A null error falls back to the generic 请求失败 text.
                String result = error == null ? "请求失败" : error.getMessage();
                showMessage(result);
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                MyTeamInfoData data = JsonParser.fromJson(MyTeamInfoData.class, result);
                // A null parse returns quietly; a code other than 1 shows the server message
                // through showMessage, which toasts it.
                if (data == null) {
                    //服务器异常
                    return;
                }
                if (data.getCode() != 1) {
                    //错误
                    showMessage(data.getMsg());
                    return;
                }
                bindTeamInfo(data.getResult());
            }
        }));

    }

    /**
     * A null result leaves every view as it was; each amount goes through String.valueOf before
     * display.
     */
    public void bindTeamInfo(MyTeamInfoData.Result myTeamInfo) {
        if (myTeamInfo != null) {
            List distributors = myTeamInfo.getDistributor();
            MyTeamInfoData.Result.Team team = myTeamInfo.getTeam();
            if (team != null) {
                totalSaleMoneyTv.setText(String.valueOf(team.getTotalAmount()));
                totalEarnMoneyTv.setText(String.valueOf(team.getTotalCommission()));

                teamNameTv.setText(team.getName());
                // The founding time is shown after the fixed prefix 团队成立于 (team founded at),
                // exactly as the server sends it.
                teamTimeTv.setText("团队成立于 " + team.getCreateTime());
                monthSaleMoneyTv.setText(String.valueOf(team.getMonthAmount()));
                monthEarnMoneyTv.setText(String.valueOf(team.getMonthCommission()));
            }

            // The count and list update only for a non-empty member list; with none, the previous
            // count text and adapter contents remain. Three members, for example, show 共3人.
            if (distributors != null && distributors.size() > 0) {
                personNumberTv.setText("共" + distributors.size() + "人");
                memberAdapter.setDistributors(distributors);
            }
        }
    }


    public void showMessage(String e) {
        showToast(e);
    }

    @Override
    public void onClick(View v) {
        // Only the custom bar's back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.pcenter_my_team_bar_left_iv:
                finish();
                break;
        }
    }
}
