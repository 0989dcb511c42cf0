/*
 * Serves both teacher screens through HomePageModel. getTeacherDetail parses the reply's result
 * into a detail bean; getTeacherList fetches every teacher of a subject and cuts out the requested
 * page locally. Both loads share one view and one request slot: starting either one replaces the
 * stored Disposable, and detachView cancels the one stored last. Loading is shown on start and
 * hidden before either an error or the data.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherBean;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherDetailBean;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads teacher data for the famous-teacher screens.
 *
 * @param <V> the screen
 */
public class TeacherListPresenter<V extends TeacherListContract.View2<?>> implements TeacherListContract.Presenter {

    /**
     * Raw type, so showData can take either bean.
     */
    private TeacherListContract.View2 view;
    private Disposable request;

    @Override
    public void attachView(TeacherListContract.View2<?> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getTeacherDetail(String teacherId) {
        request = HomePageModel.getInstance().getData(RequestPolicies.getTeacherInfo(teacherId), new ReplyCallBack() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(true, message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // When the parser gives null, null itself is passed to showData. Code and msg are
                // set only on a parsed bean.
                HomeFamousTeacherDetailBean bean = JsonParser.parse(HomeFamousTeacherDetailBean.class, reply.getString("result"));
                if (bean != null) {
                    bean.setCode(1);
                    bean.setMsg(reply.getString("msg"));
                }
                view.showData(bean);
            }
        });
    }

    /**
     * The server answers with every teacher of the subject at once; the page asked for is cut
     * out of that list (an empty page past the end).
     */
    @SuppressWarnings("unchecked")
    @Override
    public void getTeacherList(int subjectId, final int pageSize, final int pageIndex) {
        // A subjectId of 0 means every subject and is sent as an empty professionId; the second
        // request argument is always empty.
        String professionId = subjectId == 0 ? "" : String.valueOf(subjectId);
        request = HomePageModel.getInstance().getData(RequestPolicies.getTeacherList(professionId, ""), new ReplyCallBack() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(true, message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONArray all = reply.getJSONArray("result");
                List<HomeFamousTeacherBean.HomeFamousTeacherItemInfo> page = new ArrayList<>();
                // from is the index of the page's first teacher, and a pageIndex below 1 counts as
                // 1. With pageSize 10 and pageIndex 3, from is 20 and teachers 20 to 29 are
                // copied. If the array holds only 25 teachers, just 20 to 24 are copied, and
                // pageIndex 4 gives an empty page. A missing result array also gives an empty
                // page.
                int from = Math.max(pageIndex - 1, 0) * pageSize;
                for (int i = from; all != null && i < all.size() && i < from + pageSize; i++) {
                    // Each element is bound by property name into an item record.
                    page.add(all.getObject(i, HomeFamousTeacherBean.HomeFamousTeacherItemInfo.class));
                }
                HomeFamousTeacherBean bean = new HomeFamousTeacherBean();
                bean.setCode(1);
                bean.setMsg(reply.getString("msg"));
                bean.setList(page);
                view.showData(bean);
            }
        });
    }
}
