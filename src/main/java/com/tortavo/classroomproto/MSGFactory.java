/*
 * Turns raw byte arrays into typed messages of the HomeworkLocalCacheDao protocol classes. Every
 * public static method follows one pattern: it passes the whole array to the matching generated
 * type's parseFrom and returns the parsed message, or returns null when parsing throws any
 * Exception. The class has no fields, so calls share no state and need no particular order.
 * Nothing in a protobuf encoding names its message type, so the caller must already know which
 * method fits a payload. Proto pairs an int code with such an array.
 */
package com.tortavo.classroomproto;

import protocol.HomeworkLocalCacheDao;

/**
 * The class holds only static methods, so it is used through the class name without creating an
 * instance.
 */
public class MSGFactory {

    public static HomeworkLocalCacheDao.UserRegisterRs getUserRegisterRsBytes(byte[] bytes) {
        // Starting from null is needed because Java requires rs to be definitely assigned at the
        // return. It is also the value handed back whenever the parse below throws.
        HomeworkLocalCacheDao.UserRegisterRs rs = null;
        try {
            // parseFrom reads the array from index 0 to its end, with no offset or length. Any
            // bytes that are not part of the message must be stripped before the call, or they are
            // read as further fields or make the parse fail.
            rs = HomeworkLocalCacheDao.UserRegisterRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        // Callers must check for null, which stands for any failed parse. The reason is neither
        // logged nor rethrown, so every cause of failure looks the same from outside.
        return rs;
    }

    /**
     * Only Exception is caught. An Error such as OutOfMemoryError on a very large input still
     * propagates to the caller instead of turning into null.
     */
    public static HomeworkLocalCacheDao.RoomHeartBeat getRoomHeartBeatBytes(byte[] bytes) {
        HomeworkLocalCacheDao.RoomHeartBeat rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomHeartBeat.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * An empty array is a valid protobuf encoding and yields a message whose fields all hold their
     * defaults, not null. The exception is a schema with required fields, where the parse throws
     * and null is returned.
     */
    public static HomeworkLocalCacheDao.SlaveCountRs getSlaveCountRsBytes(byte[] bytes) {
        HomeworkLocalCacheDao.SlaveCountRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.SlaveCountRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Bytes written for a different message type can still parse here without error if their field
     * numbers and wire types happen to line up. Choosing the method is what decides the type.
     */
    public static HomeworkLocalCacheDao.UserInNotify getUserInNotifyBytes(byte[] bytes) {
        HomeworkLocalCacheDao.UserInNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserInNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Fields that the generated type does not know are not an error. They are kept as unknown
     * fields on the returned message.
     */
    public static HomeworkLocalCacheDao.SoureOpRs getSoureOpRsBytes(byte[] bytes) {
        HomeworkLocalCacheDao.SoureOpRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.SoureOpRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Example: if this type's field 1 is an integer field, the bytes {0x08, 0x05} give a message
     * with field 1 set to 5. {0x08} alone stops mid-field, so the parse throws and null is
     * returned.
     */
    public static HomeworkLocalCacheDao.UserOutNotify getUserOutNotifyBytes(byte[] bytes) {
        HomeworkLocalCacheDao.UserOutNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserOutNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Unlike the first six methods, this name has no "Bytes" suffix; it behaves the same way.
     */
    public static HomeworkLocalCacheDao.UserAudioVideoNotify getUserAudioVideoNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserAudioVideoNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserAudioVideoNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * If a singular scalar field appears more than once in the bytes, the last occurrence wins. A
     * repeated field instead gathers every occurrence in order.
     */
    public static HomeworkLocalCacheDao.RoomUserListNotify getRoomUserListNotify(byte[] bytes) {
        HomeworkLocalCacheDao.RoomUserListNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomUserListNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The returned object is an immutable generated message, so it can be kept or passed on as is.
     * Changing it requires toBuilder().
     */
    public static HomeworkLocalCacheDao.RoomMediaSubUserNotify getRoomMediaSubUserNotify(byte[] bytes) {
        HomeworkLocalCacheDao.RoomMediaSubUserNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomMediaSubUserNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;

    }

    /**
     * Messages nested deeper than protobuf's default recursion limit of 100 make the parse throw,
     * and this method reports that as null like any other failure.
     */
    public static HomeworkLocalCacheDao.RoomUserLogOut getRoomUserLogOut(byte[] bytes) {
        HomeworkLocalCacheDao.RoomUserLogOut rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomUserLogOut.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;

    }

    /**
     * Catching Exception also covers unchecked exceptions, so a RuntimeException thrown while
     * parsing ends in a null return rather than reaching the caller.
     */
    public static HomeworkLocalCacheDao.RoomUserMediaMgrBC getRoomUserMediaMgrBC(byte[] bytes) {
        HomeworkLocalCacheDao.RoomUserMediaMgrBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomUserMediaMgrBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Bytes after a complete message are read as more fields. They either set fields, add unknown
     * fields or make the parse fail; they are never skipped.
     */
    public static HomeworkLocalCacheDao.RoomUserMediaMgrRq getRoomUserMediaMgrRq(byte[] bytes) {
        HomeworkLocalCacheDao.RoomUserMediaMgrRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomUserMediaMgrRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Generated messages compare by field content, so equal input arrays give results that are
     * equal under equals().
     */
    public static HomeworkLocalCacheDao.TopPosMediaUserIndex getTopPosMediaUserIndex(byte[] bytes) {
        HomeworkLocalCacheDao.TopPosMediaUserIndex rs = null;
        try {
            rs = HomeworkLocalCacheDao.TopPosMediaUserIndex.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A non-null result proves only that the bytes were well-formed for this type, not that they
     * were written as this type.
     */
    public static HomeworkLocalCacheDao.WbPosMediaUserInfoAll getWbPosMediaUserInfoAll(byte[] bytes) {
        HomeworkLocalCacheDao.WbPosMediaUserInfoAll rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbPosMediaUserInfoAll.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A malformed array produces null, not an exception. Code that needs the failure reason must
     * call parseFrom itself.
     */
    public static HomeworkLocalCacheDao.WbPosMediaUserBC getWbPosMediaUserBC(byte[] bytes) {
        HomeworkLocalCacheDao.WbPosMediaUserBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbPosMediaUserBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Nothing is cached between calls, so parsing the same bytes twice repeats the whole work.
     */
    public static HomeworkLocalCacheDao.WbNotifyUserClickRq getWbNotifyUserClickRq(byte[] bytes) {
        HomeworkLocalCacheDao.WbNotifyUserClickRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbNotifyUserClickRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A length-delimited field whose declared length runs past the end of the array makes the
     * parse throw, which leads to null here.
     */
    public static HomeworkLocalCacheDao.WbNotifyUserInteractiveRq getWbNotifyUserInteractiveRq(byte[] bytes) {
        HomeworkLocalCacheDao.WbNotifyUserInteractiveRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbNotifyUserInteractiveRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Fields absent from the bytes read back as their defaults (0, false, empty string) on the
     * returned message. A missing field never causes null.
     */
    public static HomeworkLocalCacheDao.UserChatMgr getUserChatMgr(byte[] bytes) {
        HomeworkLocalCacheDao.UserChatMgr rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserChatMgr.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A null result cannot tell the caller whether the bytes were empty of required data,
     * truncated or of another type.
     */
    public static HomeworkLocalCacheDao.KickoutUserRq getKickoutUserRq(byte[] bytes) {
        HomeworkLocalCacheDao.KickoutUserRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.KickoutUserRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * rs is assigned only when parseFrom returns normally, so a failure mid-parse never hands back
     * a partly filled message.
     */
    public static HomeworkLocalCacheDao.RoomUserMediaMgrRs getRoomUserMediaMgrRs(byte[] bytes) {
        HomeworkLocalCacheDao.RoomUserMediaMgrRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomUserMediaMgrRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Sub-messages inside this type are parsed in the same call, so a fault deep inside any of
     * them makes the whole result null.
     */
    public static HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRs getMgrTopPosMediaUserIndexRs(byte[] bytes) {
        HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A zero-length array gives a message with default fields rather than null. Callers that treat
     * "no data" as a failure must check the length themselves.
     */
    public static HomeworkLocalCacheDao.KickoutUserRs getKickoutUserRs(byte[] bytes) {
        HomeworkLocalCacheDao.KickoutUserRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.KickoutUserRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * In protobuf a varint longer than ten bytes is malformed, so such input ends in null here.
     */
    public static HomeworkLocalCacheDao.WbNotifyUserClickRs getWbNotifyUserClickRs(byte[] bytes) {
        HomeworkLocalCacheDao.WbNotifyUserClickRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbNotifyUserClickRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The array is only read for this call. The class keeps no reference to it or to the parsed
     * message afterwards.
     */
    public static HomeworkLocalCacheDao.WbNotifyUserInteractiveRs getWbNotifyUserInteractiveRs(byte[] bytes) {
        HomeworkLocalCacheDao.WbNotifyUserInteractiveRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbNotifyUserInteractiveRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Each call depends only on its argument and a local variable, so a result never carries
     * anything over from an earlier call.
     */
    public static HomeworkLocalCacheDao.RoomTimeOutNotify getRoomTimeOutNotify(byte[] bytes) {
        HomeworkLocalCacheDao.RoomTimeOutNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomTimeOutNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Repeated fields in the result keep the order in which they appeared in the bytes. An empty
     * list, never null, stands for none.
     */
    public static HomeworkLocalCacheDao.ChatDisableUserList getChatDisableUserList(byte[] bytes) {
        HomeworkLocalCacheDao.ChatDisableUserList rs = null;
        try {
            rs = HomeworkLocalCacheDao.ChatDisableUserList.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * When the caller maps a type code to one of these methods, the pairing must be exact. A wrong
     * pair can still return a non-null but meaningless message.
     */
    public static HomeworkLocalCacheDao.UserStatusNotify getUserStatusNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserStatusNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserStatusNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Unless the schema gives a scalar field presence, a parsed default value cannot be told apart
     * from an absent field, so a zero here may mean either.
     */
    public static HomeworkLocalCacheDao.RoomInfoNotify getRoomInfoNotify(byte[] bytes) {
        HomeworkLocalCacheDao.RoomInfoNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomInfoNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Unknown fields collected during the parse are written out again by toByteArray(). A message
     * passed through this way keeps data that this type does not understand.
     */
    public static HomeworkLocalCacheDao.ChatAllMgr getChatAllMgr(byte[] bytes) {
        HomeworkLocalCacheDao.ChatAllMgr rs = null;
        try {
            rs = HomeworkLocalCacheDao.ChatAllMgr.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The parse runs on the calling thread and blocks it until the whole array has been read.
     */
    public static HomeworkLocalCacheDao.SendLikeToUserBC getSendLikeToUserBC(byte[] bytes) {
        HomeworkLocalCacheDao.SendLikeToUserBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.SendLikeToUserBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * If the bytes belong to a type that uses the same field numbers with different types, values
     * may be reinterpreted without error. For example, a varint 1 read into a bool field becomes
     * true.
     */
    public static HomeworkLocalCacheDao.UserLikeInfoRs getUserLikeInfoRs(byte[] bytes) {
        HomeworkLocalCacheDao.UserLikeInfoRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLikeInfoRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Null is the only failure signal across all these methods, so a chain of calls can test each
     * result in the same way.
     */
    public static HomeworkLocalCacheDao.UserAuthorizeRs getUserAuthorizeRs(byte[] bytes) {
        HomeworkLocalCacheDao.UserAuthorizeRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserAuthorizeRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Parsing allocates a new message and its sub-objects, so memory use grows with the size of
     * the input array.
     */
    public static HomeworkLocalCacheDao.UserStopAuthorize getUserStopAuthorize(byte[] bytes) {
        HomeworkLocalCacheDao.UserStopAuthorize rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserStopAuthorize.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * For a repeated field, each occurrence in the bytes adds one entry. Three entries in the
     * input make that field's count accessor report 3.
     */
    public static HomeworkLocalCacheDao.UserListRs getUserListRs(byte[] bytes) {
        HomeworkLocalCacheDao.UserListRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserListRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A varint wider than the target field is cut to that width rather than rejected. A 64-bit
     * value read into an int32 field keeps its low 32 bits.
     */
    public static HomeworkLocalCacheDao.UserNumberBC getUserNumberBC(byte[] bytes) {
        HomeworkLocalCacheDao.UserNumberBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserNumberBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Because failure returns null instead of throwing, the caller's flow goes on. A later getter
     * call on an unchecked null result throws NullPointerException at that point.
     */
    public static HomeworkLocalCacheDao.TeacherUpMediaBC getTeacherUpMediaBC(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherUpMediaBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherUpMediaBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Like getTeacherUpMediaBC above, this method takes the whole array and returns null on any
     * Exception.
     */
    public static HomeworkLocalCacheDao.TeacherDownMediaBC getTeacherDownMediaBC(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherDownMediaBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherDownMediaBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * An enum field holding an unlisted number is not a parse failure. Depending on the schema
     * syntax, the value becomes UNRECOGNIZED or an unknown field.
     */
    public static HomeworkLocalCacheDao.LiveClassUserOutNotify getLiveClassUserOutNotify(byte[] bytes) {
        HomeworkLocalCacheDao.LiveClassUserOutNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.LiveClassUserOutNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The argument is used only for this one call and is not stored anywhere in the class.
     */
    public static HomeworkLocalCacheDao.LiveClassUserInNotify getLiveClassUserInNotify(byte[] bytes) {
        HomeworkLocalCacheDao.LiveClassUserInNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.LiveClassUserInNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The same bytes give the same result whether this is called before or after any other method
     * of the class.
     */
    public static HomeworkLocalCacheDao.MasterTeacherInOut getMasterTeacherInOut(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTeacherInOut rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTeacherInOut.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * If the schema declares required fields, all of them must be present. A missing one makes
     * parseFrom throw, so the result is null rather than a partial message.
     */
    public static HomeworkLocalCacheDao.ClassTypeAndUpMediaNotify getClassTypeAndUpMediaNotify(byte[] bytes) {
        HomeworkLocalCacheDao.ClassTypeAndUpMediaNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.ClassTypeAndUpMediaNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The input is one complete encoded message and the output is the parsed message or null. The
     * method has no other side effects.
     */
    public static HomeworkLocalCacheDao.MasterTokenRs getMasterTokenRs(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTokenRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTokenRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A zero-length field inside the bytes is fine, but a negative length prefix is malformed and
     * leads to null.
     */
    public static HomeworkLocalCacheDao.RoomTransMessageRq getRoomTransMessageRq(byte[] bytes) {
        HomeworkLocalCacheDao.RoomTransMessageRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomTransMessageRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getMediaPlayStart, getMediaPlayPause and getMediaPlayStop parse into three different types.
     * The bytes do not say which one applies, so the caller decides.
     */
    public static HomeworkLocalCacheDao.MediaPlayStart getMediaPlayStart(byte[] bytes) {
        HomeworkLocalCacheDao.MediaPlayStart rs = null;
        try {
            rs = HomeworkLocalCacheDao.MediaPlayStart.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same null-on-failure behaviour as getMediaPlayStart above.
     */
    public static HomeworkLocalCacheDao.MediaPlayPause getMediaPlayPause(byte[] bytes) {
        HomeworkLocalCacheDao.MediaPlayPause rs = null;
        try {
            rs = HomeworkLocalCacheDao.MediaPlayPause.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A null result here says nothing about which of the three media play types the bytes were
     * written as.
     */
    public static HomeworkLocalCacheDao.MediaPlayStop getMediaPlayStop(byte[] bytes) {
        HomeworkLocalCacheDao.MediaPlayStop rs = null;
        try {
            rs = HomeworkLocalCacheDao.MediaPlayStop.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getMasterTeacherEnterSyncRs and getMasterTeacherLeaveSyncRs differ only in the target type.
     * Swapping them can still return a non-null message if the layouts share field numbers.
     */
    public static HomeworkLocalCacheDao.MasterTeacherEnterSyncRs getMasterTeacherEnterSyncRs(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTeacherEnterSyncRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTeacherEnterSyncRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The whole array must be one complete message of this type; a prefix of it does not parse to
     * a partial result.
     */
    public static HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs getMasterTeacherLeaveSyncRs(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Example: {0x0A, 0x03, 0x41, 0x42} declares a 3-byte length-delimited field 1 but supplies
     * only 2 bytes, so parseFrom throws and this method returns null.
     */
    public static HomeworkLocalCacheDao.MasterTeacherEnterSyncRq getMasterTeacherEnterSyncRq(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTeacherEnterSyncRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTeacherEnterSyncRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Parsed on its own like getMasterTeacherEnterSyncRq above. A failure here never falls back to
     * any other type.
     */
    public static HomeworkLocalCacheDao.MasterTeacherLeaveSyncRq getMasterTeacherLeaveSyncRq(byte[] bytes) {
        HomeworkLocalCacheDao.MasterTeacherLeaveSyncRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.MasterTeacherLeaveSyncRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The catch block is empty, so nothing is printed or logged. Finding out why a result is null
     * means inspecting the bytes in the caller.
     */
    public static HomeworkLocalCacheDao.SourceHostUserOutNotify getSourceHostUserOutNotify(byte[] bytes) {
        HomeworkLocalCacheDao.SourceHostUserOutNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.SourceHostUserOutNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The method makes exactly one parse attempt, with no retry and no fallback type.
     */
    public static HomeworkLocalCacheDao.TeacherHandUpOp getTeacherHandUpOp(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherHandUpOp rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherHandUpOp.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getTeacherInviteUserRq and getTeacherInviteUserRs parse distinct types. A non-null result
     * from one does not mean the other would fail on the same bytes.
     */
    public static HomeworkLocalCacheDao.TeacherInviteUserRq getTeacherInviteUserRq(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherInviteUserRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherInviteUserRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * As with the Rq method above, the full array goes in and a typed message or null comes out.
     */
    public static HomeworkLocalCacheDao.TeacherInviteUserRs getTeacherInviteUserRs(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherInviteUserRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherInviteUserRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Getters for unset sub-message fields return default instances, not null. Nested access on a
     * non-null result therefore does not throw.
     */
    public static HomeworkLocalCacheDao.NotifyUserOpenMedia getNotifyUserOpenMedia(byte[] bytes) {
        HomeworkLocalCacheDao.NotifyUserOpenMedia rs = null;
        try {
            rs = HomeworkLocalCacheDao.NotifyUserOpenMedia.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * The catch covers InvalidProtocolBufferException as well as runtime exceptions from
     * parseFrom. The only non-null result is a fully parsed message.
     */
    public static HomeworkLocalCacheDao.UserHandUpRq getUserHandUpRq(byte[] bytes) {
        HomeworkLocalCacheDao.UserHandUpRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserHandUpRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Protobuf parsers accept both packed and unpacked encodings of a repeated scalar field, so
     * either form in the bytes gives the same list.
     */
    public static HomeworkLocalCacheDao.UserStopMediaBC getUserStopMediaBC(byte[] bytes) {
        HomeworkLocalCacheDao.UserStopMediaBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserStopMediaBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }



    /**
     * Null must be handled before any getter is called. This method never substitutes a default
     * instance for a failed parse.
     */
    public static HomeworkLocalCacheDao.UserHandUpBC getUserHandUpBC(byte[] bytes) {
        HomeworkLocalCacheDao.UserHandUpBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserHandUpBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Two messages of this type concatenated in one array parse as one merged message. Singular
     * fields take the later values and repeated fields append.
     */
    public static HomeworkLocalCacheDao.UserInviteLimitNotify getUserInviteLimitNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserInviteLimitNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserInviteLimitNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same contract as the other methods: one parse of the full array, with null standing for any
     * Exception.
     */
    public static HomeworkLocalCacheDao.RoomAppMsg getRoomAppMsg(byte[] bytes) {
        HomeworkLocalCacheDao.RoomAppMsg rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomAppMsg.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Numeric fields decode exactly as encoded; this method adds no range checks. Any limits on
     * the values are left to the caller.
     */
    public static HomeworkLocalCacheDao.CountDown getCountDown(byte[] bytes) {
        HomeworkLocalCacheDao.CountDown rs = null;
        try {
            rs = HomeworkLocalCacheDao.CountDown.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getQuestionNotify, getQuestionResult, getQuestionResultSync and getTeacherQuestionStop each
     * parse into their own type. Bytes meant for one may still parse under another.
     */
    public static HomeworkLocalCacheDao.QuestionNotify getQuestionNotify(byte[] bytes) {
        HomeworkLocalCacheDao.QuestionNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.QuestionNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A well-formed array with no known fields gives a message in which every field is at its
     * default.
     */
    public static HomeworkLocalCacheDao.QuestionResult getQuestionResult(byte[] bytes) {
        HomeworkLocalCacheDao.QuestionResult rs = null;
        try {
            rs = HomeworkLocalCacheDao.QuestionResult.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Malformed tags, such as a field number of 0, make parseFrom throw, so the result is null.
     */
    public static HomeworkLocalCacheDao.QuestionResultSync getQuestionResultSync(byte[] bytes) {
        HomeworkLocalCacheDao.QuestionResultSync rs = null;
        try {
            rs = HomeworkLocalCacheDao.QuestionResultSync.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The caller must treat null as "not parsed" rather than as a stop without data. An empty but
     * valid payload returns a message, not null.
     */
    public static HomeworkLocalCacheDao.TeacherQuestionStop getTeacherQuestionStop(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherQuestionStop rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherQuestionStop.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getLotteryMessageNotify through getLotteryStop form one group of similar methods. None of
     * them calls another or shares state.
     */
    public static HomeworkLocalCacheDao.LotteryMessageNotify getLotteryMessageNotify(byte[] bytes) {
        HomeworkLocalCacheDao.LotteryMessageNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.LotteryMessageNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Each call builds a fresh result from its own argument, so callers may run these methods from
     * different threads without any setup.
     */
    public static HomeworkLocalCacheDao.LotteryNotifyBC getLotteryNotifyBC(byte[] bytes) {
        HomeworkLocalCacheDao.LotteryNotifyBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.LotteryNotifyBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * An end-group or start-group tag that does not match its partner is malformed protobuf and
     * leads to null here.
     */
    public static HomeworkLocalCacheDao.LotteryResultRq getLotteryResultRq(byte[] bytes) {
        HomeworkLocalCacheDao.LotteryResultRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.LotteryResultRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * As with getLotteryResultRq above, the result type is fixed by the method, not by the
     * contents of the bytes.
     */
    public static HomeworkLocalCacheDao.LotteryResultRs getLotteryResultRs(byte[] bytes) {
        HomeworkLocalCacheDao.LotteryResultRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.LotteryResultRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A message whose only field is unknown to this type still parses, and its data sits in the
     * unknown fields.
     */
    public static HomeworkLocalCacheDao.LotteryStop getLotteryStop(byte[] bytes) {
        HomeworkLocalCacheDao.LotteryStop rs = null;
        try {
            rs = HomeworkLocalCacheDao.LotteryStop.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Length-delimited fields such as strings, bytes or nested messages may be large. The array
     * must hold all of their bytes or the parse fails.
     */
    public static HomeworkLocalCacheDao.GraffitiBC getGraffitiBC(byte[] bytes) {
        HomeworkLocalCacheDao.GraffitiBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.GraffitiBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Returns null only on a thrown Exception. A message with every field unset is a valid,
     * non-null result.
     */
    public static HomeworkLocalCacheDao.GraffitiStop getGraffitiStop(byte[] bytes) {
        HomeworkLocalCacheDao.GraffitiStop rs = null;
        try {
            rs = HomeworkLocalCacheDao.GraffitiStop.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getTopTipMsgRq, getTopTipMsgBC, getTopTipMsgDel and getTopTipMsgRemove parse into four
     * separate types. The caller's choice of method decides which one the bytes become.
     */
    public static HomeworkLocalCacheDao.TopTipMsgRq getTopTipMsgRq(byte[] bytes) {
        HomeworkLocalCacheDao.TopTipMsgRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.TopTipMsgRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same single-attempt parse as the request variant above, with the same null on failure.
     */
    public static HomeworkLocalCacheDao.TopTipMsgBC getTopTipMsgBC(byte[] bytes) {
        HomeworkLocalCacheDao.TopTipMsgBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.TopTipMsgBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Works like getTopTipMsgRemove further down; the two methods differ only in the generated
     * type they produce.
     */
    public static HomeworkLocalCacheDao.TopTipMsgDel getTopTipMsgDel(byte[] bytes) {
        HomeworkLocalCacheDao.TopTipMsgDel rs = null;
        try {
            rs = HomeworkLocalCacheDao.TopTipMsgDel.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Repeated message fields are parsed element by element. One bad element anywhere in the list
     * makes the whole result null.
     */
    public static HomeworkLocalCacheDao.ProductList getProductList(byte[] bytes) {
        HomeworkLocalCacheDao.ProductList rs = null;
        try {
            rs = HomeworkLocalCacheDao.ProductList.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A non-null result means the array ended exactly on a field boundary after complete fields.
     */
    public static HomeworkLocalCacheDao.ProductUpBC getProductUpBC(byte[] bytes) {
        HomeworkLocalCacheDao.ProductUpBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.ProductUpBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same contract as getProductUpBC above: full array in, message or null out.
     */
    public static HomeworkLocalCacheDao.ProductDownBC getProductDownBC(byte[] bytes) {
        HomeworkLocalCacheDao.ProductDownBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.ProductDownBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * No size limit is applied here beyond what the protobuf parser itself enforces, so a large
     * valid list parses in full.
     */
    public static HomeworkLocalCacheDao.UpProductListBC getUpProductListBC(byte[] bytes) {
        HomeworkLocalCacheDao.UpProductListBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.UpProductListBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The BigClass methods below follow the same pattern. Nothing ties them to the non-BigClass
     * methods with similar names, such as getTeacherHandUpOp.
     */
    public static HomeworkLocalCacheDao.BigClassHandUpOp getBigClassHandUpOp(byte[] bytes) {
        HomeworkLocalCacheDao.BigClassHandUpOp rs = null;
        try {
            rs = HomeworkLocalCacheDao.BigClassHandUpOp.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A failed parse leaves no trace beyond the null return. The input array is still available to
     * the caller for logging or a retry.
     */
    public static HomeworkLocalCacheDao.BigClassMediaInteractRq getBigClassMediaInteractRq(byte[] bytes) {
        HomeworkLocalCacheDao.BigClassMediaInteractRq rs = null;
        try {
            rs = HomeworkLocalCacheDao.BigClassMediaInteractRq.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getNotifyUserOpenMedia and this method parse different types. Bytes may fit both, so the
     * caller's choice decides the result.
     */
    public static HomeworkLocalCacheDao.BigClassNotifyUserOpenMedia getBigClassNotifyUserOpenMedia(byte[] bytes) {
        HomeworkLocalCacheDao.BigClassNotifyUserOpenMedia rs = null;
        try {
            rs = HomeworkLocalCacheDao.BigClassNotifyUserOpenMedia.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * A truncated final field fails the parse even if every earlier field was complete. Partial
     * data never yields a non-null result.
     */
    public static HomeworkLocalCacheDao.BigClassDebugDeviceStopMedia getBigClassDebugDeviceStopMedia(byte[] bytes) {
        HomeworkLocalCacheDao.BigClassDebugDeviceStopMedia rs = null;
        try {
            rs = HomeworkLocalCacheDao.BigClassDebugDeviceStopMedia.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getAdUpBC and getAdDownBC share the same shape and differ only in the target type.
     */
    public static HomeworkLocalCacheDao.AdUpBC getAdUpBC(byte[] bytes) {
        HomeworkLocalCacheDao.AdUpBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.AdUpBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same null-on-Exception behaviour as getAdUpBC above.
     */
    public static HomeworkLocalCacheDao.AdDownBC getAdDownBC(byte[] bytes) {
        HomeworkLocalCacheDao.AdDownBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.AdDownBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Any Exception during the parse, whatever its source, becomes a null return. An Error still
     * propagates.
     */
    public static HomeworkLocalCacheDao.RoomSystemMsgNotify getRoomSystemMsgNotify(byte[] bytes) {
        HomeworkLocalCacheDao.RoomSystemMsgNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomSystemMsgNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Parses into a type distinct from TopTipMsgDel even though both are handled by methods of
     * this class.
     */
    public static HomeworkLocalCacheDao.TopTipMsgRemove getTopTipMsgRemove(byte[] bytes) {
        HomeworkLocalCacheDao.TopTipMsgRemove rs = null;
        try {
            rs = HomeworkLocalCacheDao.TopTipMsgRemove.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * A message containing only default values encodes to zero bytes. An empty array therefore
     * parses here to a valid, all-default result.
     */
    public static HomeworkLocalCacheDao.LiveEndStatus getLiveEndStatus(byte[] bytes) {
        HomeworkLocalCacheDao.LiveEndStatus rs = null;
        try {
            rs = HomeworkLocalCacheDao.LiveEndStatus.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Large nested payloads parse in a single call, so a failure in any nested part makes the
     * whole result null.
     */
    public static HomeworkLocalCacheDao.RoomInitDataRs getRoomInitDataRs(byte[] bytes) {
        HomeworkLocalCacheDao.RoomInitDataRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.RoomInitDataRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * getWbInitDataRs and getWbPageDataRs are separate parses. A caller expecting one cannot tell
     * from a non-null result that it got the other.
     */
    public static HomeworkLocalCacheDao.WbInitDataRs getWbInitDataRs(byte[] bytes) {
        HomeworkLocalCacheDao.WbInitDataRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbInitDataRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Unknown fields in the bytes are kept on the result and survive re-serialisation, as with the
     * other methods.
     */
    public static HomeworkLocalCacheDao.WbPageDataRs getWbPageDataRs(byte[] bytes) {
        HomeworkLocalCacheDao.WbPageDataRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.WbPageDataRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Defaults apply to any field not present in the bytes. An absent string field reads back as
     * an empty string, not null.
     */
    public static HomeworkLocalCacheDao.MediaUrlRs getMediaUrlRs(byte[] bytes) {
        HomeworkLocalCacheDao.MediaUrlRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.MediaUrlRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Like every method here, this does not check that the bytes were written as a
     * TeacherBookInBC; it only checks that they are well-formed for it.
     */
    public static HomeworkLocalCacheDao.TeacherBookInBC getTeacherBookInBC(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherBookInBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherBookInBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Same one-shot parse with null on failure as getTeacherBookInBC above.
     */
    public static HomeworkLocalCacheDao.StudentBookInRs getStudentBookInRs(byte[] bytes) {
        HomeworkLocalCacheDao.StudentBookInRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.StudentBookInRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }



    /**
     * getMultiQuestionNotify, getMultiQuestionResultSync and getTeacherMultiQuestionStop are
     * separate from the single-question methods. Their types are parsed independently.
     */
    public static HomeworkLocalCacheDao.MultiQuestionNotify getMultiQuestionNotify(byte[] bytes) {
        HomeworkLocalCacheDao.MultiQuestionNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.MultiQuestionNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Repeated entries keep their wire order in the result, so a list encoded as A, B, C reads
     * back as A, B, C.
     */
    public static HomeworkLocalCacheDao.MultiQuestionResultSync getMultiQuestionResultSync(byte[] bytes) {
        HomeworkLocalCacheDao.MultiQuestionResultSync rs = null;
        try {
            rs = HomeworkLocalCacheDao.MultiQuestionResultSync.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * A null return gives no reason; the caller sees only that parseFrom threw.
     */
    public static HomeworkLocalCacheDao.TeacherMultiQuestionStop getTeacherMultiQuestionStop(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherMultiQuestionStop rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherMultiQuestionStop.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }



    /**
     * The Fudai group of methods below all follow the same pattern and share no state with each
     * other or with the rest of the class.
     */
    public static HomeworkLocalCacheDao.TeacherLotteryFudaiBC getTeacherLotteryFudaiBC(byte[] bytes) {
        HomeworkLocalCacheDao.TeacherLotteryFudaiBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.TeacherLotteryFudaiBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * An all-default result is possible from an empty array, so null and "no fields set" must be
     * handled as different outcomes.
     */
    public static HomeworkLocalCacheDao.UserLotteryFudaiOpenRs getUserLotteryFudaiOpenRs(byte[] bytes) {
        HomeworkLocalCacheDao.UserLotteryFudaiOpenRs rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLotteryFudaiOpenRs.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Same single parse as the other Fudai methods. Bytes meant for a sibling type may still parse
     * here.
     */
    public static HomeworkLocalCacheDao.UserLotteryFudaiSelectNotify getUserLotteryFudaiSelectNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserLotteryFudaiSelectNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLotteryFudaiSelectNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * Enum values outside the schema do not fail the parse, so a non-null result may carry an
     * unrecognised status.
     */
    public static HomeworkLocalCacheDao.UserLotteryFudaiStatusNotify getUserLotteryFudaiStatusNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserLotteryFudaiStatusNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLotteryFudaiStatusNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * The result is immutable. Callers that need changes build a new message from it with
     * toBuilder().
     */
    public static HomeworkLocalCacheDao.UserLotteryFudaiInfoNotify getUserLotteryFudaiInfoNotify(byte[] bytes) {
        HomeworkLocalCacheDao.UserLotteryFudaiInfoNotify rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLotteryFudaiInfoNotify.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same null-on-failure contract as the Fudai methods above.
     */
    public static HomeworkLocalCacheDao.UserLotteryFudaiStopBC getUserLotteryFudaiStopBC(byte[] bytes) {
        HomeworkLocalCacheDao.UserLotteryFudaiStopBC rs = null;
        try {
            rs = HomeworkLocalCacheDao.UserLotteryFudaiStopBC.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * getPaperExamStartBc and getPaperExamStopBc are separate target types, and each one is parsed
     * without regard to the other.
     */
    public static HomeworkLocalCacheDao.PaperExamStartBc getPaperExamStartBc(byte[] bytes) {
        HomeworkLocalCacheDao.PaperExamStartBc rs = null;
        try {
            rs = HomeworkLocalCacheDao.PaperExamStartBc.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Same contract as getPaperExamStartBc above.
     */
    public static HomeworkLocalCacheDao.PaperExamStopBc getPaperExamStopBc(byte[] bytes) {
        HomeworkLocalCacheDao.PaperExamStopBc rs = null;
        try {
            rs = HomeworkLocalCacheDao.PaperExamStopBc.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }


    /**
     * getPaperAnalysisStartBc and getPaperAnalysisStopBc follow the same pattern as the PaperExam
     * pair, each with its own type.
     */
    public static HomeworkLocalCacheDao.PaperAnalysisStartBc getPaperAnalysisStartBc(byte[] bytes) {
        HomeworkLocalCacheDao.PaperAnalysisStartBc rs = null;
        try {
            rs = HomeworkLocalCacheDao.PaperAnalysisStartBc.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }

    /**
     * Like every method in the class, this returns null on any Exception and never throws one to
     * the caller.
     */
    public static HomeworkLocalCacheDao.PaperAnalysisStopBc getPaperAnalysisStopBc(byte[] bytes) {
        HomeworkLocalCacheDao.PaperAnalysisStopBc rs = null;
        try {
            rs = HomeworkLocalCacheDao.PaperAnalysisStopBc.parseFrom(bytes);
        } catch (Exception e) {

        }
        return rs;
    }



}
