/*
 * Lists one cloud drive, chosen by the type string ("teacher" or "group"), as a browsable folder
 * tree with single-file selection. create stores the group id, token, type and isPaas in the
 * argument Bundle. initData reads them back, seeds the breadcrumb bar with the root item "0", and
 * fetches the root listing. Entering a folder, whether by tapping a row or a breadcrumb item, sets
 * curUid and calls refreshData, which replaces the adapter with a new one. Tapping a file marks it
 * selected and clears any other selection. The host then reads the choice through
 * getSelectFileBean. curUid and page are shared by every fetch path.
 */
package com.tortavo.classcommonlib.ui.docmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.classcommonlib.navtab.HierarchyBean;
import com.tortavo.classcommonlib.navtab.HierarchyClickListener;
import com.tortavo.classcommonlib.navtab.HierarchyNavigatioinLayout;
import com.tortavo.classcommonlib.recycler.DataConverter;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.ui.docmanager.FileBean;
import com.tortavo.classcommonlib.ui.docmanager.FileType;
import com.tortavo.classcommonlib.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的云盘
 */
public class MyYunPanFragment extends BaseFragment implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    private RecyclerView recyclerView;
    private List<FileBean> fileBeanList;
    /**
     * Id of the folder being shown. "0" is the root, matching the id of the first breadcrumb item
     * added in initData.
     */
    private String curUid = "0";//目录id
    private HierarchyNavigatioinLayout navTabView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Counts load-more fetches since the last refresh: refreshData and folder changes set it to 0,
     * and each loadData call adds 1, so two load-mores after a refresh leave it at 2.
     */
    private int page = 0;
    private int pageSize = 10;
    private String groupId;
    private String type;
    private String token;
    /**
     * Shared Glide options for the row icons: cache on disk, no fade-in, center-crop into the
     * image view.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
    /**
     * Null until the first successful refreshData, which creates a new adapter each time. addData
     * and getSelectFileBean work on whichever adapter is current.
     */
    private FileAdapter fileAdapter;
    /**
     * The default is overwritten from the arguments in initData.
     */
    private boolean isPaas = true;

    /**
     * The Bundle keys here must match the ones read in initData. Arguments set on a fragment are
     * kept by the framework when it recreates the fragment, so the values survive that.
     */
    public static MyYunPanFragment create(String groupId, String token, String type, boolean isPaas) {
        MyYunPanFragment fragment = new MyYunPanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("type", type);
        bundle.putString("token", token);
        bundle.putBoolean("isPaas", isPaas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myyunpan;
    }

    @Override
    protected void initView() {
        recyclerView = mRootView.findViewById(R.id.yundoclist_recyclerView);
        navTabView = mRootView.findViewById(R.id.nav_tab_view);
        smartRefreshLayout = mRootView.findViewById(R.id.yunpan_smartrefreshlayout);
        // Pull-to-refresh and load-more are both switched off, so the listener callbacks
        // registered below stay idle unless these flags are turned back on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) this);
        smartRefreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) this);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setPrimaryColor(getResources().getColor(R.color.reflash_header_color));
        // 0xffffffff is opaque white in ARGB, used for the header's text and icon.
        header.setAccentColor(0xffffffff);
        smartRefreshLayout.setRefreshHeader((com.scwang.smart.refresh.layout.api.RefreshHeader) header);
    }

    /**
     * Relies on navTabView already being bound by initView, and on the fragment having been built
     * through create so that the arguments exist.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        this.groupId = bundle.getString("groupId");
        this.type = bundle.getString("type");
        this.token = bundle.getString("token");
        isPaas = bundle.getBoolean("isPaas");
        // The root breadcrumb uses id "0" so that tapping it returns to the same folder curUid
        // starts with.
        navTabView.addItem(new HierarchyBean("0", "全部"));
        refreshData();
        navTabView.setHierarchyClickListener(new HierarchyClickListener() {
            @Override
            public void onItemClick(View v, HierarchyBean bean) {
                // A breadcrumb tap reloads the tapped folder's listing through the same path as
                // the first load.
                page = 0;
                curUid = bean.getId();
                refreshData();
            }
        });
    }

    /**
     * Walks the adapter rows with i as the adapter position. Rows whose id matches are marked
     * selected; any other row that was selected is cleared. Only rows whose state may have changed
     * get notifyItemChanged, so unchanged rows are not redrawn.
     */
    private void reSetData(String id) {
        int i = 0;
        List<MultipleItemEntity> list = fileAdapter.getData();
        for (MultipleItemEntity entity : list) {
            FileBean fileBean = entity.getField("fileBean");
            if (fileBean.getId().equals(id)) {
                fileBean.setSelect(true);
                fileAdapter.notifyItemChanged(i);
            } else {
                if (fileBean.isSelect()) {
                    fileBean.setSelect(false);
                    fileAdapter.notifyItemChanged(i);
                }
            }
            i++;
        }
    }

    /**
     * Appends converted rows to the current adapter, so an earlier refreshData must have created
     * it.
     */
    private void addData(List<FileBean> list) {

        FileConverter fileConverter = new FileConverter();
        ArrayList<MultipleItemEntity> convert = fileConverter.convert(list);
        fileAdapter.addData(convert);
    }

    /**
     * Builds a new adapter from fileBeanList and sets it on the RecyclerView, replacing any
     * earlier one. The click listener must be registered again each time because it belongs to the
     * adapter.
     */
    private void updateData() {
        FileConverter fileConverter = new FileConverter();
        ArrayList<MultipleItemEntity> convert = fileConverter.convert(fileBeanList);
        fileAdapter = new FileAdapter(convert);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = ((MultipleItemEntity) adapter.getData().get(position)).getField("fileBean");

                // Folders are detected with getType, while the row icons use getFileType; only the
                // getType value decides navigation.
                if (fileBean.getType() == FileType.FILE_TYPE_FOLDER) {
                    page = 0;
                    curUid = fileBean.getId();
                    refreshData();
                    // The breadcrumb item takes the folder's id and name, so tapping it later sets
                    // curUid back to this folder.
                    navTabView.addItem(new HierarchyBean(fileBean.getId(), fileBean.getName()));
                } else {
                    // The row is set selected here, and reSetData then sets it again, notifies it
                    // for redraw and clears the previous selection.
                    fileBean.setSelect(true);
                    reSetData(fileBean.getId());
                }

            }
        });
    }

    /**
     * Fetches the listing of curUid for this drive type. On success it replaces fileBeanList and
     * rebuilds the adapter.
     */
    private void refreshData() {
        page = 0;
        ApiUtils.getYunPanFile(groupId, curUid, type, token, isPaas, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                // The callback result is cast without a check, so ApiUtils must deliver a List of
                // FileBean for this call.
                fileBeanList = (List<FileBean>) obj;
                updateData();
                // Both indicators are finished so that whichever gesture started the request stops
                // spinning. The error branch does the same.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(int status, String msg) {
                showToast(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Calls the same API with the same arguments as refreshData, but appends the result through
     * addData instead of rebuilding the adapter.
     */
    private void loadData() {
        page++;
        ApiUtils.getYunPanFile(groupId, curUid, type, token, isPaas, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                List<FileBean> list = (List<FileBean>) obj;
                addData(list);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(int status, String msg) {
                showToast(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Returns the first selected row in adapter order. Because reSetData keeps selection to the
     * tapped id, that is normally the only one.
     */
    public FileBean getSelectFileBean() {
        // nothing loaded yet, so nothing selected
        if (fileAdapter == null) {
            return null;
        }
        List<MultipleItemEntity> list = fileAdapter.getData();
        for (MultipleItemEntity entity : list) {
            FileBean fileBean = entity.getField("fileBean");
            if (fileBean.isSelect()) {
                return fileBean;
            }
        }
        return null;
    }

    /**
     * Turns FileBean lists into adapter rows, each tagged with item type 20001 and carrying its
     * bean under the key "fileBean", the key every reader in this class uses.
     */
    private class FileConverter extends DataConverter {
        @Override
        public ArrayList<MultipleItemEntity> convert() {
            // The no-argument form is not used here and returns null; callers use the list
            // overload.
            return null;
        }

        public ArrayList<MultipleItemEntity> convert(List<FileBean> list) {
            // A null list adds nothing, and ENTITES is returned as it stands.
            if (list == null) return ENTITES;
            for (FileBean bean : list) {
                ENTITES.add(getEntity(bean));
            }

            return ENTITES;
        }

        private MultipleItemEntity getEntity(FileBean fileBean) {
            // Item type 20001 must equal the type registered in the FileAdapter constructor, or
            // the row gets no view_file_item layout.
            return MultipleItemEntity.builder().setItemType(20001).setField("fileBean", fileBean).build();
        }
    }

    private class FileAdapter extends MutipleRecyclerAdapter {

        public FileAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(20001, R.layout.view_file_item);
        }

        @Override
        protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {

            // Folders show "-" in the size column. Other files show the size formatted by
            // SizeUtils.
            super.convert(holder, entity);
            FileBean fileBean = entity.getField("fileBean");
            holder.setText(R.id.file_name_tv, fileBean.getName());
            if (fileBean.getType() == FileType.FILE_TYPE_FOLDER) {
                holder.setText(R.id.size_tv, "-");
            } else {
                String size = SizeUtils.getPrintSize(fileBean.getSize());
                holder.setText(R.id.size_tv, size);
            }
            holder.setText(R.id.date_tv, fileBean.getDate());

            // The doc, pdf, ppt and folder icons are chosen by getFileType and the media icon by
            // getType. If no branch matches, no image load is started for this row.
            AppCompatImageView iconView = holder.getView(R.id.icon_image);
            if (fileBean.getFileType() == FileType.FILE_TYPE_DOC) {
                Glide.with(mContext).load(Integer.valueOf(R.drawable.word)).apply(OPTIONS).into(iconView);
            } else if (fileBean.getFileType() == FileType.FILE_TYPE_PDF) {
                Glide.with(mContext).load(Integer.valueOf(R.drawable.pdf)).apply(OPTIONS).into(iconView);
            } else if (fileBean.getFileType() == FileType.FILE_TYPE_PPT) {
                Glide.with(mContext).load(Integer.valueOf(R.drawable.ppt)).apply(OPTIONS).into(iconView);
            } else if (fileBean.getFileType() == FileType.FILE_TYPE_FOLDER) {
                Glide.with(mContext).load(Integer.valueOf(R.drawable.folder)).apply(OPTIONS).into(iconView);
            } else if (fileBean.getType() == FileType.FILE_TYPE_MEDIA) {
                Glide.with(mContext).load(Integer.valueOf(R.drawable.media_icon)).apply(OPTIONS).into(iconView);
            }
            AppCompatTextView nameTv = holder.getView(R.id.file_name_tv);
            AppCompatTextView sizeTv = holder.getView(R.id.size_tv);
            AppCompatTextView dateTv = holder.getView(R.id.date_tv);
            LinearLayout linearLayout = holder.getView(R.id.llcontinar);
            // Both branches set the background and all three text colors, so a recycled view never
            // keeps the styling of the row it showed before.
            if (fileBean.isSelect()) {
                linearLayout.setBackgroundResource(R.drawable.bg_docmanager_color);
                dateTv.setTextColor(getResources().getColor(R.color.file_text_select));
                sizeTv.setTextColor(getResources().getColor(R.color.file_text_select));
                nameTv.setTextColor(getResources().getColor(R.color.file_text_select));
            } else {
                linearLayout.setBackgroundResource(R.drawable.bg_docmanager_unselect_color);
                dateTv.setTextColor(getResources().getColor(R.color.file_text_unselect));
                sizeTv.setTextColor(getResources().getColor(R.color.file_text_unselect));
                nameTv.setTextColor(getResources().getColor(R.color.file_text_unselect));
            }

        }
    }
}
