/*
 * Turns a recorded list of JSON messages (each with ts, msgtype and data) into documents, pages,
 * operations and shapes over time, then replays them for a given playback time. setWbData runs
 * parseData. parseData groups consecutive messages by docId into DocBeans with their PageBeans,
 * collects operations into an ordered list, and hands type 1055 messages to addShapes. runSeek,
 * addShapes and requestShape queue their work on one single-thread executor, so those tasks run
 * one after another in submission order and report through OnWbDataListener. lastPlayTime carries
 * the end of the last replayed window between seeks, and used flags on operations keep each one
 * from being sent twice.
 */
package com.tortavo.xyandroidplayskd.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.data.bean.DocBean;
import com.tortavo.xyandroidplayskd.data.bean.PageBean;
import com.tortavo.xyandroidplayskd.data.bean.ShapeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbInvokeBean;
import com.tortavo.xyandroidplayskd.data.bean.WbOpBean;
import com.tortavo.xyandroidplayskd.thumbnail.ThumbNailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WbData {
    public static final String TAG = "WbData";

    /**
     * Messages of this type are set aside in grifftArray during parsing and become shapes rather
     * than pages or operations.
     */
    private final static int MSG_TYPE_GRIFFT = 1055;
    /**
     * Built by parseData in message order. One docId can own several DocBeans when its messages
     * come in separate runs, so lookups by time or docId search from the end.
     */
    private List<DocBean> docBeanList = new ArrayList<>();
    /**
     * Every operation from grouped messages, in message order, each carrying a used flag that
     * getWbOpBeanByRangeTime sets and a backward seek clears.
     */
    private List<WbOpBean> wbOpBeanList = new ArrayList<>();
    /**
     * Keyed by docId followed by pageId, e.g. "12" and "0003" give "120003". A key with a null
     * value marks the page as loaded without a stored list.
     */
    private Map<String,List<ShapeBean>> shapeBeanListMap = new HashMap<>();
    /**
     * Kept only so isLoaded can report whether setWbData has run.
     */
    private JSONArray data = null;
    /**
     * Maps each docId to its first type 1015 operation. WbDataUtils.getPageByScrollPos reads it to
     * turn a scroll position into a page index.
     */
    private Map<String, WbOpBean> wbDocMap = new HashMap<>();
    /**
     * Start of the next replay window. runSeekStart stores endTime + 1 here, and a backward seek
     * or reSetData puts it back to 0.
     */
    private int lastPlayTime = 0;
    private int totalTime = 0;
    /**
     * Gates runSeek, runSeekStart and requestShape; parsing and addShapes run regardless of it.
     */
    private boolean isEnable = false;

    /**
     * First type 1015 operation per docId, in message order. It is null until parseData runs and
     * is the source of page URLs.
     */
    private List<WbOpBean> addDocOpBean = null;
    /**
     * docIds that occur in messages of any type but 1015; only these start or extend a document
     * run in parseData.
     */
    private Map<String, String> docIdMap = new HashMap<>();
    /**
     * One worker thread, so seek, shape-loading and shape-request tasks run strictly in the order
     * they were queued.
     */
    private final ExecutorService executorService =
            Executors.newSingleThreadExecutor();

    /**
     * Pages of all documents in parse order, later thinned by duplicateRemovalAllPageListByTs;
     * thumbnail and first-page lookups read it.
     */
    private List<PageBean> allPageBeanList = new ArrayList<>();

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Callbacks from runSeekStart and requestShape arrive on the executor thread, not on the
     * caller's thread.
     */
    public interface OnWbDataListener {
        /**
         * The second argument is true only after a backward seek, when operations are replayed
         * again from time 0.
         */
        void onRunSeekResult(List<WbInvokeBean> invokeBeanList, boolean needReset);
        void onRequestShapeResult(String docId, String pageId, List<WbInvokeBean> invokeBeanList);
        /**
         * Read on every seek that finds a DocBean and passed to
         * WbDataUtils.initDelayForShapeBeanList.
         */
        double getSpeed();
    }

    private OnWbDataListener onWbDataListener;

    public void setOnWbDataListener(OnWbDataListener onWbDataListener) {
        this.onWbDataListener = onWbDataListener;
    }

    public boolean isLoaded() {
        return data != null;
    }

    /**
     * Parsing runs synchronously on the caller's thread, but the type 1055 shapes it finds are
     * processed later on the executor.
     */
    public void setWbData(JSONArray jsonArray) {
        this.data = jsonArray;
        parseData(jsonArray);
        KLog.d(docBeanList.size() + "");
    }

    /**
     * Gathers type 1055 messages during parseData. They are passed to addShapes with time -1,
     * which only attaches them to pages.
     */
    private JSONArray grifftArray = new JSONArray();

    /**
     * Fills docIdMap in a full pass before parseData groups messages, so grouping can tell which
     * docIds are referenced outside type 1015 messages.
     */
    private void formatDocId(JSONArray jsonArray){
        docIdMap.clear();
        for (int i = 0; i< jsonArray.size(); i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            int msgType = jsonObject.getInteger("msgtype");
            if (msgType == 1015){
                continue;
            }

            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject != null) {
                if (dataObject.containsKey("docId")) {
                    String docId = dataObject.getString("docId");
                    if (docId != null) {
                        docIdMap.put(docId, docId);
                    }
                }
            }
        }
    }

    private boolean hasDocIdInDocIdMap(String docId){
        if (docIdMap != null){
            if (docIdMap.containsKey(docId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the document, operation and add-document lists, then walks the messages once,
     * collecting runs of consecutive messages whose docId is in docIdMap. When the docId changes,
     * the finished run becomes a DocBean from the ts of its first message to the ts of the message
     * that starts the next run. For example, doc A at 0 and 300 followed by doc B at 500 gives A
     * spanning 0 to 500. Messages without a known docId neither end a run nor join it.
     */
    private void parseData(JSONArray jsonArray) {
        docBeanList = new ArrayList<>();
        wbOpBeanList = new ArrayList<>();
        addDocOpBean = new ArrayList<>();
        String lastDocId = null;
        String addDocId = null;
        // lastTs holds the ts of the first message of the current run, because continuing runs
        // skip its update.
        int lastTs = 0,ts = 0;
        JSONObject lastDataObj = null;
        Map<String, String> existDocidMap = new HashMap<>();
        List<JSONObject> pageFormatList = new ArrayList();
        formatDocId(jsonArray);
        for (int i = 0; i<jsonArray.size() ; i++){
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            ts = jsonObj.getInteger("ts");
            int msgType = jsonObj.getInteger("msgtype");
            JSONObject dataObj = jsonObj.getJSONObject("data");
            lastDataObj = dataObj;

            if (msgType == MSG_TYPE_GRIFFT){
                grifftArray.add(jsonObj);
                continue;
            }

            // Only the first type 1015 message per docId is kept; a repeat skips every step below,
            // including grouping.
            if (msgType == 1015){
                addDocId = dataObj.getString("docId");
                if (existDocidMap.containsKey(addDocId)){
                    continue;
                }
                existDocidMap.put(addDocId, addDocId);
                WbOpBean obj = new WbOpBean(ts, msgType, dataObj);
                addDocOpBean.add(obj);
            }

            // Reached only by a first occurrence, so wbDocMap keeps the first type 1015 message of
            // each docId seen in this pass.
            if (msgType == 1015){

                WbOpBean wbOpop = new WbOpBean(ts, msgType, dataObj);
                wbDocMap.put(wbOpop.getDocId(), wbOpop);
            }

            // A type 1015 message also reaches here and joins the run if its docId appears in some
            // other message.
            if (dataObj.containsKey("docId")){
                String curDocId = dataObj.getString("docId");
                if (hasDocIdInDocIdMap(curDocId)) {

                    if (lastDocId == null) {
                        pageFormatList.add(jsonObj);
                    } else {
                        if (lastDocId.equals(curDocId)) {
                            pageFormatList.add(jsonObj);
                            // Skipping the updates below keeps lastTs at the run's first message.
                            continue;
                        } else {
                            //generate doc bean
                            DocBean docBean = new DocBean(lastTs, ts, lastDocId);
                            // The run's pages end at ts, the first message of the next run, which
                            // also closes this DocBean.
                            List<PageBean> pageBeanList = formatPageBeans(pageFormatList, ts);
                            allPageBeanList.addAll(pageBeanList);
                            docBean.setPageBeanList(pageBeanList);
                            docBeanList.add(docBean);

                            // The message that changed the docId starts the new run.
                            pageFormatList.clear();
                            pageFormatList.add(jsonObj);
                        }
                    }
                    lastDocId = curDocId;
                    lastTs = ts;
                }
            }
        }

        // Closes the final run. Its end is the ts of the last message in the array, which
        // setTotalTime can later extend.
        if (lastDocId != null) {
            if (lastDataObj != null) {
                //generate doc bean
                DocBean docBean = new DocBean(lastTs, ts, lastDocId);
                List<PageBean> pageBeanList = formatPageBeans(pageFormatList, ts);
                allPageBeanList.addAll(pageBeanList);
                docBean.setPageBeanList(pageBeanList);
                docBeanList.add(docBean);

                pageFormatList.clear();
            }
        }

        // Runs after all DocBeans exist. addShapes goes last so its queued task can find the
        // DocBean for each shape's ts.
        duplicateRemovalAllPageListByTs();

        if (grifftArray != null && grifftArray.size() > 0){
            // A time of -1 skips storing the list and requesting shapes; each shape is only
            // attached to the DocBean covering its ts.
            addShapes(grifftArray, -1);
        }
    }

    /**
     * Of consecutive pages sharing a ts, only the last is kept. For example, ts 100 (page 1), 100
     * (page 2), 200 leaves page 2 at 100 and then 200. Equal ts values that are not adjacent are
     * left alone.
     */
    private void duplicateRemovalAllPageListByTs(){
        if (allPageBeanList == null || allPageBeanList.size() == 0) return;

        List<PageBean> tempAllPageList = new ArrayList<>();
        PageBean lastPage = null;
        for (PageBean page : allPageBeanList){
            if (lastPage == null || lastPage.getTs() == page.getTs()){
                lastPage = page;
                continue;
            }else{
                tempAllPageList.add(lastPage);
                lastPage = page;
            }
        }
        if (lastPage != null){
            tempAllPageList.add(lastPage);
        }
        allPageBeanList = tempAllPageList;
    }

    /**
     * Turns one document run into its PageBeans and appends the run's operations to wbOpBeanList.
     * totalTs is the end of the run and becomes the end of its last page. Returns null only for a
     * null list.
     */
    private List<PageBean> formatPageBeans(List<JSONObject> dataList, int totalTs) {
        if (dataList == null) return null;
        List<PageBean> pageBeanList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject jsonObject = dataList.get(i);
            int msgTypeInter = jsonObject.getInteger("msgtype");
            JSONObject dataObj = jsonObject.getJSONObject("data");
            int ts = jsonObject.getInteger("ts");
            //find time info:
            if (msgTypeInter == 1014 || msgTypeInter == 1002) {
                String userName = "";
                if (dataObj.containsKey("user")){
                    userName = dataObj.getString("user");
                }

                PageBean page = new PageBean(ts,
                        dataObj.getString("docId"),
                        dataObj.getString("pageId"), userName);
                pageBeanList.add(page);

                if (msgTypeInter == 1002) {
                    WbOpBean wbOpBean = new WbOpBean(jsonObject.getInteger("ts"),
                            msgTypeInter, dataObj);
                    wbOpBeanList.add(wbOpBean);
                }
            } else if (msgTypeInter == 1028) {
                String docId = dataObj.getString("docId");

                if (pageBeanList.size() == 0) {  //第一个划片
                    // Default page when no earlier run of this docId exists.
                    String previousPageId = "0001";
                    String user = "";
                    // docBeanList does not yet contain this run's DocBean, so this finds the
                    // newest earlier run of the same docId and carries its last page and user
                    // forward.
                    PageBean tempPage = getLastPageIdByDocId(docId);
                    if (tempPage != null) {
                        previousPageId = tempPage.getPageId();
                        user = tempPage.getUser();
                    }

                    PageBean pageBean = new PageBean(ts, docId,
                            previousPageId, user);
                    pageBeanList.add(pageBean);
                }

                WbOpBean wbOpBean = new WbOpBean(jsonObject.getInteger("ts"),
                        msgTypeInter, dataObj);
                wbOpBeanList.add(wbOpBean);
            } else if (msgTypeInter == 1025) {
                String docId = dataObj.getString("docId");
                double pos = dataObj.getDouble("pos");
                // The scroll position is mapped to a page index through the document's type 1015
                // data. A result of -1 drops the message entirely, with no page and no operation.
                int showPageIndex = WbDataUtils.getPageByScrollPos(wbDocMap, docId, pos);
                if (showPageIndex == -1) {
                    continue;
                }
                String pageId = WbDataUtils.getPageId(showPageIndex);
                PageBean lastPageBean = null;
                if (pageBeanList.size() > 0) {
                    lastPageBean = pageBeanList.get(pageBeanList.size() - 1);
                }
                // A new page starts only when the scroll lands on a page other than the run's
                // latest one, so scrolling within a page adds just the operation.
                if (lastPageBean == null || (!lastPageBean.getPageId().equals(pageId))) {
                    PageBean pageBean = new PageBean(ts, docId, pageId, "");
                    pageBean.setPos(pos);
                    pageBeanList.add(pageBean);
                }

                WbOpBean wbOpBean = new WbOpBean(jsonObject.getInteger("ts"),
                        msgTypeInter, dataObj);
                wbOpBeanList.add(wbOpBean);
            } else {
                WbOpBean wbOpBean = new WbOpBean(jsonObject.getInteger("ts"),
                        msgTypeInter, dataObj);
                wbOpBeanList.add(wbOpBean);
            }
        }

        // Each page ends where the next begins, and the last ends at totalTs; e.g. pages at 100
        // and 400 with totalTs 900 end at 400 and 900.
        for (int i = 0; i < pageBeanList.size(); i++) {
            PageBean pageBean = pageBeanList.get(i);
            if (i + 1 < pageBeanList.size()) {
                pageBean.setEndTs(pageBeanList.get(i + 1).getTs());
            } else {
                pageBean.setEndTs(totalTs);
            }
        }

        return pageBeanList;
    }

    /**
     * Returns the last PageBean of the newest DocBean with this docId, or null if no such DocBean
     * exists or it has no pages.
     */
    private PageBean getLastPageIdByDocId(String docId) {
        DocBean lastDocBean = getLastDocByDocId(docId);
        if (lastDocBean == null) {
            return null;
        }
        PageBean pageBean = lastDocBean.getLastPageBean();
        if (pageBean == null) return null;
        return pageBean;
    }

    private DocBean getLastDocByDocId(String docId) {
        for (int i = docBeanList.size() - 1; i >= 0; i--) {
            DocBean docBean = docBeanList.get(i);
            if (docBean.getDocId().equals(docId)) {
                return docBean;
            }
        }
        return null;
    }

    /**
     * Time-driven calls (isTimeRun true) that do not move past lastPlayTime are dropped on the
     * caller's thread; other seeks, including backward ones, are queued.
     */
    public void runSeek(int seekTime, boolean isTimeRun) {
        if (!isEnable) return;
        if(isTimeRun){
            if (seekTime <= lastPlayTime){
                return;
            }
        }

        final int finalseekTime = seekTime;
        final boolean finalIsTimeRun = isTimeRun;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                runSeekStart(finalseekTime, finalIsTimeRun);
            }
        });
    }

    /**
     * Replays one window from lastPlayTime to seekTime + 500. The DocBean is the newest one
     * covering the window's end, and the page is the one it shows within the window.
     */
    private void runSeekStart(int seekTime, boolean isTimeRun) {
        // Looks 500 past the seek time; e.g. seekTime 12000 gives endTime 12500.
        int endTime = seekTime + 500;
        if (!isEnable) return;
        boolean needReset = true;

        // A window ending before lastPlayTime is a backward seek, so replay restarts from 0 and
        // every operation becomes eligible again. For example, lastPlayTime 10001 and seekTime
        // 3000 give the window 0 to 3500 with needReset false.
        if (endTime < lastPlayTime){
            lastPlayTime = 0;
            needReset = false;
            for (WbOpBean wbOpBean : wbOpBeanList) {
                wbOpBean.setUsed(false);
            }
        }

        KLog.d("WbData runseek range = " + lastPlayTime + " -> " + endTime);

        DocBean docBean = getDocBeanByTime(endTime);
        KLog.d("WbData runseek docBean = " + docBean);

        PageBean pageBean = null;
        if (docBean != null) {
            pageBean = docBean.getShowPageBeanByRange(lastPlayTime, endTime);
            if (pageBean != null) {
                KLog.d("WbData runseek pageBean = " + pageBean);
            }
        }

        // Marks the returned operations used, so each is sent once until a backward seek clears
        // the flags.
        List<WbOpBean> wbOpList = getWbOpBeanByRangeTime(lastPlayTime, endTime);
        List<WbInvokeBean> invokeObjList = WbDataUtils.mergeWbData(wbOpList, pageBean);
        KLog.d("WbData runseek size = " + invokeObjList.size());
        if (invokeObjList.size() > 0){
            KLog.d("WbData runseek firstobj = " + invokeObjList.get(0));
        }

        if (onWbDataListener != null) {
            // The listener gets the inverse of needReset, i.e. true after a backward seek.
            onWbDataListener.onRunSeekResult(invokeObjList, !needReset);
        }

        List<WbInvokeBean> shapeList = null;
        if (docBean != null) {
            // With a known page, shapes come only if that page's shapes were loaded into
            // shapeBeanListMap; otherwise getShapeBeanListByRange gives null.
            if (pageBean != null) {
                List<ShapeBean> rangeShapeList = getShapeBeanListByRange(
                        docBean.getDocId(), pageBean.getPageId(), lastPlayTime, endTime);
                shapeList = WbDataUtils.initDelayForShapeBeanList(rangeShapeList, false, onWbDataListener.getSpeed());
            } else {
                // Without a page, the DocBean's own shapes in the window are used, and the flag
                // passed on is true only for a forward time-driven run.
                List<ShapeBean> shapeBeanlist = docBean.getShapeBeanByRange(lastPlayTime, endTime);
                shapeList = WbDataUtils.initDelayForShapeBeanList(shapeBeanlist, isTimeRun && needReset, onWbDataListener.getSpeed());
            }
        }
        if (shapeList != null) {
            KLog.d("WbDatarunseek shapeList size = " + shapeList.size());
            if (onWbDataListener != null) {
                // Document-level shape results are reported with the fixed page id "0000" rather
                // than a real page.
                onWbDataListener.onRequestShapeResult(docBean.getDocId(), "0000", shapeList);
            }
        }

        // The next window starts just after this one; e.g. endTime 12500 leaves lastPlayTime
        // 12501.
        lastPlayTime = endTime + 1;
    }

    private List<WbOpBean> getDataByRange(int start, int end) {
        getDocBeanByTime(end);
        return null;
    }

    /**
     * Searches newest first. Where one DocBean's end equals the next one's start and isTimeIn
     * accepts both, the later DocBean wins.
     */
    private DocBean getDocBeanByTime(int time) {
        for (int i = docBeanList.size() - 1; i >= 0; i--) {
            DocBean docBean = docBeanList.get(i);
            if (docBean.isTimeIn(time)) {
                return docBean;
            }
        }
        return null;
    }

    /**
     * Parses shape messages on the executor and attaches each to the DocBean covering its ts. With
     * a non-negative requestShapePlayTime, the whole list is also stored under the first message's
     * docId plus the last non-null pageId. A shape request up to that time is then queued behind
     * this task.
     */
    public void addShapes(JSONArray shapes, int requestShapePlayTime) {
        final JSONArray jsonArray = shapes;
        final int time = requestShapePlayTime;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                List<ShapeBean> shapeBeanList = new ArrayList<>();
                if (jsonArray == null) return;
                String firstDocId = null;
                // Missing pageId values fall back to "0001", both for each shape and for the
                // storage key.
                String lastPageId = "0001";
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int ts = jsonObject.getInteger("ts");
                    int msgtype = jsonObject.getInteger("msgtype");
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String docId = dataObj.getString("docId");
                    String pageId = dataObj.getString("pageId");
                    if (firstDocId == null) {
                        firstDocId = docId;
                    }
                    if (pageId != null) {
                        lastPageId = pageId;
                    }
                    if (pageId == null){
                        pageId = "0001";
                    }
                    String shapeData = "";
                    if (dataObj.containsKey("shapeData")){
                        shapeData = dataObj.getString("shapeData");
                    }
                    int shapeType = 0;
                    if (dataObj.containsKey("shapeType")){
                        shapeType = dataObj.getInteger("shapeType");
                    }else{
                        KLog.d("no_shapeType");
                    }

                    ShapeBean shapeBean = new ShapeBean(ts, msgtype,
                            docId, pageId, shapeType, shapeData);
                    shapeBeanList.add(shapeBean);
                    addShapeToPageBean(shapeBean);
                }
                // requestShape is queued on the same single-thread executor, so it runs only after
                // this task has stored the list.
                if (time >= 0){
                    shapeBeanListMap.put(firstDocId+lastPageId,shapeBeanList);
                    requestShape(firstDocId, lastPageId , time);
                }
            }
        });

    }

    /**
     * True even for a null placeholder from setLoadedShapeByPage, so such a page counts as loaded.
     */
    public boolean hasLoadShapeByPage(String docId, String pageId){
        return shapeBeanListMap.containsKey(docId+pageId);
    }

    /**
     * After this, hasLoadShapeByPage reports the page as loaded, and getShapeBeanByPageTime
     * returns an empty list for it.
     */
    public void setLoadedShapeByPage(String docId, String pageId){
        shapeBeanListMap.put(docId+pageId, null);//占位
    }

    /**
     * A shape with no DocBean covering its ts is not attached anywhere.
     */
    public void addShapeToPageBean(ShapeBean shapeBean) {
        DocBean docBean = getDocBeanByTime(shapeBean.getTs());
        if (docBean != null) {
            docBean.addShapeToPage(shapeBean);
        }
    }

    /**
     * Returns the stored shapes before time, stopping at the first with ts >= time, so it relies
     * on ts order; e.g. ts 10, 20, 30 with time 25 gives 10 and 20. An unknown key or a null
     * placeholder gives an empty list.
     */
    public List<ShapeBean> getShapeBeanByPageTime(String docIdPageId, int time) {
        List<ShapeBean> shapeList = new ArrayList<>();
        if (shapeBeanListMap.containsKey(docIdPageId)){
            List<ShapeBean> shapeBeanList = shapeBeanListMap.get(docIdPageId);
            if (shapeBeanList == null) return  shapeList;
            for (int i = 0 ; i < shapeBeanList.size(); i++){
                ShapeBean shapeBean = shapeBeanList.get(i);
                if(shapeBean.getTs() >= time){
                    return shapeList;
                }
                shapeList.add(shapeBean);
            }
        }
        return shapeList;
    }

    public List<WbOpBean> getWbOpBeanByRangeTime(int start, int end) {
        // Both bounds are inclusive. runSeekStart's windows restart at endTime + 1, so consecutive
        // forward windows neither overlap nor skip a ts.
        List<WbOpBean> list = new ArrayList<>();
        if (wbOpBeanList == null || wbOpBeanList.size() == 0) return list;
        for (int i = 0; i < wbOpBeanList.size(); i++) {
            WbOpBean wbOpBean = wbOpBeanList.get(i);
            // Each operation is handed out only once, because it is marked used as it is returned.
            // A backward seek clears the flags so earlier operations are handed out again, while
            // reSetData leaves them set. The loop stops at the first operation past end, which assumes wbOpBeanList is
            // in ascending ts order.
            if (wbOpBean.getTs() <= end && wbOpBean.getTs() >= start) {
                if (!wbOpBean.isUsed()) {
                    wbOpBean.setUsed(true);
                    list.add(wbOpBean);
                }
            } else if (wbOpBean.getTs() > end) {
                return list;
            }
        }
        return list;
    }

    /**
     * Returns null unless the page is marked loaded in shapeBeanListMap. For each DocBean of this
     * docId touching the range, it takes all of that page's shapes when the DocBean lies inside
     * the range. Otherwise it takes only the shapes the DocBean filters by start and end.
     */
    private List<ShapeBean> getShapeBeanListByRange(String docId, String pageId, int start, int end) {
        if (!hasLoadShapeByPage(docId, pageId)) return null;
        List<DocBean> docBeanList = getDocBeanList(docId, start, end);
        List<ShapeBean> list = new ArrayList<>();
        for (DocBean docBean : docBeanList) {
            if (docBean.isTimeInForOutTs(start, end)) {
                list.addAll(docBean.getPageBeanByPageId(pageId));
            } else {
                list.addAll(docBean.getPageBeanByPageIdAndTime(pageId, start, end));
            }
        }
        return list;
    }

    private List<DocBean> getDocBeanList(String docId) {
        List<DocBean> list = new ArrayList<>();
        for (DocBean docBean : docBeanList) {
            if (docBean.getDocId().equals(docId)) {
                list.add(docBean);
            }
        }
        return list;
    }

    /**
     * Several DocBeans can share a docId when the document's messages come in separate runs, so
     * this returns every one that overlaps the range.
     */
    private List<DocBean> getDocBeanList(String docId, int start, int end) {
        List<DocBean> list = new ArrayList<>();
        for (DocBean docBean : docBeanList) {
            if (docBean.getDocId().equals(docId) && docBean.isTimeAtRanged(start, end)) {
                list.add(docBean);
            }
        }
        return list;
    }

    /**
     * Only the window start is reset. Used flags stay set, and a time-driven runSeek with any
     * positive seekTime now passes the lastPlayTime check.
     */
    public void reSetData() {
        lastPlayTime = 0;
    }

    /**
     * Queued on the executor, so it sees lists stored by earlier addShapes tasks. The listener is
     * called only when WbDataUtils.initWbInvokeBeanList returns a non-null list.
     */
    public void requestShape(String docId, String pageId, int time)
    {
        if (!isEnable) return;
        final String finalDocId = docId;
        final String finalPageId = pageId;
        final int finaltime = time;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Covers the page from time 0 up to the requested time, not just the current
                // replay window.
                List<ShapeBean> shapeBeanList = getShapeBeanListByRange(finalDocId, finalPageId, 0, finaltime);

                List<WbInvokeBean> invokeBeanList = WbDataUtils.initWbInvokeBeanList(shapeBeanList);
                if (invokeBeanList != null) {
                    KLog.d("WbData requestShape_size " + invokeBeanList.size() + " docId = " + finalDocId + " pageId = " + finalPageId + " lastPlayTime = " + lastPlayTime);
                }else{
                    KLog.d("WbData requestShape_size " + "null" + "  lastPlayTime = " + lastPlayTime);
                }

                if (onWbDataListener != null && invokeBeanList != null) {
                    onWbDataListener.onRequestShapeResult(finalDocId, finalPageId,invokeBeanList);
                }
            }
        });
    }

    /**
     * Has an effect only after setWbData: it moves the end of the last DocBean and of its last
     * page from the final message's ts to totalTime.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        if (docBeanList.size()>0){
            DocBean docBean = docBeanList.get(docBeanList.size() - 1);
            docBean.setEndTs(this.totalTime);
            List<PageBean> pageBeanList = docBean.getPageBeanList();
            if (pageBeanList != null && pageBeanList.size() > 0){
                PageBean pageBean = pageBeanList.get(pageBeanList.size() - 1);
                pageBean.setEndTs(this.totalTime);
            }
        }
    }

    /**
     * Returns the first PageBean for the pair in the deduplicated list and sets its URL on that
     * shared bean, not on a copy.
     */
    public PageBean getFirstPageBeanByDocPage(String docId, String pageId){
        if (allPageBeanList== null) return null;
        if (docId== null || pageId == null) return null;
        for (int i = 0; i < allPageBeanList.size(); i++){
            PageBean page = allPageBeanList.get(i);
            if (docId.equals(page.getDocId()) && pageId.equals(page.getPageId())){
                page.setUrl(getPageUrlByDocPage(docId, pageId));
                return page;
            }
        }
        return null;
    }

    /**
     * Builds one thumbnail per distinct docId and pageId pair, in order of first appearance in
     * allPageBeanList. Each copies the matching input item and takes that first appearance's ts
     * and the page URL. Pairs with no matching input item are left out, and a null input gives
     * null.
     */
    public List<ThumbNailItem> formatThumbNailList(List<ThumbNailItem> inputItems){
        List<ThumbNailItem> thumbNailItemList = new ArrayList<>();
        if (inputItems == null) return null;
        if (allPageBeanList == null) return null;

        Map<String,String> tempMap = new HashMap<>();
        for (PageBean bean : allPageBeanList){
            String doc = bean.getDocId();
            String page = bean.getPageId();
            // Keys join docId and pageId as in shapeBeanListMap.
            if (tempMap.containsKey(doc + page)){
                continue;
            }
            tempMap.put(doc + page, doc + page);

            ThumbNailItem thumb = getThumbNailByDocPage(doc, page, inputItems);
            if (thumb == null) continue;

            ThumbNailItem item = thumb.copy();
            item.setTs(bean.getTs());
            item.setUrl(getPageUrlByDocPage(doc, page));

            thumbNailItemList.add(item);
        }
        return thumbNailItemList;
    }

    /**
     * Builds a fresh item from the first matching page rather than from any stored thumbnail.
     * Returns null when nothing matches or no pages exist.
     */
    public ThumbNailItem getThumbNailInfo(String docId, String pageId){
        if (docId == null || pageId == null) return null;
        if (allPageBeanList == null || allPageBeanList.size() == 0) return null;

        for (PageBean page : allPageBeanList){
            if (docId.equals(page.getDocId()) && pageId.equals(page.getPageId())){
                ThumbNailItem item = new ThumbNailItem(docId, pageId , null);
                item.setTs(page.getTs());
                item.setUrl(getPageUrlByDocPage(page.getDocId(), page.getPageId()));
                return item;
            }
        }
        return null;
    }

    private boolean isExistInThumbList(String docId, String pageId,List<ThumbNailItem> thumbNailItemList){
        if (docId == null || pageId == null) return false;
        if (thumbNailItemList == null || thumbNailItemList.size() == 0) return false;
        for (ThumbNailItem item : thumbNailItemList){
            if (docId.equals(item.getDocId()) && pageId.equals(item.getPageId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item matching both ids, or null.
     */
    private ThumbNailItem getThumbNailByDocPage(String docId, String pageId,
                                                List<ThumbNailItem> items){
        if (docId == null || pageId == null) return null;
        for (ThumbNailItem thumbNailItem : items){
            if (docId.equals(thumbNailItem.getDocId()) &&
                    (pageId.equals(thumbNailItem.getPageId()))){
                return thumbNailItem;
            }
        }
        return null;
    }

    /**
     * Builds a page URL from the document's first type 1015 operation by putting pageId in place
     * of every "xxxx" in its doc URL; e.g. a URL ending in "xxxx.png" with pageId "0003" ends in
     * "0003.png". docId "0000" always gives "bk1". Null comes back before setWbData or when no
     * such operation exists.
     */
    private String getPageUrlByDocPage(String docId, String pageId){
        if (addDocOpBean == null) return null;
        if ("0000".equals(docId)) return "bk1";
        for (WbOpBean bean : addDocOpBean){
            if (docId.equals(bean.getDocId())){
                return bean.getDocUrl().replace("xxxx", pageId);
            }
        }
        return null;
    }
}
