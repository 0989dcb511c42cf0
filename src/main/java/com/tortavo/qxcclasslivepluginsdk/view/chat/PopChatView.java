/*
 * Scrolling chat list that turns raw chat records into coloured, emoji-rendered lines and keeps
 * the view pinned to the newest line while the reader is already at the bottom. init is expected
 * to run before chats arrive, because it loads the emoji map that every copy reads. Additions and
 * removals are posted to a main-thread handler. Scrolling is done by one shared runnable that is
 * cancelled and re-posted with a 200 ms delay, so messages arriving within 200 ms of each other
 * end in a single scroll.
 */
package com.tortavo.qxcclasslivepluginsdk.view.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.base.adapter.BaseRecyclerAdapter;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.utils.ChatUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class PopChatView extends BaseLayout {
    private RecyclerView recyclerView;
    private PopChatView.MyAdapter myAdapter;

    private boolean isInitHistory = false;
    /**
     * Bound to the main looper, so posted list changes run on the UI thread in the order they were
     * posted, even when callers are on other threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance lets removeCallbacks cancel any pending scroll before a new one is
     * queued, so at most one waits at a time.
     */
    private PopChatView.MyRunable myRunable = new PopChatView.MyRunable();


    private String token;
    private String name;
    private boolean isTea;
    private HashMap emojMap;


    public PopChatView(Context context) {
        super(context);
    }

    public PopChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) bindViewId(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        myAdapter = new PopChatView.MyAdapter(getContext());
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_popchat_view;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    public void init(String token, String name, boolean isTea) {
        this.isTea = isTea;
        this.token = token;
        this.name = name;
        initChat();
    }

    private void initChat() {
        // Every later copyChatShowBean call reads this map to replace text with emoji, which is
        // why init has to come before chats are added.
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
        TokenParse.getUserId(token);
    }

    private void scroolToBottom() {
        if (myAdapter.getItems() == null || myAdapter.getItems().size() == 0) {
            return;
        }
        // The last index is size minus one, so with 5 items it scrolls to position 4; an empty or
        // null list does nothing.
        recyclerView.smoothScrollToPosition(myAdapter.getItems().size() - 1);
    }

    public void addHistoryChat(List<ChatShowBean> chatShowBeanList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the scroll inside the loop cancels any scroll queued before this batch
                // ran, so no scroll fires partway through; it is queued again after the batch if
                // the list was at the bottom.
                boolean atBottom = UIUtils.isSlideToBottom(recyclerView);
                for (ChatShowBean chatShowBean : chatShowBeanList) {
                    ChatShowBean showBean = copyChatShowBean(chatShowBean);
                    myAdapter.addItem(showBean);
                    handler.removeCallbacks(myRunable);
                }
                if (atBottom) {
                    handler.postDelayed(myRunable, 200);
                }

            }
        });

        // Checked on the calling thread before the posted batch is added, so the scroll is queued
        // only if the list was already at the bottom.
        if (UIUtils.isSlideToBottom(recyclerView)) {
            handler.removeCallbacks(myRunable);
            handler.postDelayed(myRunable, 200);
        }
    }

    public void addChat(ChatShowBean chatShowBean) {
        // The copy and its styled text are built right away on the calling thread; only the insert
        // into the adapter is posted.
        ChatShowBean chatShowBean1 = copyChatShowBean(chatShowBean);

        handler.post(new Runnable() {
            @Override
            public void run() {
                myAdapter.addItem(chatShowBean1);
            }
        });

        // A message from the user always scrolls to the bottom, even if they had scrolled up;
        // other messages scroll only when the list is already at the bottom.
        if (UIUtils.isSlideToBottom(recyclerView) || chatShowBean.isMe()) {
            handler.removeCallbacks(myRunable);
            handler.postDelayed(myRunable, 200);
        }
    }

    public void delChat(String id) {
        // The index is found now, on the calling thread, and the removal at that index is posted;
        // an unknown id gives -1 and nothing is posted.
        final int index = getChatBeanById(id);
        if (index < 0) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                myAdapter.removeItem(index);
            }
        });
    }

    private int getChatBeanById(String id) {
        int index = 0;
        // Linear scan in which the first match wins when ids repeat; a null id never matches and
        // gives -1.
        for (ChatShowBean chatShowBean : myAdapter.getItems()) {
            if (id != null && id.equals(chatShowBean.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }


    private ChatShowBean copyChatShowBean(ChatShowBean chatShowBean) {
        // Works on a copy, so the caller's record is not changed by the message and span set
        // below.
        ChatShowBean chatShowBean1 = chatShowBean.copy();
        String content = ChatUtils.getChatContent(chatShowBean1.getJsonMsg());
        // The shown line is the name, a colon, then the parsed content: name "Li" and content "hi"
        // give "Li:hi".
        chatShowBean1.setMessage(chatShowBean1.getName() + ":" + content);
        String message = BarrageUtils.replaceToEmoj(emojMap, chatShowBean1.getMessage());
        SpannableString spannableString = ImEmojUtil.getEmojString(getContext(), message, 50);
        // Colours only the first name-length characters, so for "Li:hi" the span covers 0 to 2,
        // the name, and leaves the colon and content uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0, chatShowBean1.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatShowBean1.setSs(spannableString);
        return chatShowBean1;
    }

    private void initEvent() {

    }


    public class MyAdapter extends BaseRecyclerAdapter<ChatShowBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popchat, parent, false));
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, ChatShowBean model, int position) {
            ((BaseViewHolder) holder).setText(R.id.content, model.getSs());
        }
    }


    class MyRunable implements Runnable {
        @Override
        public void run() {
            scroolToBottom();
        }
    }
}
