/*
 * Shows the documents as a vertical list, one row per document passed to addDoc. Each
 * DocumentModule becomes a MultipleItemEntity of type 20002 that carries a DocItem with the
 * document's name and id under the field "docitem". A row's button sends the opposite of the
 * item's isShow flag through OnDocListViewListener but leaves the flag unchanged. The flag flips
 * only through updateDoc, which also redraws that row. The list starts empty and rows are only
 * ever appended.
 */
package com.tortavo.classboardsdk.doclist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classboardsdk.R;
import com.tortavo.classboardsdk.base.view.BaseLayout;
import com.tortavo.classcommonlib.recycler.DataConverter;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：doclist
 */
public class DocListView extends BaseLayout {
    /**
     * Every added module, in the order added; the adapter rows are built from these same modules.
     */
    private List<DocumentModule> documentModuleList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ListAdapter listAdapter;

    public void setOnDocListViewListener(OnDocListViewListener onDocListViewListener) {
        this.onDocListViewListener = onDocListViewListener;
    }

    private OnDocListViewListener onDocListViewListener;

    /**
     * isShow is the state the user asked for, which is the item's isShow flag inverted at click
     * time.
     */
    public interface OnDocListViewListener{
        void onShow(boolean isShow,DocItem docItem);
    }

    public DocListView(Context context) {
        super(context);
    }

    public DocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) bindViewId(R.id.doclist_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts from the converter's result for a null list, which converts nothing.
        listAdapter = new ListAdapter(new ListConverter().convert(null));
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_doclist;
    }

    /**
     * The module is wrapped in a one-element list so it goes through convert(List), and each
     * returned entity is appended to the adapter.
     */
    public void addDoc(DocumentModule documentModule) {
        documentModuleList.add(documentModule);
        List<DocumentModule> list = new ArrayList();
        list.add(documentModule);
        for (MultipleItemEntity entity : new ListConverter().convert(list)) {
            listAdapter.addData(entity);
        }
    }

    /**
     * Finds the first row whose DocItem has this docID, flips its isShow and redraws only that
     * position; i counts the adapter position, so a match in the third row calls
     * notifyItemChanged(2). An unknown docID changes nothing.
     */
    public void updateDoc(String docID) {
        List<MultipleItemEntity> data = listAdapter.getData();
        int i = 0;
        for (MultipleItemEntity entity : data) {
            DocItem field = entity.getField("docitem");
            if (field.getDocID().equals(docID)) {
                field.setShow(!field.isShow());
                listAdapter.notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    private class ListConverter extends DataConverter {

        @Override
        public ArrayList<MultipleItemEntity> convert() {
            return null;
        }

        public ArrayList<MultipleItemEntity> convert(List<DocumentModule> list) {
            // A null list adds nothing and returns ENTITES as it stands.
            if (list == null) return ENTITES;
            for (DocumentModule docitem : list) {
                ENTITES.add(getEntity(docitem));
            }
            return ENTITES;
        }

        /**
         * 根据文档数据获取recycler数据
         */
        private MultipleItemEntity getEntity(DocumentModule docItem) {
            // Only the name and id are copied; the flags stay false, so a newly added row shows as
            // closed.
            DocItem docbean = new DocItem();
            docbean.setDocName(docItem.getDocName());
            docbean.setDocID(docItem.getDocID());
            // Type 20002 must match the type registered in ListAdapter, which is what maps this
            // row to R.layout.view_doc.
            return MultipleItemEntity.builder()
                    .setItemType(20002)
                    .setField("docitem", docbean)
                    .build();
        }
    }

    private class ListAdapter extends MutipleRecyclerAdapter {
        public ListAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(20002, R.layout.view_doc);
        }

        @Override
        protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            super.convert(holder, entity);
            DocItem docItem = entity.getField("docitem");
            // Rows whose name is null or empty show "白板" instead.
            if (docItem.getDocName() != null && !"".equals(docItem.getDocName())) {
                holder.setText(R.id.doc_name_tv, docItem.getDocName());
            } else {
                holder.setText(R.id.doc_name_tv, "白板");
            }
            AppCompatImageView doc_icon_iv = holder.getView(R.id.doc_icon_iv);

            AppCompatTextView show_tv = holder.getView(R.id.show_tv);
            if (docItem.isShow()) {
                show_tv.setText("关闭");
            } else {
                show_tv.setText("打开");
            }
            // The listener is set again on every bind and reads isShow only when clicked, so it
            // always reports against the current flag, even after updateDoc.
            show_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDocListViewListener != null) {
                        onDocListViewListener.onShow(!docItem.isShow(), docItem);
                    }
                }
            });
        }
    }
}
