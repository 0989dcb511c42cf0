/*
 * Drives the change-book-address screen in two parts. A bottom list of purchase platforms is built
 * once from a string-array resource, and each pick is passed to the view. modifyAddress then sends
 * the order number, address id and platform through MineModel. It keeps the Disposable so release
 * can stop the request. The popup and request fields are the only state. release should be called
 * when the screen goes away, so that the popup is closed and a request still in flight does not
 * call back into the view.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.obdera.core.DataResult;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.mvp.view.ModifyAddressView;

import io.reactivex.disposables.Disposable;

/**
 * Changes where the books of an order are shipped: the platform the order was bought on (picked
 * from a list at the bottom of the screen), the order number and the new address.
 */
public class ModifyAddressPresenter extends BasePresenter<ModifyAddressView> {

    /**
     * Created on the first showChannelPopup and reused afterwards; release sets it to null, so the
     * next show builds it again.
     */
    private PopupWindow channelPopup;
    /**
     * Holds only the latest request; a second modifyAddress call replaces it, and release can then
     * stop only that one.
     */
    private Disposable request;

    /** Shows the purchase platforms; a pick goes to the screen with its id (position + 1). */
    public void showChannelPopup(Activity activity, View parent) {
        if (channelPopup == null) {
            // The platforms come from the resource array, in order; each one's id is its position
            // plus one.
            final String[] channels = activity.getResources().getStringArray(R.array.old16a_book_buy_channels);
            ListView listView = new ListView(activity);
            listView.setBackgroundColor(0xFFFFFFFF);
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, channels));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ModifyAddressView v = getView();
                    if (v != null) {
                        // Passes both the platform's name and its 1-based id; picking the first
                        // entry gives id 1, the third gives 3.
                        v.setBuyChannel(channels[position], position + 1);
                        // The presenter does not dismiss the list itself here; the view's
                        // dismissPopup is expected to close it.
                        v.dismissPopup();
                    }
                }
            });
            channelPopup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            channelPopup.setBackgroundDrawable(new ColorDrawable(0));
            channelPopup.setOutsideTouchable(true);
        }
        // Not shown into a finishing activity, whose window can no longer take a popup, and not
        // shown twice while already open.
        if (!activity.isFinishing() && !channelPopup.isShowing()) {
            channelPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissChannelPopup(Activity activity, View parent) {
        if (channelPopup != null && channelPopup.isShowing()) {
            channelPopup.dismiss();
        }
    }

    /** Sends the change; when it is done the screen tells the user and closes. */
    public void modifyAddress(String orderNumber, String postHisId, String buyChannel) {
        request = MineModel.getInstance().getData(PersonalPolicies.modifyBookAddress(orderNumber, postHisId, buyChannel),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                        ModifyAddressView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        ModifyAddressView view = getView();
                        if (view != null) {
                            view.hideLoading();
                            view.showToast(e == null ? null : e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ModifyAddressView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // The reply is parsed into DataResult; a reply that parses to null ends
                        // silently after the loading indicator is hidden.
                        DataResult result = JSON.parseObject(String.valueOf(o), DataResult.class);
                        if (result == null) {
                            return;
                        }
                        // The view gets the result first, then the server's message as a toast;
                        // the screen closes only when isSuccess is true, so after a failure it
                        // stays open and the user sees the message.
                        view.onDataLoaded(result);
                        view.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            view.finishActivity();
                        }
                    }
                });
    }

    /** Closes the list and stops a request still running. */
    public void release() {
        // Closes the list if it is showing, then drops it so the activity it was built with is no
        // longer referenced.
        if (channelPopup != null && channelPopup.isShowing()) {
            channelPopup.dismiss();
        }
        channelPopup = null;
        // Stops a request still in flight, so its callbacks do not reach a screen that is going
        // away.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
