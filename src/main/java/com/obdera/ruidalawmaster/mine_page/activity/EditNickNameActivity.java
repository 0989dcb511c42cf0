/*
 * Edits the user's nickname. A text watcher enables the finish and delete controls only while the
 * field is non-empty. Finish sends an update request, and on success the new name is saved
 * locally, posted on the event bus under a tag, and the screen closes.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.ModifyPortrait;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

public class EditNickNameActivity extends ActivityPresenter<com.obdera.ruidalawmaster.mine_page.screen.EditNickNameActivity>
        implements View.OnClickListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<com.obdera.ruidalawmaster.mine_page.screen.EditNickNameActivity> getDelegateClass() {
        return com.obdera.ruidalawmaster.mine_page.screen.EditNickNameActivity.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, R.id.tv_edit_nick_finish, R.id.iv_delete_context);
        delegate.addNickTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The finish button stays disabled for empty text, and updateNickName also rejects
                // an empty name on its own.
                if (s.length() > 0) {
                    delegate.setDeleteVisible(true);
                    delegate.setFinishEnabled(true);
                } else {
                    delegate.setDeleteVisible(false);
                    delegate.setFinishEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_context:
                delegate.initContentViews();
                break;
            case R.id.tv_edit_nick_finish:
                String nickName = delegate.getNick();
                updateNickName(nickName);   // 修改昵称
                break;
            default:
                break;
        }
    }

    /**
     * Checks for an empty name first and the network second. Each failure shows a toast and
     * returns without sending a request.
     */
    public void updateNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称为空");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(MineModel.getInstance().getData(MinePolicies.updateNickName(nickName), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                // e may be null here. Code -2 marks this path, while -1 marks a failed parse in
                // handleResponse.
                showToast(e == null ? "昵称修改失败,错误码 code = -2" : e.getMessage());
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {

            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                BaseBean bean = JsonParser.parseJson(BaseBean.class, result);
                if (bean == null) {
                    showToast("昵称修改失败,错误码 code = -1");
                    return;
                }
                // Only code 1 counts as success; any other code shows the server's message and
                // keeps the screen open.
                if (bean.getCode() != 1) {
                    showToast(bean.getMsg());
                    return;
                }

                // nickName comes from the method parameter, so the value that was sent is the one
                // saved and broadcast.
                notifyNickNameUpdated(nickName);
            }
        }));
    }

    /**
     * Runs only after the server returns code 1.
     */
    public void notifyNickNameUpdated(String nickName) {
        PrefsFacade.setCity(nickName);
        ModifyPortrait modifyPortrait = new ModifyPortrait();
        modifyPortrait.setData(nickName);
        // Subscribers must listen with this tag. The payload is a ModifyPortrait whose data holds
        // the new name.
        EventBus.getDefault().post(modifyPortrait, "nick_name_upload_success");
        finish();
    }


}
