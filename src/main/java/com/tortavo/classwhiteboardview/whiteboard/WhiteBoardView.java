/*
 * Hosts a whiteboard that shows registered documents either as a paged view (ViewPageBoardView2)
 * or as a scrolling image view (BaseScrollmageView), and forwards paging, listener, refresh and
 * release calls to whichever one setViewType built. Documents are stored by ID in pptMap and
 * looked up each time a page is shown. Stroke data lives in paintDataMap, shapeMap and selectList.
 * Item edits go through ItemDataFactory, and other code can reach these maps through the getters
 * or through MyEvent callbacks named after this instance's random key. Drawing settings are
 * written to static PublicData fields, so every instance shares them.
 */
package com.tortavo.classwhiteboardview.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWBListener;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.DocPage;
import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnSwitchModeListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.data.ItemDataFactory;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule.BaseScrollmageView;
import com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule.ScrollImageView;
import com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule.ScrollImageView2;
import com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager.ViewPageBoardView2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WhiteBoardView extends RelativeLayout implements DocPage, DragChildViewInter, DrawDataListener, Serializable {
    public static final int VIEWTYPE_VIEWPAGER=0;
    public static final int VIEWTYPE_SCROLLVIEW=1;
    /**
     * Defaults to scroll mode, but scrollImageView stays null until setViewType runs. Forwarding
     * methods that skip a null check, such as setCanScroll, addWhitePage or release, therefore
     * need setViewType to be called first.
     */
    private int viewType=VIEWTYPE_SCROLLVIEW;
    private RelativeLayout whiteboardRootView;
    /**
     * Set once by release(). After that, showPage and release return at once.
     */
    private boolean isRelease=false;
    private ViewPageBoardView2 viewPageBoardView;
    private BaseScrollmageView scrollImageView;

    /**
     * Keyed by DocumentModule.getDocID(). A second document with the same ID replaces the first,
     * and the background document is kept here under its own ID.
     */
    private Map<String,DocumentModule> pptMap;
    //判断同一个文档的同一页是否需要重新获取数据
    private Map paintTagMap;
    /**
     * Keyed by docId and pageId joined with no separator, as hasShapes builds it: docID "d1" and
     * pageId "3" give key "d13".
     */
    private Map<String,ArrayList<BaseLineInfo>> paintDataMap;
    private HashMap<String,HashMap<String,BaseLineInfo>> shapeMap;

    //改变图形时，暂存list
    private HashMap<String,BaseLineInfo> selectList;

    /**
     * A random UUID made in init. It prefixes the MyEvent names so that two whiteboards in one
     * process register separate events rather than overwriting each other's.
     */
    private String key;
    public String getKey() {
        return key;
    }
    @Override
    public void setNoBorder() {
        this.setBackgroundResource(R.drawable.wb_no_border);
    }

    @Override
    public void isShowPageUpView(boolean isShow) {
        if(viewType==VIEWTYPE_VIEWPAGER&&viewPageBoardView!=null){
            viewPageBoardView.isShowPageUp(isShow);
        }
        if(viewType==VIEWTYPE_SCROLLVIEW&&scrollImageView!=null) {
            scrollImageView.isShowPageUp(isShow);
        }
    }

    public WhiteBoardView(Context context) {
        super(context);
        init(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ItemDataFactory itemDataFactory;
    /**
     * The maps are created before ItemDataFactory receives this view, so they already exist when
     * the factory first uses them. Inflating with this as root attaches the layout's children
     * directly to this view, which is why whiteboardRootView is simply this.
     */
    private void init(Context context) {
        paintDataMap=new HashMap<>();
        shapeMap=new HashMap<>();
        selectList=new HashMap<>();
        itemDataFactory=new ItemDataFactory(context,this);

        LayoutInflater.from(context).inflate(R.layout.layout_whiteboard,this);
        this.whiteboardRootView=this;
        pptMap =new HashMap<>();

        paintTagMap=new HashMap();

        key= UUID.randomUUID().toString();
        // Event names look like "<uuid>_getPaintDataMap". The same three names are unregistered in
        // release(), so the string suffixes here and there must stay in step.
        MyEvent.registEvent(key+"_getPaintDataMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                // The callbacks hand out the live maps rather than copies. release() unregisters
                // them, so calls for these events return null afterwards.
                return paintDataMap;
            }
        });
        MyEvent.registEvent(key+"_getShapeMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                return shapeMap;
            }
        });
        MyEvent.registEvent(key+"_getSelectItemList", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                return selectList;
            }
        });
    }

    /**
     * Each call builds a new child view and calls removeAllViews on this view, which also drops
     * the inflated layout, then adds the child. The parent check detaches the new view if its
     * constructor attached it somewhere, because addView throws for a view that already has a
     * parent. This overload always picks ScrollImageView in scroll mode, the same as isTopSticky
     * true.
     */
    public void setViewType(int viewType){
        this.viewType=viewType;
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView=new ViewPageBoardView2(getContext(),this);
            whiteboardRootView.removeAllViews();
            if(viewPageBoardView.getParent()!=null){
                ((ViewGroup)viewPageBoardView.getParent()).removeView(viewPageBoardView);
            }
            whiteboardRootView.addView(viewPageBoardView);
        }else if(viewType==VIEWTYPE_SCROLLVIEW){
              scrollImageView=new ScrollImageView(getContext(),this);


            whiteboardRootView.removeAllViews();
            if(scrollImageView.getParentView()!=null){
                ((ViewGroup)scrollImageView.getParentView()).removeView(scrollImageView.getView());
            }
            whiteboardRootView.addView(scrollImageView.getView());
        }
    }
    /**
     * Same as setViewType(int), except that in scroll mode isTopSticky chooses the class: true
     * gives ScrollImageView and false gives ScrollImageView2. In paged mode the flag is ignored.
     */
    public void setViewType(int viewType,boolean isTopSticky){
        this.viewType=viewType;
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView=new ViewPageBoardView2(getContext(),this);
            whiteboardRootView.removeAllViews();
            if(viewPageBoardView.getParent()!=null){
                ((ViewGroup)viewPageBoardView.getParent()).removeView(viewPageBoardView);
            }
            whiteboardRootView.addView(viewPageBoardView);
        }else if(viewType==VIEWTYPE_SCROLLVIEW){
            if(isTopSticky) {
                scrollImageView = new ScrollImageView(getContext(), this);
            }else{
                scrollImageView=new ScrollImageView2(getContext(),this);
            }


            whiteboardRootView.removeAllViews();
            if(scrollImageView.getParentView()!=null){
                ((ViewGroup)scrollImageView.getParentView()).removeView(scrollImageView.getView());
            }
            whiteboardRootView.addView(scrollImageView.getView());
        }
    }

    /**
     * A null document is ignored. The document is only stored here; nothing is displayed until
     * showPage is called with its ID.
     */
    public void addDocument(DocumentModule documentModule){
        if(documentModule==null)return;
        pptMap.put(documentModule.getDocID(), documentModule);
    }

    @Override
    public void showPage(String docID, String pageNumOrPageID) {
        // An unknown docID does nothing. pageNumOrPageID is passed unchanged to the active child,
        // which decides how to read it.
        if(isRelease)return;
        DocumentModule ppt = pptMap.get(docID);
        if(ppt!=null) {
            if(viewType==VIEWTYPE_VIEWPAGER) {
                viewPageBoardView.showPage(ppt,pageNumOrPageID);
            }else{
                scrollImageView.showPage(ppt,pageNumOrPageID);
            }

        }
    }

    @Override
    public void showPage(String docID, float position) {
        // Only the scroll view accepts a fractional position. This checks scrollImageView rather
        // than viewType, so it forwards whenever a scroll view has been built.
        if(isRelease)return;
        DocumentModule ppt = pptMap.get(docID);
        if(ppt!=null&&scrollImageView!=null) {
            scrollImageView.showPage(ppt,position);
        }
    }

    public void addWhitePage(AddWhitePageListener addWhitePageListener){
        if(viewType==VIEWTYPE_VIEWPAGER){
            // The whole pptMap is handed over, not a copy, so the child works on the same document
            // registry this view uses in showPage.
            viewPageBoardView.addWhitePage(pptMap,addWhitePageListener);

        }else{
            scrollImageView.addWhitePage(pptMap,addWhitePageListener);
        }
    }
    public void setAddWBListener(final AddWBListener addWBListener){
        // Only paged mode has an add-whiteboard listener. In scroll mode the listener is dropped
        // without being stored.
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.setAddWBListener(addWBListener);
        }
    }
    public void setOnSwitchModeListener(OnSwitchModeListener onSwitchModeListener){
        // Like setAddWBListener, this only has an effect in paged mode.
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.setOnSwitchModeListener(onSwitchModeListener);
        }
    }
    public void setCanScroll(boolean isCanScroll){
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.setCanScroll(isCanScroll);
        }else{
            scrollImageView.setCanScroll(isCanScroll);
        }
    }
    @Override
    public void refreshCurrentDrawView(String userId, String docID){
        // userId and docID are only used by the scroll view. The paged view always refreshes its
        // current page.
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.refreshCurrentDrawView();
        }else{
            scrollImageView.refreshDrawView(userId,docID);
        }
    }
    @Override
    public void refreshPage(String docId, String pageId) {
        // In paged mode the docId and pageId are ignored and the current page is refreshed
        // instead.
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.refreshCurrentDrawView();
        }else{
            scrollImageView.refreshPage(docId,pageId);
        }

    }

    @Override
    public void release(){
        // The child is released before the maps are emptied. paintDataMap and shapeMap are then
        // set to null, while selectList is only cleared. After this, the getters return null for
        // those two maps, and the unregistered events give null too.
        if(isRelease)return;
        isRelease=true;
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.release();
        }else{
            scrollImageView.release();
        }
        paintDataMap.clear();
        paintDataMap =null;
        selectList.clear();
        shapeMap.clear();
        shapeMap=null;
        MyEvent.unregister(key+"_getPaintDataMap");
        MyEvent.unregister(key+"_getShapeMap");
        MyEvent.unregister(key+"_getSelectItemList");
    }

    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener){
        // In paged mode the listener goes to the child. In scroll mode a null listener is ignored,
        // and otherwise a global layout listener reports (0, 0, width, height) of this view. It
        // fires after every layout pass, not once, and each call to this method adds another
        // listener.
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.setWhiteBoardLoadListener(whiteBoardLoadListener);
        }else{
            if(whiteBoardLoadListener!=null) {
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        whiteBoardLoadListener.onImageSizeChange(0, 0, getWidth(), getHeight());
                    }
                });
            }
        }
    }

    @Override
    public void setDrawPointListener(DrawPointListener drawPointListener) {
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.setDrawPointListener(drawPointListener);
        }else{
            scrollImageView.setDrawPointListener(drawPointListener);
        }
    }

    @Override
    public void showLaserPen(PointInfo pointInfo){
        if(viewType==VIEWTYPE_VIEWPAGER){
            viewPageBoardView.showLaserPen(pointInfo);
        }else{
            scrollImageView.showLaserPen(pointInfo);
        }
    }

    @Override
    public void setImageTrueSize(float w,float h){

    }
    /**
     * This and the item-editing methods down to deleteForDocId delegate directly to
     * ItemDataFactory. It was given this view in init, so its edits apply to this whiteboard's
     * data.
     */
    @Override
    public void addItem(BaseLineInfo item, boolean isOneSelf) {
        itemDataFactory.addItem(item,isOneSelf);
    }

    @Override
    public void updatePoint(PostPointInfo curPoint) {
        itemDataFactory.updatePoint(curPoint);
    }

    @Override
    public void moveAndScaleItem(PostPointInfo pointInfo) {
        itemDataFactory.moveAndScale(pointInfo);
    }

    @Override
    public void deleteSelectItem(String docId, String pageId) {
        itemDataFactory.deleteSelectItem(docId,pageId);
    }

    @Override
    public void deleteAllSelectItem(String pageKey, OnPaintDeleteListener onPaintDeleteListener) {
        itemDataFactory.deleteAllSelectItem(pageKey,onPaintDeleteListener);
    }

    @Override
    public List<String> getDeleteItemList(String docId, String pageId) {
        return itemDataFactory.getDeleteItemList(docId,pageId);
    }

    @Override
    public void deleteItemByShapeId(String docId, String pageId, String shapeId) {
        itemDataFactory.deleteItemById(docId,pageId, shapeId);
    }

    @Override
    public void deleteForPageId(String docId, String pageId) {
        itemDataFactory.deleteForPageId(docId,pageId);
    }

    @Override
    public void deleteForPageIdAndUserId(String docId, String pageId, String userId) {
        itemDataFactory.deleteForPageIdAndUserId(docId,pageId,userId);
    }

    @Override
    public void deleteForDocId(String docId) {
        itemDataFactory.deleteForDocId(docId);
    }

    @Override
    public void deleteAll() {
        // Null checks are needed because release() sets these two maps to null. selectList is left
        // as it is, and the factory's own deleteAll runs last.
        if(paintDataMap!=null) {
            paintDataMap.clear();
        }
        if(shapeMap!=null) {
            shapeMap.clear();
        }
        itemDataFactory.deleteAll();
    }

    public boolean hasShapes(String docID, String pageId){
        // Paged mode always answers false. In scroll mode the answer is true only when the list
        // under docID+pageId is non-empty: an absent key, a null list or an empty list all give
        // false.
        if(viewType==VIEWTYPE_VIEWPAGER){
            return false;
        }
        String key = docID +pageId;
        if(paintDataMap !=null&& paintDataMap.containsKey(key)){
            List list= paintDataMap.get(key);
            if(list!=null&&list.size()>0){
                return true;
            }
        }
        return false;
    }
    //=========================================================以下是设置公共信息==================================

    @Override
    public void setUserId(String userId){
        // These setters write static PublicData fields, so a value set on one whiteboard applies
        // to every instance, and the last write wins.
        PublicData.USER_ID =userId;
    }
    @Override
    public void setUserName(String userName){
        PublicData.USER_NAME =userName;
    }

    @Override
    public void setDrawType(DrawType drawType) {
        PublicData.drawType=drawType;
    }
    @Override
    public void setLineColor(int lineColor) {
        PublicData.lineColor=lineColor;
    }
    @Override
    public void setLineWidth(int lineWidth){
        PublicData.lineWidth =lineWidth;
    }
    @Override
    public boolean getEditState(){
        return PublicData.isCanEdit;
    }
    @Override
    public void setEditState(boolean isCanEdit){
        PublicData.isCanEdit =isCanEdit;
    }

    @Override
    public void setCanSelectMultiple(boolean isCanSelectMultiple){
        PublicData.canSelectMultiple =isCanSelectMultiple;
    }

    @Override
    public void reload() {
        // Each branch checks both the mode and that its child exists, so calling this before
        // setViewType is harmless.
        if(viewType==VIEWTYPE_VIEWPAGER&&viewPageBoardView!=null){
            viewPageBoardView.reLoadImage();
        }
        if(viewType==VIEWTYPE_SCROLLVIEW&&scrollImageView!=null){
            scrollImageView.notifyDataSetChanged();
        }
    }

    @Override
    public void setViewClickListener(OnViewClickListener onViewClickListener){
        // The listener reaches only the child for the current mode, and it is dropped if that
        // child does not exist yet.
        if(viewType==VIEWTYPE_VIEWPAGER){
            if(viewPageBoardView!=null){
                viewPageBoardView.setOnViewClickListener(onViewClickListener);
            }
        }
        if(viewType==VIEWTYPE_SCROLLVIEW){
            if(scrollImageView!=null){
                scrollImageView.setOnViewClickListener(onViewClickListener);
            }
        }
    }

    @Override
    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener){
        if(viewType==VIEWTYPE_VIEWPAGER){
            if(viewPageBoardView!=null){
                viewPageBoardView.setOnPagerSelectListener(onPagerSelectListener);
            }
        }
        if(viewType==VIEWTYPE_SCROLLVIEW){
            if(scrollImageView!=null){
                scrollImageView.setOnPagerSelectListener(onPagerSelectListener);
            }
        }
    }
    /*===============================*画笔数据==============================*/
    @Override
    public boolean isNeedGetPaint(String docId,String pageId){

        // true until setGetPaintState has recorded the same docId+pageId key. Only the key's
        // presence matters, and the stored value is just the key again. For example, after
        // setGetPaintState("d1","3") the call isNeedGetPaint("d1","3") returns false.
        return paintTagMap.get(docId + pageId) ==null;
    }
    @Override
    public void setGetPaintState(String docId,String pageId){
        // Entries are never removed, so each document page is marked as fetched for the life of
        // this view.
        if(paintTagMap!=null) {
            paintTagMap.put(docId + pageId, docId + pageId);
        }
    }

    @Override
    public Map<String,ArrayList<BaseLineInfo>> getPaintDataMap(){
        return paintDataMap;
    }
    @Override
    public HashMap<String,HashMap<String,BaseLineInfo>> getShapeMap(){
        return shapeMap;
    }
    @Override
    public HashMap<String,BaseLineInfo> getSelectItemList(){
        return selectList;
    }

    public Map<String, DocumentModule> getPptMap() {
        return pptMap;
    }

    /**
     * The whiteboard background is held as a one-page static document under the fixed ID "0000".
     * If that document exists only its background file changes. The last step updates
     * viewPageBoardView, and only in paged mode.
     */
    public void setWhiteBoardBackTag(String backImgUrl){
        if(pptMap.get("0000")!=null){
            pptMap.get("0000").setBKFile(backImgUrl);
        }else {
            DocumentModule back = new DocumentModule();
            back.setBKFile(backImgUrl);
            back.setDocID("0000");
            back.setDocType("static");
            back.setPageCount("1");
            back.setWhiteBoard(true);
            pptMap.put(back.getDocID(), back);
        }
        if(viewType==VIEWTYPE_VIEWPAGER&&viewPageBoardView!=null){
            viewPageBoardView.updateWhiteBoardBack();
        }
    }

    // state codes 1001-1005: student permission / board mode states
    @Override
    public void setStuState(int state) {
        if(state==1001){
            setEditState(false);
            setCanScroll(false);
            PublicData.isCanTouchDrawView =true;
        }else if(state==1002){
            setEditState(true);
            setCanScroll(false);
            PublicData.isCanTouchDrawView =true;
        }else if(state==1003){
            setCanScroll(true);
            setEditState(false);
            PublicData.isCanTouchDrawView =true;
        }else if(state==1004){
            setCanScroll(false);
            PublicData.isCanTouchDrawView =false;
        }else if(state==1005){
            setCanScroll(false);
            PublicData.isCanTouchDrawView =false;
        }
    }

    @Override
    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        // Like the other listener setters, this forwards only to the child for the current mode,
        // if that child exists.
        if(viewType==VIEWTYPE_VIEWPAGER){
            if(viewPageBoardView!=null){
                viewPageBoardView.setOnPagerNumListener(onPagerNumListener);
            }
        }
        if(viewType==VIEWTYPE_SCROLLVIEW){
            if(scrollImageView!=null){
                scrollImageView.setOnPagerNumListener(onPagerNumListener);
            }
        }
    }


    @Override
    public int getPageId(){
        // Only paged mode reports a real page number from the child. Scroll mode and an unbuilt
        // child both return 0.
        if(viewType==VIEWTYPE_VIEWPAGER&&viewPageBoardView!=null){
            return viewPageBoardView.getPageNum();
        }
        if(viewType==VIEWTYPE_SCROLLVIEW&&scrollImageView!=null){
        }
        return 0;
    }

    public ViewGroup getCurShowView(){

            // In paged mode the whole whiteboard is returned rather than the pager. In scroll mode
            // the child chooses the view, and the method returns null when no child has been
            // built.
            if(viewType==VIEWTYPE_VIEWPAGER&&viewPageBoardView!=null){
                return this;
            }
            if(viewType==VIEWTYPE_SCROLLVIEW&&scrollImageView!=null){
                return scrollImageView.getCurShowView();
            }
            return null;

    }
}
