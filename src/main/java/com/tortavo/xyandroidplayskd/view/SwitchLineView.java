/*
 * Shows the available playback lines as a single-choice RecyclerView list and passes the chosen
 * line to OnSwitchLineViewListener. initData builds a fresh adapter with one entry per line, each
 * PlayBackLineBean stored under the field key "item" with item type 30004. A line is chosen either
 * by a tap, routed from Adapter.convert through OnAdapterListener, or by switchLine with a line
 * key. Both paths ignore a line that is already selected, clear the old choice with reSetData,
 * mark the new line, refresh its row and notify the listener. The selection is kept in the beans
 * themselves, and convert copies it into each row's text view.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;

import java.util.List;

public class SwitchLineView extends AnimationView {

    private RecyclerView recyclerView;
    private ViewGroup recyclerRootView;
    private Adapter adapter;
    private OnSwitchLineViewListener onSwitchLineViewListener;

    public interface OnSwitchLineViewListener{
        void onLineClick(PlayBackLineBean playBackLineBean);
    }

    public void setOnSwitchLineViewListener(OnSwitchLineViewListener onSwitchLineViewListener){
        this.onSwitchLineViewListener = onSwitchLineViewListener;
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
     * Inflates the layout into this view and gives the list a vertical LinearLayoutManager; the
     * adapter is set later, by initData.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_switch_playline,this);
        recyclerView = (RecyclerView)findViewById(R.id.switchline_recycler);
        recyclerRootView = findViewById(R.id.switch_line_id);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

    }

    public void switchLine(String liu){

        if(adapter == null){
            return ;
        }
        // Looks for the line whose key matches. If none does, the loop ends with liuTemp on the
        // last line and indexTemp equal to the size, which the next step lowers to the last index.
        // With keys A, B, C, switchLine("D") therefore selects C.
        int indexTemp = 0;
        PlayBackLineBean liuTemp = null;
        for (MultipleItemEntity multipleItemEntity:adapter.getData()){
            PlayBackLineBean liu2 = multipleItemEntity.getField("item");
            liuTemp = liu2;
            if(liu2.getKey().equals(liu)){
                break;
            }
            indexTemp++;
        }
        if(indexTemp == adapter.getData().size()){
            indexTemp--;
        }

        // Nothing happens before initData, because adapter is only created there, or with an
        // empty list, as liuTemp stays null.
        if(liuTemp == null || liuTemp.isSelected()){
            return ;
        }

        reSetData();
        liuTemp.setSelected(true);
        adapter.notifyItemChanged(indexTemp);
        if(onSwitchLineViewListener != null){
            onSwitchLineViewListener.onLineClick(liuTemp);
        }

    }

    /**
     * Clears every selected flag and refreshes only the rows whose flag changed. Once the caller
     * marks the new line, at most one line is selected.
     */
    private void reSetData(){
        int index = 0;
        for (MultipleItemEntity multipleItemEntity:adapter.getData()){
            PlayBackLineBean liu = multipleItemEntity.getField("item");
            if(liu.isSelected()){
                liu.setSelected(false);
                adapter.notifyItemChanged(index);
            }
            index++;
        }
    }

    public void initData(List<PlayBackLineBean> liuBeans){

        // Each call replaces the adapter with an empty one, so earlier lines and their selection
        // are lost; liuBeans must not be null.
        adapter = new Adapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void itemClick(PlayBackLineBean liuBean,int index) {

                if(liuBean.isSelected()){
                    return ;
                }
                reSetData();
                liuBean.setSelected(true);
                adapter.notifyItemChanged(index);
                if(onSwitchLineViewListener != null){
                    onSwitchLineViewListener.onLineClick(liuBean);
                }
            }
        });

        for (PlayBackLineBean liuBean:liuBeans){
            // The type 30004 must match the one registered in the Adapter constructor, and "item"
            // is the key that every other method reads back.
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().setItemType(30004).setField("item",liuBean).build();
            adapter.addData(multipleItemEntity);
        }
    }

    public void refreshData(){

        if(adapter == null){
            return ;
        }
        // Rebinds every row, for example after the beans' selected flags were changed from
        // outside.
        adapter.notifyDataSetChanged();
    }

    public void setContentHeight(int height){

        if(recyclerRootView == null){
            return ;
        }
        // Sets the height of the list's container, not of the RecyclerView; does nothing if the
        // layout had no such container.
        ViewGroup.LayoutParams layoutParams = recyclerRootView.getLayoutParams();
        layoutParams.height = height;
        recyclerRootView.setLayoutParams(layoutParams);
    }


    public class Adapter extends MutipleRecyclerAdapter{

        private OnAdapterListener onAdapterListener;

        public void setOnAdapterListener(OnAdapterListener onAdapterListener){
            this.onAdapterListener = onAdapterListener;
        }
        public Adapter(List<MultipleItemEntity> data) {
            super(data);
            // Registers the row layout for type 30004, the only type that initData adds.
            addItemType(30004, R.layout.item_switchplayline);
        }

        @Override
        protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {

            final PlayBackLineBean liuBean = entity.getField("item");
            AppCompatTextView appCompatTextView = helper.getView(R.id.linename_tv);
            appCompatTextView.setText(liuBean.getTitle());
            appCompatTextView.setSelected(liuBean.isSelected());

            // The position is read at tap time through getAdapterPosition rather than fixed at
            // bind time, so it stays correct if rows shift after binding.
            appCompatTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onAdapterListener != null){
                        onAdapterListener.itemClick(liuBean,helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnAdapterListener{
        void itemClick(PlayBackLineBean liuBean,int index);
    }



}
