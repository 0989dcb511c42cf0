/*
 * Sets up LRecyclerView list screens: footer hint texts, a custom refresh header, and inflation of
 * the shared footer and header layouts.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class RecyclerViewUtils {

    public static void initRefreshView(Context context, LRecyclerView mRecyclerView){
        // Passed in order: the loading hint, the load-more footer hint and the no-network hint.
        mRecyclerView.setFooterViewHint(context.getString(R.string.list_loading_hint), context.getString(R.string.list_load_more_footer_hint), context.getString(R.string.list_no_net_work_hint));
        mRecyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(context));
    }

    public static void addFooterView(Context context, LRecyclerView mRecyclerView, LRecyclerViewAdapter mAdapter){
        // Inflating with the RecyclerView as parent but attachToRoot false applies the layout's
        // own size settings without adding the view; the adapter then adds it as a footer.
        View  footView = LayoutInflater.from(context).inflate(R.layout.new_home_page_footer_view, mRecyclerView, false);
        mAdapter.addFooterView(footView);
    }

    public static View createFooterView(Context context){
      // With a null parent the root element's layout width and height are not applied, so the
      // container that later holds the view decides its size.
      return   LayoutInflater.from(context).inflate(R.layout.new_home_page_footer_view,null);
    }

    public static View createRefreshHeaderView(Context context){
      // Same null-parent inflation as createFooterView, for the refresh header layout.
      return  LayoutInflater.from(context).inflate(R.layout.lrecycler_common_refresh_header_layout,null);
    }

}
