/*
 * Binds teacher cards in a BaseQuickAdapter list. Each row shows the name, seniority and intro
 * text, a circular head icon with a default image, and a tag image chosen from the teacher's type.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.widget.ImageView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherItemAdapter extends BaseQuickAdapter {

    public TeacherItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be TeacherListBean.Result objects, or this cast throws ClassCastException.
        bindTeacher(helper, ((TeacherListBean.Result) item));
    }

    protected void bindTeacher(BaseViewHolder holder, TeacherListBean.Result results) {
        if (getData() == null) {
            return;
        }

        // The teacher is read again from the adapter's data at the holder's layout position, and
        // the results argument is not used.
        TeacherListBean.Result t = (TeacherListBean.Result) getData().get(holder.getLayoutPosition());
        if (t != null) {
            holder.setText(R.id.teacher_name_tv, t.getName())
                    .setText(R.id.teacher_office_title_tv, t.getSeniority())
                    .setText(R.id.teacher_detail_introduce_tv, t.getIntro());
            // The third argument is the default head image resource handed to the image loader.
            ImageUtils2.loadCircleImage((ImageView) holder.getView(R.id.teacher_iv), t.getHeadIconUrl(), R.mipmap.mine_wd_morentouxiang);
            // A switch on a null String throws NullPointerException, so a null type is first
            // mapped to an empty string.
            String type = t.getType() == null ? "" : t.getType();
            // A null type is treated as unknown. Types other than "1" or "2" leave the tag image as
            // it was, which may be a recycled one.
            switch (type) {
                case "1":
                    holder.setImageResource(R.id.teacher_tag_iv, R.mipmap.shizi_qianyuemingshi);
                    break;
                case "2":
                    holder.setImageResource(R.id.teacher_tag_iv, R.mipmap.shizi_dujiamingshi);
                    break;
                default:
                    break;
            }
        }
    }
}
