/*
 * Callback contract through which the board protocol layer hands events to its client. These
 * events include connection results, errors, users joining and leaving, document and page changes,
 * drawing data and heartbeats. Most callbacks identify their target by String docId and pageId,
 * while users are identified by numeric ids. onGetNewAddress differs from the rest because it
 * returns an IPPort to its caller rather than only receiving data.
 */
package com.tortavo.classboardproto.inter;

import com.tortavo.classnetlib.proto.IPPort;

import boardproto.BoardDrawMessages;

import java.util.List;

public interface OnBoardProtoMsgListener {
    /**
     * Failures arrive as a plain Exception, so an implementer must inspect the runtime type to
     * tell causes apart.
     */
    void onError(Exception e);

    /**
     * This is the only callback here with a return value: the implementation supplies the IPPort
     * the caller receives.
     */
    IPPort onGetNewAddress();

    /**
     * @param buid      指信令服务帐号ID
     * @param groupBuid 课堂ID
     */
    void connectResult(long buid, long groupBuid, String remoteSo);

    /**
     * Carries only a docId and no pageId, unlike wbPageAddRs, which also reports a long result.
     */
    void onAddWBPageBC(String docId);

    //课堂人员入课成功或离开通知（进出）
    /// <param name="buid">指信令服务帐号ID</param>
    /// <param name="userId">指信令服务用户ID</param>
    /// <param name="userName">UNICODE用户昵称</param>
    void userInNotify(long buid, int userId, String userName);

    /**
     * Takes the user id as long, while userInNotify passes it as int, so matching a leave to an
     * earlier join means comparing across the two types.
     */
    void userOutNotify(long userId);


    /**
     * boardType is an int code whose values this interface does not define.
     */
    void onAddBoard(String boardId, int boardType);

    /**
     * result is a long status whose values are not defined in this interface.
     */
    void wbPageAddRs(String docId, long result);

    /**
     * Reports only a long result, with no docId to say which document it concerns.
     */
    void soureOpRs(long result);

    /**
     * The background arrives as a filePath String for the given docId.
     */
    void wbBackgroudSet(String docId, String filePath);

    /**
     * 设置当前制定VIEW的DOC
     */
    void curTabWindowDoc(String docId);


    /**
     * 判断是否显示在最上面（小窗口 ）
     */
    void miniWindowShowTop(String wpId);


    //收到服务器发送过来的课堂通讯心跳包
    void heartBeat(long time);

    /**
     * Entries arrive as the BoardDrawMessages.DocShowList.DocShowItem type itself, so
     * implementations depend on that message class.
     */
    void docsShowList(List<BoardDrawMessages.DocShowList.DocShowItem> items);


    /**
     * 创建远程文档窗口
     */
    void addDoc(String docId, String docName, String docUrl, String docType,
                String docPath, String pageCount, String userId, String time);

    /**
     * 删除远程文档窗口
     */
    void delDoc(String docId);

    /**
     * 页面图形回复
     */
    void onPageShapesRs(String docId, String pageId, String bittext);



    /**
     * 文档移动
     */
    void docMove(String docId, double x, double y, double zoomratio, double rotateangle);

    /**
     * 文档共享
     */
    void docShowRs(String docId, long userId);


    /**
     * 文档共享广播
     */
    void docShowBC(String docId, String pageId, double x, double y, double zoomratio, double rotateangle, double mouseRate, int mode);

    /**
     * 进入全屏放映模式
     */
    void docFullScreenRs(String docId, long userId);


    /**
     * 全屏放映广播
     */
    void docFullScreenBC(String docId, String pageId, double x, double y, double zoomratio, double rotateangle, double mouseRate, int mode);


    /**
     * 静态文档滚动翻页
     */
    void staticDocScrollPage(String pageId, double pos);


    /**
     * 跳转到指定页广播
     */
    void onPageToXBC(String docId, String pageId, String taskId);

    /**
     * 跳转到指定页回复
     */
    void onPageToXRs(String docId, String pageId, int result);

    /**
     * 课堂上的学生成员数量
     */
    void slaveCountRs(long num);


    /**
     * PPT文档点击事件
     */
    void pptClickNotify(String docId, String pageId, double x, double y);


    /**
     * 动画
     */
    void webPlayStep(String docId, String pageId, String castType, boolean play);


    /**
     * 通知客户端打开某个画板
     */
    void onShowBoardPage(String docId, String pageId);


    /**
     * 画图形
     */
    void onDrawShape(String docId, String pageId, int castType, String data);


    /**
     * 清空页面回复
     */
    void onPageClearRs(String docId, String pageId, int shapeCount);



    /**
     * 清空页面广播
     */
    void onPageClearBC(String docId, String pageId);




}
