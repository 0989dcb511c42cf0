/*
 * Lists push messages page by page with pull-to-refresh and load-more, shows an unread-count badge
 * with a mark-all-read action, and prompts the user to enable notifications when they are off.
 * msgList is shared with the adapter and is either replaced or extended depending on refreshType,
 * while pageNum holds the page to request. onResume resets to page 1 and reloads both the count
 * and the list, so each return to the screen requests fresh data. Tapping an item marks it read
 * and follows its route through PushJumpUtil.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.jpush.PushJumpUtil;
import com.obdera.ruidalawmaster.mine_page.adapter.MessageCenterRecyclerAdapter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.MessageCenterListBean;
import com.obdera.ruidalawmaster.mine_page.screen.MessageCenterActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MessageCenterActivity extends ActivityPresenter<MessageCenterActivity2>
    implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

  /**
   * One-based page index sent with each list request; refresh and onResume reset it to 1.
   */
  private int pageNum = 1;
  /**
   * Page size sent to the server. A returned page shorter than this is also taken as a sign that
   * there is no more data.
   */
  private int pageSize = 10;
  /**
   * The same list instance is handed to the adapter in initData and again to setNewData, so
   * changes here are what the adapter displays.
   */
  private List<MessageCenterListBean.Result.ListBean> msgList = new ArrayList<>();
  private MessageCenterRecyclerAdapter adapter;
  private BaseErrorView errorView; // recyclerview空数据view
  private int refreshType = 1; // 1：下拉刷新  2：上拉加载

  @Override
  protected Class<MessageCenterActivity2> getDelegateClass() {
    return MessageCenterActivity2.class;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, MessageCenterActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {}

  @Override
  protected void initData() {
    super.initData();
    delegate.setClickListeners(
        this,
        R.id.message_center_sys_message_back_iv,
        R.id.message_center_sys_message_read_all_tv,
        R.id.message_center_sys_message_notify_rl);
    adapter =
        new MessageCenterRecyclerAdapter(
            R.layout.message_center_system_recycler_item_layout, msgList);
    // The activity itself is passed as both the load-more listener and the refresh listener for
    // the delegate's list.
    delegate.setupList(adapter, this, this);
    // recyclerview空数据view
    errorView = new BaseErrorView(this);
    errorView.setTvError("还没有推送消息");
    // The empty view shows when the list has no items. handleListResult replaces its text with the
    // server message when the response code is not 1.
    adapter.setEmptyView(errorView.getView());

    adapter.setItemClickListener(
        new ItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            if (msgList.size() < position) {
              return;
            }
            MessageCenterListBean.Result.ListBean msg = msgList.get(position);
            if (msg != null) {
              MessageCenterListBean.Result.ListBean.Route msgRoute = msg.getRoute();
              // Only unread messages trigger a mark-read request, so tapping an already-read
              // message sends nothing to the server.
              if (!msg.getRead()) { // 点击 item更新状态置为已读
                markAsRead(String.valueOf(msg.getId()));
              }
              if (msgRoute != null) {
                int page = msgRoute.getPage();
                Map<String, String> param = msgRoute.getParam();
                // For page codes 1 to 4 this screen is closed before the jump. finish only
                // schedules the close, so the jump call below still runs.
                if (page == 1 || page == 2 || page == 3 || page == 4) {
                  finish();
                }
                PushJumpUtil.jumpToPage(page, param, MessageCenterActivity.this,delegate.refreshLayout);
              }
            }
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked again on every resume, so the hint hides once the user has turned notifications on
    // in system settings and come back.
    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
      delegate.setVisibility(R.id.message_center_sys_message_notify_rl, View.GONE);
    } else {
      delegate.setVisibility(R.id.message_center_sys_message_notify_rl, View.VISIBLE);
    }
    loadUnreadCount();
    refreshType = 1;
    pageNum = 1;
    loadMessages();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.message_center_sys_message_back_iv:
        finish();
        break;
      case R.id.message_center_sys_message_read_all_tv: // 点击一键已读
        // Passing "0" as the id is the mark-all request; loadUnreadCount shows this button only
        // while the unread count is non-zero.
        markAsRead("0");
        break;
      case R.id.message_center_sys_message_notify_rl: // 通知开关提示
        // Opens this app's details page in system settings, where notifications can be enabled;
        // onResume then updates the hint.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Fetches the unread count as a plain string result. Without a network it shows a toast and
   * skips the request, as loadMessages and markAsRead also do.
   */
  private void loadUnreadCount() {
    if (!NetworkUtils.isNetworkConnected()) {
      ToastUtil.show(this, "请连接网络");
      return;
    }
    Disposable disposable =
        MineModel.getInstance()
            .getData(
                MinePolicies.getUnreadMessageCount(),
                new CallBack() {
                  @Override
                  public void onStart() {}

                  @Override
                  public void onSuccess(Object o) {
                    String json = (String) o;
                    handleResult(json);
                  }

                  protected void handleResult(String result) {
                    BaseBean baseBean = JsonParser.fromJson(BaseBean.class, result);
                    if (baseBean == null) {
                      return;
                    }
                    if (baseBean.getCode() != 1) {
                      return;
                    }
                    String count = baseBean.getResult();

                    // An empty count or "0" hides the badge with INVISIBLE, which keeps its space,
                    // and removes the read-all button with GONE; a count of "5" shows both.
                    if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                      delegate.setText(R.id.message_center_sys_message_count_tv, count);
                      delegate.setVisibility(R.id.message_center_sys_message_count_tv, View.VISIBLE);
                      delegate.setVisibility(R.id.message_center_sys_message_read_all_tv, View.VISIBLE);
                    } else {
                      delegate.setVisibility(R.id.message_center_sys_message_count_tv, View.INVISIBLE);
                      delegate.setVisibility(R.id.message_center_sys_message_read_all_tv, View.GONE);
                    }
                  }

                  // Failures of the count request are ignored, leaving the badge as it was.
                  @Override
                  public void onError(ApiException e) {}

                  @Override
                  public void onCompleted() {}
                });
    addDisposable(disposable);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshlayout) {
    refreshType = 2;
    // pageNum is incremented before the request and rolled back if it fails.
    pageNum++;
    loadMessages();
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    refreshType = 1;
    pageNum = 1;
    loadMessages();
  }

  /**
   * Requests pageNum and pageSize as strings. Whether the result replaces or extends msgList is
   * decided later by refreshType.
   */
  private void loadMessages() {
    if (!NetworkUtils.isNetworkConnected()) {
      ToastUtil.show(this, "请连接网络");
      return;
    }
    Disposable disposable =
        MineModel.getInstance()
            .getData(
                MinePolicies.getMessages(String.valueOf(pageNum), String.valueOf(pageSize)),
                new CallBack() {
                  @Override
                  public void onStart() {
                    // Loading is shown when the request starts and hidden on both success and
                    // error.
                    delegate.showLoading();
                  }

                  @Override
                  public void onSuccess(Object o) {
                    String json = (String) o;
                    handleResult(json);
                  }

                  @Override
                  public void onError(ApiException e) {
                    delegate.hideLoading();
                    // The animation to finish depends on which request was in flight, and only a
                    // failed load-more undoes the page increment, e.g. a failure on page 3 puts
                    // pageNum back to 2.
                    if (refreshType == 2) {
                      pageNum--;
                      delegate.refreshLayout.finishLoadMore();
                    } else {
                      delegate.refreshLayout.finishRefresh();
                    }
                    delegate.localErrorView.showRetry(
                        e.getMessage(),
                        true,
                        "重新加载",
                        new LocalErrorView.OnRetryListener() {
                          @Override
                          public void onRetry() {
                            // Retrying a load-more re-applies the increment so the same page is
                            // requested again, e.g. pageNum goes from 2 back to 3.
                            if (refreshType == 2) {
                              pageNum++;
                            }
                            loadMessages();
                          }
                        });
                    delegate.localErrorView.setVisibility(View.VISIBLE);
                  }

                  protected void handleResult(String result) {
                    delegate.hideLoading();
                    // A successful response hides any retry view left over from an earlier
                    // failure.
                    delegate.localErrorView.setVisibility(View.GONE);
                    handleListResult(result);
                  }

                  @Override
                  public void onCompleted() {}
                });
    addDisposable(disposable);
  }

  public void handleListResult(String result) {
    MessageCenterListBean messageCenterListBean =
        JsonParser.fromJson(MessageCenterListBean.class, result);

    if (messageCenterListBean == null) return;
    if (messageCenterListBean.getCode() != 1) {
      errorView.setTvError(messageCenterListBean.getMsg());
    } else {
      MessageCenterListBean.Result resultBean = messageCenterListBean.getResult();
      if (resultBean != null) {
        List<MessageCenterListBean.Result.ListBean> strList = resultBean.getList();
        Integer total = resultBean.getTotal();
        delegate.refreshLayout.setNoMoreData(strList.size() < pageSize);
        // Refresh replaces the list and load-more appends to it, and each one finishes its own
        // animation.
        switch (refreshType) {
          case 1:
            msgList.clear();
            msgList.addAll(strList);
            delegate.refreshLayout.finishRefresh();
            break;
          case 2:
            msgList.addAll(strList);
            delegate.refreshLayout.finishLoadMore();
            break;
        }
        // This overrides the page-size check above. With a total of 23, pages of 10, 10 and 3
        // bring the list to 10, 20 and 23 items, so no-more-data is set only after the third page.
        delegate.refreshLayout.setNoMoreData(msgList.size() >= total);
        adapter.setNewData(msgList);
      }
    }
  }

  /**
   * Marks one message read by its id, or all of them with "0". On success it hides loading, then
   * requests the unread count and the message list again so the badge and read states update.
   */
  public void markAsRead(String id) {
    if (!NetworkUtils.isNetworkConnected()) {
      ToastUtil.show(this, "请连接网络");
      return;
    }
    Disposable disposable =
        MineModel.getInstance()
            .getData(
                MinePolicies.setMessageRead(id),
                new CallBack() {
                  @Override
                  public void onStart() {
                    delegate.showLoading();
                  }

                  @Override
                  public void onSuccess(Object o) {
                    String json = (String) o;
                    handleResult(json);
                  }

                  @Override
                  public void onError(ApiException e) {
                    delegate.hideLoading();
                  }

                  protected void handleResult(String result) {
                    delegate.hideLoading();
                    handleListResult(result);
                    loadUnreadCount();
                    loadMessages();
                  }

                  @Override
                  public void onCompleted() {}
                });
    addDisposable(disposable);
  }
}
