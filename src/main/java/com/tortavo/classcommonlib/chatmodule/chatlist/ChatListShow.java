/*
 * Shows chat messages in a RecyclerView and keeps two parallel lists: every message, and the
 * subset that is the local user's own or has a non-zero type. The adapter holds whichever list the
 * current mode selects. Messages arrive through addChatList, called directly or from the
 * Chatmonitor made in initView. They are deduplicated by id through chatIdMap, numbered, turned
 * into styled text once, and appended to both lists and the adapter. Scroll flags shared by the
 * scroll listener, addChatList and scrollToChatById decide whether new messages auto-scroll or
 * only raise the new-message counter. Deletes and mode switches change the adapter on the main
 * handler, after which row numbers are rebuilt.
 */
package com.tortavo.classcommonlib.chatmodule.chatlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.barragemodule.utils.UrlLinkUtil;
import com.tortavo.classcommonlib.chatmodule.ChatNewMsgView;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.Chatmonitor;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表
 */
public class ChatListShow extends BaseRelativeLayout {

    private RecyclerView chatRecyclerView;
    /**
     * Typed as the ChatShowView listener, which is what ChatListDialog passes in; here it is only
     * called from link spans, through onUrlClick.
     */
    private ChatShowView.OnChatShowListener onChatShowListener;

    private ChatListShowAdapter chatShowAdapter;
    private ChatNewMsgView chatNewMsgView;
    private RelativeLayout mainlayout;

    /**
     * ChatListDialog keeps a listener of this type, while this class stores and calls the
     * ChatShowView one.
     */
    public interface OnChatShowListener {
        void onClick();

        void onUrlClick(String url);
    }


    public void setOnChatShowListener(ChatShowView.OnChatShowListener onChatShowListener) {
        this.onChatShowListener = onChatShowListener;
    }

    public ChatListShow(Context context) {
        super(context);
    }

    public ChatListShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Chatmonitor chatmonitor;

    @Override
    protected void initView() {
        chatmonitor = new Chatmonitor(getContext());
        chatRecyclerView = findViewById(R.id.chat_recyclerview);
        chatNewMsgView = findViewById(R.id.chatNewMsgView);
        _manager = new LinearLayoutManager(getContext());
        chatRecyclerView.setLayoutManager(_manager);
        // Starts with null data; the mode switches later clear and refill the adapter's own list
        // in place.
        chatShowAdapter = new ChatListShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
        mainlayout = findViewById(R.id.chat_main_layout);

        // Tapping the new-message indicator jumps to the last row, which also resets its counter.
        chatNewMsgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });

        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom by any scroll clears the unread counter.
                if (UIUtils.isSlideToBottom(chatRecyclerView)) {
                    chatNewMsgView.cleanCount();
                }

                // The first scroll event after scrollToChatById comes from the jump itself and is
                // swallowed, so auto-scroll stays off. Any later scroll, such as one by the user,
                // turns auto-scroll back on.
                if (isPositionMove && curPositionIndex > -1) {
                    isPositionMove = false;
                } else {
                    isNeedScrollBottom = true;
                }
            }
        });

        chatmonitor.setOnChatMonitorListener(new Chatmonitor.OnChatMonitorListener() {
            @Override
            public void onChatList(List<ChatShowBean> dataList) {
                addChatList(dataList);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chatlist;
    }

    private HashMap emojMap;

    @Override
    protected void initData() {
        // Emoji table that replaceToEmoj uses when message text is built.
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
    }


    //显示全部的聊天内容，包括助教和老师的
    private List<MultipleItemEntity> allChatList = new ArrayList<>();
    //只显示老师和自己的聊天内容
    private List<MultipleItemEntity> teaChatList = new ArrayList<>();

    /**
     * When true, the adapter shows only teaChatList rows, and new messages are filtered the same
     * way.
     */
    private boolean isOnlyLookTea = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two separate runnables, so the pending scroll from addChatList and the one from a mode
     * switch can each be replaced without cancelling the other.
     */
    private MyRunable myRunable = new MyRunable();
    private MyRunable2 myRunable2 = new MyRunable2();

    /**
     * Cleared by scrollToChatById and set again by the next scroll; while false, new messages from
     * others do not auto-scroll.
     */
    private boolean isNeedScrollBottom = true;
    private boolean isPositionMove = false;
    private LinearLayoutManager _manager = null;


    /**
     * 添加聊天数据
     */
    public void addChatList(List<ChatShowBean> chatList) {
        if (chatList == null) {
            return;
        }

        try {
            boolean isScrollBottom = false;
            boolean isHasMySelf = false;

            int index = 0;
            // Numbering goes on from the rows already in the adapter: with 3 rows shown, two new
            // messages get 4 and 5.
            if (chatShowAdapter.getData() != null) {
                index = chatShowAdapter.getData().size();
            }

            for (ChatShowBean bean : chatList) {
                //如果之前已包含当前聊天，直接跳过，不再添加
                if (chatIdMap.containsKey(bean.getId())) {
                    // A duplicate id is skipped; later messages in the list are still added.
                    continue;
                }
                // The map serves as a set of ids already added; delChatMsgById removes entries so
                // a deleted id can be added again.
                chatIdMap.put(bean.getId(), bean.getId());
                index++;
                bean.setIndex(index);

                //获取之后解析聊天数据
                if (bean.getSs() == null) {
                    // Runs only for beans without styled text yet. It pulls the txt field from the
                    // JSON and replaces emoji codes. Link spans are added only when the type is
                    // not 0, and emoji images are drawn at size 50.
                    String json = getChatContent(bean.getJsonMsg());
                    bean.updateUserInfo();
                    bean.setMessage(json);
                    String s = bean.getMessage();
                    String s1 = BarrageUtils.replaceToEmoj(emojMap, s);
                    SpannableString ss;
                    if (bean.getType() != 0) { //不是学生的才能判断连接
                        ss = UrlLinkUtil.getLinkString(s1, new UrlLinkUtil.OnUrlLinkUtilListener() {
                            @Override
                            public void onUrlClick(String url) {
                                if (onChatShowListener != null) {
                                    onChatShowListener.onUrlClick(url);
                                }
                            }
                        });
                    } else {
                        ss = new SpannableString(s1);
                    }
                    ss = ImEmojUtil.getEmojString(getContext(), ss, 50);
                    bean.setSs(ss);
                }

                // Own messages get the right-hand view type, everyone else's the left.
                int type = bean.isMe() ? ChatListShowAdapter.TYPE_RIGHT : ChatListShowAdapter.TYPE_LEFT;
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(type)
                        .setField("item", bean)
                        .build();

                allChatList.add(entity);
                // The same entity object goes into both lists, so a flag set on it shows in either
                // mode.
                if (bean.isMe() || bean.getType() != 0) {
                    teaChatList.add(entity);
                }

                if (isOnlyLookTea) {//在只看老师的情况下
                    if (bean.isMe() || bean.getType() != 0) {
                        chatShowAdapter.addData(entity);
                    }
                } else {
                    chatShowAdapter.addData(entity);
                }

                // Overwritten for each added message, so only the last non-duplicate message
                // decides whether to scroll. isHasMySelf, by contrast, becomes true if any of them
                // is the user's own.
                isScrollBottom = bean.isScrollToBottom();
                if (!isHasMySelf) {
                    isHasMySelf = bean.isMe();
                }
            }

            if (isScrollBottom) {
                // Scrolls when auto-scroll is on and the view already sits at the bottom, or
                // whenever the batch holds an own message. A pending scroll is dropped first, so a
                // burst of batches ends in one scroll 500 ms after the last.
                if ((isNeedScrollBottom && UIUtils.isSlideToBottom(chatRecyclerView)) || isHasMySelf) {
                    mainHandler.removeCallbacks(myRunable);
                    mainHandler.postDelayed(myRunable, 500);
                } else {
                    // Otherwise the counter grows by the size of the whole incoming list,
                    // duplicates and filtered messages included.
                    chatNewMsgView.addCount(chatList.size());
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, but messages added before it stay in the lists and the
            // adapter.
            e.printStackTrace();
        }
    }

    class MyRunable implements Runnable {
        @Override
        public void run() {
            scrollToBottom();
        }
    }

    class MyRunable2 implements Runnable {
        @Override
        public void run() {
            scrollToBottom();
        }
    }

    public void scrollToBottom() {
        chatNewMsgView.cleanCount();
        // The counter is reset even when there is nothing to scroll to.
        if (chatShowAdapter.getData() == null || chatShowAdapter.getData().size() == 0) {
            return;
        }
        chatRecyclerView.scrollToPosition(chatShowAdapter.getData().size() - 1);
    }

    /**
     * Returns the txt value under content, or an empty string when the JSON cannot be parsed or
     * has no content object; a content object without txt gives null.
     */
    public static String getChatContent(String json) {
        String jsonMsg = "";
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject jr = jsonObject.getJSONObject("content");
            String finalContent = jr.getString("txt");
            jsonMsg = finalContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonMsg;
    }


    public void setBackgroundResId(int backgroundResId) {
        mainlayout.setBackgroundResource(backgroundResId);
    }

    public void setBackGroundColor(int color) {
        mainlayout.setBackgroundColor(color);
    }

    /**
     * Refills the adapter's own list in place from allChatList and scrolls to the bottom 200 ms
     * later.
     */
    public void lookAllChat() {
        isOnlyLookTea = false;
        chatShowAdapter.getData().clear();
        chatShowAdapter.addData(allChatList);
        mainHandler.removeCallbacks(myRunable2);
        mainHandler.postDelayed(myRunable2, 200);
    }

    /**
     * Same as lookAllChat, but the rows come from teaChatList.
     */
    public void lookTeaChat() {
        isOnlyLookTea = true;
        chatShowAdapter.getData().clear();
        chatShowAdapter.addData(teaChatList);
        mainHandler.removeCallbacks(myRunable2);
        mainHandler.postDelayed(myRunable2, 200);
    }

    /**
     * 通过id删除对应消息
     */
    public void delChatMsgById(String id) {
        // Forgetting the id lets the same message be added again later.
        if (chatIdMap.containsKey(id)) {
            chatIdMap.remove(id);
        }
        // Both lists are searched before the post. The position from the list matching the current
        // mode is used, since that list and the adapter hold the same rows in the same order.
        final int allIndex = delEntityById(id, allChatList);
        final int teaIndex = delEntityById(id, teaChatList);

        // Removal and renumbering run on the main thread; ChatListDialog.delChat waits 100 ms
        // before it reads the size after this.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isOnlyLookTea && teaIndex >= 0) {
                        chatShowAdapter.remove(teaIndex);
                    } else if (!isOnlyLookTea && allIndex >= 0) {
                        chatShowAdapter.remove(allIndex);
                    }
                    updateIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renumbers the shown rows from 1, so deleting the second of rows 1, 2, 3 leaves 1, 2, then
     * redraws the whole list.
     */
    private void updateIndex() {
        List<MultipleItemEntity> data = chatShowAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                MultipleItemEntity entity = data.get(i);
                ChatShowBean chatBean = (ChatShowBean) entity.getField("item");
                chatBean.setIndex(i + 1);
            }
        }
        chatShowAdapter.notifyDataSetChanged();
    }


    /**
     * Removes only the first matching entry and returns its position, or -1 for no match or a null
     * list. Returning right after the remove keeps the for-each loop from going on over the
     * changed list.
     */
    private int delEntityById(String id, List<MultipleItemEntity> chatList) {
        if (chatList == null) {
            return -1;
        }

        int i = 0;
        for (MultipleItemEntity entity : chatList) {
            ChatShowBean item = (ChatShowBean) entity.getField("item");
            if (item != null) {
                if (TextUtils.equals(item.getId(), id)) {
                    chatList.remove(entity);
                    return i;
                }
            }
            i++;
        }

        return -1;
    }

    /**
     * Counting starts at -1, so a match at position p returns p - 1, and no match returns -1.
     * On a match, every item up to and including it gets its at-self highlight flag set.
     */
    private int getChatIndexById(String id, List<MultipleItemEntity> allChatList) {
        int i = -1;
        for (MultipleItemEntity entity : allChatList) {
            ChatShowBean item = (ChatShowBean) entity.getField("item");
            if (item != null) {
                if (TextUtils.equals(item.getId(), id)) {
                    // For example, a match at position 5 returns 4 and flags rows 0 through 5.
                    for (int j = 0; j <= i + 1; j++) {
                        ChatShowBean passed = (ChatShowBean) allChatList.get(j).getField("item");
                        if (passed != null) {
                            passed.setAtSelfClick(true);
                        }
                    }
                    return i;
                }
            }
            i++;
        }
        return -1;
    }


    /**
     * Set to the found index only after a jump succeeds; the scroll listener checks it together
     * with isPositionMove.
     */
    private int curPositionIndex = -1;//当前移动到的页面

    /**
     * A -1 result is returned for both a match at position 0 and no match; the +1
     * below undoes the offset to reach the matching row.
     */
    public void scrollToChatById(String chatId) {
        curPositionIndex = -1;
        int index = -1;
        if (isOnlyLookTea) {
            index = getChatIndexById(chatId, teaChatList);
        } else {
            index = getChatIndexById(chatId, allChatList);
        }

        if (index == -1) {
            return;
        }

        if (chatShowAdapter.getData() == null || chatShowAdapter.getData().size() == 0) {
            return;
        }
        // With a match at position 5, index is 4, so the view scrolls to row 5 and that row is
        // rebound to show its highlight.
        chatRecyclerView.scrollToPosition(index + 1);
        curPositionIndex = index;
        // With auto-scroll off, later messages do not pull the view away from the found message
        // until the next scroll event.
        isNeedScrollBottom = false;
        isPositionMove = true;
        chatShowAdapter.notifyItemChanged(index + 1);
    }


    /**
     * Keys and values hold the same id; only the keys are checked.
     */
    private Map<String, String> chatIdMap = new HashMap<>();

    public void clear() {
        chatIdMap.clear();
        allChatList.clear();
        teaChatList.clear();
        // A new adapter replaces the old one instead of its list being emptied; scroll runnables
        // already posted still run, and find the new empty adapter.
        chatShowAdapter = new ChatListShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
    }

    public int getSize() {
        // Counts the rows the adapter shows, so in teacher-only mode this is the filtered count;
        // ChatListDialog uses it to decide whether there is data.
        if (chatShowAdapter == null || chatShowAdapter.getData() == null) {
            return 0;
        }
        return chatShowAdapter.getData().size();
    }
}
