/*
 * Shows one distributor's detail screen: it reads the member id from the launching intent, builds
 * five date-filtered list pages that each receive that id, and requests the member's profile and
 * totals from the server to fill the header views. The id stored by handleIntent is shared by
 * setupViews, which hands it to every fragment, and by requestMemberDetail, which sends it in the
 * request, so both depend on handleIntent having run first. Network results come back through a
 * callback that toggles the delegate's loading view and then calls showMemberDetail.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.pcenter.adapter.MyTeamMemberDetailAdapter;
import com.obdera.ruidalawmaster.pcenter.fragment.MyTeamMemberDetailFragment;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.SaleMemberDetailData;
import com.obdera.ruidalawmaster.pcenter.presenter.MyTeamMemberDetailLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTeamMemberDetailActivity extends ActivityPresenter<MyTeamMemberDetailLayout>
        implements View.OnClickListener {
    /**
     * Member id taken from the "uId" extra; it stays null if the intent or the extra is missing.
     */
    private String saleMemberId;

    private ImageView portraitIv;
    private TextView nameTv;
    private TextView rankTv;
    private TextView customerNumberTv;
    private TextView saleMoneyNumberTv;
    private TextView earnMoneyNumberTv;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected Class<MyTeamMemberDetailLayout> getDelegateClass() {
        return MyTeamMemberDetailLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            saleMemberId = intent.getStringExtra("uId");
        }
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected void initView() {
        requestMemberDetail(saleMemberId);
    }

    /**
     * Binds the header views and builds the tab pager. Fragment filter index i pairs with title i
     * from getDateTabs (0 all, 1 today, 2 yesterday, 3 last seven days, 4 last month), so adding,
     * removing or reordering a page needs the same change in both places.
     */
    protected void setupViews() {
        delegate.getTitleView().setTitle("分销员明细");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        portraitIv = findViewById(R.id.pcenter_my_team_member_detail_portrait_iv);
        nameTv = findViewById(R.id.pcenter_my_team_member_detail_name_tv);
        rankTv = findViewById(R.id.pcenter_my_team_member_detail_rank_tv);
        customerNumberTv = findViewById(R.id.pcenter_my_team_member_detail_customer_number_tv);
        saleMoneyNumberTv = findViewById(R.id.pcenter_my_team_member_detail_sale_money_number_tv);
        earnMoneyNumberTv = findViewById(R.id.pcenter_my_team_member_detail_earn_money_number_tv);
        tabLayout = findViewById(R.id.pcenter_my_team_member_detail_tab);
        viewPager = findViewById(R.id.pcenter_my_team_member_detail_view_page);
        fragments = new ArrayList<>();
        MyTeamMemberDetailFragment all = MyTeamMemberDetailFragment.newInstance(saleMemberId, 0);
        MyTeamMemberDetailFragment today = MyTeamMemberDetailFragment.newInstance(saleMemberId, 1);
        MyTeamMemberDetailFragment yesterday = MyTeamMemberDetailFragment.newInstance(saleMemberId, 2);
        MyTeamMemberDetailFragment recently = MyTeamMemberDetailFragment.newInstance(saleMemberId, 3);
        MyTeamMemberDetailFragment lastMonth = MyTeamMemberDetailFragment.newInstance(saleMemberId, 4);
        fragments.add(all);
        fragments.add(today);
        fragments.add(yesterday);
        fragments.add(recently);
        fragments.add(lastMonth);
        MyTeamMemberDetailAdapter myTeamMemberDetailAdapter = new MyTeamMemberDetailAdapter(getSupportFragmentManager(), fragments);
        myTeamMemberDetailAdapter.setTitles(getDateTabs());
        viewPager.setAdapter(myTeamMemberDetailAdapter);
        // With a limit equal to the page count (5), ViewPager keeps every page on either side of
        // the current one alive, so switching tabs does not destroy and recreate the fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tabs are filled from the pager's adapter and its titles, so setAdapter and setTitles
        // have to come before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Fetches the member's detail once. When offline it only shows a toast and sends nothing.
     * onStart shows the loading view and onCompleted or onError hides it, so a failed request
     * leaves the header unchanged with no message.
     */
    public void requestMemberDetail(String saleMemberId) {
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributorDetailPolicy(saleMemberId), new CommonCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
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
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                // A body that fails to parse returns silently, and any code other than 1 shows the
                // server's msg as a toast instead of filling the views.
                SaleMemberDetailData saleMemberDetailData = JsonParser.fromJson(SaleMemberDetailData.class, response);
                if(saleMemberDetailData == null) {
                    return;
                }
                if(saleMemberDetailData.getCode() != 1) {
                    showToast(saleMemberDetailData.getMsg());
                    return;
                }
                showMemberDetail(saleMemberDetailData.getResult());
            }
        }));
    }

    /**
     * Copies the result into the header. Each string is checked on its own, so a null field leaves
     * that view as it was rather than blanking it.
     */
    public void showMemberDetail(SaleMemberDetailData.Result result) {
        if(result != null) {
            String name = result.getName();
            String phone = result.getPhone();
            if(name != null) {
                // With a phone the label is the name followed by the phone in parentheses, e.g.
                // name "A" and phone "1" give "A(1)"; without one it is just the name. A null name
                // skips the label even when a phone exists.
                final String memberName = phone == null ? TextBuilder.getInstance()
                        .append(name).build() : TextBuilder.getInstance()
                        .append(name)
                        .append("(")
                        .append(phone)
                        .append(")").build();
                nameTv.setText(memberName);
            }
            String avatar = result.getAvatar();
            if(avatar != null) {
                ImageUtils2.loadCircleImage(portraitIv, avatar, R.mipmap.mine_wd_morentouxiang);
            }
            // Role 1 is shown as an ordinary distributor; every other value, including 0 or an
            // unexpected code, is labelled team leader.
            if(result.getRole() == 1) {
                rankTv.setText("普通分销员");
            } else {
                rankTv.setText("团队负责人");
            }
            String commission = result.getCommission();
            if(commission != null) {
                earnMoneyNumberTv.setText(commission);
            }
            // customer is a primitive int, so it is always written, e.g. 12 becomes "12".
            int customer = result.getCustomer();
            customerNumberTv.setText(String.valueOf(customer));
            final String amount = result.getAmount();
            if(amount != null) {
                saleMoneyNumberTv.setText(amount);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's back icon is registered with this listener, and it closes the
        // screen.
        if(id == R.id.title_view_left_iv) {
            finish();
        }
    }

    /**
     * Builds a fresh list on every call, so a caller may change it without affecting later calls.
     */
    public ArrayList<String> getDateTabs() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("全部");
        arrayList.add("今日");
        arrayList.add("昨日");
        arrayList.add("近七日");
        arrayList.add("上个月");
        return arrayList;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Launches the screen for the given member; the id travels under "uId", the key handleIntent
     * reads.
     */
    public static void start(Context context, String uId) {
        Intent intent = new Intent(context, MyTeamMemberDetailActivity.class);
        intent.putExtra("uId", uId);
        context.startActivity(intent);
    }
}
