/*
 * Static decoders that turn raw user and whiteboard message bytes into protobuf objects by calling
 * each type's parseFrom. Every method catches any exception and returns null, so a null array or
 * malformed bytes come back as null and callers must check for it. An empty array is not an error:
 * protobuf parses it into a default instance with no fields set. Protobuf also keeps unknown
 * fields, so bytes meant for another type may still decode without error.
 */
package com.tortavo.classboardproto;

import boardproto.BoardDrawMessages.AddBoard;
import boardproto.BoardDrawMessages.AddDoc;
import boardproto.BoardDrawMessages.AddWBPageBC;
import boardproto.BoardDrawMessages.AddWBPageRs;
import boardproto.BoardDrawMessages.CurTabWindowDoc;
import boardproto.BoardDrawMessages.DelDoc;
import boardproto.BoardDrawMessages.DocFullScreenBC;
import boardproto.BoardDrawMessages.DocFullScreenRs;
import boardproto.BoardDrawMessages.DocMove;
import boardproto.BoardDrawMessages.DocShowBC;
import boardproto.BoardDrawMessages.DocShowList;
import boardproto.BoardDrawMessages.DocShowRs;
import boardproto.BoardDrawMessages.DrawBoardShape;
import boardproto.BoardDrawMessages.GraffitiClearUserShape;
import boardproto.BoardDrawMessages.GraffitiUserRq;
import boardproto.BoardDrawMessages.GraffitiUserShapeRq;
import boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC;
import boardproto.BoardDrawMessages.MiniWindowShowTop;
import boardproto.BoardDrawMessages.PPTClickNotify;
import boardproto.BoardDrawMessages.PPTPlayStep;
import boardproto.BoardDrawMessages.PPTSwitchModeRs;
import boardproto.BoardDrawMessages.PageClearBC;
import boardproto.BoardDrawMessages.PageClearRs;
import boardproto.BoardDrawMessages.PageShapesRs;
import boardproto.BoardDrawMessages.PageToXBC;
import boardproto.BoardDrawMessages.PageToXRs;
import boardproto.BoardDrawMessages.ShowPage;
import boardproto.BoardDrawMessages.StaticDocScrollPage;
import boardproto.BoardDrawMessages.WbBackgroundSet;
import app.proto.UserProto;
import app.proto.UserProto.ProxyResult;
import app.proto.UserProto.Result;
import app.proto.UserProto.SlaveCountRs;
import app.proto.UserProto.Timestamp;
import app.proto.UserProto.User;
import app.proto.UserProto.UserId;

public class MSGFactory {

    //白板的返回的值
    public static ProxyResult getUserRegisterRsBytes(byte[] argument) {
        // The user registration reply is decoded as a ProxyResult.
        try {
            return UserProto.ProxyResult.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * No parse exception ever reaches the caller; failure yields null.
     */
    public static SlaveCountRs getSlaveCountRsBytes(byte[] argument) {
        try {
            return SlaveCountRs.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses a full User, whereas getUserOutNotifyBytes yields only a UserId.
     */
    public static User getUserInNotifyBytes(byte[] argument) {
        try {
            return User.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The heartbeat payload is decoded as a Timestamp.
     */
    public static Timestamp getHeartBeatBytes(byte[] argument) {
        try {
            return Timestamp.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the shared Result type rather than a dedicated reply message.
     */
    public static Result getSoureOpRsBytes(byte[] argument) {
        try {
            return Result.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a UserId is parsed, so no other user fields are available.
     */
    public static UserId getUserOutNotifyBytes(byte[] argument) {
        try {
            return UserId.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The parameter is named command, but it is handled the same way as argument in the other
     * methods.
     */
    public static DrawBoardShape getDrawBoardShap(byte[] command) {
        try {
            return DrawBoardShape.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null return means the bytes were null or failed to parse.
     */
    public static AddBoard getAddBoard(byte[] command) {
        try {
            return AddBoard.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a ShowPage and follows the same null-on-failure rule.
     */
    public static ShowPage getShowPage(byte[] command) {
        try {
            return ShowPage.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty array gives a PageShapesRs with no fields set, not null.
     */
    public static PageShapesRs getPageShapesRs(byte[] command) {
        try {
            return PageShapesRs.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as an AddWBPageBC; getAddWBPageRs decodes the matching Rs type.
     */
    public static AddWBPageBC getAddWBPageBC(byte[] command) {
        try {
            return AddWBPageBC.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clear, page-to and add-page messages each have separate Rs and BC decoders, so pick the one
     * that matches the incoming message.
     */
    public static PageClearRs getPageClearRs(byte[] command) {
        try {
            return PageClearRs.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    public static PageClearBC getPageClearBC(byte[] command) {
        try {
            return PageClearBC.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failure here returns null instead of throwing.
     */
    public static PageToXRs getPageToXRs(byte[] command) {
        try {
            return PageToXRs.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    public static PageToXBC getPageToXBC(byte[] command) {
        try {
            return PageToXBC.parseFrom(command);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as an AddDoc.
     */
    public static AddDoc getAddDoc(byte[] argument) {
        try {
            return AddDoc.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null array throws inside parseFrom, which is caught and turned into null.
     */
    public static DelDoc getDelDoc(byte[] argument) {
        try {
            return DelDoc.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * DocShowBC and DocShowRs have separate decoders.
     */
    public static DocShowBC getDocShowBC(byte[] argument) {
        try {
            return DocShowBC.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a DocMove.
     */
    public static DocMove getDocMove(byte[] argument) {
        try {
            return DocMove.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The method name says Docs but it returns a single DocShowList message.
     */
    public static DocShowList getDocsShowList(byte[] argument) {
        try {
            return DocShowList.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Pairs with getDocFullScreenRs for the reply form.
     */
    public static DocFullScreenBC getDocFullScreenBC(byte[] argument) {
        try {
            return DocFullScreenBC.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a StaticDocScrollPage.
     */
    public static StaticDocScrollPage getStaticDocScrollPage(byte[] argument) {
        try {
            return StaticDocScrollPage.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a MiniWindowShowTop.
     */
    public static MiniWindowShowTop getMiniWindowShowTop(byte[] argument) {
        try {
            return MiniWindowShowTop.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a PPTClickNotify.
     */
    public static PPTClickNotify getPPTClickNotify(byte[] argument) {
        try {
            return PPTClickNotify.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a CurTabWindowDoc.
     */
    public static CurTabWindowDoc getCurTabWindowDoc(byte[] argument) {
        try {
            return CurTabWindowDoc.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a WbBackgroundSet.
     */
    public static WbBackgroundSet getWbBackgroundSet(byte[] argument) {
        try {
            return WbBackgroundSet.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a PPTPlayStep.
     */
    public static PPTPlayStep getPPTPlayStep(byte[] argument) {
        try {
            return PPTPlayStep.parseFrom(argument);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This decoder and those after it name their parameter data and follow the same contract.
     */
    public static DocFullScreenRs getDocFullScreenRs(byte[] data) {
        try {
            return DocFullScreenRs.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static DocShowRs getDocShowRs(byte[] data) {
        try {
            return DocShowRs.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static AddWBPageRs getAddWBPageRs(byte[] data) {
        try {
            return AddWBPageRs.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a PPTSwitchModeRs.
     */
    public static PPTSwitchModeRs getPPTSwitchModeRs(byte[] data) {
        try {
            return PPTSwitchModeRs.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a GraffitiUserRq.
     */
    public static GraffitiUserRq getGraffitiUserRq(byte[] data) {
        try {
            return GraffitiUserRq.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a GraffitiUserShapeRq.
     */
    public static GraffitiUserShapeRq getGraffitiUserShapeRq(byte[] data) {
        try {
            return GraffitiUserShapeRq.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Decodes the bytes as a GraffitiUserShapeSyncAllBC.
     */
    public static GraffitiUserShapeSyncAllBC getGraffitiUserShapeSyncAllBC(byte[] data) {
        try {
            return GraffitiUserShapeSyncAllBC.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the bytes as a GraffitiClearUserShape.
     */
    public static GraffitiClearUserShape getGraffitiClearUserShape(byte[] data) {
        try {
            return GraffitiClearUserShape.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

}
