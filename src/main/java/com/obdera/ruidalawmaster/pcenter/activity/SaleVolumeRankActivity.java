/*
 * Shows a sales ranking screen. setupViews finds the header, podium and list views and sets a
 * scroll listener that fades the title bar in. requestRankData fetches the ranking through
 * PCenterDataModel with the policy from DistributePolicies and parses the JSON reply into
 * SaleRankListData. When the reply code is 1, showRankResult puts the first three entries on the
 * podium views, the rest into the RecyclerView adapter, and the user's own rank, amount and
 * portrait into the header. showRankResult writes to fields that setupViews assigns, so the views
 * must be found before a reply is handled.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.adapter.SaleRankListAdapter;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.SaleRankListData;
import com.obdera.ruidalawmaster.pcenter.presenter.SaleVolumeRankLayout;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class SaleVolumeRankActivity extends ActivityPresenter<SaleVolumeRankLayout> implements View.OnClickListener {

    private ImageView mePortraitIv;

    private TextView myRankTv, myScoreTv;

    /**
     * Podium slots for first, second and third place; each is filled only when the ranking has an
     * entry for that place.
     */
    private TextView secondMoneyTv, secondNameTv, firstMoneyTv, firstNameTv, thirdNameTv, thirdMoneyTv;

    private ImageView thirdPortraitIv, firstPortraitIv, secondPortraitIv;

    /**
     * Receives only the entries left after the first three are moved to the podium.
     */
    private SaleRankListAdapter rankListAdapter;

    /**
     * Also serves as the fade reference: its top offset is the scroll distance at which the title
     * bar becomes fully opaque.
     */
    private RecyclerView rankListRv;

    @Override
    protected Class<SaleVolumeRankLayout> getDelegateClass() {
        return SaleVolumeRankLayout.class;
    }

    @Override
    protected void initData() {
        setupViews();
    }

    protected void setupViews() {
        final RelativeLayout titleLayout = (RelativeLayout) delegate.findView(R.id.pcenter_rank_title_rl);
        // The title bar starts invisible and is faded in only by the scroll listener below.
        titleLayout.setAlpha(0);
        ImageView backView = findViewById(R.id.pcenter_rank_bar_left_iv);

        NestedScrollView nestedScrollView = findViewById(R.id.pcenter_sale_rank_list_scrollview);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. If the list's top is 600 px and the user
                // has scrolled 300 px, alpha is 0.5.
                float alpha = (float) i1 / rankListRv.getTop();
                titleLayout.setAlpha(alpha);
            }
        });

        // The back button and the title bar get a top margin equal to the status bar height, so
        // they sit below the status bar.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        layoutParams.topMargin = DensityUtil2.getStatusBarHeight(getActivityContext());
        backView.setLayoutParams(layoutParams);
        backView.setOnClickListener(this);

        final RelativeLayout.LayoutParams rl_lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        rl_lp.topMargin = DensityUtil2.getStatusBarHeight(getActivityContext());
        setStatusBarFlat(false);

        myRankTv = findViewById(R.id.activity_penter_rank_my_rank_tv);
        myScoreTv = findViewById(R.id.activity_penter_rank_my_score_tv);
        mePortraitIv = findViewById(R.id.activity_penter_rank_me_portrait_iv);
        secondMoneyTv = findViewById(R.id.paihangbang2_money_tv);
        secondNameTv = findViewById(R.id.paihangbang2_name_tv);
        firstMoneyTv = (TextView) delegate.findView(R.id.paihangbang1_money_tv);
        firstNameTv = (TextView) delegate.findView(R.id.paihangbang1_name_tv);
        thirdNameTv = findViewById(R.id.paihangbang3_name_tv);
        thirdMoneyTv = findViewById(R.id.paihangbang3_money_tv);

        thirdPortraitIv = findViewById(R.id.paihangbang3_portrait);
        firstPortraitIv = findViewById(R.id.paihangbang1_portrait);
        secondPortraitIv = findViewById(R.id.paihangbang2_portrait);

        rankListRv = findViewById(R.id.activity_sale_rank_list_rv);
        // Vertical list for the places after the podium.
        rankListRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        rankListAdapter = new SaleRankListAdapter();
        rankListRv.setAdapter(rankListAdapter);
    }

    @Override
    protected void initView() {
        requestRankData();
    }

    /**
     * With no network, only a toast is shown and no request is made. Otherwise the request's
     * handle goes to addDisposable, and the callback shows the loading state on start and hides it
     * on completion, error or parse.
     */
    public void requestRankData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
        } else {
            addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getRankingListPolicy(), new CommonCallBack() {

                @Override
                public void onStart() {
                    delegate.showLoading();
                }

                @Override
                public void onCompleted() {
                    delegate.hideLoading();
                }

                @Override
                public void onSuccess(Object result) {
                    // The success payload is treated as the raw JSON string.
                    handleResult((String) result);
                }

                @Override
                public void onError(ApiException e) {
                    // Errors hide the loading state themselves and show the exception message as a
                    // toast.
                    delegate.hideLoading();
                    showMessage(e.getMessage());
                }

                // A reply that does not parse is dropped without a message. Code 1 means success,
                // and any other code shows the server's msg.
                public void handleResult(String result) {
                    delegate.hideLoading();
                    SaleRankListData rankListData = JsonParser.parse(SaleRankListData.class, result);
                    if (rankListData == null) {
                        return;
                    }
                    if (rankListData.getCode() == 1) {
                        SaleRankListData.Result rankResult = rankListData.getResult();
                        showRankResult(rankResult);
                    } else {
                        showMessage(rankListData.getMsg());
                    }
                }
            }));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pcenter_rank_bar_left_iv) {
            finish();
        }
    }

    /**
     * A null result leaves every view unchanged. Entries are taken off the front of the list
     * returned by getRankList, so that list itself is shortened before it goes to the adapter.
     */
    public void showRankResult(SaleRankListData.Result rankResult) {
        if (rankResult != null) {
            List<SaleRankListData.Result.SaleRankingList> rankList = rankResult.getRankList();
            if (rankList != null && rankList.size() > 0) {
                int size = rankList.size();
                SaleRankListData.Result.SaleRankingList frist = null;
                SaleRankListData.Result.SaleRankingList second = null;
                SaleRankListData.Result.SaleRankingList third = null;
                // Traces: one entry fills first place only, and two fill first and second. Five
                // entries fill all three slots and leave two entries for the list.
                if (size == 1) {
                    frist = rankList.get(0);
                    rankList.remove(frist);
                } else if (size == 2) {
                    frist = rankList.get(0);
                    second = rankList.get(1);
                    rankList.remove(frist);
                    rankList.remove(second);
                } else {
                    frist = rankList.get(0);
                    second = rankList.get(1);
                    third = rankList.get(2);
                    rankList.remove(frist);
                    rankList.remove(second);
                    rankList.remove(third);
                }
                // Each place fills its own slot views. Empty slots keep their earlier content.
                if (frist != null) {
                    firstMoneyTv.setText(TextBuilder.create().append("¥").append(frist.getAllPrice()).build());
                    firstNameTv.setText(frist.getName());
                    ImageUtils2.loadCircleImage(firstPortraitIv, frist.getAvatar(), R.mipmap.mine_wd_morentouxiang);
                }
                if (second != null) {
                    secondMoneyTv.setText(TextBuilder.create().append("¥").append(second.getAllPrice()).build());
                    secondNameTv.setText(second.getName());
                    ImageUtils2.loadCircleImage(secondPortraitIv, second.getAvatar(), R.mipmap.mine_wd_morentouxiang);
                }
                if (third != null) {
                    thirdMoneyTv.setText(TextBuilder.create().append("¥").append(third.getAllPrice()).build());
                    thirdNameTv.setText(third.getName());
                    ImageUtils2.loadCircleImage(thirdPortraitIv, third.getAvatar(), R.mipmap.mine_wd_morentouxiang);
                }
                // The list is shown even when nothing is left after the podium, for example with
                // exactly three entries.
                rankListRv.setVisibility(View.VISIBLE);
                rankListAdapter.setItems(rankList);
            } else {
                // A null or empty ranking hides the list. The podium views keep whatever they
                // showed before.
                rankListRv.setVisibility(View.GONE);
            }
            // A present rank reads as "第N名", and a missing rank reads as "未上榜".
            String rank = rankResult.getRank();
            if (rank != null) {
                myRankTv.setText("第" + rank + "名");
            } else {
                myRankTv.setText("未上榜");
            }
            String allPrice = rankResult.getAllPrice();
            // A zero amount overrides any rank. For example, rank "3" with allPrice "0.00" shows
            // "¥0.00" and "未上榜". A null amount is treated the same way.
            if (allPrice != null) {
                float aFloat = Float.parseFloat(allPrice);
                if (aFloat == 0f) {
                    myScoreTv.setText("¥0.00");
                    myRankTv.setText("未上榜");
                } else {
                    myScoreTv.setText("¥" + allPrice);
                }
            } else {
                myScoreTv.setText("¥0.00");
                myRankTv.setText("未上榜");
            }
            String avatar = rankResult.getAvatar();
            // A null avatar keeps the portrait currently shown.
            if (avatar != null) {
                ImageUtils2.loadCircleImage(mePortraitIv, avatar, R.mipmap.mine_wd_morentouxiang);
            }
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Opens this screen from any Context with a plain explicit intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SaleVolumeRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Routes both server messages and error messages to a toast.
     */
    public void showMessage(String message) {
        showToast(message);
    }
}
