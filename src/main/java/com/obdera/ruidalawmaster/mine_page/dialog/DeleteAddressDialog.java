/*
 * A centered confirmation dialog for deleting one address. Cancel only closes it; confirm closes
 * it, then sends a delete request for the id stored by setAddressId, and on success calls the
 * listener stored by setOnDeleteListener. Call both setters before the user taps delete, since the
 * request uses whatever id is held at that moment, null if none was set.
 */
package com.obdera.ruidalawmaster.mine_page.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 删除地址弹窗
 */

public class DeleteAddressDialog extends DialogFragment {
    /**
     * Optional; when null, a successful delete is not reported to anyone.
     */
    private OnDeleteListener2 listener;
    private String addressId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.delete_address_pop_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.tv_address_commit_success);
        TextView explain = (TextView) contentView.findViewById(R.id.tv_address_success_explain);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_delete_cancel);
        TextView delete = (TextView) contentView.findViewById(R.id.tv_delete_confirm);
        // These texts are set in code and replace whatever the inflated layout shows in these
        // views.
        title.setText("删除地址");
        explain.setText("确认要删除地址信息？");
        delete.setText("删除");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog whether or not the request is sent or
                // succeeds.
                dismiss();
                deleteAddress(addressId);
            }
        });

    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;

    }

    public void deleteAddress(String addressId) {
        // With no network, nothing is sent, the listener is never called and the user gets no
        // message.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        MineModel.getInstance().getData(MinePolicies.deleteAddress(addressId), new CommonCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object data) {
                // The success data is cast to String, so any other type would throw here before
                // the listener runs.
                handleResponse((String) data);
                //删除请求完成后通知界面刷新
                if (null != listener) {
                    listener.onDelete();
                }
            }

            public void handleResponse(String data) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener2 listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener2 {
        void onDelete();
    }
}
