/*
 * Collects a feedback message and a phone number from the delegate's input fields and posts them
 * to the server when the title bar's right-hand text is tapped. initData wires that tap, and the
 * click handler validates both fields. Only after both checks pass does it call sendFeedback,
 * which checks connectivity, sends the request through MineModel and registers the returned
 * Disposable with the presenter.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.screen.FeedbackActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class FeedbackActivity extends ActivityPresenter<FeedbackActivity2> {

    /**
     * Starts this screen with no extras, since nothing is read back from the Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<FeedbackActivity2> getDelegateClass() {
        return FeedbackActivity2.class;
    }

    @Override
    protected void initData() {
        delegate.getTitleView().getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = delegate.getInputText(R.id.et_feedback_content);
                String phone = delegate.getInputText(R.id.et_feedback_phone);
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feed_back_context));
                    return;
                }

                // Only the length is checked, not the characters: any 11-character string passes,
                // so "12345678901" is accepted, while a 10- or 12-character entry shows the
                // mobile-number toast.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getResources().getString(R.string.create_address_right_mobile_number));
                    return;
                }
                sendFeedback(phone, content);
            }
        });
    }

    private void sendFeedback(String phone, String content) {
        // The connectivity check runs before any request is built, so a tap while offline only
        // shows a toast and nothing is sent.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.show(this, "请连接网络");
            return;
        }
        Disposable disposable = MineModel.getInstance().
                getData(MinePolicies.getActivity(phone, content),
                        new CommonCallBack() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(Object o) {
                                String json = (String) o;
                                handleResult(json);
                            }

                            public void handleResult(String result) {

                            }
                            @Override
                            public void onError(ApiException e) {
                                ToastUtil.show(FeedbackActivity.this, e.getMessage());
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
        // Registering the Disposable with the presenter keeps a handle on the in-flight request
        // instead of dropping it.
        addDisposable(disposable);
    }
}
