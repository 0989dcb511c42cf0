/*
 * Shows a scrolling list of room users, one row per UserData, where tapping a row of user type 0
 * expands its operator buttons and tapping another row collapses the first. The host feeds it
 * through addUser, delUser, cleanUser and the updateUser methods, and the update and delete
 * methods find the row by id and redraw or remove only that position. Each UserData is wrapped in
 * a MultipleItemEntity under the key "item" with item type 30001, and the inner Adapter reads it
 * back the same way in convert. Button taps go from the Adapter to OnAdapertListener, handled in
 * initEvent, and then out to the host through OnBigUserListViewListener.
 */
package com.tortavo.qxcclasslivepluginsdk.view.userlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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

public class MiniUserListView extends AnimationView {
    private RecyclerView recyclerView;
    private MiniUserListView.Adapter adapter;
    private AppCompatTextView onlineNumTv;
    /**
     * Host callback; every forward below checks it for null, so clicks before it is set only
     * change local state (selection, chat flag) or do nothing.
     */
    private OnBigUserListViewListener onBigUserListViewListener;

    public void setOnBigUserListViewListener(OnBigUserListViewListener onBigUserListViewListener) {
        this.onBigUserListViewListener = onBigUserListViewListener;
    }

    public MiniUserListView(Context context) {
        super(context);
        init(context);
    }

    public MiniUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiniUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come before initView, whose findViewById calls look up views from this
        // layout; initEvent then needs the adapter that initView creates.
        LayoutInflater.from(context).inflate(R.layout.view_big_userlist, this);
        initView();
        initEvent();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive only through addUser.
        adapter = new MiniUserListView.Adapter(null);
        recyclerView.setAdapter(adapter);
        onlineNumTv = findViewById(R.id.online_num_tv);
    }

    private void initEvent() {
        adapter.setOnAdapertListener(new OnAdapertListener() {
            @Override
            public void onItemClick(UserData item, int position) {
                // Keeps at most one row selected: selecting first clears every other selected row
                // via resumeData, while tapping the selected row just collapses it. Example: row 2
                // open, tap row 5, so row 2 is cleared and redrawn, then row 5 opens.
                if (item.isSelect()) {
                    item.setSelect(false);
                    adapter.notifyItemChanged(position);
                } else {
                    resumeData();
                    item.setSelect(true);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onKickOutClick(final UserData item, int position) {
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onKickOutClick(item.getId());
                }
            }

            @Override
            public void onChatClick(UserData item, int position) {
                // The chat flag flips locally and is redrawn before the host hears of it, and the
                // host receives the new value, so a row that had chat enabled reports false.
                item.setEnableChat(!item.isEnableChat());
                adapter.notifyItemChanged(position);
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onChatClick(item.getId(), item.isEnableChat());
                }
            }

            @Override
            public void onUserOnStageClick(UserData item, int position) {
                // Unlike chat, the stage flag is not changed here; the host gets the requested
                // opposite value, and the row changes only when the host calls updateUserOnStage.
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onUserStageClick(item.getId(), !item.isOnStage());
                }
            }

            @Override
            public void onUserInteractiveRqClick(UserData item, boolean isOpen) {
                // isOpen already holds the requested (negated) state computed in the Adapter;
                // local state follows only when the host calls updateUserWbInteractiveView,
                // updateUserWbClickView or updateUserWbAllView.
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onUserInteractiveRqClick(item, isOpen);
                }
            }

            @Override
            public void onUserClickRqClick(UserData item, boolean isOpen) {
                if (onBigUserListViewListener != null) {
                    onBigUserListViewListener.onUserClickRqClick(item, isOpen);
                }
            }
        });
    }

    /**
     * 恢复数据到正常的状态的UI
     */
    public void resumeData() {
        // i counts positions alongside the loop so each cleared row is redrawn at its own index;
        // rows that were not selected are left alone.
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.isSelect()) {
                _userData.setSelect(false);
                adapter.notifyItemChanged(i);
            }
            i++;
        }
    }

    /**
     * Linear search by id; only the first matching row is updated and redrawn, and an unknown id
     * changes nothing. The update methods below follow the same pattern for other flags.
     */
    public void updateUserOnStage(String userId, boolean isOnStage) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(userId)) {
                _userData.setOnStage(isOnStage);
                adapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    public void updateUserHandUp(String userId, boolean isHandUp) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(userId)) {
                _userData.setHandUp(isHandUp);
                adapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    public void updateUserWbInteractiveView(String userId, boolean isOpenInteractive) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(userId)) {
                _userData.setOpenInteractive(isOpenInteractive);
                adapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    public void updateUserWbClickView(String userId, boolean isOpenUserClick) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(userId)) {
                _userData.setOpenUserClick(isOpenUserClick);
                adapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    /**
     * Sets both whiteboard flags in one pass so the row redraws once.
     */
    public void updateUserWbAllView(String userId, boolean isOpenInteractive, boolean isOpenUserClick) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(userId)) {
                _userData.setOpenUserClick(isOpenUserClick);
                _userData.setOpenInteractive(isOpenInteractive);
                adapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    public void addUser(UserData userData) {
        KLog.d("fortest addUser:" + userData.getNick());
        // Duplicate ids are ignored, so calling addUser twice for one user leaves a single row.
        if (getUser(userData.getId()) != null) {
            return;
        }
        // Item type 30001 and key "item" must match what the Adapter registers and what every
        // lookup reads back.
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(30001)
                .setField("item", userData)
                .build();
        // Ordering rule: self goes to the top, a chat-enabled user goes right after the first row,
        // and everyone else is appended. Example: with [A, B, C], a chat-enabled D gives [A, D, B,
        // C] and a muted E then gives [A, D, B, C, E]; into an empty list any user is simply
        // appended.
        if (userData.isSelf()) {
            if (adapter.getData() != null && adapter.getData().size() != 0) {
                adapter.addData(0, entity);
            } else {
                adapter.addData(entity);
            }
        } else if (userData.isEnableChat()) {
            if (adapter.getData() != null && adapter.getData().size() != 0) {
                adapter.addData(1, entity);
            } else {
                adapter.addData(entity);
            }
        } else {
            adapter.addData(entity);
        }
    }

    public void cleanUser() {
        adapter.setNewData(null);
    }

    /**
     * Removes only the first row with this id; the loop breaks right after removal so iteration
     * does not continue over the changed list.
     */
    public void delUser(String id) {
        int i = 0;
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(id)) {
                adapter.remove(i);
                break;
            }
            i++;
        }
    }

    /**
     * Returns the UserData held by the row, so changing it alters list state, though nothing is
     * redrawn until a notify call.
     */
    public UserData getUser(String id) {
        List<MultipleItemEntity> list = adapter.getData();
        for (MultipleItemEntity itemEntity : list) {
            UserData _userData = (UserData) itemEntity.getField("item");
            if (_userData.getId().equals(id)) {
                return _userData;
            }
        }
        return null;
    }


    /**
     * Shows the count in parentheses, e.g. 12 becomes "(12)"; the number comes from the caller,
     * not from the list size.
     */
    public void setUserNum(int num) {
        onlineNumTv.setText("(" + num + ")");
    }

    /**
     * Outgoing events to the host, keyed by user id except the two whiteboard calls, which pass
     * the whole UserData.
     */
    public interface OnBigUserListViewListener {
        void onChatClick(String id, boolean isChatClick);

        void onUserStageClick(String id, boolean isStageClick);

        void onKickOutClick(String id);

        void onUserInteractiveRqClick(UserData userData, boolean isOpen);

        void onUserClickRqClick(UserData userData, boolean isOpen);
    }

    /**
     * 用户列表点击
     */
    public interface OnAdapertListener {
        void onItemClick(UserData item, int position);

        void onChatClick(UserData item, int position);

        void onUserOnStageClick(UserData item, int position);

        void onKickOutClick(UserData item, int position);

        void onUserInteractiveRqClick(UserData item, boolean isOpen);

        void onUserClickRqClick(UserData item, boolean isOpen);
    }

    /**
     * Inner (non-static) class so convert can use the outer view's context for Glide.
     */
    public class Adapter extends MutipleRecyclerAdapter {

        private OnAdapertListener onAdapertListener;

        public void setOnAdapertListener(OnAdapertListener onAdapertListener) {
            this.onAdapertListener = onAdapertListener;
        }

        public Adapter(List<MultipleItemEntity> data) {
            super(data);
            // Registers the row layout under type 30001, the same type addUser assigns.
            addItemType(30001, R.layout.item_miniuser);
        }

        @Override
        protected void convert(final MultipleViewHolder helper, MultipleItemEntity itemEntity) {
            final UserData userData = (UserData) itemEntity.getField("item");
            helper.setText(R.id.name_tv, userData.getShowNick());

            View userItemView = helper.getView(R.id.useritem_ll);
            // Only user type 0 can be selected; other types have the listener cleared because a
            // recycled holder could still carry one from an earlier row.
            if (userData.getUserType() == 0) {
                userItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onAdapertListener != null) {
                            // Position is read at click time, not bind time, so it stays correct
                            // after rows are inserted or removed above.
                            onAdapertListener.onItemClick(userData, helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                userItemView.setOnClickListener(null);
            }

            CircleImageView circleImageView = helper.getView(R.id.user_header_civ);

            // Each bind loads the bundled user_header_icon drawable into the round avatar.
            Glide
                    .with(MiniUserListView.this.getContext())
                    .load(R.drawable.user_header_icon)
                    .into(circleImageView);

            RelativeLayout rootMain = helper.getView(R.id.root_main);

            View useroperLL = helper.getView(R.id.useroper_ll);
            View useroperLL1 = helper.getView(R.id.useroper_ll1);
            View useroperWB = helper.getView(R.id.userop_wb);

            // Selection drives the expanded state: the three operator areas show, and the
            // background uses the same color with alpha B3 instead of 00, which is fully
            // transparent.
            if (userData.isSelect()) {
                useroperLL.setVisibility(View.VISIBLE);
                useroperLL1.setVisibility(View.VISIBLE);
                useroperWB.setVisibility(View.VISIBLE);
                rootMain.setBackgroundColor(Color.parseColor("#B334434E"));
            } else {
                useroperLL.setVisibility(View.GONE);
                useroperLL1.setVisibility(View.GONE);
                useroperWB.setVisibility(View.GONE);
                rootMain.setBackgroundColor(Color.parseColor("#0034434E"));
            }

            AppCompatButton forbidChatBtn = helper.getView(R.id.forbinchat_btn);
            if (userData.isEnableChat()) {
                // Label follows isEnableChat; the click handler flips that flag and
                // notifyItemChanged rebinds, so the label changes with it.
                forbidChatBtn.setText("开启禁言");
            } else {
                forbidChatBtn.setText("关闭禁言");
            }
            AppCompatButton kickOut_btn = helper.getView(R.id.kickout_btn);
            forbidChatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onChatClick(userData, helper.getAdapterPosition());
                    }
                }
            });


            kickOut_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onKickOutClick(userData, helper.getAdapterPosition());
                    }
                }
            });

            AppCompatButton onStageBtn = helper.getView(R.id.onStagebtn);
            // The label reflects isOnStage, which only updateUserOnStage changes.
            if (userData.isOnStage()) {
                onStageBtn.setText("取消互动");
            } else {
                onStageBtn.setText("邀请互动");
            }
            onStageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onUserOnStageClick(userData, helper.getAdapterPosition());
                    }
                }
            });


            AppCompatImageView handUpImage = helper.getView(R.id.handup_image);
            if (userData.isHandUp()) {
                handUpImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or
                // not the hand is raised.
                handUpImage.setVisibility(View.INVISIBLE);
            }

            AppCompatButton userInteractiveRqButton = helper.getView(R.id.userInteractiveRq_btn);
            AppCompatButton grantOpenClickpptButton = helper.getView(R.id.grant_openClickppt_btn);

            userInteractiveRqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapertListener != null) {
                        // Sends the opposite of the current flag as the requested state, without
                        // changing the flag here.
                        onAdapertListener.onUserInteractiveRqClick(userData, !userData.isOpenInteractive());
                    }
                }
            });
            grantOpenClickpptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAdapertListener != null) {
                        onAdapertListener.onUserClickRqClick(userData, !userData.isOpenUserClick());
                    }
                }
            });

            // These labels show the current whiteboard state, while a click on either button
            // requests the opposite.
            if (userData.isOpenUserClick()) {
                grantOpenClickpptButton.setText("取消点击");
            } else {
                grantOpenClickpptButton.setText("授权点击");
            }

            if (userData.isOpenInteractive()) {
                userInteractiveRqButton.setText("取消画笔");
            } else {
                userInteractiveRqButton.setText("授权画笔");
            }


        }
    }
}
