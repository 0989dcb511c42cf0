/*
 * Holds the address screen's one request and two converters. requestAddressList loads the address
 * list through MineModel with MinePolicies.getAddressList and passes the reply's result to the
 * view. toPostInfo and toAddressBean copy the same ten fields between the listed-address type and
 * the order's postInfo type, so an address can be passed back and forth between the screens that
 * use either form. The converters keep no state and do not use the view.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.CreateOrderInfoList;
import com.obdera.ruidalawmaster.personal.model.entities.GetReceiverAddressInfo;
import com.obdera.ruidalawmaster.personal.mvp.view.ReceiverAddressView;

/**
 * Loads the user's shipping addresses, and converts between a listed address and the order's
 * address (postInfo) the screens pass around.
 */
public class ReceiverAddressPresenter extends BasePresenter<ReceiverAddressView> {

    public void requestAddressList() {
        // The loading indicator is shown in onStart and hidden on both failure and reply.
        MineModel.getInstance().getData(MinePolicies.getAddressList(), new ReplyCallBack() {
            @Override
            public void onStart() {
                ReceiverAddressView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                ReceiverAddressView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // A failure is shown only as a toast of the message, and the list on screen is
                    // left as it was.
                    view.showToast(message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                ReceiverAddressView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The reply is converted to GetReceiverAddressInfo and its result handed over
                // unchecked; the view must cope with whatever result the reply holds.
                view.showAddresses(reply.toJavaObject(GetReceiverAddressInfo.class).getResult());
            }
        });
    }

    /** The order's address for a listed address ("1" marks the default one). */
    public CreateOrderInfoList.ResultBean.PostInfoBean toPostInfo(GetReceiverAddressInfo.ListBean address) {
        if (address == null) {
            return null;
        }
        CreateOrderInfoList.ResultBean.PostInfoBean postInfo = new CreateOrderInfoList.ResultBean.PostInfoBean();
        postInfo.setPostHisId(address.getAddressid());
        postInfo.setFullName(address.getFullName());
        postInfo.setMobile(address.getMobile());
        postInfo.setProvinceID(address.getProvinceID());
        postInfo.setProvinceName(address.getProvinceName());
        postInfo.setCityID(address.getCityID());
        postInfo.setCityName(address.getCityName());
        postInfo.setAreaID(address.getAreaID());
        postInfo.setAreaName(address.getAreaName());
        postInfo.setAddress(address.getAddress());
        // The boolean default flag becomes a string: true gives "1", false gives "0".
        postInfo.setIsDefault(address.getIsDefault() ? "1" : "0");
        return postInfo;
    }

    /** The listed address for the order's address. */
    public GetReceiverAddressInfo.ListBean toAddressBean(CreateOrderInfoList.ResultBean.PostInfoBean postInfo) {
        if (postInfo == null) {
            return null;
        }
        GetReceiverAddressInfo.ListBean address = new GetReceiverAddressInfo.ListBean();
        address.setAddressid(postInfo.getPostHisId());
        address.setFullName(postInfo.getFullName());
        address.setMobile(postInfo.getMobile());
        address.setProvinceID(postInfo.getProvinceID());
        address.setProvinceName(postInfo.getProvinceName());
        address.setCityID(postInfo.getCityID());
        address.setCityName(postInfo.getCityName());
        address.setAreaID(postInfo.getAreaID());
        address.setAreaName(postInfo.getAreaName());
        address.setAddress(postInfo.getAddress());
        // Only the exact string "1" counts as default; null, "0" or any other text gives false, so
        // a round trip keeps the flag only when it was "1" or "0".
        address.setIsDefault("1".equals(postInfo.getIsDefault()));
        return address;
    }
}
