/*
 * Shows the free live activity section as a horizontal list and turns a tap on a live into a
 * detail page, a player or a hint, depending on the live's status. bindData stores the section's
 * list in liveList, which the item click listener later reads by position, so clicks resolve
 * against the latest bind. Taps and the more link both require a logged-in user and start one-key
 * login otherwise. Statuses 2 and 4 go through requestPlaybackToken, whose callback parses the
 * token reply and hands it to openPlayer with the same status.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.activity.LiveActivityDetailActivity;
import com.obdera.ruidalawmaster.home_page.activity.MoreLiveActivity;
import com.obdera.ruidalawmaster.home_page.adapter.HomeLiveActivityRecyclerAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.obdera.ruidalawmaster.study_page.utils.PlayerLauncher;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class NewHomePageLiveActivityViewHolder extends HomePageRecyclerViewHolder {


    private RecyclerView recyclerView;

    private TextView titleTv;


    private final HomeLiveActivityRecyclerAdapter adapter;
    private Context context;
    /**
     * Written by bindData; the adapter is given the same list, and click positions index into this
     * field.
     */
    public List<HomePageDataBean.Result.FreeLive> liveList;

    public NewHomePageLiveActivityViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.home_page_hot_course_rv);

        titleTv = itemView.findViewById(R.id.home_page_hot_course_title_tv);
        titleTv.setText("直播活动");

        TextView moreTv = itemView.findViewById(R.id.home_page_hot_course_more_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HomeLiveActivityRecyclerAdapter();
        recyclerView.setAdapter(adapter);

        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the more link only starts one-key login and returns;
                // MoreLiveActivity opens only when a tap finds the user logged in.
                if(!PrefsFacade.isLoggedIn()){
                    LoginManager.getInstance().startOneKeyLogin(context);
                    return;
                }

                MoreLiveActivity.start(itemView.getContext());

            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if(!PrefsFacade.isLoggedIn()){
                    LoginManager.getInstance().startOneKeyLogin(context);
                    return;
                }

                // A click before the first bind finds liveList null and is dropped.
                if (liveList == null)
                    return;

                // Guards against a position past the end: with 3 lives, position 3 is greater than
                // 2 and returns.
                if(position > liveList.size() - 1){
                    return;
                }

                HomePageDataBean.Result.FreeLive currentFreeLive = liveList.get(position);

                if(currentFreeLive == null){
                    return;
                }

                handleLiveClick(currentFreeLive);
            }
        });
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {
        HomePageDataBean.FreeLive model = (HomePageDataBean.FreeLive) data.model;
        liveList = model.getFreeLives();
        adapter.setLives(liveList);
    }

    public void handleLiveClick(HomePageDataBean.Result.FreeLive live) {
        // Status 1 opens the detail page, 2 and 4 fetch a token first, 3 only shows a hint
        Integer liveStatus = live.getLiveStatus();
        // Switching on an Integer unboxes it, so a null live status throws NullPointerException;
        // statuses outside 1 to 4 match no case and do nothing.
        switch (liveStatus) {
            case 1:
                LiveActivityDetailActivity.start(context, live.getInnerCwareID(), live.getVideoID());
                break;
            case 2:
            case 4:
                // The status is passed on as type so the token callback knows whether to start a
                // live class (2) or a playback (4).
                requestPlaybackToken(live.getRoomId(), String.valueOf(live.getCwareId()), liveStatus);
                break;
            case 3:
                ToastUtil.show(context, context.getString(R.string.learn_record_play_back_ing));
                break;
        }
    }

    public void requestPlaybackToken(String roomId, String cwareId, final int type) {
        // Without a network the request is never sent and no loading dialog is shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(context, "请连接网络");
            return;
        }
        // The loading dialog shown here is dismissed both on the error path and in
        // handleTokenResponse.
        CommonUtils.showLoading(context);
        PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomId, cwareId),
                new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The success payload is cast to String, so the token request must deliver
                        // the raw reply text.
                        handleTokenResponse((String) data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        CommonUtils.dismissLoading();
                        ToastUtil.show(context, e == null ? "请求失败" : e.getMessage());
                    }

                    public void handleTokenResponse(String string) {
                        CommonUtils.dismissLoading();
                        GetTokenBean bean = JsonParser.parse(GetTokenBean.class, string);
                        if (bean == null) {
                            ToastUtil.show(context, "暂无内容");
                            return;
                        }
                        // Only code 1 counts as success; any other code shows the server's msg.
                        if (bean.getCode() != 1) {
                            ToastUtil.show(context, bean.getMsg());
                            return;
                        }
                        GetTokenBean.Result result = bean.getResult();
                        if (result == null) {
                            ToastUtil.show(context, "暂无内容");
                            return;
                        }

                        openPlayer(result, type);
                    }
                });
    }

    public void openPlayer(GetTokenBean.Result result, int liveStatus) {

        // Only 2 and 4 reach here from requestPlaybackToken; any other value opens nothing. Status
        // 4, for example, starts playback with just the token, while 2 also passes the cover image
        // from getCwareImg.
        switch (liveStatus) {
            case 2:
                PlayerLauncher.startLiveClass(context, result.getToken(), result.getCwareImg());
                break;
            case 4:
                PlayerLauncher.startPlayback(context, result.getToken());
                break;
        }
    }

}
