/*
 * Shows the activities that are live now as a non-scrolling list, and opens the live classroom for
 * the tapped one. Each constructor inflates the shared section layout, wires a new adapter and
 * hides the view until setLivingAdapterData supplies rows and makes it visible. A row tap passes
 * that row's room ID and cware ID to getRoomToken. That method checks the network, requests a
 * token through PlayerNetModel and, on a usable reply, launches the live class with the token and
 * the cware image.
 */
package com.obdera.ruidalawmaster.home_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.adapter.ActivityLivingRecyclerAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.obdera.ruidalawmaster.study_page.utils.PlayerLauncher;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class ActivityLivingView extends FrameLayout {

    private ActivityLivingRecyclerAdapter mLivingRecyclerAdapter;
    private TextView tvTitle;

    public ActivityLivingView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        // Vertical scrolling is switched off, so the list doesn't scroll by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLivingRecyclerAdapter = new ActivityLivingRecyclerAdapter();
        recyclerView.setAdapter(mLivingRecyclerAdapter);
        // Hidden until data is set, so the section takes no space in the meantime.
        setVisibility(View.GONE);
    }

    /**
     * Constructor used when the view is inflated from XML; it repeats the same setup.
     */
    public ActivityLivingView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLivingRecyclerAdapter = new ActivityLivingRecyclerAdapter();
        recyclerView.setAdapter(mLivingRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public ActivityLivingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.living_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLivingRecyclerAdapter = new ActivityLivingRecyclerAdapter();
        recyclerView.setAdapter(mLivingRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public void setLivingAdapterData(List<LiveActivityMoresBean.ResultBean.LivesBean> lives) {
        // The view is visible after any call, even one with an empty list.
        setVisibility(View.VISIBLE);
        mLivingRecyclerAdapter.setData(lives);
        // Each call installs a new listener bound to this call's lives list, so data and listener
        // are replaced together.
        mLivingRecyclerAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both IDs are read from the tapped row at click time.
                getRoomToken(lives.get(position).getRoomId(), lives.get(position).getCwareId());
            }
        });
    }


    public void getRoomToken(String roomid, String cwareID) {
        // With no connection, only a toast appears and no request is sent.
        if (NetworkUtils.isNetworkConnected()) {

            PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomid, cwareID), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // Starts from a fixed failure text and uses the exception's message instead
                    // whenever an exception is passed.
                    String msg = "请求失败";
                    if (e != null) {
                        msg = e.getMessage();
                    }
                    ToastUtil.showToast(getContext(), msg);
                }
                @Override
                public void onSuccess(String result) {
                    GetTokenBean responseBean = JsonParser.fromJson(GetTokenBean.class, result);
                    // Three stop cases, checked in order: an unparsable reply, a code other than 1
                    // (which shows the server's message) and a missing result. The player starts
                    // only after all three pass.
                    if (responseBean == null) {
                        ToastUtil.showToast(getContext(), "暂无内容");
                        return;
                    }
                    if (responseBean.getCode() != 1) {
                        String msg = responseBean.getMsg();
                        ToastUtil.showToast(getContext(), msg);
                        return;
                    }
                    GetTokenBean.Result tokenResult = responseBean.getResult();
                    if (tokenResult == null) {
                        ToastUtil.showToast(getContext(), "暂无内容");
                        return;
                    }
                    // Starts the live class with the token plus the cware image, unlike
                    // ActivityReplayView, which passes the token alone.
                    PlayerLauncher.startLiveClass(getContext(), tokenResult.getToken(), tokenResult.getCwareImg());
                }
            });

        } else {
            ToastUtil.showToast(getContext(), "请连接网络");
        }
    }

}
