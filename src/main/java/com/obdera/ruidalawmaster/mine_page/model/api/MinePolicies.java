/*
 * Holds the Mine tab request ids, paths and factory methods. Each factory passes its arguments in
 * order to build, which asks MineParamsBuilder for the signed parameters under the same id. build
 * wraps them in a network-only DataPolicy for the configured API host; getUploadParam alone
 * targets UPLOAD_HOST. Parameters are made when the factory runs, so the time, random value and
 * pkey inside a policy are fixed at that moment.
 */
package com.obdera.ruidalawmaster.mine_page.model.api;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

/**
 * Request policies of the Mine tab. Each policy pairs an id with a host, a path and the parameters
 * MineParamsBuilder makes for the same id; MineModel sends ids 1, 4, 6, 8, 9, 11, 16 and 20-22 by
 * POST and the others by GET. Ids 0 (address list) and 10 (unread count) are used by
 * QuestionBankRequests with the same paths.
 */
public class MinePolicies {
    /**
     * These ids are the switch keys in MineParamsBuilder; a new request needs a matching case
     * there, or it falls to the default branch and sends only the shared fields.
     */
    public static final int ADDRESS_LIST = 0;
    public static final int ADD_ADDRESS = 1;
    public static final int THREE_LEVEL_REGIONS = 2;
    public static final int COMMON_QUESTIONS = 3;
    public static final int MODIFY_ADDRESS = 4;
    public static final int FEEDBACK_RECORD = 5;
    public static final int ADD_FEEDBACK = 6;
    public static final int MESSAGES = 7;
    public static final int MESSAGE_READ = 8;
    public static final int DELETE_ADDRESS = 9;
    public static final int UNREAD_COUNT = 10;
    public static final int UPDATE_NICK_NAME = 11;
    public static final int ONLINE_SERVICE = 12;
    public static final int USER_COUPONS = 13;
    public static final int UPLOAD_PARAM = 14;
    public static final int ACCOUNT_BIND_INFO = 15;
    public static final int BIND_UC = 16;
    public static final int APP_VERSION = 17;
    public static final int UNBIND_UC = 20;
    public static final int DOWNLOAD_INFORMATION = 21;
    public static final int SIMPLE_FEEDBACK = 22;

    public static final String ADDRESS_LIST_PATH = "/userAddress/list";
    public static final String ADD_ADDRESS_PATH = "/userAddress/add";
    public static final String MODIFY_ADDRESS_PATH = "/userAddress/modify";
    public static final String DELETE_ADDRESS_PATH = "/userAddress/delete";
    public static final String THREE_LEVEL_REGIONS_PATH = "/userAddress/getThreeLevelRegions";
    public static final String COMMON_QUESTIONS_PATH = "/feedback/getCommonQuestions";
    public static final String FEEDBACK_RECORD_PATH = "/feedback/getFeedbackRecord";
    public static final String ADD_FEEDBACK_PATH = "/feedback/addFeedback";
    public static final String SIMPLE_FEEDBACK_PATH = "/feedback/addSimpleFeedback";
    public static final String MESSAGES_PATH = "/message/getMessages";
    public static final String MESSAGE_READ_PATH = "/message/setRead";
    public static final String UNREAD_COUNT_PATH = "/message/getUnreadCount";
    public static final String UPDATE_NICK_NAME_PATH = "/user/updateNickName";
    public static final String ONLINE_SERVICE_PATH = "/customService/getOnlineServiceList";
    public static final String USER_COUPONS_PATH = "/userCoupon/list";
    public static final String ACCOUNT_BIND_INFO_PATH = "/user/uc/bindInfo";
    public static final String BIND_UC_PATH = "/user/uc/bind";
    public static final String UNBIND_UC_PATH = "/user/uc/unbind";
    public static final String DOWNLOAD_INFORMATION_PATH = "/user/downloadInformation";
    public static final String APP_VERSION_PATH = "/appVersion/getNewest";
    /**
     * Served by the upload host, like DistributePolicies.getUploadParamPolicy.
     */
    public static final String UPLOAD_HOST = "http://manage.mobile.example";
    public static final String UPLOAD_PARAM_PATH = "/analysisApi/activity/getUploadParam.shtm";

    /**
     * Host and parameters are both read during this call, so a later host change in HostConfig
     * does not affect a policy already built.
     */
    private static DataPolicy build(int id, String path, String... params) {
        return new DataPolicy(id, HostConfig.getInstance().getApiHost(), path,
                MineParamsBuilder.getInstance().getParamsByVarParam(id, params)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Reply: ReceiverAddressBean.
     */
    public static DataPolicy getAddressList() {
        // No values of its own: the builder's default branch sends only the shared fields.
        return build(ADDRESS_LIST, ADDRESS_LIST_PATH);
    }

    public static DataPolicy addAddress(String provinceId, String cityId, String areaId, String address,
                                        String userMobile, String addressName, String defaultAddress) {
        // Positions: provinceId 0, cityId 1, areaId 2, address 3, userMobile 4 (signed),
        // addressName 5 as fullName, defaultAddress 6 as isDefault.
        return build(ADD_ADDRESS, ADD_ADDRESS_PATH, provinceId, cityId, areaId, address, userMobile,
                addressName, defaultAddress);
    }

    public static DataPolicy modifyAddress(String provinceId, String cityId, String areaId, String addressName,
                                           String address, String userMobile, String postHisID, String defaultAddress) {
        // Here addressName comes fourth as fullName, before address, and postHisID at position 6
        // is the signed value.
        return build(MODIFY_ADDRESS, MODIFY_ADDRESS_PATH, provinceId, cityId, areaId, addressName, address,
                userMobile, postHisID, defaultAddress);
    }

    public static DataPolicy deleteAddress(String addressId) {
        // The address id is sent as postHisID and signed.
        return build(DELETE_ADDRESS, DELETE_ADDRESS_PATH, addressId);
    }

    /**
     * Reply: GetLocationInfo (provinces, cities, areas).
     */
    public static DataPolicy getThreeLevelRegions() {
        return build(THREE_LEVEL_REGIONS, THREE_LEVEL_REGIONS_PATH);
    }

    /**
     * Reply: HelpFeedBackBean.
     */
    public static DataPolicy getCommonQuestions() {
        return build(COMMON_QUESTIONS, COMMON_QUESTIONS_PATH);
    }

    /**
     * Reply: FeedbackRecordListBean.
     */
    public static DataPolicy getFeedbackRecord(String pageNum, String pageSize) {
        // pageNum is sent as pageIndex and is the signed value; both are strings, so the caller
        // formats the numbers.
        return build(FEEDBACK_RECORD, FEEDBACK_RECORD_PATH, pageNum, pageSize);
    }

    public static DataPolicy addFeedback(String adviceType, String adviceContent, String imageUrls, String phone) {
        // imageUrls is one string sent as image; adviceType is the signed value.
        return build(ADD_FEEDBACK, ADD_FEEDBACK_PATH, adviceType, adviceContent, imageUrls, phone);
    }

    /**
     * Plain feedback with a contact phone and no pictures.
     */
    public static DataPolicy getActivity(String phone, String content) {
        // The phone comes first and is both the mobile field and the signed value.
        return build(SIMPLE_FEEDBACK, SIMPLE_FEEDBACK_PATH, phone, content);
    }

    /**
     * Reply: MessageCenterListBean.
     */
    public static DataPolicy getMessages(String pageNum, String pageSize) {
        return build(MESSAGES, MESSAGES_PATH, pageNum, pageSize);
    }

    public static DataPolicy setMessageRead(String messageId) {
        // messageId is sent as messageID and signed.
        return build(MESSAGE_READ, MESSAGE_READ_PATH, messageId);
    }

    /**
     * Reply: BaseBean whose result is the count.
     */
    public static DataPolicy getUnreadMessageCount() {
        return build(UNREAD_COUNT, UNREAD_COUNT_PATH);
    }

    public static DataPolicy updateNickName(String nickName) {
        // The new nick name itself is the signed value, so any edit to it changes the pkey.
        return build(UPDATE_NICK_NAME, UPDATE_NICK_NAME_PATH, nickName);
    }

    /**
     * Reply: CustomServiceListBean.
     */
    public static DataPolicy getOnlineServiceList() {
        return build(ONLINE_SERVICE, ONLINE_SERVICE_PATH);
    }

    /**
     * Reply: CouponListBean; status "unUse" or "history".
     */
    public static DataPolicy getUserCoupons(String status) {
        // The status string is signed; the builder does not check it against the two allowed
        // values.
        return build(USER_COUPONS, USER_COUPONS_PATH, status);
    }

    /**
     * Reply: UploadFileServerUrlData, the parameters for uploading a picture.
     */
    public static DataPolicy getUploadParam() {
        // Built without build() so it can use UPLOAD_HOST instead of the API host; the builder
        // adds siteID 1 and no signed value.
        return new DataPolicy(UPLOAD_PARAM, UPLOAD_HOST, UPLOAD_PARAM_PATH,
                MineParamsBuilder.getInstance().getParamsByVarParam(UPLOAD_PARAM)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Reply: GetAccountBindInfo.
     */
    public static DataPolicy getAccountBindInfo() {
        return build(ACCOUNT_BIND_INFO, ACCOUNT_BIND_INFO_PATH);
    }

    public static DataPolicy bindUc(String openId, String type) {
        // openId is sent under the name unionID and signed; type is the platform number.
        return build(BIND_UC, BIND_UC_PATH, openId, type);
    }

    public static DataPolicy unbindUc(String type) {
        // Only the platform type is sent, and it is the signed value.
        return build(UNBIND_UC, UNBIND_UC_PATH, type);
    }

    /**
     * Sends a copy of the user's personal data to the given e-mail address.
     */
    public static DataPolicy downloadInformation(String email) {
        // The address is sent as email and signed; nothing here checks its format.
        return build(DOWNLOAD_INFORMATION, DOWNLOAD_INFORMATION_PATH, email);
    }

    /**
     * Reply: AppUpDate, the newest published version.
     */
    public static DataPolicy checkAppVersion() {
        // The builder adds the installed version as versionName; AppUpdateUtil.checkUpdate
        // compares the reply with the installed version.
        return build(APP_VERSION, APP_VERSION_PATH);
    }
}
