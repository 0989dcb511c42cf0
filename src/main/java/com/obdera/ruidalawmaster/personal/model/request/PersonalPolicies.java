/*
 * Builds the DataPolicy for each old personal-centre request. Each public method names its request
 * id, its path and its parameter names, and passes the values to build. build starts from the
 * common parameters MineParamsBuilder gives for that id, adds each named value, and wraps the map
 * with the API host from HostConfig into a DataPolicy. The methods keep no state, so they may be
 * called in any order.
 */
package com.obdera.ruidalawmaster.personal.model.request;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.login.util.PasswordCodec;
import com.obdera.ruidalawmaster.mine_page.model.api.MineParamsBuilder;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.WeakHashMap;

/**
 * Requests of the old personal-centre screens (sent through MineModel). Each carries the Mine
 * requests' common fields (time, user id, pkey ...) and its own named parameters.
 */
public class PersonalPolicies {

    /**
     * Each id goes both to MineParamsBuilder.getParamsByVarParam and to the DataPolicy, so an id
     * and its path constant must stay paired; a reply is matched to its request by this id.
     */
    public static final int GET_ENCRYPTION_COURSE = 101;
    public static final int MODIFY_PASSWORD = 102;
    public static final int USER_SERVE_AUTH = 103;
    public static final int SUBMIT_QUESTION = 104;
    public static final int MY_QUESTIONS = 105;
    public static final int QUESTION_DETAIL = 106;
    public static final int USER_INFO = 107;
    public static final int UPDATE_AVATAR = 108;
    public static final int ENCRYPTION_COURSES = 109;
    public static final int MODIFY_BOOK_ADDRESS = 110;
    public static final int LISTEN_COURSES = 111;
    public static final int LISTEN_RECORDS = 112;
    public static final int LEARNING_PLAN = 113;

    /** takes a course code and gives the user the courses it unlocks */
    public static final String GET_ENCRYPTION_COURSE_PATH = "/encryptionCourse/getCourse";
    public static final String MODIFY_PASSWORD_PATH = "/user/modifyPassword";
    public static final String USER_SERVE_AUTH_PATH = "/faq/getUserServeAuth";
    public static final String SUBMIT_QUESTION_PATH = "/faq/submitQuestion";
    public static final String MY_QUESTIONS_PATH = "/faq/getMyQuestions";
    public static final String QUESTION_DETAIL_PATH = "/faq/getQuestionDetail";
    public static final String USER_INFO_PATH = "/user/getUserInfo";
    public static final String UPDATE_AVATAR_PATH = "/user/updateAvatar";
    public static final String ENCRYPTION_COURSES_PATH = "/encryptionCourse/getCourseList";
    public static final String MODIFY_BOOK_ADDRESS_PATH = "/order/modifyBookAddress";
    public static final String LISTEN_COURSES_PATH = "/listenRecord/getCourseTitles";
    public static final String LISTEN_RECORDS_PATH = "/listenRecord/getRecordList";
    public static final String LEARNING_PLAN_PATH = "/learningPlan/getLearningPlan";

    private PersonalPolicies() {
    }

    /**
     * Pairs names with values by position; a value that is missing or null is sent as an empty
     * string, and any value past the last name is ignored. Example: names {"pageNum","pageSize"}
     * with values ("2") gives pageNum="2" and pageSize="".
     */
    private static DataPolicy build(int id, String path, String[] names, String... values) {
        // The named values are put into this same map, next to the common fields, so a name equal
        // to a common key would replace that field.
        WeakHashMap<String, Object> params = MineParamsBuilder.getInstance().getParamsByVarParam(id);
        for (int i = 0; i < names.length; i++) {
            // values itself can be null when a caller passes a null array; the check covers that,
            // so every name is still sent, with "".
            params.put(names[i], values != null && i < values.length && values[i] != null ? values[i] : "");
        }
        // The host is read from HostConfig on each call, not cached, so a host change affects the
        // next policy built.
        return new DataPolicy(id, HostConfig.getInstance().getApiHost(), path, params).setMode(3);
    }

    /** Unlocks the courses of a course code; the reply's result carries the buyType. */
    public static DataPolicy getEncryptionCourse(String code) {
        return build(GET_ENCRYPTION_COURSE, GET_ENCRYPTION_COURSE_PATH, new String[]{"code"}, code);
    }

    /** Changes the password; both passwords are sent encoded. */
    public static DataPolicy modifyPassword(String oldPassword, String newPassword) {
        // Both passwords pass through PasswordCodec.encodePassword before build; the new one is
        // sent under the key "password", not "newPassword".
        return build(MODIFY_PASSWORD, MODIFY_PASSWORD_PATH, new String[]{"oldPassword", "password"},
                PasswordCodec.encodePassword(oldPassword), PasswordCodec.encodePassword(newPassword));
    }

    /** Which question types the user may ask about (live-course and book services). */
    public static DataPolicy getUserServeAuth() {
        // An empty name array sends only the common fields MineParamsBuilder gives for this id;
        // the same holds for the other requests without parameters.
        return build(USER_SERVE_AUTH, USER_SERVE_AUTH_PATH, new String[0]);
    }

    /**
     * Sends a question to the teachers.
     *
     * @param isNew   "1" for a new question, "0" for a follow-up in a thread
     * @param title   the question type's name (new) or the thread's title (follow-up)
     * @param boardId the question type
     * @param content the question
     * @param topicId the thread of a follow-up, empty for a new question
     */
    public static DataPolicy submitQuestion(String isNew, String title, String boardId, String content, String topicId) {
        // The keys differ in case from the Java parameters ("boardID", "topicID"); a new question
        // with a null topicId is still sent with topicID="".
        return build(SUBMIT_QUESTION, SUBMIT_QUESTION_PATH,
                new String[]{"isNew", "title", "boardID", "content", "topicID"},
                isNew, title, boardId, content, topicId);
    }

    /** One page of the user's questions. */
    public static DataPolicy getMyQuestions(String pageNum, String pageSize) {
        // Page number and size are sent as the caller's strings, with no range check; a null
        // becomes "".
        return build(MY_QUESTIONS, MY_QUESTIONS_PATH, new String[]{"pageNum", "pageSize"}, pageNum, pageSize);
    }

    /** The posts of one question's thread, oldest first. */
    public static DataPolicy getQuestionDetail(String topicId) {
        return build(QUESTION_DETAIL, QUESTION_DETAIL_PATH, new String[]{"topicID"}, topicId);
    }

    /** The user's profile: avatar, phone, nick name and points (rd). */
    public static DataPolicy getUserInfo() {
        return build(USER_INFO, USER_INFO_PATH, new String[0]);
    }

    /** Sets the user's avatar to a picture already uploaded to the file server. */
    public static DataPolicy updateAvatar(String iconUrl) {
        // Only the address of the picture is sent; the picture must already be on the file server.
        return build(UPDATE_AVATAR, UPDATE_AVATAR_PATH, new String[]{"iconUrl"}, iconUrl);
    }

    /** The courses the user unlocked with course codes, by subject. */
    public static DataPolicy getEncryptionCourses() {
        return build(ENCRYPTION_COURSES, ENCRYPTION_COURSES_PATH, new String[0]);
    }

    /**
     * Changes where the books of an order are shipped.
     *
     * @param orderNumber the order's number on the platform it was bought on
     * @param postHisId   the new address (one of the user's addresses)
     * @param buyChannel  the platform's name
     */
    public static DataPolicy modifyBookAddress(String orderNumber, String postHisId, String buyChannel) {
        // postHisId is sent as "postHisID", the key the address id of
        // ReceiverAddressPresenter.toPostInfo is stored under as postHisId.
        return build(MODIFY_BOOK_ADDRESS, MODIFY_BOOK_ADDRESS_PATH, new String[]{"orderNumber", "postHisID", "buyChannel"},
                orderNumber, postHisId, buyChannel);
    }

    /** The courses the user has listened to (the listening record's tabs). */
    public static DataPolicy getListenCourses() {
        return build(LISTEN_COURSES, LISTEN_COURSES_PATH, new String[0]);
    }

    /** The lessons of one course the user listened to, with the time last reached. */
    public static DataPolicy getListenRecords(String cwareId) {
        // The course id is sent under "cwareID"; a null id is sent as "".
        return build(LISTEN_RECORDS, LISTEN_RECORDS_PATH, new String[]{"cwareID"}, cwareId);
    }

    /** The user's learning plan: the file's address and the pay flag it belongs to. */
    public static DataPolicy getLearningPlan() {
        return build(LEARNING_PLAN, LEARNING_PLAN_PATH, new String[0]);
    }
}
