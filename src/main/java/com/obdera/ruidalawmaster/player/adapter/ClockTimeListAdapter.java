/*
 * Binds each timer option into a list row through BaseQuickAdapter's convert callback. The bean's
 * minute value becomes the row label, and its selected flag sets the text colour and shows or
 * hides the check icon.
 */
package com.obdera.ruidalawmaster.player.adapter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.model.entity.AudioClockBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClockTimeListAdapter extends BaseQuickAdapter<AudioClockBean, BaseViewHolder> {

    public ClockTimeListAdapter(int layoutResId, List<AudioClockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioClockBean item) {
        // The minute value doubles as a mode: 0 shows the custom-duration label, -1 shows the
        // no-timer label, and any other value becomes a minute count, so 30 renders as "听30分钟".
        switch (item.minute){
            case 0:
                helper.setText(R.id.clock_time_tv,"自定义时长");
                break;
            case -1:
                helper.setText(R.id.clock_time_tv,"不使用定时");
                break;
            default:
                helper.setText(R.id.clock_time_tv,"听"+item.minute+"分钟");
                break;
        }

        if (item.selected ){
            helper.setTextColor(R.id.clock_time_tv,mContext.getResources().getColor(R.color.color_20D674));
        }else {
            helper.setTextColor(R.id.clock_time_tv,mContext.getResources().getColor(R.color.color_282828));
        }

        helper.setVisible(R.id.clock_time_select_iv,item.selected);

    }
}
