/*
 * Two flows share the failed helper, which reports an ErrorInfo to the view if it is still
 * attached. loadInfo fetches the profile and shows it. uploadAvatar runs three steps in order: it
 * fetches upload parameters, uploads the file with them through FileUploader, then saves the
 * returned address with saveAvatar, which shows the new avatar only after the server accepts it.
 * Each step starts only from the previous one's success, so a failure anywhere stops the chain.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.callback.UploadCallback;
import com.obdera.ruidalawmaster.mine_page.helper.FileUploader;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalInfoBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalInfoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's profile, and a new avatar: the picture goes to the file server with the upload
 * parameters the server hands out, then its address is saved as the user's avatar.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    public void loadInfo() {
        MineModel.getInstance().getData(PersonalPolicies.getUserInfo(), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                failed(new ErrorInfo(-1, message));
            }

            @Override
            public void onReply(JSONObject reply) {
                PersonalInfoView view = getView();
                JSONObject result = reply.getJSONObject("result");
                // A reply without result shows nothing and reports no error.
                if (view != null && result != null) {
                    view.showInfo(result.toJavaObject(PersonalInfoBean.class));
                }
            }
        });
    }

    public void uploadAvatar(final File picture) {
        // A null file, a missing path or a directory fails at once with code -1, before any
        // request.
        if (picture == null || !picture.isFile()) {
            failed(new ErrorInfo(-1, null));
            return;
        }
        MineModel.getInstance().getData(MinePolicies.getUploadParam(), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                failed(new ErrorInfo(-1, message));
            }

            @Override
            public void onReply(JSONObject reply) {
                JSONObject picParam = reply.getJSONObject("picParam");
                // The codes tell the steps apart: -1 for request or upload failures, -2 when the
                // reply carries no picParam, -3 when the upload reply holds no address.
                if (picParam == null) {
                    failed(new ErrorInfo(-2, reply.getString("msg")));
                    return;
                }
                // The four picParam values are copied by name into the upload parameters; a
                // missing one is put as null.
                Map<String, String> params = new HashMap<>();
                params.put("time", picParam.getString("time"));
                params.put("origin", picParam.getString("origin"));
                params.put("securecode", picParam.getString("securecode"));
                params.put("fileServerUrl", picParam.getString("fileServerUrl"));
                FileUploader.upload(picture.getAbsolutePath(), params, new UploadCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        String url = null;
                        try {
                            // The upload reply is read as a JSON array whose first element's url
                            // is the picture's address; anything that throws while reading it
                            // counts the same as a missing url.
                            JSONArray files = JSON.parseArray(response);
                            url = files == null || files.isEmpty() ? null : files.getJSONObject(0).getString("url");
                        } catch (RuntimeException e) {
                            url = null;
                        }
                        if (url == null || url.isEmpty()) {
                            failed(new ErrorInfo(-3, null));
                            return;
                        }
                        saveAvatar(url);
                    }

                    @Override
                    public void onFailure() {
                        failed(new ErrorInfo(-1, null));
                    }
                });
            }
        });
    }

    private void saveAvatar(final String url) {
        MineModel.getInstance().getData(PersonalPolicies.updateAvatar(url), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                failed(new ErrorInfo(-1, message));
            }

            @Override
            public void onReply(JSONObject reply) {
                PersonalInfoView view = getView();
                if (view != null) {
                    // The view gets the uploaded url directly, not a re-read profile.
                    view.showAvatar(url);
                }
            }
        });
    }

    /**
     * All failures funnel here, so a closed screen is never called.
     */
    private void failed(ErrorInfo error) {
        PersonalInfoView view = getView();
        if (view != null) {
            view.onError(error);
        }
    }
}
