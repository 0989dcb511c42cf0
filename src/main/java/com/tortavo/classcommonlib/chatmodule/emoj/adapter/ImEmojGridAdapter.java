/*
 * Turns a list of EmojModle items into grid cells that each hold one ImageView. A new cell's
 * layout is picked from isGif() only when no recycled view is passed in. The image then comes from
 * one of three places. The delete marker text gets the delete icon. A name ending in ".gif" is
 * looked up as a drawable in the app package and loaded through ImageUtils. Any other non-empty
 * name is read from the emoji asset folder and set as the view background.
 */
package com.tortavo.classcommonlib.chatmodule.emoj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.AssetsUtil;
import com.tortavo.classcommonlib.chatmodule.emoj.module.EmojModle;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

import java.util.List;

public class ImEmojGridAdapter extends ArrayAdapter<EmojModle> {
    private Context context;
    private float width;
    private float height;


    public ImEmojGridAdapter(Context context, int resource, List<EmojModle> emojModles, float width, float height) {
        super(context, resource, emojModles);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojModle emojModle = getItem(position);
        if (convertView == null) {
            if(emojModle.isGif()){
                convertView = View.inflate(getContext(), R.layout.layout_gifmoj_grid_item, null);
            }else{
                convertView = View.inflate(getContext(), R.layout.layout_imemoj_grid_item, null);
            }
        }
        ImageView iv_expression = (ImageView) convertView.findViewById(R.id.iv_expression);
        if (Constant.EMOJ_DELETE_TEXT.equals(emojModle.getEmojiText())) {
            iv_expression.setImageResource(R.drawable.emoj_delete);
        } else {
            // The ".gif" text is removed to get a drawable name, so "smile.gif" is looked up as
            // drawable "smile". getIdentifier returns 0 when no drawable has that name.
            if (emojModle.getEmojIconName() != null && emojModle.getEmojIconName().endsWith(".gif")) {
                String drName = emojModle.getEmojIconName().replace(".gif", "");
                int id = getContext().getResources().getIdentifier(drName, "drawable", getContext().getPackageName());
                ImageUtils.loadImage(iv_expression, id);
            } else {
                // `"".endsWith(name)` is true only for an empty name. So a null or empty icon name
                // leaves the cell without any image. A recycled cell keeps whatever image it
                // already had.
                if (emojModle.getEmojIconName() == null || "".endsWith(emojModle.getEmojIconName())) {
                } else {
                    //添加表情图标
                    iv_expression.setBackground(AssetsUtil.getEmojDrawable(context, Constant.EMOJ_FILE+"/"+ emojModle.getEmojIconName()));
                }
            }
        }
        return convertView;
    }

}
