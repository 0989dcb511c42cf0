/*
 * Shows users as rows of a RecyclerView with a single item type, each user wrapped in a
 * MultipleItemEntity under the field "item", plus a label with an online count. addUser ignores
 * ids already present, puts the self user first, inserts chat-enabled users at index 1 and appends
 * everyone else. Tapping a row whose userType is 0 toggles its selection, clearing any other
 * selection first, and a selected row shows the mute and kick-out buttons. The mute button flips
 * the user's enableChat flag locally and reports the new value. The kick-out button reports only
 * the id; the row stays until delUser is called.
 */
package com.tortavo.qxcclasslivepluginsdk.view.userlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BigUserListView extends AnimationView {


    private OnBigUserListViewListener onBigUserListViewListener;

    public void setOnBigUserListViewListener(OnBigUserListViewListener onBigUserListViewListener) {
        this.onBigUserListViewListener = onBigUserListViewListener;
    }

    public BigUserListView(Context context) {
        super(context);
        init(context);
    }

    public BigUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // initView must run before initEvent, because initEvent sets a listener on the adapter
        // that initView creates.
        LayoutInflater.from(context).inflate(R.layout.view_big_userlist, this);
        initView();
        initEvent();
    }

    private RecyclerView recyclerView;
    private AppCompatTextView onlineNumTv;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter(null);
        recyclerView.setAdapter(adapter);

        onlineNumTv = (AppCompatTextView) findViewById(R.id.online_num_tv);
    }

    private void initEvent() {
        adapter.setOnAdapertListener(new OnAdapertListener() {
            @Override
            public void onItemClick(UserData userData, int position) {
                // Clearing all selections before selecting keeps at most one row expanded; tapping
                // the selected row again collapses it.
                if (userData.isSelect()) {
                    userData.setSelect(false);
                    adapter.notifyItemChanged(position);
                } else {
                    resumeData();
                    userData.setSelect(true);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onKickOutClick(UserData userData, int position) {
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onKickOutClick(userData.getId());
                }
            }

            @Override
            public void onChatClick(UserData userData, int position) {
                // The flag is flipped before notifyItemChanged so the rebind shows the new button
                // text, and the listener receives the value after the flip.
                userData.setEnableChat(!userData.isEnableChat());
                adapter.notifyItemChanged(position);
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onChatClick(userData.getId(), userData.isEnableChat());
                }
            }
        });
    }

    /**
     * 还原数据
     */
    public void resumeData() {
        // The counter follows list order, so it equals the position passed to notifyItemChanged;
        // only rows that were selected are redrawn.
        List<MultipleItemEntity> multipleItemEntities = adapter.getData();
        int index = 0;
        for (MultipleItemEntity multipleItemEntity : multipleItemEntities) {
            UserData userData = (UserData) multipleItemEntity.getField("item");
            if (userData.isSelect()) {
                userData.setSelect(false);
                adapter.notifyItemChanged(index);
            }
            index++;
        }
    }

    private Adapter adapter;

    public void addUser(UserData userData) {
        KLog.d("fortest addUser:" + userData.getNick());
        // Users are keyed by id, so a second add with the same id is dropped even if its other
        // fields differ.
        if (getUser(userData.getId()) != null) {
            return;
        }
        // Item type 30001 must match the type registered in the Adapter constructor, or the row
        // has no layout.
        MultipleItemEntity build = MultipleItemEntity.builder().setItemType(30001).setField("item", userData).build();
        // Example: the list [self, X] plus a chat-enabled Y gives [self, Y, X]. An empty list
        // takes a plain append instead of an insert at index 0 or 1.
        if (userData.isSelf()) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                adapter.addData(build);
            } else {
                adapter.addData(0, build);
            }
        } else if (userData.isEnableChat()) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                adapter.addData(build);
            } else {
                adapter.addData(1, build);
            }
        } else {
            adapter.addData(build);
        }
    }

    public void cleanUser() {
        adapter.setNewData(null);
    }

    /**
     * The loop stops at the first match, so at most one row is removed; an unknown id changes
     * nothing.
     */
    public void delUser(String id) {
        List<MultipleItemEntity> multipleItemEntities = adapter.getData();
        int index = 0;
        for (MultipleItemEntity multipleItemEntity : multipleItemEntities) {
            UserData userData = (UserData) multipleItemEntity.getField("item");
            // getId() is called on every stored user, so user ids must be non-null.
            if (userData.getId().equals(id)) {
                adapter.remove(index);
                return;
            }
            index++;
        }
    }

    public UserData getUser(String id) {
        for (MultipleItemEntity multipleItemEntity : adapter.getData()) {
            UserData userData = (UserData) multipleItemEntity.getField("item");
            if (userData.getId().equals(id)) {
                return userData;
            }
        }
        return null;
    }

    /**
     * Shows the given count in parentheses, for example 12 becomes "(12)", regardless of how many
     * rows the list holds.
     */
    public void setUserNum(int userNum) {
        onlineNumTv.setText("(" + userNum + ")");
    }

    /**
     * Binds each row from its UserData: name, a fixed header image, selection styling, mute button
     * text and click handlers.
     */
    public class Adapter extends MutipleRecyclerAdapter {

        private OnAdapertListener onAdapertListener;

        public void setOnAdapertListener(OnAdapertListener onAdapertListener) {
            this.onAdapertListener = onAdapertListener;
        }

        public Adapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(30001, R.layout.item_biguser);
        }

        @Override
        protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
            final UserData userData = item.getField("item");

            helper.setText(R.id.name_tv, userData.getShowNick());
            View useritemLL = helper.getView(R.id.useritem_ll);
            // Only rows with userType 0 are selectable. Other rows clear their listener, because a
            // recycled holder could still carry one from an earlier row.
            if (userData.getUserType() == 0) {
                useritemLL.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAdapertListener != null) {
                            // The position is read at click time, so it reflects inserts and
                            // removals made since the row was bound.
                            onAdapertListener.onItemClick(userData, helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                useritemLL.setOnClickListener(null);
            }

            CircleImageView headerIcon = helper.getView(R.id.user_header_civ);
            Glide.with(BigUserListView.this.getContext()).load(R.drawable.user_header_icon).into(headerIcon);

            RelativeLayout rootMain = helper.getView(R.id.root_main);
            View useroperLL = helper.getView(R.id.useroper_ll);
            // Both backgrounds share one RGB value; a selected row uses alpha 0xB3 and an
            // unselected row uses alpha 0x00, which is fully transparent.
            if (userData.isSelect()) {
                useroperLL.setVisibility(VISIBLE);
                rootMain.setBackgroundColor(Color.parseColor("#B334434E"));
            } else {
                useroperLL.setVisibility(GONE);
                rootMain.setBackgroundColor(Color.parseColor("#0034434E"));
            }

            AppCompatButton forbinchatBtn = helper.getView(R.id.forbinchat_btn);
            // The button label depends only on isEnableChat, so onChatClick's toggle followed by a
            // rebind swaps the label.
            if (userData.isEnableChat()) {
                forbinchatBtn.setText("开启禁言");
            } else {
                forbinchatBtn.setText("关闭禁言");
            }
            AppCompatButton kickoutBtn = helper.getView(R.id.kickout_btn);

            // The handlers are set again on every bind so they capture the current row's userData
            // rather than an earlier row's.
            forbinchatBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onChatClick(userData, helper.getAdapterPosition());
                    }
                }
            });
            kickoutBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onKickOutClick(userData, helper.getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Internal callbacks from rows to this view, each carrying the row's UserData and its adapter
     * position.
     */
    public interface OnAdapertListener {
        void onItemClick(UserData userData, int position);

        void onKickOutClick(UserData userData, int position);

        void onChatClick(UserData userData, int position);
    }

    /**
     * Callbacks to the host. Only user ids leave this view, together with the new enableChat value
     * for mute changes.
     */
    public interface OnBigUserListViewListener {
        void onKickOutClick(String userID);

        void onChatClick(String userID, boolean isEnableChat);
    }
}
