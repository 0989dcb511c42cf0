/*
 * Shows a live chat stream in a RecyclerView with a counter for unseen messages, and can switch
 * between all messages and only those from staff or the current user. Incoming beans go through
 * addChat onto the main thread into a Chatmonitor, which hands them back in batches to
 * addChatList. There each bean is parsed into spans, wrapped as an entity and stored in
 * allChatList, also stored in teaChatList when it qualifies, and added to the adapter according to
 * isOnlyLookTea. Both lists share the same entity objects, so removals by identity keep them in
 * line with the adapter. The flags isNeedScrollBottom, isPositionMove and curPositionIndex are
 * shared by the scroll listener, addChatList and scrollToChatById, and decide whether new messages
 * may pull the list to the bottom.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatShowView extends BaseRelativeLayout{
    //全部聊
    private List<MultipleItemEntity> allChatList = new ArrayList<>();
    //老师助教聊天
    private List<MultipleItemEntity> teaChatList = new ArrayList<>();

    //容器
    private RecyclerView chatRecyclerView;
    private ChatNewMsgView chatNewMsgView;

    /**
     * When true, only entities whose bean is the user's own or has a non-zero type reach the
     * adapter. lookAllChat and lookTeaChat flip this flag and refill the adapter data.
     */
    private boolean isOnlyLookTea = false;

    private ChatShowAdapter chatShowAdapter;

    /**
     * Emoji lookup table, loaded in initData and used by addChatList to replace emoji codes in the
     * message text.
     */
    private HashMap emojMap;
    /**
     * Batch inserts, delayed scrolls and removals are posted here so they run on the main thread,
     * whatever thread the public methods are called from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reusing one runnable instance lets removeCallbacks cancel a pending scroll before a new one
     * is posted.
     */
    private MyRunable myRunable = new MyRunable();

    private RelativeLayout mainlayout;

    private MyRunable2 myRunable2 = new MyRunable2();

    private OnChatShowListener onChatShowListener;

    public void setOnChatShowListener(OnChatShowListener onChatShowListener) {
        this.onChatShowListener = onChatShowListener;
    }

    /**
     * Callbacks to the host: onUrlClick fires for a tapped link in a message from a non-zero-type
     * sender, and onClick fires when a finger lifts anywhere on the list.
     */
    public interface OnChatShowListener{
        void onUrlClick(String url);
        void onClick();
    }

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
        //聊天消息批量刷新
        chatmonitor = new Chatmonitor(getContext());
        chatRecyclerView = findViewById(R.id.chat_recyclerview);
        chatNewMsgView = findViewById(R.id.chatNewMsgView);
        _manager = new LinearLayoutManager(getContext());
        chatRecyclerView.setLayoutManager(_manager);

        chatShowAdapter = new ChatShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
        mainlayout = (RelativeLayout) findViewById(R.id.chat_main_layout);
        chatNewMsgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });
        // Returning false leaves the touch event unconsumed, so the RecyclerView still scrolls and
        // flings normally after it reports the tap.
        chatRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(onChatShowListener != null){
                        onChatShowListener.onClick();
                    }
                }
                return false;
            }
        });

        chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom through any scroll clears the unseen-message counter.
                if (UIUtils.isSlideToBottom(chatRecyclerView)) {
                    chatNewMsgView.cleanCount();
                }
                //防止把接收到的消息定位的项置顶
                if(isPositionMove && curPositionIndex>-1){
                    isPositionMove = false;
                }else{
                    isNeedScrollBottom = true;
                }
            }
        });


        // Chatmonitor delivers its buffered beans on the main looper, so addChatList runs on the
        // UI thread.
        chatmonitor.setOnChatMonitorListener(new Chatmonitor.OnChatMonitorListener() {
            @Override
            public void onChatList(List<ChatShowBean> chatBeanList) {
                addChatList(chatBeanList);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chatsend;
    }

    @Override
    protected void initData() {
        //加载表情
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
    }

    private Chatmonitor chatmonitor;

    public void addChat(final ChatShowBean chatBean) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // chatmonitor is created in initView; until then, messages passed to addChat are
                // dropped.
                if (chatmonitor != null){
                    chatmonitor.addChat(chatBean);
                }
            }
        });

    }
    //是否滚到底
    private boolean isNeedScrollBottom = true;
    //防止定位了选中哪一项时,遭到刷新指定到最后一项
    private boolean isPositionMove = false;


    private void addChatList(List<ChatShowBean> chatBeanList){
        if (chatBeanList == null){
            return;
        }
        try {
            // After the loop, isAutoMoveToBottom holds only the last bean's flag, while myChat is
            // true if any bean in the batch is the user's own.
            boolean isAutoMoveToBottom = false;//最后一条消息的是否要滚到底
            boolean myChat = false;//我的聊天，如果我的聊天滚动到最后一条

            for (ChatShowBean chatBean : chatBeanList){
                //解析出内容及表情
                try {
                // A bean that already has its spans set is used as it is, so a bean delivered
                // again is not parsed twice.
                if (chatBean.getSs() == null) {
                    // getChatContent reads content.txt from the raw JSON and returns "" when
                    // parsing fails, so a bad payload becomes an empty message instead of an
                    // exception.
                    String msg = getChatContent(chatBean.getJsonMsg());
                    chatBean.updateUserInfo();
                    chatBean.setMessage(msg);

                    msg = BarrageUtils.replaceToEmoj(emojMap, chatBean.getMessage());

                    SpannableString ss = null;
                    // Only senders with a non-zero type get clickable links, which are routed to
                    // onUrlClick; everyone else gets plain text. Emoji spans at size 50 are then
                    // applied in both cases.
                    if (chatBean.getType() != 0) {
                        ss = UrlLinkUtil.getLinkString(msg, new UrlLinkUtil.OnUrlLinkUtilListener() {
                            @Override
                            public void onUrlClick(String url) {
                                if(onChatShowListener != null){
                                    onChatShowListener.onUrlClick(url);
                                }
                            }
                        });
                    } else {
                        ss = new SpannableString(msg);
                    }
                    ss = ImEmojUtil.getEmojString(getContext(), ss, 50);
                    chatBean.setSs(ss);
                }
                } catch (Exception e) {
                    // A bean that throws while parsing is skipped entirely: it enters neither list
                    // nor the adapter, and the rest of the batch carries on.
                    e.printStackTrace();
                    continue;
                }

                int itemType = ChatShowAdapter.TYPE_LEFT;
                if (chatBean.isMe()) {
                    itemType = ChatShowAdapter.TYPE_RIGHT;
                }
                MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                        .setItemType(itemType)
                        .setField("item", chatBean)
                        .build();
                allChatList.add(itemEntity);

                //保存老师助教的聊天
                if (chatBean.isMe() || chatBean.getType() != 0) {
                    teaChatList.add(itemEntity);
                }
                if(isOnlyLookTea){
                    //只看老师
                    if (chatBean.isMe() || chatBean.getType() != 0) {
                        chatShowAdapter.addData(itemEntity);
                    }
                }else{
                    chatShowAdapter.addData(itemEntity);
                }
                isAutoMoveToBottom = chatBean.isScrollToBottom();
                if(!myChat){
                    myChat = chatBean.isMe();
                }
            }


            //超过则移除
            if(chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000){
                //超出5000则删除1000
                List<MultipleItemEntity> cacheEntitys = new ArrayList<>(chatShowAdapter.getData().subList(0, 1000));
                chatShowAdapter.getData().removeAll(cacheEntitys);
                allChatList.removeAll(cacheEntitys);
                teaChatList.removeAll(cacheEntitys);
                chatShowAdapter.notifyItemRangeRemoved(0,1000);
            }

            if (isAutoMoveToBottom) {
                //如果在最后,移动列表到末尾
                if ((isNeedScrollBottom && UIUtils.isSlideToBottom(chatRecyclerView)) || myChat) {
                    mainHandler.removeCallbacks(myRunable);
                    // Cancelling and reposting restarts the 500 ms wait, so several quick batches
                    // lead to a single scroll after the last one.
                    mainHandler.postDelayed(myRunable, 500);
                } else {
                    chatNewMsgView.addCount(chatBeanList.size());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class MyRunable implements Runnable{

        @Override
        public void run() {
            scrollToBottom();
        }
    }

    //滚到底
    public void scrollToBottom(){
        // Clears the counter even when the list is empty, then jumps without animation to the last
        // adapter position.
        chatNewMsgView.cleanCount();
        if(chatShowAdapter.getData() == null || chatShowAdapter.getData().size() == 0){
            return;
        }
        chatRecyclerView.scrollToPosition(chatShowAdapter.getData().size()-1);
    }


    public static String getChatContent(String context) {
        String chat_con = "";
        try {
            // Expects an object with a "content" object that holds a "txt" string; if a level is
            // missing, the resulting exception is caught.
            JSONObject con = JSON.parseObject(context);
            JSONObject content = con.getJSONObject("content");
            chat_con = content.getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chat_con;
    }

    public void setBackgroundResId(int bgId){
        mainlayout.setBackgroundResource(bgId);
    }
    public void setBackGroundColor(int color){
        mainlayout.setBackgroundColor(color);
    }

    /**
     * 查看所有聊天
     */
    public void lookAllChat() {
        isOnlyLookTea = false;
        // Refills the adapter's list in place from the stored full list, then scrolls to the
        // bottom 200 ms later, replacing any scroll still pending.
        chatShowAdapter.getData().clear();
        chatShowAdapter.addData(allChatList);
        mainHandler.removeCallbacks(myRunable2);
        mainHandler.postDelayed(myRunable2, 200);
    }

    /**
     * 只看老师和助教聊天
     */
    public void lookTeaChat() {
        isOnlyLookTea = true;
        chatShowAdapter.getData().clear();
        chatShowAdapter.addData(teaChatList);
        mainHandler.removeCallbacks(myRunable2);
        mainHandler.postDelayed(myRunable2, 200);
    }

    class MyRunable2 implements Runnable{

        @Override
        public void run() {
            scrollToBottom();
        }
    }

    public void delChatMsgById(String revokeid) {
        // Both lists are searched and trimmed on the calling thread. Only the adapter removal goes
        // to the main thread, using the index from the list that matches the current filter; that
        // index equals the adapter position while the adapter mirrors that list.
        final int allIndex = delEntityById(revokeid, allChatList);
        final int teaIndex = delEntityById(revokeid, teaChatList);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    if (isOnlyLookTea) {
                        if (teaIndex >= 0) {
                            chatShowAdapter.remove(teaIndex);
                        }
                    } else {
                        if (allIndex >= 0) {
                            chatShowAdapter.remove(allIndex);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns the position the matching entity had before it was removed, or -1. Returning right
     * after remove keeps the for-each from continuing over a list that has changed.
     */
    private int delEntityById(String revokeid, List<MultipleItemEntity> entityList) {
        if (entityList == null) {
            return -1;
        }
        int i = 0;
        for (MultipleItemEntity ite : entityList) {
            ChatShowBean chatBean = ite.getField("item");
            if (chatBean != null && TextUtils.equals(chatBean.getId(), revokeid)) {
                entityList.remove(ite);
                return i;
            }
            i += 1;
        }
        return -1;
    }


    private int getChatIndexById(String revokeid, List<MultipleItemEntity> entityList) {
        // The counter starts at -1, so a match at list position p returns p-1 and callers add 1
        // back; an id not found returns -1.
        int i = -1;
        for (MultipleItemEntity ite : entityList) {
            ChatShowBean chatBean = ite.getField("item");
            if (chatBean != null && TextUtils.equals(chatBean.getId(), revokeid)) {
                // Every entity from the start of the list up to and including the match gets its
                // click flag set. The adapter reads this flag to highlight left-side bubbles that
                // mention the user.
                for (int j = 0; j <= i + 1; j++) {
                    ChatShowBean passed = entityList.get(j).getField("item");
                    if (passed != null) {
                        passed.setAtSelfClick(true);
                    }
                }
                return i;
            }
            i += 1;
        }
        return -1;
    }

    private LinearLayoutManager _manager = null;
    private int curPositionIndex = -1;

    /**
     * For example, a match at list position 7 returns 6, so the list scrolls to 7 and row 7 is
     * rebound to show the highlight. The lookup runs on the list for the current filter and relies
     * on the adapter holding the same order.
     */
    public void scrollToChatById(String revokeid) {
        curPositionIndex = -1;
        int index = -1;
        if (isOnlyLookTea) {
            index = getChatIndexById(revokeid, teaChatList);
        } else {
            index = getChatIndexById(revokeid, allChatList);
        }
        if(index == -1){
            return;
        }
        if(chatShowAdapter.getData() == null || chatShowAdapter.getData().size() == 0){
            return;
        }
        chatRecyclerView.scrollToPosition(index+1);
        curPositionIndex = index;
        // Turning off isNeedScrollBottom and setting isPositionMove keep later batches from
        // pulling the list away from the located message until the user scrolls.
        isNeedScrollBottom = false;
        isPositionMove = true;
        chatShowAdapter.notifyItemChanged(index+1);
    }

    /**
     * 清空聊天数据
     */
    public void clear(){
        // A fresh empty adapter replaces the old one rather than clearing its data, and the new
        // adapter's constructor registers the row layouts again.
        allChatList.clear();
        teaChatList.clear();
        chatShowAdapter = new ChatShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
    }
}
