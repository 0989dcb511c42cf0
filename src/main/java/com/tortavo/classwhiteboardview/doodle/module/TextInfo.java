/*
 * Text item whose content string is parsed by DrawText into lines, colour and size each time it is
 * drawn.
 */
package com.tortavo.classwhiteboardview.doodle.module;

public class TextInfo extends BaseLineInfo {
    /**
     * Starts as an empty string rather than null.
     */
    private String textContent = "";

    public String getTextContent() {
        return textContent;
    }

    public TextInfo setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    /**
     * Returns a TextInfo carrying the content and the base fields, but always marks it unselected,
     * not selectable and finished drawing, whatever the source's state. The point list, both rects
     * and the MoveInfo are shared with the source, not duplicated. The operator-name display,
     * cloud and graffiti flags stay false.
     */
    @Override
    public BaseLineInfo copy() {
        TextInfo newInfo = new TextInfo();
        newInfo.setTextContent(textContent);
        newInfo.setPageid(this.getPageid());
        newInfo.setDocId(this.getDocId());
        newInfo.setAlpha(this.getAlpha());
        newInfo.setCanBeSelect(false);
        newInfo.setColor(this.getColor());
        newInfo.setDrawDone(true);
        newInfo.setEvent(this.getEvent());
        newInfo.setId(this.getId());
        newInfo.setItemRotate(this.getItemRotate());
        newInfo.setLayer(this.getLayer());
        newInfo.setLineWidth(this.getLineWidth());
        newInfo.setMoveInfo(this.getMoveInfo());
        newInfo.setNeedShowName(this.isNeedShowName());
        newInfo.setOperatorName(this.getOperatorName());
        newInfo.setPivotX(this.getPivotX());
        newInfo.setPivotY(this.getPivotY());
        newInfo.setPointsList(this.getPointList());
        newInfo.setRectF(this.getRectF());
        newInfo.setRotationRectF(this.getRotationRectF());
        newInfo.setSelected(false);
        newInfo.setType(this.getType());
        newInfo.setOpType(this.getOpType());

        return newInfo;
    }
}
