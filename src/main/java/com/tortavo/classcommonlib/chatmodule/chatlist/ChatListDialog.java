/*
 * Wraps a ChatListShow in an animated panel that slides in from the bottom by default and keeps
 * two outside "show" buttons in step with it. setShowChatListBtn must supply those buttons before
 * any call that reaches updateShowBtn or isHasShow, because both read them directly. Messages come
 * in through addChatList or addChat, and updateData decides whether to open the panel. The
 * isHasData flag, the isVer orientation flag and the panel's own visibility together decide which
 * button is on screen. Deletes and clears reset isHasData and hide the panel, and URL taps inside
 * messages are passed to the listener given to setOnChatShowListener.
 */
package com.tortavo.classcommonlib.chatmodule.chatlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.ui.AnimationView;

import java.util.ArrayList;
import java.util.List;

public class ChatListDialog extends AnimationView {

    private View closeBtn, showBtn;
    private View showVerBtn;
    private ChatListShow chatShowView;
    private ChatListShow.OnChatShowListener onChatShowListener;
    private boolean isVer = true;//是否是竖屏的课堂
    /**
     * True while the list is taken to hold messages; addChatList and updateData set it, deletes
     * and clears lower it, and it only decides whether a show button may appear.
     */
    private boolean isHasData = false;
    private View rightCloseBox;

    /**
     * Within this class it is only stored and returned, and clearNoAnim is the one place that
     * resets it to null.
     */
    public String preUUID = null;

    /**
     * Bound to the looper of the thread that builds the view; delChat uses it for its delayed
     * emptiness check.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public ChatListDialog(Context context) {
        super(context);
        init(context);
    }

    public ChatListDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatListDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setPreUUID(String preUUID) {
        this.preUUID = preUUID;
    }

    public String getPreUUID() {
        return preUUID;
    }

    public void setOnChatShowListener(ChatListShow.OnChatShowListener l) {
        this.onChatShowListener = l;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_chatlist_dialog, this);

        chatShowView = findViewById(R.id.chatlist_show_view);
        closeBtn = findViewById(R.id.chatlist_close);
        rightCloseBox = findViewById(R.id.right_close_box);
        // Sets the bottom slide direction and its animation data before any listener can show the
        // panel.
        setBottomPop();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });

        // Toggles the panel; when opening it, the vertical show button is hidden so it doesn't
        // stay up beside the open panel. This reads showVerBtn, so setShowChatListBtn must have
        // run first.
        rightCloseBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == View.VISIBLE) {
                    setVisibility(View.GONE);
                } else {
                    showVerBtn.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        });

        // Only URL taps are passed on; plain clicks inside the list are ignored.
        chatShowView.setOnChatShowListener(new ChatShowView.OnChatShowListener() {

            @Override
            public void onClick() {
            }

            @Override
            public void onUrlClick(String url) {
                if (onChatShowListener != null) {
                    onChatShowListener.onUrlClick(url);
                }
            }
        });
    }

    /**
     * Vertical mode shows the close button and may show showVerBtn, while horizontal mode hides
     * both and may show showBtn. In either mode a show button appears only when there is data and
     * the panel itself is hidden. For example, horizontal mode with data and the panel gone leaves
     * showBtn visible and both other buttons gone.
     */
    public void updateShowBtn() {
        if (isVer) {
            showBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);
            if (isHasData) {
                if (getVisibility() == View.VISIBLE) {
                    showVerBtn.setVisibility(View.GONE);
                } else {
                    showVerBtn.setVisibility(View.VISIBLE);
                }
            } else {
                showVerBtn.setVisibility(View.GONE);
            }
        } else {
            showVerBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            if (isHasData) {
                if (getVisibility() == View.VISIBLE) {
                    showBtn.setVisibility(View.GONE);
                } else {
                    showBtn.setVisibility(View.VISIBLE);
                }
            } else {
                showBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isHasData is only raised here, never lowered, even when every message is a duplicate that
     * the list skips.
     */
    public void addChatList(List<ChatShowBean> chatList) {
        if (chatList.size() > 0) {
            this.isHasData = true;
        }
        chatShowView.addChatList(chatList);
        updateShowBtn();
    }

    /**
     * 删除聊天的数据
     */
    public void delChat(String id) {
        // The ids "0" and "-1" empty the whole list and hide the panel at once.
        if ("0".equals(id) || "-1".equals(id)) {
            chatShowView.clear();
            isHasData = false;
            setVisibility(View.GONE);
        } else {
            chatShowView.delChatMsgById(id);
            // ChatListShow removes the row in a runnable posted to the main thread, so this size
            // check waits 100 ms to run after that removal. If the last message went away, the
            // panel is hidden and the buttons are refreshed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasSize = chatShowView.getSize() != 0;
                    if (isHasData && !hasSize) {
                        isHasData = false;
                        setVisibility(View.GONE);
                        updateShowBtn();
                    }
                }
            }, 100);
        }
    }

    /**
     * Adds one message without touching isHasData or the buttons; updateData recomputes both from
     * the list size.
     */
    public void addChat(ChatShowBean chat) {
        List<ChatShowBean> list = new ArrayList<>();
        list.add(chat);
        chatShowView.addChatList(list);
    }

    public void updateData() {
        updateData(true);
    }

    public void updateData(boolean isAnim) {
        // Taken from the adapter's row count, which in teacher-only mode counts only the filtered
        // rows.
        isHasData = chatShowView.getSize() > 0;
        if (isHasData) {//有数据的话
            if (isVer) {//竖屏的
                // The panel opens only when the matching show button is not visible, so a panel
                // that was closed down to its button stays closed when new data arrives.
                if (showVerBtn.getVisibility() != View.VISIBLE) {
                    if (isAnim) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibilityNoAnim(View.VISIBLE);
                    }
                }
            } else {
                if (showBtn.getVisibility() != View.VISIBLE) {
                    if (isAnim) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibilityNoAnim(View.VISIBLE);
                    }
                }
            }
        }
        updateShowBtn();
    }

    /**
     * 底部弹出来的
     */
    public void setBottomPop() {
        this.direction = AnimationView.BOTTOM;
        initAnimationData();
    }

    public void setLeftPop() {
        this.direction = AnimationView.LEFT;
        initAnimationData();
    }

    /**
     * 更新大小
     */
    public void updateWH(int w, int h, boolean isVer) {
        // getLayoutParams must return non-null here, so the view needs layout params before this
        // is called.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = h;
        params.width = w;
        setLayoutParams(params);
        // The right-side close area exists only in horizontal mode. isVer is stored before
        // updateShowBtn so the buttons follow the new orientation.
        rightCloseBox.setVisibility(isVer ? View.GONE : View.VISIBLE);
        this.isVer = isVer;
        updateShowBtn();
    }


    /**
     * Each button hides itself and opens the panel when tapped. This must run before updateShowBtn
     * is first reached, because that method reads both fields without checks.
     */
    public void setShowChatListBtn(View showBtn, View showVerBtn) {

        this.showBtn = showBtn;
        this.showVerBtn = showVerBtn;

        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBtn.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        });

        showVerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVerBtn.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void animationEnd() {
        // Recomputes the buttons once a show or hide animation has run, against the visibility the
        // animation leaves.
        updateShowBtn();
    }

    public boolean isHasShow() {
        // True if the panel or either show button is on screen.
        return getVisibility() == View.VISIBLE || showVerBtn.getVisibility() == View.VISIBLE ||
                showBtn.getVisibility() == View.VISIBLE;
    }

    public void clear() {
        // Hides with animation and does not call updateShowBtn itself; preUUID is kept.
        chatShowView.clear();
        isHasData = false;
        setVisibility(View.GONE);
    }


    /**
     * 直接清空消息
     */
    public void clearNoAnim() {
        chatShowView.clear();
        isHasData = false;
        // Hides without animation, so the buttons are refreshed right here; this is also the only
        // clear that resets preUUID.
        setVisibilityNoAnim(View.GONE);
        updateShowBtn();
        preUUID = null;
    }

    public void onlyClearData(){
        // Empties the messages and the flag but leaves the panel, the buttons and preUUID as they
        // are.
        chatShowView.clear();
        isHasData = false;
    }


}
