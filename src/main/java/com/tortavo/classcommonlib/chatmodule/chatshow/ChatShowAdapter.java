/*
 * Binds chat rows into three layouts chosen by item type: right for the user's own messages, left
 * for others' messages, and system notices. convert reads the ChatShowBean stored under the "item"
 * field and fills in the sender name and styled text. It shows either the text view or the gif
 * block, and sets the role label from the bean's type. It then picks the bubble background and
 * arrow from the row side, the @-highlight flags and the content type.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

import java.util.List;

public  class ChatShowAdapter extends MutipleRecyclerAdapter {

    //左边的item
    public static final int TYPE_LEFT = 20001;
    //右边的item
    public static final int TYPE_RIGHT = 20002;
    //系统通知
    public static final int TYPE_SYSTEM=20003;

    /**
     * Each item type is mapped to its row layout here. ChatShowView passes null data, and rows are
     * then added one by one through addData.
     */
    public ChatShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(TYPE_RIGHT, R.layout.item_chatshow_right);
        addItemType(TYPE_LEFT, R.layout.item_chatshow_left);
        addItemType(TYPE_SYSTEM,R.layout.item_chatshow_sys);
    }

    @Override
    protected void convert(final MultipleViewHolder holder, MultipleItemEntity item) {
        // "item" is the same key ChatShowView uses when it builds each MultipleItemEntity.
        final ChatShowBean chatShowBean = item.getField("item");
        final AppCompatTextView tv_name = holder.getView(R.id.name_tv);
        final AppCompatTextView tv_content = holder.getView(R.id.message_tv);
        final ImageView iv_content=holder.getView(R.id.message_gif);
        // Holders are recycled, and a left "[qingzhu]" row mirrors the image with scaleX -1.
        // Without this reset, a reused view would stay flipped for the next message.
        iv_content.setScaleX(1);
        final ViewGroup gifLayout = holder.getView(R.id.gif_message_tv);
        tv_name.setText(chatShowBean.getName());

        tv_content.setText(chatShowBean.getSs());

        // Both content views are hidden first and then exactly one is shown. By default that is
        // the text view; gif content switches it to the gif block. The chosen view is also what
        // receives the bubble background below.
        tv_content.setVisibility(View.GONE);
        gifLayout.setVisibility(View.GONE);

        View view=tv_content;
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            loadImage(iv_content, chatShowBean.getGifResId());
            view=gifLayout;
        }
        view.setVisibility(View.VISIBLE);

        final TextView tag = holder.getView(R.id.usertype_tv);
        // The type maps to a label: 1 gives 老师, 2 gives 助教, and any other value gives an empty
        // string, which hides the tag.
        String vipTv="";
        if(chatShowBean.getType()==1){
            vipTv="老师";
        }else if(chatShowBean.getType()==2){
            vipTv="助教";
        }
        ((TextView)holder.getView(R.id.usertype_tv)).setText(vipTv);
        if(!TextUtils.equals("",vipTv)){
            tag.setVisibility(View.VISIBLE);
        }else {
            tag.setVisibility(View.GONE);
        }
        View arrow=holder.getView(R.id.arrow_left);
        // Left rows get the normal bubble by default. The highlighted bubble and arrow are used
        // only when both isAtSelfClick and isAtSelf are true. The arrow hidden here is shown again
        // below for non-gif content, so content type decides the arrow's final visibility.
        if(item.getItemType()==TYPE_LEFT){
            arrow.setBackgroundResource(R.drawable.chat_arrow_left);
            arrow.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.background_chatshow_left);
            if(chatShowBean.isAtSelfClick()){
                if(chatShowBean.isAtSelf()){
                    view.setBackgroundResource(R.drawable.background_chatshow_light_left);
                    arrow.setBackgroundResource(R.drawable.chat_arrow_light_left);
                }
            }
            String msg=chatShowBean.getMessage();
            // The image is mirrored only when the raw message equals "[qingzhu]" exactly.
            if("[qingzhu]".equals(msg)){
                iv_content.setScaleX(-1);
            }


        }
        // Gif rows get no bubble and no arrow, which overrides any left-side background set above.
        // On right rows the arrow keeps whatever background its layout gives it.
        if (chatShowBean.getContentType() == ChatShowBean.MSG_TYPE_GIF) {
            arrow.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.background_chatshow_none);
        }else{
            arrow.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Delegates to ImageUtils to show a local resource id in the view.
     */
    private void loadImage(ImageView imageView, int resId) {
        ImageUtils.loadImage(imageView, resId);
    }

}
