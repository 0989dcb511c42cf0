/*
 * Fetches the query conditions through HomePageModel and turns the options of the professionId
 * group into a HomeSubjectListBean for the attached view. The static helper optionsOf does the
 * group filtering and is shared with BookPresenter, which applies it to the shop's book filter.
 * detachView clears the view and cancels the pending request; callbacks check the view first.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home.model.entity.HomeSubjectListBean;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the subjects of the famous-teacher filter: the "professionId" options of the teacher
 * query conditions (id and name of each subject teachers give lessons in).
 *
 * @param <V> the screen
 */
public class SubjectListPresenter<V extends SubjectContract.SubjectView> implements SubjectContract.Presenter {

    private static final String PROFESSION_PARAM = "professionId";

    private SubjectContract.SubjectView view;
    private Disposable request;

    @Override
    public void attachView(SubjectContract.SubjectView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    /** The options ("returnList") of the query-condition groups whose "param" is the given one. */
    static List<JSONObject> optionsOf(JSONArray groups, String param) {
        List<JSONObject> options = new ArrayList<>();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (group != null && param.equals(group.getString("param")) && group.getJSONArray("returnList") != null) {
                options.addAll(group.getJSONArray("returnList").toJavaList(JSONObject.class));
            }
        }
        return options;
    }

    @Override
    public void getSubjectList(String type, String pageNum, String pageSize) {
        // type, pageNum and pageSize are not sent: the query-condition request takes no arguments
        // and returns every subject in one reply.
        request = HomePageModel.getInstance().getData(RequestPolicies.getQueryCondition(), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onSubjectListError(true, message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                if (view == null) {
                    return;
                }
                List<HomeSubjectListBean.SubjectItemInfo> subjects = new ArrayList<>();
                for (JSONObject option : optionsOf(reply.getJSONArray("result"), PROFESSION_PARAM)) {
                    // getIntValue turns a missing id into 0; the name may be null.
                    subjects.add(new HomeSubjectListBean.SubjectItemInfo(option.getIntValue("id"), option.getString("name")));
                }
                HomeSubjectListBean bean = new HomeSubjectListBean();
                // The bean is built here, so the success code 1 and the reply's msg are set by
                // hand.
                bean.setCode(1);
                bean.setMsg(reply.getString("msg"));
                bean.setSubjectList(subjects);
                view.onSubjectListLoaded(bean);
            }
        });
    }
}
