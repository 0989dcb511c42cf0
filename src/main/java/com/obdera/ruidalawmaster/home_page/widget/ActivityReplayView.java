/*
 * Shows past live activities as a two-column, non-scrolling grid, and opens playback for a tapped
 * item when its replay is ready. Each constructor inflates the replay layout, which uses the same
 * view IDs as the living section. It then wires the adapter and hides the view until
 * setReplayAdapterData supplies items. A tap passes the item's room ID, cware ID and live status
 * to clickNewestLiveLayout. Only status 4 requests a token, and a usable reply starts playback
 * with that token.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.adapter.ActivitesReplayRecyclerAdapter;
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

public class ActivityReplayView extends FrameLayout {

    private ActivitesReplayRecyclerAdapter mReplayRecyclerAdapter;
    private TextView tvTitle;

    public ActivityReplayView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.replay_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        // Two items per row; vertical scrolling is switched off, so the grid doesn't scroll by
        // itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mReplayRecyclerAdapter = new ActivitesReplayRecyclerAdapter();
        recyclerView.setAdapter(mReplayRecyclerAdapter);
        // Hidden until data is set, so the section takes no space in the meantime.
        setVisibility(View.GONE);
    }

    /**
     * Constructor used for XML inflation; it repeats the same setup as the one above.
     */
    public ActivityReplayView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.replay_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mReplayRecyclerAdapter = new ActivitesReplayRecyclerAdapter();
        recyclerView.setAdapter(mReplayRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public ActivityReplayView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.replay_activites_mode_view_layout, this, true);
        tvTitle = findViewById(R.id.living_activites_mode_view_title_tv);
        RecyclerView recyclerView = findViewById(R.id.living_activites_mode_view_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mReplayRecyclerAdapter = new ActivitesReplayRecyclerAdapter();
        recyclerView.setAdapter(mReplayRecyclerAdapter);
        setVisibility(View.GONE);
    }

    public void setReplayAdapterData(List<LiveActivityMoresBean.ResultBean.PlaybacksBean> playbacks) {
        // Any call makes the section visible, whatever the list holds.
        setVisibility(View.VISIBLE);
        mReplayRecyclerAdapter.setData(playbacks);
        // Each call installs a new listener bound to this call's playbacks list.
        mReplayRecyclerAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // All three values are read from the tapped item at click time.
                clickNewestLiveLayout(playbacks.get(position).getRoomId(),
                        playbacks.get(position).getCwareId(),
                        playbacks.get(position).getLiveStatus());
            }
        });
    }

    // 点击即时直播
    public void clickNewestLiveLayout(String roomId, String cwareId ,int liveStatus){
        // Status 3 shows the live_replay_is_making message, status 4 fetches a token, and any
        // other status matches no case and does nothing. For example, an item with status 4 goes
        // to getRoomToken and then to startPlayback.
        switch (liveStatus) {
            case 3:
                ToastUtil.showToast(getContext(), getContext().getString(R.string.live_replay_is_making));
                break;
            case 4:
                getRoomToken(roomId, cwareId);
                break;
        }
    }


    public void getRoomToken(String roomid, String cwareID) {
        // Without a connection, only a toast appears and nothing is requested.
        if (NetworkUtils.isNetworkConnected()) {
            PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomid, cwareID), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // The fixed failure text is replaced by the exception's message whenever an
                    // exception is passed.
                    String msg = "请求失败";
                    if (e != null) {
                        msg = e.getMessage();
                    }
                    ToastUtil.showToast(getContext(), msg);
                }
                @Override
                public void onSuccess(String result) {
                    GetTokenBean responseBean = JsonParser.fromJson(GetTokenBean.class, result);
                    // The reply is rejected with a toast when it can't be parsed, when its code is
                    // not 1 (which shows the server's message) or when its result is missing.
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
                    // Playback needs only the token; the cware image that the live view passes is
                    // not used here.
                    PlayerLauncher.startPlayback(getContext(), tokenResult.getToken());
                }
            });
        } else {
            ToastUtil.showToast(getContext(), "请连接网络");
        }
    }
}
