/*
 * Home page "guess what you want to ask" item with two text views that behave the same way. When
 * PrefsFacade reports a logged-in user, a click opens a MeiqiaManager conversation with a fixed id
 * string; otherwise it starts one-key login through LoginManager. The listeners are set once in
 * the constructor, and bindData does nothing, so the texts come from the layout.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;

/**
 *  ================================================
 *  主页-猜你想问Recyclerview视图Holder
 *  ================================================
 */

public class HomePageGuessYouQueryViewHolder extends HomePageRecyclerViewHolder {
    public HomePageGuessYouQueryViewHolder(View itemView) {
        super(itemView);
        TextView tv1 = itemView.findViewById(R.id.home_page_guess_you_query_query_tv1);
        TextView tv2 = itemView.findViewById(R.id.home_page_guess_you_query_query_tv2);
        tv1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at click time, so logging in later changes what a click
                        // does without rebinding the holder.
                        if (PrefsFacade.isLoggedIn()) {
                            MeiqiaManager.getInstance().startConversation(v.getContext(),"YOUR_CUSTOMER_SERVICE_ID");
                        } else {
                            LoginManager.getInstance().startOneKeyLogin(v.getContext());
                        }
                    }
                });

        tv2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PrefsFacade.isLoggedIn()) {
                            MeiqiaManager.getInstance().startConversation(v.getContext(),"YOUR_CUSTOMER_SERVICE_ID");
                        } else {
                            LoginManager.getInstance().startOneKeyLogin(v.getContext());
                        }
                    }
                });
    }

    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData listData) {

    }
}
