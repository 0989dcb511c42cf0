/*
 * Supplies the shared view half of an MVP screen. onCreateView inflates a common frame and the
 * subclass's layout from getLayoutId. It then stacks that layout with an error view and a loading
 * view inside the content container and puts an optional title view above. The remaining methods
 * are helpers on the built views, so onCreateView must run first: getActivity reads contentView's
 * context, findView searches contentView, and the error, loading and title members are set only
 * there. bindActivity copies the activity into the field that setupRecyclerView uses.
 */
package com.obdera.ruidalawmaster.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.app.widget.BaseLoadingView;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.app.widget.CommonCloseableLoadingDialog;
import com.obdera.ruidalawmaster.app.widget.CommonLoadingDialog;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public abstract class BaseMvpView implements BaseViewContract {
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    protected FragmentActivity activity;
    protected View rootView;                //base root view
    protected View contentView;             //content view

    protected BaseErrorView errorView;   // 错误视图
    protected BaseLoadingView loadingView;  // 加载视图
    protected CommonLoadingDialog loadingDialog;       // 对话框

    protected CommonCloseableLoadingDialog closeableLoadingDialog;       // 对话框
    protected BaseTitleView titleView; //标题栏实例
    /**
     * Maps view ids to lookups in contentView so repeated findView calls skip the tree search.
     */
    protected final SparseArray<View> viewCache = new SparseArray<>();   //view 缓存

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // The base frame is inflated with no parent, while contentView gets parent only so its
        // root layout params resolve; attachToRoot false keeps it from being added to parent here.
        rootView = inflater.inflate(R.layout.activity_base_layout, null, false);
        contentView = inflater.inflate(layoutId, parent, false);
        // Must follow both inflations, since it uses rootView and, through getActivity,
        // contentView.
        initContentViews();
    }

    private void initContentViews() {
        titleContainer = rootView.findViewById(R.id.base_title);
        contentContainer = rootView.findViewById(R.id.base_content);
        errorView = new BaseErrorView(getActivity());
        loadingView = new BaseLoadingView(getActivity());
        titleView = createTitleView();
        if (titleView != null) {
            titleContainer.addView(titleView.getView());
        }
        // Order matters: the content goes in first, then the error and loading views, so in this
        // FrameLayout the later ones draw over the content when shown.
        contentContainer.addView(contentView);
        errorView.hideErrorView();
        contentContainer.addView(errorView.getView());
        loadingView.hideLoading();
        contentContainer.addView(loadingView.getView());
    }


    public abstract int getLayoutId();


    @Override
    public BaseErrorView getErrorView() {
        return errorView;
    }

    /**
     * Hook for subclasses; returning null leaves the title container empty.
     */
    protected BaseTitleView createTitleView() {
        return new BaseTitleView(getActivity());
    }

    @Override
    public BaseTitleView getTitleView() {
        return titleView;
    }

    @Override
    public void showError() {
        errorView.showErrorView();
    }

    @Override
    public void showErrorWithAction(String info, String btText, boolean showRightImg, View.OnClickListener listener) {
        errorView.showErrorView(info, btText, showRightImg, listener);
    }

    @Override
    public void hideError() {
        errorView.hideErrorView();
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            // Posting defers the change to the view's message queue, so these can be called off
            // the main thread and run after UI work already queued.
            loadingView.getView().post(new Runnable() {
                @Override
                public void run() {
                    loadingView.showLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.getView().post(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading();
                }
            });
        }
    }

    /**
     * Default of 0; subclasses may override.
     */
    @Override
    public int getTitleBarOffset() {
        return 0;
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // Created lazily and reused until hideLoadingDialog drops it.
        if (loadingDialog == null) {
            loadingDialog = new CommonLoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Both cancel and dismiss are tried, and whether or not they throw the field ends up
            // null, so the next show builds a new dialog.
            try {
                loadingDialog.cancel();
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog = null;
            }
            loadingDialog = null;
        }
    }

    @Override
    public void showCloseableLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (closeableLoadingDialog == null) {
            closeableLoadingDialog = new CommonCloseableLoadingDialog(getActivity());
        }
        closeableLoadingDialog.show();
    }

    @Override
    public void hideCloseableLoadingDialog() {
        if (closeableLoadingDialog != null) {
            try {
                // Same drop-and-recreate handling as the plain loading dialog.
                closeableLoadingDialog.cancel();
                closeableLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                closeableLoadingDialog = null;
            }
            closeableLoadingDialog = null;
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Returns null by default, which makes setupRecyclerView do nothing unless a subclass
     * overrides it.
     */
    protected LRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void bindActivity() {
        // The same object getActivity returns, cast to FragmentActivity; setupRecyclerView reads
        // this field, so call this first.
        activity = (FragmentActivity) getActivity();
    }

    public <T extends View> T findCachedView(int viewId) {
        View cachedView = viewCache.get(viewId);
        // A miss stores the lookup result; if the id is not in contentView that result is null, so
        // the next call searches again.
        if (cachedView == null) {
            cachedView = contentView.findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        // Unchecked cast, so asking for the wrong view type fails with ClassCastException where
        // the result is assigned.
        return (T) cachedView;
    }

    public <T extends View> T findView(int viewId) {
        return findCachedView(viewId);
    }

    public void setupRecyclerView(final LRecyclerViewAdapter adapter, OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        if (getRecyclerView() != null) {
            getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
            getRecyclerView().setRefreshHeader(new RecyclerCommonRefreshHeader(activity));
            getRecyclerView().setAdapter(adapter);
            // The footer is inflated against the recycler view for its layout params but not
            // attached to it; the adapter adds it.
            View foot = LayoutInflater.from(activity).inflate(R.layout.new_home_page_footer_view, (ViewGroup) getRecyclerView(), false);
            adapter.addFooterView(foot);
        }

    }

    public void setClickListeners(View.OnClickListener listener, int... ids) {
        // A null varargs array is ignored.
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            findView(id).setOnClickListener(listener);
        }
    }

    public void setText(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
    }


    public void setText(int id, SpannableStringBuilder text) {
        TextView tv = findView(id);
        tv.setText(text);
    }

    public void setVisibility(int id, int visible) {
        findView(id).setVisibility(visible);
    }

    public void loadImage(int imgId, String resource) {
        // Looks up the ImageView through the cache and hands it to ImageUtils2 with the activity,
        // the source string and a drawable resource.
        ImageUtils2.loadImage(getActivity(), (ImageView) findView(imgId), resource, R.drawable.common_radius_4dp_ebedf0_shape);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity() {
        // Taken from contentView's context, so this needs onCreateView to have run.
        return (T) contentView.getContext();
    }
}
