/*
 * Lists books page by page and lets the user filter them by category from a popup under the title
 * bar. initPresenters creates a subject presenter and a book presenter and attaches this activity
 * to both. loadData then asks for the first page and for the category list. Replies arrive in
 * onBookListLoaded and onBookTypesLoaded. showBooks merges pages into books and drives the
 * LRecyclerView's refresh and no-more state. pageIndex and typeId are shared by refresh,
 * load-more, retry and category selection: refresh and selection reset the page to 1, load-more
 * advances it, and onLoadFailed steps it back.
 */
package com.obdera.ruidalawmaster.home.view;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookListBean;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookTypeBean;
import com.obdera.ruidalawmaster.home.model.entity.HomeSubjectListBean;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;
import com.obdera.ruidalawmaster.home.presenter.BookListContract;
import com.obdera.ruidalawmaster.home.presenter.BookPresenter;
import com.obdera.ruidalawmaster.home.presenter.SubjectContract;
import com.obdera.ruidalawmaster.home.presenter.SubjectListPresenter;
import com.obdera.ruidalawmaster.home.view.adapter.BookListAdapter;
import com.obdera.ruidalawmaster.home.view.adapter.SubjectTypeAdapter;
import com.obdera.ruidalawmaster.home.view.base.BaseActivity;
import com.obdera.ruidalawmaster.home.view.popup.SubjectPopupWindow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :首页图书列表
 */
public class HomeBookActivity extends BaseActivity implements View.OnClickListener, BookListContract.BookListView<HomeBookListBean>, SubjectContract.SubjectView {

    /**
     * Its adapter is attached only on the first call to showBooks.
     */
    private LRecyclerView bookList;
    /**
     * Kept in step with every show or dismiss of typePopup. togglePopup reads it to decide whether
     * to show or hide.
     */
    private boolean popupShowing = false;
    /**
     * Built on the first toggle and reused after that.
     */
    private SubjectPopupWindow typePopup;
    private RelativeLayout popupRoot;
    private RecyclerView popupRecycler;
    private View popupView;
    /**
     * 图书分类列表
     */
    private List<HomeBookTypeBean.HomeBookTypeItemInfo> bookTypes;
    /**
     * 图书分类适配器
     */
    private SubjectTypeAdapter typeAdapter;
    /**
     * 被选中的分类位置
     */
    private int selectedTypeIndex = 0;

    private SubjectContract.Presenter subjectPresenter;
    private BookListContract.BookPresenterApi bookPresenter;
    private BookListAdapter bookAdapter;


    /**
     * 目前列表项所有的数据
     */
    private List<HomeBookListBean.HomeBookItemInfo> books = new ArrayList<>();


    @Override
    public void onRetry() {

    }

    @Override
    protected void onResumeHook() {

    }

    @Override
    protected void onDestroyHook() {

    }

    /**
     * 0 until a category is picked. The "all" entry inserted in onBookTypesLoaded also has id 0,
     * so picking it goes back to the unfiltered request.
     */
    private int typeId = 0;
    /**
     * One-based page number that is sent with every list request.
     */
    private int pageIndex = 1;
    /**
     * Matches the literal 10 that showBooks uses to detect the last page.
     */
    private int pageSize = 10;

    @Override
    public void onSubjectsLoaded(BaseGsonBean bean) {
        // Casts the bean to HomeSubjectListBean, so any other bean type throws ClassCastException.
        // onSubjectListLoaded does nothing with the result.
        onSubjectListLoaded((HomeSubjectListBean) bean);
    }


    @Override
    protected BasePresenter[] getPresenters() {
        // Holds the fields as they are at the time of the call; both are null before
        // initPresenters runs.
        return new BasePresenter[]{subjectPresenter, bookPresenter};
    }

    @Override
    protected void initPresenters() {
        subjectPresenter = new SubjectListPresenter<>();
        bookPresenter = new BookPresenter<>();
        subjectPresenter.attachView(this);
        bookPresenter.attachView(this);
    }

    @Override
    protected void loadData() {
        // Both requests go out together. The popup stays unavailable until the category reply
        // fills bookTypes.
        bookPresenter.loadBookList(typeId, pageSize, pageIndex);
        bookPresenter.loadBookTypes();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.home_activity_book_layout);
    }

    @Override
    protected void initViews() {
        bookList = (LRecyclerView) findViewById(R.id.rv_home_book_list);
        bookList.setHeaderViewColor(R.color.text_black3_color, R.color.text_black3_color, R.color.white);

    }


    @Override
    protected void initListeners() {
        // The title text and the select click handler are set only when a title bar exists.
        if (titleBar != null) {
            titleBar.selectLayout.setOnClickListener(this);
            titleBar.titleText.setText(getString(R.string.course_subject_select_book));
        }
        bookList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showBooks replace the list instead of appending.
                pageIndex = 1;
                bookPresenter.loadBookList(typeId, pageSize, pageIndex);
            }
        });
        bookList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and onLoadFailed lowers it again
                // if the request fails.
                pageIndex++;
                bookPresenter.loadBookList(typeId, pageSize, pageIndex);
            }
        });
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the current page with the current filter.
                bookPresenter.loadBookList(typeId, pageSize, pageIndex);
            }
        });
    }

    /**
     * Page 1 replaces books, and later pages append. For example, page 1 with 10 items gives 10
     * rows with more allowed; page 2 with 4 items gives 14 rows and marks no more.
     */
    private void showBooks(List<HomeBookListBean.HomeBookItemInfo> list) {
        if (pageIndex == 1) {
            books.clear();
            books.addAll(list);
        } else {
            books.addAll(list);
        }
        // The adapter, layout manager and refresh or load-more switches are set up once, when the
        // first data arrives.
        if (bookList.getAdapter() == null) {
            bookAdapter = new BookListAdapter();
            bookList.setLayoutManager(new DLLinearLayoutManager(this));
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(bookAdapter);
            bookList.setAdapter(lRecyclerViewAdapter);
            bookList.setLoadMoreEnabled(true);
            bookList.setPullRefreshEnabled(true);
        }
        bookAdapter.setData(books);
        // Ends the running refresh or load-more indicator, passing the count just received.
        bookList.refreshComplete(list.size());
        // A page with fewer than 10 items is treated as the last one, and a full page re-enables
        // load-more.
        if (list.size() < 10) {
            bookList.setNoMore(true);
        } else {
            bookList.setNoMore(false);
        }
    }

    /**
     * 显示或隐藏图书分类筛选弹窗
     */
    private void togglePopup() {
        // Nothing happens until at least one category has loaded.
        if (bookTypes == null || bookTypes.size() <= 0) return;

        if (typePopup == null) {
            titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_sq);
            popupView = LayoutInflater.from(this).inflate(R.layout.home_subject_popupwindows_view, null);
            popupRoot = (RelativeLayout) popupView.findViewById(R.id.root_layout);
            // The root must be focusable to receive the back-key events handled below.
            popupRoot.setFocusable(true);
            popupRoot.setFocusableInTouchMode(true);
            popupRecycler = (RecyclerView) popupRoot.findViewById(R.id.rl_search_title_bar);
            GridLayoutManager gManager = new GridLayoutManager(this, 4);
            popupRecycler.setLayoutManager(gManager);
            // The adapter receives the list and the current index so it can mark the active
            // category.
            typeAdapter = new SubjectTypeAdapter(bookTypes, selectedTypeIndex);
            popupRecycler.setAdapter(typeAdapter);

            typePopup = new SubjectPopupWindow(popupRoot);
            typePopup.setOutsideTouchable(false);

            // Alpha 0x80 (128 of 255) gives a half-transparent black backdrop.
            popupRoot.setBackgroundColor(Color.argb(0x80, 0x00, 0x00, 0x00));
            // Tapping the backdrop closes the popup and restores the down arrow.
            popupRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_xl);
                    typePopup.dismiss();
                    popupShowing = false;
                }
            });
            popupRoot.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning false leaves the back-key event unconsumed even after the popup is
                    // closed.
                    if (typePopup != null && typePopup.isShowing() && keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 返回键按下之后事件处理
                        typePopup.dismiss();
                        popupShowing = false;
                        titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_xl);
                    }
                    return false;
                }
            });

            typePopup.showAsDropDown(titleBar.titleLayout);

            popupShowing = true;
            typeAdapter.setSelectListener(new SubjectTypeAdapter.SubjectSelectListener() {
                @Override
                public void onSelect(int pos) {
                    selectedTypeIndex = pos;
                    typePopup.dismiss();
                    popupShowing = false;
                    titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_xl);
                    if (bookTypes == null || bookTypes.size() < pos) return;
                    // Position 0 is the inserted "all" entry, which shows the plain title. Any
                    // other position appends the name, so picking "X" shows "title(X)".
                    if (pos == 0) {
                        titleBar.titleText.setText(getString(R.string.course_subject_select_book));
                    } else {
                        titleBar.titleText.setText(getString(R.string.course_subject_select_book) + "(" + bookTypes.get(pos).getProductTypeName() + ")");
                    }
                    // Resetting to page 1 makes the filtered result replace the current rows.
                    pageIndex = 1;
                    // Storing typeId means later refresh, load-more and retry keep the filter.
                    typeId = bookTypes.get(pos).getProductTypeId();
                    bookPresenter.loadBookList(bookTypes.get(pos).getProductTypeId(), pageSize, pageIndex);
                    Log.d(tag, "bookTypeList.get(pos).getProductTypeId() = " + bookTypes.get(pos).getProductTypeId());
                }
            });
            titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_sq);

        } else {
            if (popupShowing) {
                typePopup.dismiss();
                popupShowing = false;
                titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_xl);
            } else {
                // The adapter is reloaded before showing, because bookTypes may have been replaced
                // or cleared since the last show.
                typeAdapter.setData(bookTypes, selectedTypeIndex);
                typeAdapter.notifyDataSetChanged();
                typePopup.showAsDropDown(titleBar.titleLayout);
                titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_sq);
                popupShowing = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back: {
                // Back first closes an open popup and finishes the screen only when none is
                // showing.
                if (typePopup != null && typePopup.isShowing()) {
                    typePopup.dismiss();
                    popupShowing = false;
                    titleBar.arrowIcon.setImageResource(R.drawable.home_nav_icon_xl);
                } else {
                    this.finish();
                }

            }
            break;
            case R.id.title_bar_select_ll: {
                // The title bar's select area is the click target registered in initListeners.
                togglePopup();
            }
            break;
        }
    }

    public void onSubjectListLoaded(HomeSubjectListBean bean) {

    }

    @Override
    public void onBookTypesLoaded(HomeBookTypeBean bean) {
        // A null bean or a null list keeps the previous categories.
        if (bean != null && bean.getList() != null) {
            bookTypes = bean.getList();
        }
        if (bookTypes != null && bookTypes.size() > 0) {
            // The "all" entry is inserted at index 0 with id 0. The list from the bean is changed
            // in place, so it must be mutable.
            HomeBookTypeBean.HomeBookTypeItemInfo allTypeInfo = new HomeBookTypeBean.HomeBookTypeItemInfo(0, getString(R.string.course_subject_select_all));
            bookTypes.add(0, allTypeInfo);
        }
    }

    @Override
    public void onBookTypesFailed(boolean isOnlyHint, String msg) {
        // Clearing the categories makes togglePopup do nothing until they load again.
        if (bookTypes != null && bookTypes.size() > 0) {
            bookTypes.clear();
        }
    }


    /**
     * A null bean or a null list is ignored. An empty first page clears the rows and shows a
     * no-data message without retry. An empty later page goes through showBooks, which adds
     * nothing and marks no more.
     */
    public void onBookListLoaded(HomeBookListBean bean) {
        if (bean != null && bean.getList() != null) {
            if (pageIndex == 1 && bean.getList().size() == 0) {
                books.clear();
                if (bookAdapter != null) {
                    bookAdapter.notifyDataSetChanged();
                }
                errorView.setErrorText(getString(R.string.personal_no_data_str));
                errorView.setRetryVisible(false);
                errorView.show();
            } else {
                showBooks(bean.getList());
            }

        }
    }

    @Override
    public void onLoadFinished() {
        errorView.hide();
        // The loading view is shown only while no rows are listed yet.
        if (books.size() == 0) {
            loadingView.show();
        }
    }

    @Override
    public void onLoadFailed(boolean isOnlyHint, String msg) {
        // A failed later page is requested again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The indicator is ended only once an adapter exists, and the count passed is pageSize.
        if (bookList.getAdapter() != null) {
            bookList.refreshComplete(pageSize);
        }
        errorView.setErrorText(msg);
        errorView.setRetryVisible(false);
        errorView.show();
    }

    @Override
    public void onLoadMoreFinished() {
        // Hides the loading view that onLoadFinished may have shown.
        loadingView.hide();
    }
}
