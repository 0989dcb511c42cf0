/*
 * Shows a horizontal, breadcrumb-like row of HierarchyBean names in a RecyclerView. The outer
 * class owns the list. setBeans, addItem, remove and seekPosition change it and then call the
 * adapter's notifyData, which redraws every row and scrolls to the last item. A click on an item
 * reports its bean to the HierarchyClickListener and, when seeking is on, cuts the list back to
 * that item.
 */
package com.tortavo.classcommonlib.navtab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;

import java.util.ArrayList;
import java.util.List;

public class HierarchyNavigatioinLayout extends RelativeLayout {
    private RecyclerView recyclerView;
    private HierarchyAdapter hierarchyAdapter;
    /**
     * The adapter reads this shared live list by position, so change it only through the methods
     * below, which refresh the view.
     */
    private ArrayList<HierarchyBean> beans = new ArrayList<>();
    private HierarchyClickListener hierarchyClickListener;
    private boolean isOpenSeek = true;//是否开启点击回退数据
    private Context context;
    public HierarchyNavigatioinLayout(Context context) {
        this(context, null);
    }
    public HierarchyNavigatioinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HierarchyNavigatioinLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initView();
    }
    private void initView() {
        // Every method below relies on the RecyclerView and adapter created in this block.
        if (context!=null){
            inflate(context,R.layout.layout_navigation,this);
            recyclerView = (RecyclerView) findViewById(R.id.navigation_rv);
            //创建默认的线性LayoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            //创建并设置Adapter
            hierarchyAdapter = new HierarchyAdapter();
            // Ids are the positions returned by getItemId, so an item's id follows its index
            // rather than its bean.
            hierarchyAdapter.setHasStableIds(true);
            recyclerView.setAdapter(hierarchyAdapter);
        }

    }

    public void setHierarchyClickListener(HierarchyClickListener hierarchyClickListener) {
        this.hierarchyClickListener = hierarchyClickListener;
    }

    public void setBeans(List<HierarchyBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        hierarchyAdapter.notifyData();
    }
    /**
     * Returns the live list itself. Edits made through it are not shown until something calls
     * notifyData.
     */
    public ArrayList<HierarchyBean> getBeans() {
        return beans;
    }

    /**
     * Width limit in ems for every item except the last. A value of zero or less leaves each
     * item's limit untouched.
     */
    private int maxEms=2;

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }
    public void setOpenSeek(boolean isSeek){
        this.isOpenSeek=isSeek;
    }
    public  void addItem(HierarchyBean hierarchyBean){
        beans.add(hierarchyBean);
        Log.i("main","beans.size()："+beans.size());
        hierarchyAdapter.notifyData();
    }
    public void  remove(){
        if (beans.size()>1){
            //至少保留一项，移除最后一项
            beans.remove(beans.size()-1);
            hierarchyAdapter.notifyData();
        }
    }

    public void  seekPosition(int position){
        if (position>=0&&position<beans.size()){
            // The sublist is copied because setBeans clears beans first, and clearing would also
            // empty a view of it. Example: [A, B, C, D] with position 1 keeps subList(0, 2) = [A,
            // B]. An out-of-range position does nothing.
            ArrayList<HierarchyBean> data=new ArrayList<>(beans.subList(0,position+1));
            setBeans(data);
        }
    }
    public class HierarchyAdapter extends RecyclerView.Adapter<HierarchyAdapter.HierachyViewHolder> {
        @Override
        public HierachyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
            //返回一个Holder
            HierachyViewHolder holder = new HierachyViewHolder(view);
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the adapter position set in onBindViewHolder. The listener
                    // receives the bean before the list is cut, and it is called even when seeking
                    // is off.
                    int tag = (int) v.getTag();
                    if (hierarchyClickListener!=null){
                        hierarchyClickListener.onItemClick(v,beans.get(tag));
                    }
                      if (isOpenSeek){
                          seekPosition(tag);
                      }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(HierachyViewHolder holder, final int position) {
            //绑定Holder，此时可对数据进行修改
            holder.navigation_item_iv.setTag(position);
            holder.navigation_item_iv.setText(beans.get(position).getName());
            // The last item is allowed 50 ems and earlier ones get maxEms (2 unless set), so only
            // the newest level is shown wide.
            if (maxEms>0) {
                if (position != beans.size() - 1) {
                    holder.navigation_item_iv.setMaxEms(maxEms);
                }
                else
                {
                    holder.navigation_item_iv.setMaxEms(50);
                }
            }
        }

        @Override
        public int getItemCount() {
            //item数量
            return beans.size();
        }
        /**
         * Rebinds every row, because bean changes are not tracked per item. It then smooth-scrolls
         * so the newest item is visible; an empty list skips the scroll.
         */
        public void notifyData() {
            hierarchyAdapter.notifyDataSetChanged();
            if (beans.size()>0){
                recyclerView.smoothScrollToPosition(beans.size()-1);
            }
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        class HierachyViewHolder extends RecyclerView.ViewHolder {
            TextView navigation_item_iv;
            public HierachyViewHolder(View itemView) {
                super(itemView);
                navigation_item_iv=(TextView) itemView.findViewById(R.id.navigation_item_iv);
            }
            public TextView getView() {
                return navigation_item_iv;
            }
        }
    }
}
