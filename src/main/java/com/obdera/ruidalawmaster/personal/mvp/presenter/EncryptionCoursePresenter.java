/*
 * Fetches the user's unlocked courses through MineModel with the policy from
 * PersonalPolicies.getEncryptionCourses. The reply is turned into SaveCourseSubjectListData, and
 * the view gets either the subject list or an error. The loading indicator is shown in onStart and
 * hidden on both failure and reply. showGuideTips works apart from the request: it builds a popup
 * over the given activity and returns at once.
 */
package com.obdera.ruidalawmaster.personal.mvp.presenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.SaveCourseSubjectListData;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.mvp.view.EncryptionCourseView;

import java.util.List;

/**
 * Loads the courses the user unlocked with course codes, by subject, and shows the one-time
 * guide to entering a code.
 */
public class EncryptionCoursePresenter extends BasePresenter<EncryptionCourseView> {

    public void loadCourses() {
        // Failures arrive as a message in onFailed, successful replies as an already parsed
        // JSONObject in onReply.
        MineModel.getInstance().getData(PersonalPolicies.getEncryptionCourses(), new ReplyCallBack() {
            @Override
            public void onStart() {
                EncryptionCourseView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                EncryptionCourseView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // The code comes from getFailedCode on the callback, so the view gets whatever
                    // code the callback recorded with the message.
                    view.onError(new ErrorInfo(getFailedCode(), message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                EncryptionCourseView view = getView();
                // When the view has gone, the reply is dropped before hideLoading, as there is
                // nothing left to update.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                SaveCourseSubjectListData data = reply.toJavaObject(SaveCourseSubjectListData.class);
                List<SaveCourseSubjectListData.ListBean> subjects = data.getResult() == null ? null : data.getResult().getList();
                if (subjects == null || subjects.isEmpty()) {
                    // A null ErrorInfo stands for "no unlocked courses" here, unlike onFailed,
                    // which always passes one, so the view must accept null.
                    view.onError(null);
                    return;
                }
                view.onCoursesLoaded(subjects);
            }
        });
    }

    /** A tip over the screen pointing to where a course code is entered; a tap closes it. */
    public void showGuideTips(Activity activity, View anchor) {
        // Builds a new TextView and popup on every call and keeps no reference to them, so the
        // presenter cannot close the tip afterwards; only a tap on it or outside it does.
        TextView tip = new TextView(activity);
        tip.setText(R.string.old16a_course_code_guide);
        // Padding is given in raw pixels, not dp, so the tip's margins vary with screen density.
        tip.setPadding(32, 24, 32, 24);
        // ARGB colour: alpha 0xCC gives black at about 80% opacity, so the screen shows faintly
        // through the tip.
        tip.setBackgroundColor(0xCC000000);
        tip.setTextColor(0xFFFFFFFF);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        final PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set because without one PopupWindow does not close
        // on touches outside it on older Android versions.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // The tip is centred in the anchor's window; the anchor view only supplies that window,
        // not the position.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
