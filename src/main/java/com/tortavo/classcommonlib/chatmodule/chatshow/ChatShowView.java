/*
 * A RelativeLayout that shows a scrolling chat list. initView sets up the RecyclerView with a
 * linear layout manager and an adapter with no data, and initData loads the emoji map used to
 * build styled text. addChat posts to the main thread, where it fills the bean's text, adds it as
 * a left or right row, trims the list and schedules a scroll. addSysChat adds a system row in the
 * same way but runs on the caller's thread. One shared MyRunable on mainHandler is cancelled and
 * re-posted so that a burst of additions leads to a single delayed scroll.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

import java.util.HashMap;
import java.util.List;

public class ChatShowView extends BaseRelativeLayout {

    private ChatShowAdapter chatShowAdapter;
    private RecyclerView chatRecyclerView;
    private RelativeLayout mainlayout;

    public ChatShowView(Context context) {
        super(context);
    }

    public ChatShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // mainlayout is assigned here, so setBackgroundResId and setBackGroundColor depend on
        // initView having run.
        chatRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        chatRecyclerView.setLayoutManager(layoutManager);
        chatShowAdapter = new ChatShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
        mainlayout = (RelativeLayout) findViewById(R.id.chat_main_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chatsend;
    }

    @Override
    protected void initData() {
        // emojMap is read by replaceToEmoj in addChat, so it must be loaded before messages
        // arrive.
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
    }


    /**
     * A single instance is kept so that removeCallbacks can cancel a pending scroll before a new
     * one is posted. It is only posted after a row is added, so the target index is at least 0.
     */
    class MyRunable implements Runnable {
        @Override
        public void run() {
            chatRecyclerView.smoothScrollToPosition(chatShowAdapter.getData().size() - 1);
        }
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread where the adapter and views
     * may be changed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private HashMap emojMap;
    private MyRunable myRunable = new MyRunable();

    public void addChat(final ChatShowBean chatShowBean) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // When no styled text is set yet, message is taken from the JSON content.txt. The
                // styled text is then rebuilt below on every call, so a preset ss only means
                // message is used as already set.
                if (chatShowBean.getSs() == null) {
                    String msg = getChatContent(chatShowBean.getJsonMsg());
                    chatShowBean.setMessage(msg);
                    String saveString = BarrageUtils.replaceToEmoj(emojMap, chatShowBean.getMessage());
                    SpannableString ss = ImEmojUtil.getEmojString(getContext(), saveString, 50);
                    chatShowBean.setSs(ss);
                }
                String saveString = BarrageUtils.replaceToEmoj(emojMap, chatShowBean.getMessage());
                SpannableString ss = ImEmojUtil.getEmojString(getContext(), saveString, 50);
                chatShowBean.setSs(ss);

                int itemType;
                // Own messages use the right layout and all others use the left one.
                if (chatShowBean.isMe()) {
                    itemType = ChatShowAdapter.TYPE_RIGHT;
                } else {
                    itemType = ChatShowAdapter.TYPE_LEFT;
                }

                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(itemType)
                        .setField("item", chatShowBean)
                        .build();
                chatShowAdapter.addData(entity);
                // Once the list passes 5000 rows, the oldest 1000 are dropped. For example, adding
                // row 5001 leaves 4001.
                if (chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000) {
                    List<MultipleItemEntity> removes = chatShowAdapter.getData().subList(0, 1000);
                    chatShowAdapter.getData().removeAll(removes);
                    chatShowAdapter.notifyItemRangeRemoved(0, 1000);
                }
                // The list scrolls only if it is already at the bottom or the message is the
                // user's own. Each call cancels the pending scroll and posts it again 500 ms
                // later, so several quick messages scroll once after the last.
                if (UIUtils.isSlideToBottom(chatRecyclerView) || chatShowBean.isMe()) {
                    mainHandler.removeCallbacks(myRunable);
                    mainHandler.postDelayed(myRunable, 500);
                }
            }
        });

    }

    /**
     * Jumps without animation and does nothing when the list is null or empty.
     */
    public void scrollToBottom() {
        if (chatShowAdapter.getData() == null || chatShowAdapter.getData().size() == 0) {
            return;
        }
        chatRecyclerView.scrollToPosition(chatShowAdapter.getData().size() - 1);
    }


    /**
     * Returns "" if parsing fails or "content" is missing, because the exception is caught. It
     * returns null if "content" has no "txt".
     */
    public static String getChatContent(String jsonMsg) {
        String result = "";
        try {
            JSONObject jsonObject = JSON.parseObject(jsonMsg);
            result = jsonObject.getJSONObject("content").getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setBackgroundResId(int resId) {
        mainlayout.setBackgroundResource(resId);
    }

    public void setBackGroundColor(int color) {
        mainlayout.setBackgroundColor(color);
    }

    /**
     * 系统通知消息
     */
    public void addSysChat(String name, int type, String msg) {
        // Unlike addChat, this does not post to mainHandler, so callers must be on the UI thread.
        // The row stores a ChatSysBean under "item". It scrolls only when the list is already at
        // the bottom.
        ChatSysBean chatSysBean = new ChatSysBean(name, type, msg);
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(ChatShowAdapter.TYPE_SYSTEM)
                .setField("item", chatSysBean)
                .build();
        chatShowAdapter.addData(entity);
        if (chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000) {
            List<MultipleItemEntity> removes = chatShowAdapter.getData().subList(0, 1000);
            chatShowAdapter.getData().removeAll(removes);
            chatShowAdapter.notifyItemRangeRemoved(0, 1000);
        }
        if (UIUtils.isSlideToBottom(chatRecyclerView)) {
            mainHandler.removeCallbacks(myRunable);
            mainHandler.postDelayed(myRunable, 500);
        }
    }


}
