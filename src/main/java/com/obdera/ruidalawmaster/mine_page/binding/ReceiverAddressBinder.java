/*
 * Copies the result list from an address response into the address screen during DataBinder's bind
 * step.
 */
package com.obdera.ruidalawmaster.mine_page.binding;

import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;
import com.obdera.ruidalawmaster.mine_page.screen.ReceiveAddressActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;

public class ReceiverAddressBinder implements DataBinder<ReceiveAddressActivity, ReceiverAddressBean> {

    @Override
    public void bind(ReceiveAddressActivity delegate, ReceiverAddressBean response) {
        delegate.setAddresses(response.getResult());
    }
}
