/*
 * Shows upcoming live activities as a non-scrolling list and lets the user sign up for one. Each
 * constructor inflates the same layout, sets the title and icon, wires the adapter and hides the
 * view. setNoticesAdapterData then shows the view, hands the list to the adapter and installs the
 * row listener. A sign-up tap stores the row index in clickPosition and sends the request. When a
 * successful reply arrives, that row is marked as reserved, the list is pushed to the adapter
 * again and a confirmation dialog opens. A plain row tap opens the detail screen for that notice.
 */
package com.obdera.ruidalawmaster.home_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.activity.LiveActivityDetailActivity;
import com.obdera.ruidalawmaster.home_page.adapter.AdvanceNoticeRecyclerAdapter;
import com.obdera.ruidalawmaster.home_page.callback.OnCourseActionListener;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.SignupLiveActivityBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class ActivityAdvanceNoticeView extends FrameLayout {

    private AdvanceNoticeRecyclerAdapter mNoticeRecyclerAdapter;
    private LinearLayout mRootView;
    private TextView tvTitle;
    /**
     * Same list the adapter shows; a successful sign-up reply changes an entry here and passes the
     * list to the adapter again.
     */
    private List<LiveActivityMoresBean.ResultBean.NoticesBean> notices;
    /**
     * Row index of the last sign-up tap, read only when the reply arrives, so a second tap before
     * the first reply changes which row gets marked.
     */
    private int clickPosition;

    public ActivityAdvanceNoticeView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        mRootView = findViewById(R.id.living_activites_mode_view_rootView);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        tvTitle.setText("近期预告");
        CommonUtils.setDrawableByResId(getContext(), R.mipmap.zhibohuodong_icon_jinqi, 1, tvTitle, 8);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        // Vertical scrolling is switched off for this list, so it doesn't scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNoticeRecyclerAdapter = new AdvanceNoticeRecyclerAdapter();
        recyclerView.setAdapter(mNoticeRecyclerAdapter);
        // Starts hidden, so the section takes no space until data is set.
        setVisibility(View.GONE);
    }

    /**
     * Constructor used when the view is inflated from XML; it repeats the same setup.
     */
    public ActivityAdvanceNoticeView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        mRootView = findViewById(R.id.living_activites_mode_view_rootView);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        tvTitle.setText("近期预告");
        CommonUtils.setDrawableByResId(getContext(), R.mipmap.zhibohuodong_icon_jinqi, 1, tvTitle, 8);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNoticeRecyclerAdapter = new AdvanceNoticeRecyclerAdapter();
        recyclerView.setAdapter(mNoticeRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public ActivityAdvanceNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        mRootView = findViewById(R.id.living_activites_mode_view_rootView);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        tvTitle.setText("近期预告");
        CommonUtils.setDrawableByResId(getContext(), R.mipmap.zhibohuodong_icon_jinqi, 1, tvTitle, 8);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNoticeRecyclerAdapter = new AdvanceNoticeRecyclerAdapter();
        recyclerView.setAdapter(mNoticeRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public void setNoticesAdapterData(List<LiveActivityMoresBean.ResultBean.NoticesBean> notices) {
        // Becomes visible whatever list is passed, including an empty one.
        setVisibility(View.VISIBLE);
        this.notices = notices;
        mNoticeRecyclerAdapter.setNotices(notices);
        // The listener is replaced on each call, and inside it notices means the list passed to
        // this call, not the field.
        mNoticeRecyclerAdapter.setListener(new OnCourseActionListener() {
            @Override
            public void onLogOutCourse(int position) {
                // Ignores an out-of-range index: with 3 notices, any position of 3 or more returns
                // with no action.
                if(notices == null || notices .size() <= position) return;
                // Status 1 is the value set after a successful sign-up, so it only shows a toast;
                // any other value starts sign-up.
                if(notices.get(position).getReserveStatus() == 1){
                    ToastUtil.showToast(getContext(), "您已报名，请关注推送通知");
                }else {
                    // 报名
                    clickPosition = position;
                    // Sends status "1" with the notice's inner cware ID and video ID;
                    // clickPosition is set first because the reply handler reads it.
                    signupLiveActivity(notices.get(position).getInnerCwareID(), notices.get(position).getVideoID(),"1");
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                if(notices == null || notices .size() <= position) return;
                LiveActivityDetailActivity.start(getContext(), notices.get(position).getInnerCwareID(), notices.get(position).getVideoID());
            }
        });
    }


    /**
     * Shows a loading indicator and sends the apply request through HomePageModel; both the error
     * and success paths close the indicator before anything else.
     */
    private void signupLiveActivity(String innerCwareId, String videoId, String status){
        CommonUtils.showLoading(getContext());
        HomePageModel.getInstance().getData(RequestPolicies.updateLiveActivityApply(innerCwareId, videoId, status), new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // An error only closes the loading indicator and shows no message.
                CommonUtils.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                CommonUtils.dismissLoading();
                SignupLiveActivityBean responseBean = JsonParser.fromJson(SignupLiveActivityBean.class, result);
                // An unparsable reply ends silently; a code other than 1, or a false result, shows
                // the server's message and leaves the row unchanged.
                if(responseBean == null) return;
                if(responseBean.getCode() != 1){
                    ToastUtil.showToast(getContext(), responseBean.getMsg());
                    return;
                }
                if(!responseBean.isResult()) {
                    ToastUtil.showToast(getContext(), responseBean.getMsg());
                    return;
                }
                // Marks the tapped row as reserved so a later tap takes the already-signed-up
                // branch without a request, then sets the list again so the adapter redraws it.
                notices.get(clickPosition).setReserveStatus(1);
                mNoticeRecyclerAdapter.setNotices(notices);
                showApplySuccessPopWindow();
            }
        });
    }


    /**
     * Inflates the dialog layout with this view as parent only to resolve layout parameters,
     * without attaching it. builder.show() creates and shows the dialog at once, and tapping the
     * OK text closes it.
     */
    public void showApplySuccessPopWindow(){
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.activites_advance_notice_dialog_layout,this, false);
        TextView okView = dialogView.findViewById(R.id.activites_advance_notice_dialog_ok_tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        AlertDialog mDialog = builder.show();
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

}
