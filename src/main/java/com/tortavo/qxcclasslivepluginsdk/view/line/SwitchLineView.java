/*
 * Shows a vertical list of Line entries and lets the user pick one of them. Lines are wrapped as
 * multi-item entities by initData and drawn by the inner Adapter, whose row taps reach the
 * listener set up in init; switchLine makes the same choice by key from outside. Both paths read
 * the previous selection, clear every selected flag, mark the new line, store its key with
 * XYPreference.setSelectMediaLine and then pass old and new lines to OnSwitchLineViewListener.
 * Picking a line that is already selected does nothing and fires no callback.
 */
package com.tortavo.qxcclasslivepluginsdk.view.line;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.List;

public class SwitchLineView extends AnimationView {
    private RecyclerView recyclerView;
    private Adapter adapter;
    private ViewGroup recyclerRootView;
    /**
     * Optional; both selection paths check it for null before calling it.
     */
    private OnSwitchLineViewListener onSwitchLineViewListener;
    public void setOnSwitchLineViewListener(OnSwitchLineViewListener listener){
        this.onSwitchLineViewListener=listener;
    }

    public SwitchLineView(Context context) {
        super(context);
        init(context);
    }

    public SwitchLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Inflates the layout into this view itself, so the two lookups below need view_switch_line to
     * contain switchline_recycler and switch_line_id. The adapter starts with no data and gets
     * rows only through initData.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_switch_line,this);
        recyclerView=(RecyclerView) findViewById(R.id.switchline_recycler);
        recyclerRootView = (ViewGroup) findViewById(R.id.switch_line_id);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new Adapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void itemClick(Line bean,int posion) {
                if(bean.isSelect()){//当前已经选中
                    return;
                }
                // Read before reSetData clears the flags so the callback can receive the previous
                // line; it is null if nothing was selected yet.
                Line oldBean=getCurLine();
                reSetData();
                bean.setSelect(true);
                // Only the tapped row is refreshed here, because reSetData already refreshed each
                // row it unselected.
                adapter.notifyItemChanged(posion);
                // The key is stored before the listener is told about the change.
                XYPreference.setSelectMediaLine(bean.getKey());
                if(onSwitchLineViewListener!=null){
                    onSwitchLineViewListener.onLineClick(oldBean,bean);
                }

            }
        });
    }
    /**
     * Selects the line whose key equals key, as if its row were tapped. The loop stops with index
     * on the matching row: for rows A, B, C and key B it breaks with index 1. With an empty list
     * bean stays null and the check below returns.
     */
    public void switchLine(String key){
        int index=0;
        Line bean=null;
        for (MultipleItemEntity entity : adapter.getData()) {
            bean= (Line) entity.getField("item");
            if (bean.getKey().equals(key)) {
                break;
            }
            index++;
        }
        // no line with this key
        if(bean==null||!bean.getKey().equals(key)){
            return;
        }
        if(bean.isSelect()){//当前已经选中
            return;
        }
        Line oldBean=getCurLine();
        reSetData();
        bean.setSelect(true);
        adapter.notifyItemChanged(index);
        XYPreference.setSelectMediaLine(bean.getKey());
        if(onSwitchLineViewListener!=null){
            onSwitchLineViewListener.onLineClick(oldBean,bean);
        }
    }
    /**
     * Returns the first line with its flag set, or null when none is; it only supplies the
     * old-line argument of the callback.
     */
    private Line getCurLine(){
        for (MultipleItemEntity entity : adapter.getData()) {
            Line bean= (Line) entity.getField("item");
            if(bean.isSelect()){
                return bean;
            }
        }
        return null;
    }
    /**
     * Clears every set flag and notifies each changed position, so rows that are off screen also
     * redraw unselected when scrolled back in.
     */
    private void reSetData(){
        int index=0;
        for (MultipleItemEntity entity : adapter.getData()) {
            Line bean= (Line) entity.getField("item");
            if(bean.isSelect()){
                bean.setSelect(false);
                adapter.notifyItemChanged(index);
            }
            index++;
        }
    }
    /**
     * Appends rather than replaces, so calling it twice shows both lists. Each Line is stored
     * under the field key item with item type 30004, which must match the type registered in the
     * Adapter constructor, and every read of the data casts that field back to Line.
     */
    public void initData(List<Line> data){
        for (Line bean : data) {
            MultipleItemEntity entity=MultipleItemEntity.builder().setItemType(30004).setField("item",bean).build();
            adapter.addData(entity);
        }
    }
    public class Adapter extends MutipleRecyclerAdapter{
        private OnAdapterListener onAdapterListener;
        public void setOnAdapterListener(OnAdapterListener listener){
            this.onAdapterListener=listener;
        }
        public Adapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(30004, R.layout.item_switchline);
        }

        @Override
        protected void convert(final MultipleViewHolder helper, MultipleItemEntity item) {
            final Line bean = (Line) item.getField("item");
            AppCompatTextView tv=(AppCompatTextView) helper.getView(R.id.linename_tv);
            tv.setText(bean.getTitle());
            if(bean.isSelect()){
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tv.setTextColor(Color.parseColor("#80ffffff"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAdapterListener!=null){
                        onAdapterListener.itemClick(bean,helper.getAdapterPosition());
                    }
                }
            });
        }
    }
    public interface OnAdapterListener{
        public void itemClick(Line bean, int posion);
    }
    public interface OnSwitchLineViewListener{
        public void onLineClick(Line oldLine, Line newLine);
    }
    /**
     * Sets a fixed height on the list container and is ignored if that container was not found; it
     * reuses the layout params the container already has.
     */
    public void setContentHeight(int height){
        if(recyclerRootView==null){
            return;
        }
        ViewGroup.LayoutParams layoutParams=recyclerRootView.getLayoutParams();
        layoutParams.height=height;
        recyclerRootView.setLayoutParams(layoutParams);

    }
}
