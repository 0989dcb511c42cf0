/*
 * Saves a new nickname on the server through MinePolicies.updateNickName. On success it stores the
 * name with PrefsFacade.setCity, posts a ModifyPortrait carrying it, and tells the view. Every
 * failure goes through fail, which reports an ErrorInfo to a still-attached view.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.ModifyPortrait;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalModifyNickNameView;

import org.simple.eventbus.EventBus;

/**
 * Sends the new nickname; once the server takes it, it is stored where the app keeps the
 * nickname and announced under "nick_name_upload_success" so that shown names refresh.
 */
public class PersonalModifyNickNamePresenter extends BasePresenter<PersonalModifyNickNameView> {

    public void saveNickName(final String nickName) {
        // Without a network connection no request is made and the view gets code -1.
        if (!NetworkUtils.isNetworkAvailable()) {
            fail(-1, "请连接网络");
            return;
        }
        MineModel.getInstance().getData(MinePolicies.updateNickName(nickName), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                // Transport errors use code -2, which tells them apart from the local -1 cases.
                fail(-2, e == null ? null : e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                BaseBean bean = JsonParser.parseJson(BaseBean.class, (String) o);
                // An unparsable reply is also reported as -1, with no message.
                if (bean == null) {
                    fail(-1, null);
                    return;
                }
                // Any server code other than 1 is passed through with the server's msg.
                if (bean.getCode() != 1) {
                    fail(bean.getCode(), bean.getMsg());
                    return;
                }
                // Storing and posting come before the view check, so the new name is kept and
                // announced even if the screen has closed.
                PrefsFacade.setCity(nickName);
                ModifyPortrait modifyPortrait = new ModifyPortrait();
                modifyPortrait.setData(nickName);
                EventBus.getDefault().post(modifyPortrait, "nick_name_upload_success");
                PersonalModifyNickNameView view = getView();
                if (view != null) {
                    view.onNickSaved();
                }
            }
        });
    }

    private void fail(int code, String msg) {
        PersonalModifyNickNameView view = getView();
        if (view != null) {
            view.onError(new ErrorInfo(code, msg));
        }
    }
}
