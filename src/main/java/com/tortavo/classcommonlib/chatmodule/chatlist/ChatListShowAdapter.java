/*
 * Binds each chat entity to a row: name, role label, text or image content, a background picked
 * from the sender side and highlight flags, the avatar through Glide, and the row number set by
 * ChatListShow. Left and right messages share one layout and differ only in the backgrounds
 * convert applies.
 */
package com.tortavo.classcommonlib.chatmodule.chatlist;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.ImageDialog;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

import java.util.List;

public class ChatListShowAdapter extends MutipleRecyclerAdapter {


    public final static int TYPE_LEFT = 20001;
    public final static int TYPE_RIGHT = 20002;
    public final static int TYPE_SYSTEM = 20003;


    public ChatListShowAdapter(List<MultipleItemEntity> data) {
        super(data);

        // Own messages and others' share the left layout; only the background logic in convert
        // tells them apart.
        addItemType(TYPE_RIGHT, R.layout.item_chatlistshow_left);
        addItemType(TYPE_LEFT, R.layout.item_chatlistshow_left);
        addItemType(TYPE_SYSTEM, R.layout.item_chatshow_sys);

    }


    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        final ChatShowBean chatShowBean = (ChatShowBean) item.getField("item");

        AppCompatTextView nameTv = holder.getView(R.id.name_tv);
        AppCompatTextView messageTv = holder.getView(R.id.message_tv);
        ImageView gifMessageTv = holder.getView(R.id.message_gif);
        // Rows are recycled, so mirroring applied for an earlier message is undone first.
        gifMessageTv.setScaleX(1);
        ViewGroup layoutGifMessageTv = holder.getView(R.id.gif_message_tv);

        nameTv.setText(chatShowBean.getName());
        messageTv.setText(chatShowBean.getSs());

        // Both content views start hidden, and the one kept in messageTvRoot is shown again below;
        // plain text is the default.
        messageTv.setVisibility(View.GONE);
        layoutGifMessageTv.setVisibility(View.GONE);

        //设置是否能跳转url
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());

        View messageTvRoot = messageTv;
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            // GIF messages load a drawable resource id. Image messages load the URL stored as the
            // message text and open it in ImageDialog when tapped.
            loadImage(gifMessageTv, chatShowBean.getGifResId());
            messageTvRoot = layoutGifMessageTv;
        } else if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {
            loadImage(gifMessageTv, chatShowBean.getMessage());
            gifMessageTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageDialog(mContext, chatShowBean.getMessage()).show();
                }
            });
            messageTvRoot = layoutGifMessageTv;
        }

        messageTvRoot.setVisibility(View.VISIBLE);

        TextView usertypeTv = holder.getView(R.id.usertype_tv);

        // Senders of type 1 and type 2 get a role label; any other type hides it.
        if (chatShowBean.getType() == 1) {
            usertypeTv.setVisibility(View.VISIBLE);
            usertypeTv.setText("讲师");
        } else if (chatShowBean.getType() == 2) {
            usertypeTv.setVisibility(View.VISIBLE);
            usertypeTv.setText("助教");
        } else {
            usertypeTv.setVisibility(View.GONE);
        }

        if (item.getItemType() == TYPE_LEFT) {//别人的消息
            // Others' messages get the left bubble, which becomes the highlight bubble only when
            // both the at-self click flag set by scrollToChatById and the at-self flag are true.
            messageTvRoot.setBackgroundResource(R.drawable.background_chatlistshow_left);
            if (chatShowBean.isAtSelfClick()) {
                if (chatShowBean.isAtSelf()) {
                    messageTvRoot.setBackgroundResource(R.drawable.background_chatshow_light_left);
                }
            }
            if ("[qingzhu]".equals(chatShowBean.getMessage())) {
                // A message equal to "[qingzhu]" is mirrored horizontally; this is why scaleX is
                // reset at the top.
                gifMessageTv.setScaleX(-1);
            }
        }


        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF || chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE) {
            // Runs after the side-specific block, so image and GIF rows always end up with the
            // empty background.
            messageTvRoot.setBackgroundResource(R.drawable.background_chatshow_none);
        }

        //设置头像
        final String headUrl = chatShowBean.getHeadUrl();

        final AppCompatImageView userHead = holder.getView(R.id.user_head);
        // A null or empty avatar URL falls back to the bundled default head; both paths
        // center-crop and round the corners by 4 dp.
        if (headUrl == null || "".equals(headUrl)) {
            Glide.with(userHead.getContext())
                    .load(R.drawable.chat_user_head)
                    .apply(new RequestOptions().transforms(
                            new CenterCrop(),
                            new RoundedCorners(DensityUtil.dp2px(userHead.getContext(), 4))
                    ))
                    .into(userHead);
        } else {
            Glide.with(userHead.getContext())
                    .load(headUrl)
                    .apply(new RequestOptions().transforms(
                            new CenterCrop(),
                            new RoundedCorners(DensityUtil.dp2px(userHead.getContext(), 4))
                    ))
                    .into(userHead);
        }


        // Shows the 1-based number assigned in addChatList and rebuilt by updateIndex.
        holder.setText(R.id.chatIndex_tv, "" + chatShowBean.getIndex());
    }

    /**
     * The two overloads choose the resource-id or the URL loader by argument type.
     */
    private void loadImage(ImageView imageView, int resId) {
        ImageUtils.loadImage(imageView, resId);
    }

    private void loadImage(ImageView imageView, String url) {
        ImageUtils.loadImage(imageView, url);
    }
}
