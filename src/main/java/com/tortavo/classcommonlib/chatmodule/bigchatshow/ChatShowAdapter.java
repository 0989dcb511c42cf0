/*
 * Binds one chat message row for a RecyclerView list whose items are MultipleItemEntity wrappers
 * holding a ChatShowBean under the "item" key. The constructor maps the left and right item types
 * to their layouts, and convert fills each row: the sender name, either the prepared text spans or
 * an image, a role badge, a bubble background that depends on the side, and a rounded avatar. Rows
 * are recycled, so convert resets visibility and mirroring on every bind before it chooses what to
 * show.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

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

public class ChatShowAdapter extends MutipleRecyclerAdapter {
    //左
    public static final int TYPE_LEFT = 20001;
    //右
    public static final int TYPE_RIGHT = 20002;

    /**
     * Passes the list to the base adapter, then registers which layout inflates for each item
     * type. ChatShowView sets TYPE_RIGHT for the user's own messages and TYPE_LEFT for everyone
     * else.
     */
    public ChatShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(TYPE_RIGHT,R.layout.item_chatshow_right);
        addItemType(TYPE_LEFT,R.layout.item_chatshow_left);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, final MultipleItemEntity item) {
        final ChatShowBean chatShowBean = (ChatShowBean) item.getField("item");
        AppCompatTextView name_tv = (AppCompatTextView) helper.getView(R.id.name_tv);
        AppCompatTextView message_tv = (AppCompatTextView) helper.getView(R.id.message_tv);
        //当前显示的消息视图(文字或图片)
        View messageView = message_tv;
        ImageView message_gif = (ImageView) helper.getView(R.id.message_gif);
        // Undoes any horizontal flip left on this recycled view by an earlier "[qingzhu]" row, so
        // only a row that matches the check further down ends up mirrored.
        message_gif.setScaleX(1f);
        //页面的图片
        ViewGroup gif_message_tv = (ViewGroup) helper.getView(R.id.gif_message_tv);
        name_tv.setText(chatShowBean.getName());
        // The text is the spannable already built in ChatShowView, holding emoji and link spans;
        // LinkMovementMethod makes those link spans respond to taps.
        message_tv.setText(chatShowBean.getSs());
        message_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Both containers start hidden and messageView then picks one to show, so a recycled row
        // does not show stale text and an image together.
        message_tv.setVisibility(View.GONE);
        gif_message_tv.setVisibility(View.GONE);
        if(chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF){
            //gif图片
            loadImage(message_gif,chatShowBean.getGifResId());
            messageView = gif_message_tv;
        }else if(chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE){
            loadImage(message_gif,chatShowBean.getMessage());
            // Tapping an image message opens it in a dialog, using the same message string that
            // was loaded as the image URL.
            message_gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageDialog(mContext,chatShowBean.getMessage()).show();
                }
            });
            messageView = gif_message_tv;
        }
        messageView.setVisibility(View.VISIBLE);


        TextView usertype_tv = (TextView) helper.getView(R.id.usertype_tv);
        // Type 1 gets the "讲师" badge and type 2 the "助教" badge, each with its own background; any
        // other type hides the badge.
        if(chatShowBean.getType() == 1){
            usertype_tv.setVisibility(View.VISIBLE);
            usertype_tv.setText("讲师");
            usertype_tv.setBackgroundResource(R.drawable.bg_chat_usertype_tea);
        }else if(chatShowBean.getType() == 2){
            usertype_tv.setVisibility(View.VISIBLE);
            usertype_tv.setText("助教");
            usertype_tv.setBackgroundResource(R.drawable.bg_chat_usertype_ass);
        }else{
            usertype_tv.setVisibility(View.GONE);
        }


        if(item.getItemType() == TYPE_LEFT){
            //左边的
            messageView.setBackgroundResource(R.drawable.background_chatshow_left);
            // The bubble is highlighted only when both flags are set. scrollToChatById in
            // ChatShowView sets the click flag on every item up to the one it jumps to.
            if(chatShowBean.isAtSelfClick() && chatShowBean.isAtSelf()){
                messageView.setBackgroundResource(R.drawable.background_chatshow_light_left);
            }

            if("[qingzhu]".equals(chatShowBean.getMessage())){
                message_gif.setScaleX(-1f);
            }
        }
        // This runs after the side-based background, so image and GIF rows end up without a bubble
        // on either side.
        if(chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF || chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_IMAGE){
            messageView.setBackgroundResource(R.drawable.background_chatshow_none);
        }


        String imgurl = chatShowBean.getHeadUrl();
        AppCompatImageView user_head = (AppCompatImageView) helper.getView(R.id.user_head);
        // A null or empty avatar URL falls back to the bundled default head. Both branches crop
        // the image to fill the view and round the corners by 4 dp converted to pixels.
        if (imgurl == null || "".equals(imgurl)) {
            Glide.with(user_head.getContext())
                    .load(R.drawable.chat_user_head)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(DensityUtil.dp2px(
                                            user_head.getContext(), 4)))
                    )
                    .into(user_head);
        } else {
            Glide.with(user_head.getContext())
                    .load(imgurl)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(DensityUtil.dp2px(
                                            user_head.getContext(), 4)))
                    )
                    .into(user_head);
        }
    }

    /**
     * The two overloads send URL images and local resource ids through the same ImageUtils call.
     */
    private void loadImage(ImageView imageView,String url){
        ImageUtils.loadImage(imageView,url);
    }
    private void loadImage(ImageView imageView,int resid){
        ImageUtils.loadImage(imageView,resid);
    }
}
