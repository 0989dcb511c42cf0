/*
 * Holds the views of a teacher detail screen built around a collapsing toolbar. bindActivity finds
 * the toolbar and sets its expanded and collapsed title styles. It then finds the teacher image,
 * tag image and text, intro text and four lists. The getters expose these so the owner can fill
 * them, and each returns null until bindActivity has run. createTitleView returns null instead of
 * a base title bar.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TeacherDetailPage extends BaseMvpView {
    private ImageView teacherIv;
    private TextView contextTv;
    private ImageView tagIv;
    private TextView tagTv;
    /**
     * None of the four lists gets a layout manager or adapter here, so the owner must configure
     * each one before it can show items.
     */
    private RecyclerView commonCourseRv;
    private RecyclerView liveCourseRv;
    private RecyclerView faceCourseRv;
    private RecyclerView bookRv;
    private CollapsingToolbarLayout toolbarLayout;

    public TextView getContextTv() {
        return contextTv;
    }

    public TextView getTagTv() {
        return tagTv;
    }

    public ImageView getTeacherIv() {
        return teacherIv;
    }

    public ImageView getTagIv() {
        return tagIv;
    }

    public RecyclerView getCommonCourseRv() {
        return commonCourseRv;
    }

    public RecyclerView getLiveCourseRv() {
        return liveCourseRv;
    }

    public RecyclerView getFaceCourseRv() {
        return faceCourseRv;
    }

    public RecyclerView getBookRv() {
        return bookRv;
    }

    public CollapsingToolbarLayout getToolbarLayout() {
        return toolbarLayout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        toolbarLayout = findView(R.id.toolbar_layout);
        // These two styles let the title text look different when the toolbar is expanded and when
        // it is collapsed.
        toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        tagTv = findView(R.id.activity_teacher_detail_teacher_tag_tv);
        tagIv = findView(R.id.activity_teacher_detail_teacher_tag_iv);
        teacherIv = findView(R.id.activity_teacher_detail_teacher_iv);
        contextTv = findView(R.id.activity_teacher_detail_teacher_context_tv);
        commonCourseRv = findView(R.id.activity_teacher_detail_common_course_rv);
        liveCourseRv = findView(R.id.activity_teacher_detail_live_course_rv);
        faceCourseRv = findView(R.id.activity_teacher_detail_face_course_rv);
        bookRv = findView(R.id.activity_teacher_detail_book_rv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
