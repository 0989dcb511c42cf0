/*
 * Screen for changing the delivery address: binding sets the title from a string resource and
 * makes the back icon finish the host activity.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

//更换收货地址
public class ChangeAddressPage extends BaseMvpView {

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle(getActivity().getString(R.string.shopping_mall_change_address));
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_receiving_address_layout;
    }
}
