/*
 * Turns touch gestures on a DoodleView into freehand and shape drawing, text entry, and selection,
 * moving, scaling and rotating of existing shapes, and reports each change through a
 * DrawPointListener. Behaviour switches on the global PublicData flags. When isCanEdit is true,
 * taps and drags select and transform shapes. Otherwise a drag builds a new shape through
 * onScrollBegin, onScroll and onScrollEnd, and a tap in TEXT mode opens an edit dialog. Touch
 * coordinates arrive in view units and are multiplied by the image-to-canvas ratio before they are
 * compared with or stored in shape rectangles. viewSizeChange must keep canvasRect in step with
 * the canvas, because strokes end as soon as the finger leaves that rectangle.
 */
package com.tortavo.classwhiteboardview.doodle.touchgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.draw.DrawText;
import com.tortavo.classwhiteboardview.doodle.draw.PaintDrawFactory;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextAttribute;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.doodle.utils.ConvertUtils;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;
import com.tortavo.classwhiteboardview.doodle.utils.XmlUtil;
import com.tortavo.classwhiteboardview.doodle.view.EditDialog;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

import java.util.HashMap;

/**
 * 涂鸦图片的手势监听类
 */
public class OnDrawTouchListener extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Running bounding box of the stroke being drawn, in content units. onScrollBegin sets all
     * four edges to the press point, and setCurrentRectFSize widens it with each later point.
     */
    private float rectFLeft;
    private float rectFTop;
    private float rectFRight;
    private float rectFBottom;

    /**
     * drawPaint renders every shape through PaintDrawFactory and also measures text while it is
     * typed. selectAllPaint fills the drag-selection band.
     */
    private Paint drawPaint,selectAllPaint;

    private boolean isDrawSelectRect=false;//绘制选择框
    /**
     * Kept in view units because doDraw draws it straight onto the canvas. The hit test in
     * onScroll builds a separate rectangle in content units.
     */
    private RectF drawSelectRect;//拖拽选择框
    /**
     * Selected shapes keyed by id, mirrored into the view's selected-item map by setSelectState.
     */
    private HashMap<String,BaseLineInfo> selectMap;//选中的图形
    private BaseLineInfo selectLine;//选中的可操作图形

    /**
     * canvasRect holds (0, 0, canvasWidth, canvasHeight) in view units and is compared with raw
     * touch coordinates. currentRectF is built only when a stroke ends.
     */
    private RectF currentRectF,canvasRect=new RectF();//画笔层在原图映射的边界
    private BaseLineInfo currentLine;//当前操作的图形
    private String currentMyShapeId;//当前图形的id
    /**
     * Sequence number sent with each stroke point. It is 1 at the press, then goes up once per
     * scroll event and once more on release.
     */
    private int currentPointNum;//画笔的步数
    private DoodleView doodleView;
    private String docId, pageId;//白板id与页面id

    /**
     * Press point in raw view units. It serves as the fixed corner of a rectangle, the centre of a
     * circle and the origin of the selection band.
     */
    private float downX , downY;
    /**
     * Snapshot of the selected shape's centre and half-extents, taken in onScaleBegin. Each
     * onScale scales these half-extents rather than the shape's current rectangle.
     */
    private float centreX, centreY;
    private float disX, disY;

    /**
     * Per-gesture flags. isTouchOut is set when a stroke leaves the canvas, so the rest of that
     * drag is ignored until the next onScrollBegin clears it.
     */
    private boolean scrollDownInRect=false,isScaling=false,isRotating=false,isTouchOut=false;//按下后如果在选中区域内
    private Rect testR=new Rect();

    /**
     * Last finger position in view units while moving a shape, so that each scroll event applies
     * only the distance travelled since the previous one.
     */
    private float scrollLastX;
    private float scrollLastY;

    private EditDialog editDialog;
    /**
     * Tap position in view units where a new text box is anchored.
     */
    private float TapUpX,TapUpY;
    private Rect textRect = new Rect();
    private TextAttribute currentTextAttribute;
    /**
     * Measured pixel size of the text being typed, accumulated line by line in onTextChange.
     */
    private int textRectWidth,textRectHeight;
    /**
     * Cached width and height ratios of true image size to canvas size. They are refreshed at the
     * start of each tap and each scroll.
     */
    private float changeSizeTb,changeSizeHTb;

    /**
     * Holds the shape's rotation minus the finger's angle around the pivot, so rotation follows
     * the finger without jumping. For example, a shape at 30 with the finger at 10 gives 20, and
     * moving the finger to 25 then sets 45.
     */
    private float mRotateDiff;//按下时的偏移角度
    private DrawPointListener drawPointListener;//涂鸦数据的发送接口监听
    private OnViewClickListener onViewClickListener;
    /**
     * Creates the shared selection map, the paints and the text dialog. It then listens for the
     * page-specific "docId-pageId-cancelAllSelect" event so other code can clear this page's
     * selection.
     */
    public OnDrawTouchListener(DoodleView doodleView,Context context,String docId,String pageId){
        this.doodleView=doodleView;
        this.docId=docId;
        this.pageId=pageId;
        selectMap=new HashMap<>();
        initDefaultPaint();
        initTextDialog(context);
        MyEvent.registEvent(docId + "-" + pageId + "-cancelAllSelect",new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object message) {
                cancelAllSelect();
                return null;
            }
        });

    }
    //初始化画笔，正常画笔一直使用
    public void initDefaultPaint(){
        drawPaint=new Paint();
        // Defaults are a black, 5-pixel, anti-aliased stroke with round caps.
        drawPaint.setColor( Color.BLACK);//默认前景色
        drawPaint.setStrokeWidth(5f);
        drawPaint.setAntiAlias(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        selectAllPaint=new Paint();
        selectAllPaint.setColor(Color.BLACK);//默认前景色
        // An alpha of 50 out of 255 makes the selection band a translucent grey fill over the
        // shapes.
        selectAllPaint.setAlpha(50);
        selectAllPaint.setStrokeWidth(1f);
        selectAllPaint.setAntiAlias(false);
        selectAllPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    private void initTextDialog(Context context){
        editDialog = new EditDialog(context);
        // Both text callbacks edit currentLine and currentTextAttribute in place. They therefore
        // rely on onSingleTapUp having created them first.
        editDialog.setEditTextListener(new EditDialog.EditTextListener() {
            @Override
            public void onPitchButton(String textStr) {
                if (!"".equals(textStr) && textStr != null) {
                    if(TextUtils.isEmpty(textStr)){
                        String id=currentLine.getId();
                        if(doodleView.getShapeMap()!=null&&doodleView.getPaintDataList()!=null) {
                            BaseLineInfo baseLineInfo=doodleView.getShapeMap().get(id);
                            doodleView.getShapeMap().remove(id);
                            doodleView.getPaintDataList().remove(baseLineInfo);
                        }
                    }else {
                        // On confirm, the whole string replaces the attribute's line list as a
                        // single entry. The XML content is regenerated and the text is sent again
                        // with event code 3, the same code onTextChange uses.
                        currentTextAttribute.getTextList().clear();
                        currentTextAttribute.addTextList(textStr);
                        currentLine.setEvent(3);
                        String textContent = XmlUtil.generateXml(currentTextAttribute);
                        ((TextInfo) currentLine).setTextContent(textContent);
                        if (drawPointListener != null) {
                            drawPointListener.drawText((TextInfo) currentLine);
                        }
                    }
                    doodleView.refresh();
                }
            }

            @Override
            public void onCancelButton() {

            }

            @Override
            public void onTextChange(String textStr,boolean isTextModify) {
                // The layout is rebuilt on every keystroke. Width is the widest line measured with
                // drawPaint. Height adds each line's height plus 18% spacing, and the compound
                // assignment truncates to int each time. For example, lines of height 40 and 38
                // give 0+47.2 → 47, then 47+44.84 → 91.
                currentTextAttribute.getTextList().clear();
                changeSizeTb=changeSizeToB();
                changeSizeHTb=changeSizeHToB();
                textRectWidth=0;textRectHeight=0;
                // String.split drops trailing empty strings, so a trailing newline adds no line
                // until text follows it. Blank lines in the middle do appear, with zero bounds.
                if(textStr.contains("\n")){
                    String[] tempStrList=textStr.split("\n");
                    for(int i=0;i<tempStrList.length;i++) {
                        drawPaint.getTextBounds(tempStrList[i], 0, tempStrList[i].length(), textRect);
                        if (textRect.width() >= textRectWidth) {
                            textRectWidth = textRect.width();
                        }
                        textRectHeight += textRect.height() + textRect.height() * 0.18;
                        if (tempStrList[i].length() == 0) {
                            // A blank line measures zero height, so it is given 1.2 times the
                            // height of a two-character sample instead.
                            textRectHeight += (getPerHeight() * 1.2);
                        }
                        currentTextAttribute.addTextList(tempStrList[i]);
                    }
                }else{
                    drawPaint.getTextBounds(textStr, 0, textStr.length(), textRect);
                    if (textRect.width() >= textRectWidth) {
                        textRectWidth = textRect.width();
                    }
                    textRectHeight += textRect.height() + textRect.height() * 0.18;
                    currentTextAttribute.addTextList(textStr);
                }

                //不是重编辑模式需要记录初始点
                if(!isTextModify){
                    // A new text box is anchored at the tap point. Position and width are
                    // converted with the width ratio, and height with the height ratio.
                    currentLine.setRectF(TapUpX*changeSizeTb, TapUpY*changeSizeTb, textRectWidth*changeSizeTb, textRectHeight*changeSizeHTb);
                }else{
                    //输入时文本的高宽
                    currentLine.setRectF(currentLine.getRectF().left*changeSizeTb,currentLine.getRectF().top*changeSizeTb,textRectWidth*changeSizeTb,textRectHeight*changeSizeTb);
                }

                // Each keystroke rewrites the text XML and sends it, so listeners see the text
                // while it is being typed, not only on confirm.
                currentLine.setEvent(3);
                String textContent = XmlUtil.generateXml(currentTextAttribute);
                ((TextInfo) currentLine).setTextContent(textContent);

                if (drawPointListener != null) {
                    drawPointListener.drawText((TextInfo) currentLine);
                }
                doodleView.refresh();
            }
        });
    }
    /**
     * 单击
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Clears the measured text size and refreshes the ratios before handling the tap.
        textRectHeight=0;textRectWidth=0;
        changeSizeTb=changeSizeToB();
        changeSizeHTb=changeSizeHToB();

        // In edit mode any earlier selection is dropped first. Shapes are then tested from the end
        // of the list toward the start, so the most recently added shape under the finger wins.
        if (PublicData.isCanEdit) {
            boolean isClickInRect = false;
            cancelAllSelect();//清除所有状态
            if (doodleView.getPaintDataList() == null) return true;
            for (int i = doodleView.getPaintDataList().size() - 1; i >= 0; i--) {
                if (doodleView.getPaintDataList().get(i).getRectF().contains(e.getX()*changeSizeTb, e.getY()*changeSizeTb)) {
                    //矩形框点中后需要判断下是否可选中
                    selectLine = doodleView.getPaintDataList().get(i);
                    // A tap on a locked bitmap or an unfinished shape is passed to the click
                    // listener and ends the search. A finished, selectable shape becomes the only
                    // selection. An unselectable shape is skipped but still counts as a hit, so
                    // the click listener stays silent if nothing else is found.
                    if(isCanSelected(selectLine)){
                        if (selectLine instanceof BitmapInfo && ((BitmapInfo) selectLine).getLock() == 1) {
                            if (onViewClickListener != null) {
                                onViewClickListener.onClick();
                            }
                            selectLine = null;
                            isClickInRect = false;
                            break;
                        }
                        //选中时只有渲染完成的才能被选中
                        if (selectLine.isDrawDone()) {
                            isClickInRect = true;
                            setSelectState(selectLine, true);
                            selectMap.put(selectLine.getId(), selectLine);
                            break;
                        } else {//正在渲染时空图形点击时不可操作，响应点击
                            if (onViewClickListener != null) {
                                onViewClickListener.onClick();
                            }
                            selectLine = null;
                            isClickInRect = false;
                            break;
                        }
                    }else {
                        //选中的图形属性不可选再次循环，点中了图形范围则不响应点击
                        selectLine=null;
                        isClickInRect = true;
                    }
                }
            }
            //没有点中图形时
            if(!isClickInRect){
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }
            }
        } else if (PublicData.drawType == DrawType.TEXT) {
            textRectHeight=0;textRectWidth=0;
            changeSizeTb=changeSizeToB();
            // Text size is divided by the ratio so that text measured in view pixels matches text
            // rendered at content size. For example, size 40 with ratio 2 becomes 20 times
            // DrawText's scale factor.
            drawPaint.setTextSize(PublicData.textSize/ changeSizeTb * DrawText.getScaleSize(PublicData.textSize));
            currentTextAttribute = new TextAttribute();
            currentTextAttribute.setTextSize(String.valueOf(PublicData.textSize)).setTextColor(ConvertUtils.getStrColor(PublicData.lineColor));
            String textContent = XmlUtil.generateXml(currentTextAttribute);
            TapUpX=e.getX();
            TapUpY=e.getY();
            currentMyShapeId= DrawItemUtil.getShapeId(PublicData.USER_ID);
            // The empty text shape is created, marked done, added to the view and announced before
            // the dialog opens. The dialog callbacks then update this same object.
            currentLine = new TextInfo();
            ((TextInfo) currentLine).setTextContent(textContent)
                    .setColor(PublicData.lineColor)
                    .setType(DrawType.TEXT)
                    .setDrawDone(true)
                    .setEvent(1)
                    .setId(currentMyShapeId)
                    .setRectF(TapUpX, TapUpY,0,0)
                    .setPageid(pageId)
                    .setDocId(docId);
            doodleView.addItemForIn(currentLine);
            if (drawPointListener != null) {
                drawPointListener.drawText((TextInfo) currentLine);
            }
            editDialog.show(false);
        }else{
            // Outside edit mode and text mode, a tap is passed straight to the click listener.
            if (onViewClickListener != null) {
                onViewClickListener.onClick();
            }
        }
        doodleView.refresh();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    /**
     * 开始滑动
     */
    @Override
    public void onScrollBegin(MotionEvent e) {
        // The flag is reset before the null check, so a stroke that left the canvas never blocks
        // the next gesture.
        isTouchOut=false;
        if (e == null) return;
        downX = e.getX();
        downY = e.getY();
        scrollLastX=downX;
        scrollLastY=downY;
        changeSizeTb=changeSizeToB();
        changeSizeHTb=changeSizeHToB();
        //编辑状态下不绘制图形
        if (PublicData.isCanEdit) {
            //只能编辑一个图形
            if(selectMap.size()>0){
                boolean isFound=false;
                for (BaseLineInfo info : selectMap.values()) {
                    if(!isFound&&info.getRectF().contains(e.getX()*changeSizeTb, e.getY()*changeSizeTb)){
                        selectLine=info;
                        isFound=true;
                        continue;
                    }
                    setSelectState(info, false);
                }
                selectMap.clear();
                if(selectLine!=null)
                    selectMap.put(selectLine.getId(),selectLine);
            }
            // Three outcomes follow. A press inside the shape starts a move and announces the
            // start position as a type-101 message. A press on the rotation handle starts a
            // rotation. Anywhere else starts a selection band if multi-select is allowed.
            // isScaling blocks all three while a pinch is in progress.
            if (selectLine != null&&!isScaling&&selectLine.getRectF()!=null) {
                if (selectLine.getRectF().contains(e.getX()*changeSizeTb, e.getY()*changeSizeTb)) {
                    scrollDownInRect=true;
                    scrollLastX=e.getX();
                    scrollLastY=e.getY();
                    //只能相对于老坐标进行操作
                    if (drawPointListener != null) {
                        PostPointInfo postPointInfo = new PostPointInfo();
                        postPointInfo.setType(101)
                                .setRectX((int) selectLine.getRectF().left)
                                .setRectY((int) selectLine.getRectF().top)
                                .setId(selectLine.getId())
                                .setPagerId(pageId)
                                .setDocId(docId);
                        drawPointListener.moveAndScaling(postPointInfo);
                    }
                } else if (selectLine.isCanRotate() && DrawItemUtil.isCanRotate(selectLine.getRotationRectF(), selectLine.getItemRotate(), e.getX(), e.getY(), selectLine.getPivotX(), selectLine.getPivotY())) {
                    isRotating=true;
                    // Captures the angle offset described at mRotateDiff, and sends the current
                    // rotation to the listener.
                    mRotateDiff = selectLine.getItemRotate() - DrawItemUtil.computeAngle(selectLine.getPivotX(), selectLine.getPivotY(), e.getX(), e.getY());
                    if (drawPointListener != null) {
                        drawPointListener.rotatDegree(selectLine.getItemRotate());
                    }
                }else {
                    //拖动移动是允许框选
                    if (PublicData.canSelectMultiple) {
                        isDrawSelectRect=true;
                        drawSelectRect=new RectF();
                    }
                }
            }else {
                //拖动移动是允许框选
                if (PublicData.canSelectMultiple) {
                    isDrawSelectRect=true;
                    drawSelectRect=new RectF();
                }
            }
        } else {
            //文字绘制时不需要在滑动时响应事件，只需要在点击时
            if(PublicData.drawType==DrawType.TEXT){
                return;
            }
            // Drawing mode starts a new shape at sequence 1, with a fresh id and the current
            // colour, type and width from PublicData, not yet done and not rotatable.
            currentPointNum=1;
            currentLine=new BaseLineInfo();
            currentMyShapeId=DrawItemUtil.getShapeId(PublicData.USER_ID);
            // The bounding box starts as a single point at the press, in content units.
            rectFRight=rectFLeft=e.getX()*changeSizeTb;
            rectFTop=rectFBottom=e.getY()*changeSizeTb;
            currentLine.setColor(PublicData.lineColor).setType(PublicData.drawType)//画笔的类型与颜色
                    .setLineWidth(PublicData.lineWidth).setId(currentMyShapeId)
                    .setDrawDone(false).setCanRotate(false)
                    .setPageid(pageId).setDocId(docId).setEvent(1)
                    .addPoint(new PointInfo(e.getX()*changeSizeTb,e.getY()*changeSizeTb, currentPointNum));
            // The operation type is copied onto the shape. isCanSelected later refuses graffiti
            // shapes while the operation type is 2.
            if(PublicData.curShapeOPType==2){
                currentLine.setCloudType(true);
            }else if(PublicData.curShapeOPType==1){
                currentLine.setGraffiti(true);
            }
            if (drawPointListener != null) {
                //矩形需要存起点坐标，其他类型存整个画布范围
                if(PublicData.drawType == DrawType.Rect){
                    currentLine.setRectF(e.getX()*changeSizeTb,e.getY()*changeSizeTb,0,0);
                }else{
                    currentLine.setRectF(0, 0, doodleView.getImageTrueW(), doodleView.getImageTrueH());
                }
                drawPointListener.drawPointStart(currentLine);
            }

            // The shape is added right away with drawDone false, so it renders while being drawn
            // but onSingleTapUp will not select it.
            doodleView.addItemForIn(currentLine);

        }
        doodleView.refresh();
    }

    /**
     * 滑动一个点
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Once a stroke has left the canvas, the rest of the drag is swallowed.
        if(isTouchOut)
            return true;
        // Finger position converted to content units.
        float endX=e2.getX()*changeSizeTb;
        float endY=e2.getY()*changeSizeTb;
        //编辑状态下不绘制图形,处理拖动
        if (PublicData.isCanEdit) {
            if(isDrawSelectRect){
                // The visible band is redrawn in view units, so endX and endY are divided back by
                // the ratio.
                changeSelectRect(downX, endX/ changeSizeTb, downY, endY/ changeSizeTb);
                RectF newRect=new RectF();
                // The band is rebuilt in content units for hit testing. Every shape that
                // intersects it is selected, and every other shape is deselected, so shrinking the
                // band releases shapes it no longer covers.
                changeSelectRect(newRect, downX*changeSizeTb, endX, downY*changeSizeTb, endY);
                if(doodleView.getPaintDataList()!=null){
                    for(int i=0;i<doodleView.getPaintDataList().size();i++){
                        if(DrawItemUtil.isIntersect(newRect,doodleView.getPaintDataList().get(i).getRectF())){
                            if (isCanSelected(doodleView.getPaintDataList().get(i))) {
                                setSelectState(doodleView.getPaintDataList().get(i), true);
                                selectMap.put(doodleView.getPaintDataList().get(i).getId(), doodleView.getPaintDataList().get(i));
                            }
                        }else{
                            setSelectState(doodleView.getPaintDataList().get(i), false);
                            selectMap.remove(doodleView.getPaintDataList().get(i).getId());
                        }
                    }
                }
            }else if (selectLine != null&&!isScaling) {
                if(scrollDownInRect){
                    // The distance since the last event is converted to content units. For
                    // example, a 10-pixel move with ratio 2 shifts the shape by 20.
                    // rectMoveCorrect then clamps the result to the image.
                    float changeX=(e2.getX()-scrollLastX)*changeSizeTb;
                    float changeY=(e2.getY()-scrollLastY)*changeSizeTb;
                    rectMoveCorrect(selectLine.getRectF(), changeX, changeY);
                    scrollLastX=e2.getX();
                    scrollLastY=e2.getY();
                    if (drawPointListener != null) {
                        PostPointInfo postPointInfo = new PostPointInfo();
                        postPointInfo.setRectX((int) selectLine.getRectF().left)
                                .setRectY((int) selectLine.getRectF().top)
                                .setId(selectLine.getId()).setType(101)
                                .setPagerId(pageId)
                                .setDocId(docId);
                        drawPointListener.moveAndScaling(postPointInfo);
                    }
                }else if (isRotating) {
                    // The finger angle plus the stored offset gives the new rotation, truncated to
                    // int.
                    float angle = mRotateDiff + DrawItemUtil.computeAngle(selectLine.getPivotX(), selectLine.getPivotY(), e2.getX(), e2.getY());
                    selectLine.setItemRotate((int) angle);
                }
            }

        }else{
            //文字绘制时不需要在滑动时响应事件，只需要在点击时
            if(PublicData.drawType==DrawType.TEXT){
                return true;
            }

            currentPointNum++;
            //判定滑动时是否在画布内，如果不再画布内需要直接抬起
            if(!canvasRect.contains(e2.getX(),e2.getY())){
                onScrollEnd(e2);
                isTouchOut=true;
                return true;
            }
            if(PublicData.drawType == DrawType.Oval){//正圆形还需要做一次范围的判定 ,左右，上下都要在画布内
                // For a circle centred at the press, any move that would push an edge outside the
                // canvas is dropped, so the last stored point stays valid. For example, a press at
                // (100,100) and a finger at (160,180) gives r=100, so downX-r=0 and the point is
                // ignored.
                float r=(float)Math.sqrt((downX-e2.getX())*(downX-e2.getX())+(downY-e2.getY())*(downY-e2.getY()));
                if(downX-r<=0){
                    return true;
                }
                if(downY-r<=0||downY+r>=doodleView.getCanvasHeight()||downX+r>=doodleView.getCanvasWidth()){
                    return true;
                }
            }

            //计算当前的矩形区域，矩形需要存储出报文
            setCurrentRectFSize(endX,endY);

            //直线需要对起点和终点做记录，自由笔记相对于直线相当于是重画
            if(PublicData.drawType == DrawType.HAND_WRITE||PublicData.drawType == DrawType.Fluorescent){
                //自由笔记绘制的数据有所不同，自由笔记需要存储成一个point集合
                if(currentLine!=null)
                    currentLine.addPoint(new PointInfo(endX,endY, currentPointNum));
            }else {
                if(currentLine!=null)
                    currentLine.setPointEnd(new PointInfo(endX,endY, currentPointNum));
            }

            if (drawPointListener != null) {
                // Each point is sent as a type-11 message carrying its sequence number.
                PostPointInfo postPointInfo = new PostPointInfo();
                postPointInfo.setId(currentMyShapeId)
                        .setType(11).setXY(endX,endY)
                        .setI(currentPointNum).setPagerId(pageId).setDocId(docId);
                drawPointListener.drawPoint(postPointInfo);
            }
        }
        doodleView.refresh();
        return true;
    }

    /**
     * 一次滑动结束，如果有多次滑动，会被多次调用
     * 如果在画布外结束需要对其进行边界处理,并且把所有状态重置为false
     */
    @Override
    public void onScrollEnd(MotionEvent e) {
        // A stroke already ended by leaving the canvas is not ended a second time.
        if(isTouchOut)return;

        //编辑状态下不绘制图形
        if (!PublicData.isCanEdit) {
            //文字绘制时不需要在滑动时响应事件，只需要在点击时
            if(PublicData.drawType==DrawType.TEXT){
                return;
            }
            // The release point gets its own sequence number. endX and endY stay in view units
            // here, unlike in onScroll.
            currentPointNum++;
            float endX=e.getX();
            float endY=e.getY();
            //记录图形的矩阵大小
            if(PublicData.drawType == DrawType.Oval){
                //在画布外要进行变形处理
                float R=downX-e.getX();
                float r=downY-e.getY();
                float rfBorder=(float)Math.sqrt(R*R+r*r);
                // If the release point would push the circle outside the canvas, the radius is
                // rebuilt from the last stored point instead. That point is in content units, so
                // it is divided by the ratio to match downX, which is in view units.
                if(downX-rfBorder<=0||downY-rfBorder<=0||downY+rfBorder>=doodleView.getCanvasHeight()||downX+rfBorder>=doodleView.getCanvasWidth()){
                    endX=(float)currentLine.getPointList().get(currentLine.getPointList().size()-1).x/changeSizeTb;
                    endY=(float)currentLine.getPointList().get(currentLine.getPointList().size()-1).y/changeSizeTb;
                    R=downX-endX;r=downY-endY;
                    rfBorder=(float)Math.sqrt(R*R+r*r);
                }
                currentRectF=new RectF((downX-rfBorder)*changeSizeTb,(downY-rfBorder)*changeSizeTb,(downX+rfBorder)*changeSizeTb,(downY+rfBorder)*changeSizeTb);
            }else if (PublicData.drawType == DrawType.HAND_WRITE||PublicData.drawType == DrawType.Fluorescent){//自由笔记需要把范围扩大一些，能把整根笔记都包围
                // The freehand box takes in the release point, then is widened left and right by
                // drawPaint's stroke width so the line's thickness stays inside it.
                setCurrentRectFSize(endX*changeSizeTb, endY*changeSizeTb);
                currentRectF = new RectF(rectFLeft-drawPaint.getStrokeWidth(), rectFTop, rectFRight+drawPaint.getStrokeWidth(), rectFBottom);
            } else {

                // For other types the press and release points are ordered into a proper rectangle
                // whatever the drag direction. For example, a press at (300,300) and a release at
                // (100,50) give (100,50,300,300) before scaling.
                if (downX < endX) {
                    if (downY < endY) {
                        currentRectF = new RectF(downX*changeSizeTb,downY*changeSizeTb,endX*changeSizeTb,endY*changeSizeTb);
                    } else {//翻了就纠正
                        currentRectF = new RectF(downX*changeSizeTb,endY*changeSizeTb,endX*changeSizeTb,downY*changeSizeTb);
                    }
                } else {
                    if (downY < endY) {
                        currentRectF = new RectF(endX*changeSizeTb,downY*changeSizeTb,downX*changeSizeTb,endY*changeSizeTb);
                    } else {
                        currentRectF = new RectF(endX*changeSizeTb,endY*changeSizeTb,downX*changeSizeTb,downY*changeSizeTb);
                    }
                }
            }
            if (currentLine == null) return;
            currentLine.setRectF(currentRectF);
            if(PublicData.drawType == DrawType.HAND_WRITE||PublicData.drawType == DrawType.Fluorescent){
                currentLine.addPoint(new PointInfo(endX*changeSizeTb, endY*changeSizeTb, currentPointNum));
            }else {
                currentLine.setPointEnd(new PointInfo(endX*changeSizeTb,endY*changeSizeTb, currentPointNum));
            }
            //抬起时需要把所有史记存出去，保存画笔的类型
            if (drawPointListener != null) {
                //转换好再发
                PostPointInfo postPointInfo = new PostPointInfo();
                // The final bounds are sent as a type-12 message, with every value truncated to
                // int.
                postPointInfo.setH((int) currentRectF.height())
                        .setW((int) currentRectF.width())
                        .setRectX((int) currentRectF.left)
                        .setRectY((int) currentRectF.top)
                        .setType(12)
                        .setId(currentMyShapeId)
                        .setPagerId(pageId)
                        .setDocId(docId);
                drawPointListener.drawPointEnd(postPointInfo);
            }
            DrawItemUtil.changeXY(currentLine);
            // The shape is marked done only after its final geometry is set. From then on
            // onSingleTapUp can select it.
            currentLine.setDrawDone(true);
        }
        // The band disappears on release, but the shapes it selected stay selected.
        if(isDrawSelectRect&&PublicData.canSelectMultiple){
            isDrawSelectRect=false;
            drawSelectRect=null;
        }

        // Move and rotate end with the finger. isScaling is reset separately, in onScaleEnd.
        scrollDownInRect=false;isRotating=false;
        doodleView.refresh();
    }

    public void deleteSelectItem(){
        // Deselects selectLine, empties selectMap and redraws.
        if(selectLine!=null){
            setSelectState(selectLine,false);
            selectLine=null;
        }
        selectMap.clear();
        doodleView.refresh();
    }

    /**
     * 绘制操作
     */
    @Override
    public void doDraw(Canvas canvas) {
        // Draws every shape first, then the selection band on top, in view units.
        PaintDrawFactory.drawPaint(doodleView,canvas,doodleView.getPaintDataList(),drawPaint);
        //绘制时才去绘制框选部分
        if(isDrawSelectRect&&PublicData.canSelectMultiple){
            canvas.drawRect(drawSelectRect, selectAllPaint);
        }
    }

    /**
     * 开始缩放
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Pinch scaling applies only in edit mode, to a selected shape that is not text. The
        // centre and half-extents are snapshotted here, and onScale scales them.
        if(PublicData.isCanEdit){
            if(selectLine!=null&&selectLine.getType()!=DrawType.TEXT) {
                isScaling=true;
                setSelectState(selectLine, true);
                centreX=selectLine.getRectF().centerX();
                centreY=selectLine.getRectF().centerY();
                disX=Math.abs(centreX-selectLine.getRectF().left);
                disY=Math.abs(centreY-selectLine.getRectF().top);
                doodleView.refresh();
            }
        }
        return true;
    }

    /**
     * 缩放
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if(PublicData.isCanEdit){
            if(selectLine!=null&&selectLine.getType()!=DrawType.TEXT) {
                isScaling=true;
                RectF tempRectF=null;
                double scale=detector.getScaleFactor();
                // The new rectangle keeps the snapshot centre. For example, centre (500,400),
                // half-extents 100 and 50, and a factor of 1.2 give (380,340,620,460).
                tempRectF=new RectF((float)(centreX-disX*scale),(float)(centreY-disY*scale),(float)(centreX+disX*scale),(float)(centreY+disY*scale));
                // A scale that would touch or cross the image edge is refused and the shape keeps
                // its last accepted size.
                if(isOutSide(tempRectF))return false;
                selectLine.getRectF().right=(float)(centreX+disX*scale);
                selectLine.getRectF().left=(float)(centreX-disX*scale);
                selectLine.getRectF().top=(float)(centreY-disY*scale);
                selectLine.getRectF().bottom=(float)(centreY+disY*scale);
                // The new position and size are sent as a type-102 message.
                if (drawPointListener != null) {
                    PostPointInfo postPointInfo = new PostPointInfo();
                    postPointInfo.setRectX((int) selectLine.getRectF().left)
                            .setRectY((int) selectLine.getRectF().top)
                            .setW((int)selectLine.getRectF().width())
                            .setH((int)selectLine.getRectF().height())
                            .setType(102)
                            .setId(selectLine.getId())
                            .setPagerId(pageId)
                            .setDocId(docId);
                    drawPointListener.moveAndScaling(postPointInfo);
                }
                doodleView.refresh();
                // Returning false means the detector treats the event as unhandled and keeps
                // accumulating, so getScaleFactor stays relative to the gesture start, which
                // matches the fixed snapshot.
                return false;
            }
        }
        return true;
    }

    /**
     * 缩放结束
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // Also clears scrollDownInRect, so a drag that turned into a pinch does not resume moving.
        isScaling=false;scrollDownInRect=false;
        doodleView.refresh();
    }

    /**
     * Only ever grows the box. For example, a box at the point (100,100) given the point (80,130)
     * becomes left 80, top 100, right 100, bottom 130.
     */
    private void setCurrentRectFSize(float x,float y){
        if(x>=rectFRight){
            rectFRight=x;
        }
        if(x<=rectFLeft){
            rectFLeft=x;
        }
        if(y<=rectFTop){
            rectFTop=y;
        }
        if(y>=rectFBottom){
            rectFBottom=y;
        }
    }

    private void setSelectState(BaseLineInfo selectLine,boolean isSelect){
        // Does nothing for unselectable shapes, so they never enter the view's selected-item map.
        if(isCanSelected(selectLine)){
            selectLine.setSelected(isSelect);
            if(isSelect){
                doodleView.getSelectItemList().put(selectLine.getId(), selectLine);
            }else {
                doodleView.getSelectItemList().remove(selectLine.getId());
            }
        }
    }

    private boolean isOutSide(RectF rectF){
        // In content units. A rectangle that merely touches an edge (>= or <=) already counts as
        // outside.
        if(rectF.bottom>=doodleView.getImageTrueH()||rectF.top<=0||rectF.right>=doodleView.getImageTrueW()||rectF.left<=0){
            return true;
        }
        return false;
    }

    private void cancelAllSelect(){
        // Clears selectLine and every shape in selectMap, and redraws only if something was
        // actually deselected.
        boolean isHaveCancel=false;
        if(selectLine!=null){
            setSelectState(selectLine,false);
            selectLine=null;
            isHaveCancel=true;
        }
        for (BaseLineInfo info : selectMap.values()) {
            setSelectState(info, false);
            isHaveCancel=true;
        }
        if(isHaveCancel){
            selectMap.clear();
            doodleView.refresh();
        }
    }

    //边界纠正
    private void changeSelectRect(RectF rectF,float left,float right,float top,float bottom){
        // Orders the two x values and the two y values so that left <= right and top <= bottom
        // before setting the given rectangle.
        if(rectF!=null){
            if(left>right){
                if(top>bottom){
                    rectF.set(right,bottom,left,top);
                }else {
                    rectF.set(right,top,left,bottom);
                }
            }else {
                if(top>bottom){
                    rectF.set(left,bottom,right,top);
                }else {
                    rectF.set(left,top,right,bottom);
                }
            }
        }
    }

    private void changeSelectRect(float left,float right,float top,float bottom){
        // Same ordering as the overload above, applied to the visible band in view units.
        if(drawSelectRect!=null){
            if(left>right){
                if(top>bottom){
                    drawSelectRect.set(right,bottom,left,top);
                }else {
                    drawSelectRect.set(right,top,left,bottom);
                }
            }else {
                if(top>bottom){
                    drawSelectRect.set(left,bottom,right,top);
                }else {
                    drawSelectRect.set(left,top,right,bottom);
                }
            }
        }
    }

    /**
     * 编辑状态改变时某些非编辑状态不可操作的图形需要释放
     * */
    public void editStateChange(boolean isEdit){
        // Leaving edit mode deselects only selectLine. selectMap is left as it is.
        if(!isEdit){
            if(selectLine!=null){
                setSelectState(selectLine,false);
                selectLine=null;
                doodleView.refresh();
            }
        }
    }

    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    private void rectMoveCorrect(RectF rectF,float changeX,float changeY){
        // Moves the rectangle, then pushes it back inside the image while keeping its size. For
        // example, a 200-wide shape moved to left -30 becomes 0 to 200. On a 1000-wide image,
        // right 1040 becomes 800 to 1000.
        float recW=rectF.width();
        float recH=rectF.height();
        rectF.offset(changeX,changeY);
        if(rectF.left<0){
            rectF.left=0;
            rectF.right=recW;
        }
        if(rectF.top<0){
            rectF.top=0;
            rectF.bottom=recH;
        }
        if(rectF.bottom>doodleView.getImageTrueH()){
            rectF.bottom=doodleView.getImageTrueH();
            rectF.top=doodleView.getImageTrueH()-recH;
        }
        if(rectF.right>doodleView.getImageTrueW()){
            rectF.right=doodleView.getImageTrueW();
            rectF.left=doodleView.getImageTrueW()-recW;
        }
    }

    private float getPerHeight(){
        // Height of a two-character sample at drawPaint's current text size, used as the height of
        // a blank text line.
        drawPaint.getTextBounds("测试", 0, 2, testR);
        return testR.height();
    }

    public void viewSizeChange(){
        // Keeps canvasRect equal to the canvas bounds in view units. onScroll's out-of-canvas
        // check depends on this.
        if(doodleView.getCanvasWidth()!=canvasRect.width()||doodleView.getCanvasHeight()!=canvasRect.height()){
            canvasRect.set(0,0,doodleView.getCanvasWidth(),doodleView.getCanvasHeight());
        }
    }

    //画布内容实际大小/画布显示大小
    private float changeSizeToB(){
        // Multiplying a touch x by this value gives content units. For example, a 1920-wide image
        // on a 960-wide canvas gives 2, so a touch at x=100 maps to 200.
        return doodleView.getImageTrueW()/doodleView.getCanvasWidth();
    }

    private float changeSizeHToB(){
        // The same conversion for the vertical axis, used for text box height.
        return doodleView.getImageTrueH()/doodleView.getCanvasHeight();
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public boolean isCanSelected(BaseLineInfo line){
        // A shape is selectable only if its own flag allows it, and graffiti shapes are also
        // refused while the operation type is 2.
        if(!line.isCanBeSelect()){
            return false;
        }
        if(PublicData.curShapeOPType==2&&line.isGraffiti()){
            return false;
        }
        return true;
    }
}
