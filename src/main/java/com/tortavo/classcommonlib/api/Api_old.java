/*
 * Holds the client's endpoint addresses as mutable static strings, each built by joining a host
 * string with a path. Static field initializers run in source order, so the host fields near the
 * top must stay above the fields that concatenate them. Each endpoint is a separate string, so
 * changing a host alone changes nothing else. updateUrlEnv reassigns the hosts for one of two
 * environments and then rebuilds the derived endpoints in dependency order, while the getters read
 * the fields at call time and so reflect the last updateUrlEnv call.
 */
package com.tortavo.classcommonlib.api;

public class Api_old {

    /**
     * Last value passed to updateUrlEnv. The host fields' initial values match what updateUrlEnv
     * sets for any non-zero environment, so the default 1 is consistent with them.
     */
    public static int envType = 1;
    public static boolean isNeibu = false;

    /**
     * Root host. updateUrlEnv copies it into OTHER_HOST, YUNPAN_HOST, ROOM_HOST and PLAY_URL, so
     * those four follow it after any environment switch.
     */
    public static String BASE_URL = "https://cms.classlive.example";

    public static String OTHER_HOST = "https://cms.classlive.example";

    /**
     * Being private, it is reached from outside only through the config URLs built from it, which
     * updateUrlEnv must rebuild after changing it.
     */
    private static String CONFIG_HOST ="https://config.classlive.example";
    public static String RQS_HOST = "https://rqs.classlive.example";
    public static String ROOM_HOST = "https://cms.classlive.example";
    public static String USER_HOST = "https://cms.classlive.example";
    public static String YUNPAN_HOST = "https://cms.classlive.example";
    public static String PLAY_URL = "https://cms.classlive.example";
    public static String REPLAY_URL = "https://replaypro.classlive.example";
    public static String PRODUCTLIST_URL = "https://productlist.lessonnet.example";


    /**
     * From here on, each endpoint is evaluated once at class load from the host fields above.
     * Reassigning a host later leaves these unchanged until updateUrlEnv recomputes them.
     */
    public static String LOGIN = BASE_URL + "/api/v1/login";
    public static String AUTO_LOGIN = BASE_URL+"/api/v1/auto-login";
    public static String USER_LIVE = ROOM_HOST + "/api/v1/user/live";
    public static String USER_LIVE_INFO = ROOM_HOST + "/api/v1/user/liveinfo";
    public static String REG_AUTH_CODE = BASE_URL +"/api/v1/register/auth-code";
    public static String LOGIN_AUTH_CODE = BASE_URL +"/api/v1/login/auth-code";
    public static String CHANGE_PHONE_AUTH_CODE = BASE_URL +"/api/v1/user/mobile/auth-code";
    public static String GET_PASS_AUTH_CODE = BASE_URL +"/api/v1/retrieve-passwd/auth-code";
    public static String REGISTER = BASE_URL +"/api/v1/user/register";
    public static String USER_CLASS = ROOM_HOST + "/api/v1/user/class";
    public static String USER_ROOM = ROOM_HOST + "/api/v1/class/rooms";
    public static String ENTER_ROOM = ROOM_HOST + "/api/v1/enter-room";
    public static String USER_INFO = BASE_URL +"/api/v1/user-info";
    public static String RE_PASSWORD = BASE_URL +"/api/v1/retrieve-passwd";
    public static String CHANGE_PHONE = BASE_URL +"/api/v1/user/mobile";
    public static String CHANGE_SEX = BASE_URL +"/api/v1/user/sex";
    public static String CHANGE_BIRTHDAY = BASE_URL +"/api/v1/user/birthday";
    public static String CHANGE_NICK = BASE_URL +"/api/v1/user/nickname";
    public static String UPLOAD_IMG = OTHER_HOST +"/headupload";
    public static String CHANGE_HEADER = USER_HOST +"/api/v1/user/head-img";
    public static String CHANGE_OLD_NEW_PASS = USER_HOST +"/api/v1/passwd";
    public static String GET_UPLOAD_KEY = USER_HOST +"/api/v1/upload-key";
    public static String ADVICE = USER_HOST +"/simba/feedback";
    public static String GROUP = ROOM_HOST +"/api/v1/user/group";
    public static String GROUP_NEWS = ROOM_HOST +"/api/v1/appgroupmsg";
    public static String TEMP_CLASS = ROOM_HOST+"/api/v1/teacher-tmp-room";     //  创建临时班级  教师
    public static String AD_TEMP_LIVE_CLASS = ROOM_HOST+"/api/v1/tmp-room?type=3";     //  创建临时班级  管理员直播列表
    public static String AD_TEMP_REC_CLASS = ROOM_HOST+"/api/v1/tmp-room?type=4";     //  创建临时班级  管理员录播列表
    public static String SAVE_TEMP_LIVE_CLASS = ROOM_HOST+"/api/v1/tmp-room";     //  创建临时班级  管理员或教师保存选择的课程
    public static String FIND_USERID_BYPHONE = USER_HOST+"/api/v1/mobile/check-user";     //  根据手机号请求学生信息
    public static String YUNPAN_GET_GROUP_FILE = YUNPAN_HOST+"/groupcloud";     //  获取群文件
    public static String YUNPAN_GET_USER_FILE = YUNPAN_HOST+"/usercloud";     //  获取个人云盘文件
    public static String YUNPAN_GET_GROUP_FILE_FOR_PAAS = YUNPAN_HOST+"/paasgroupcloud";     //  获取群文件
    public static String YUNPAN_GET_USER_FILE_FOR_PAAS = YUNPAN_HOST+"/paasusercloud";     //  获取个人云盘文件
    public static String SELECT_YUNPAN_FILE = YUNPAN_HOST+"/docselect";     //  选择云盘文件
    public static String SELECT_YUNPAN_FILE_FOR_PAAS = YUNPAN_HOST+"/paasdocselect";     //  选择云盘文件
    public static String STUDENT_TEMP_CLASS = ROOM_HOST+"/api/v1/student-tmp-room";     //  获取临时班级列表 学生
    public static String TEMP_TOOM_INFO = ROOM_HOST+"/api/v1/tmp-room/userinfo";     //  获取房间信息

    public static String GET_BIG_CLASS_USERNUM = ROOM_HOST+"/api/v1/get_user_number";

    public static String GET_BIG_CLASS_INFO = ROOM_HOST+"/ris/get_roominfo";     //  获取房间内老师学生列表
    //    获取课程信息
    public static String REQ_COURSE_INFO_URL = ROOM_HOST+"/api/v1/courseinfo";

    //    请求课程水印
    public static String UPLOAD_CAMERA_IMG = "https://shadowup.classlive.example/shadow";

    // 老师服务器列表
    public static String TEA_ROOM_SER_LIST_URL = RQS_HOST+"/rqs/trproxy";
    // 学生服务器列表
    public static String STU_ROOM_SER_LIST_URL = RQS_HOST+"/rqs/srproxy";
    // 老师聊天服务器列表
    public static String TEA_CHAT_SER_LIST_URL = RQS_HOST+"/rqs/tchatsvr";
    // 学生聊天服务器列表
    public static String STU_CHAT_SER_LIST_URL = RQS_HOST+"/rqs/schatsvr";
    // 老师白板服务器列表
    public static String TEA_WB_SER_LIST_URL = RQS_HOST+"/rqs/twbproxy ";
    // 学生白板服务器列表
    public static String STU_WB_SER_LIST_URL = RQS_HOST+"/rqs/swbproxy";

    //版本更新配置文件
    public static String VERSION_CONFIG_URL = CONFIG_HOST+"/android/";
    /**
     * Media-line config locations; updateUrlEnv(0) switches these to Test-prefixed file names on
     * the test config host.
     */
    public static String STU_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/StuMediaLine.json";
    public static String TEA_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/TeaMediaLine.json";
    // 媒体服务token地址
    public static String MEDIA_TOKEN_URL = ROOM_HOST+"/mediaplaytoken";
    // 获取MG服务列表地址
    public static String MG_TOKEN_URL = RQS_HOST+"/rqs/mgsvr";

    // 录制服务
    public static String REPLAYSVR = RQS_HOST+"/rqs/replaysvr";
    public static String recordqueryUrl = PLAY_URL+"/recordquery";
    /**
     * Depends on CONFIG_HOST, so updateUrlEnv rebuilds it once the environment branch has set that
     * host.
     */
    public static String playbacklineUrl =CONFIG_HOST+"/android/PlayBackMediaLine.json";
    // 录制状态查询服务
    public static String statusqueryUrl = PLAY_URL+"/statusquery";

    //下载状态查询
    public static String downloadStatusUrl = REPLAY_URL+"/downloadstat";

    //点播卡顿上传
    public static String REPORT_VOD_PRO = REPLAY_URL+"/replaypro";


    // 私有云小班课上传剪影
    public static String UPLOAD_OMO_SHADOW = "https://testshadowup.lessonnet.example/shadow";

    /**
     * Reads the field on each call instead of caching it, so the chat server list address always
     * matches the current environment.
     */
    public static String getChatUrl(boolean isTeacher){
        if(!isTeacher){
            return Api_old.STU_CHAT_SER_LIST_URL;
        }else{
            return Api_old.TEA_CHAT_SER_LIST_URL;
        }
    }
    /**
     * A teacher gets TEMP_CLASS, anyone else STUDENT_TEMP_CLASS; updateUrlEnv rebuilds both from
     * ROOM_HOST.
     */
    public static final String getGetTempListUrl(boolean isTeacher) {
        if (isTeacher) {
            return Api_old.TEMP_CLASS;
        } else {
            return Api_old.STUDENT_TEMP_CLASS;
        }
    }

    /**
     * Only the exact, case-sensitive string "teacher" selects the personal cloud listing. Every
     * other value, such as "student", gets the group listing, and a null userType throws
     * NullPointerException from equals. Example: ("teacher", true) returns YUNPAN_HOST +
     * "/paasusercloud", while ("student", false) returns YUNPAN_HOST + "/groupcloud".
     */
    public static final String getYunPanUrl(String userType, boolean isPaas){

        if(userType.equals("teacher")){
            return getYunUserUrl(isPaas);
        }else{

            return getYunGroupUrl(isPaas);
        }
    }
    /**
     * isPaas picks the paas-prefixed group path; otherwise the plain group path is returned.
     */
    public static final String getYunGroupUrl(boolean isPaas){
        if(isPaas){
            return Api_old.YUNPAN_GET_GROUP_FILE_FOR_PAAS;
        }else{

            return Api_old.YUNPAN_GET_GROUP_FILE;
        }
    }
    /**
     * Same choice as getYunGroupUrl, but between the two personal-cloud paths.
     */
    public static final String getYunUserUrl(boolean isPaas){
        if(isPaas){
            return Api_old.YUNPAN_GET_USER_FILE_FOR_PAAS;
        }else{

            return Api_old.YUNPAN_GET_USER_FILE;
        }
    }
    public static String reportQuestionUrl = "https://report.classlive.example/mirror/question";
    public static String speedUrl = "https://mirror.classlive.example/mirror/xspeed";
    /**
     * Although declared after the methods, this initializer still runs after PRODUCTLIST_URL's,
     * because static field initializers follow source order whatever methods lie between them.
     */
    public static String getProductList = Api_old.PRODUCTLIST_URL+ "/product/productlist";

    /**
     * The order of steps matters because each endpoint concatenates whatever its host holds at
     * that moment. Hosts are set first, then the hosts that mirror BASE_URL, and only then the
     * endpoints, so moving an endpoint above its host's assignment would leave it on the previous
     * environment. Example: updateUrlEnv(0) sets BASE_URL to the test CMS host, then ROOM_HOST =
     * BASE_URL, then ENTER_ROOM = ROOM_HOST + "/api/v1/enter-room", which ends up on that test
     * host.
     */
    public static void updateUrlEnv(int envType){
        Api_old.envType = envType;

        // Only 0 selects the test hosts. Any other value, whether 1, 2 or negative, selects the
        // same hosts the fields start with.
        if(envType == 0){

            BASE_URL = "https://cmsapi.lessonnet.example";
            RQS_HOST = "https://testrqs.lessonnet.example";
            CONFIG_HOST = "https://testconfig.lessonnet.example";
            // Built after CONFIG_HOST is reassigned just above, so they pick up the new config
            // host.
            STU_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/TestStuMediaLine.json";
            TEA_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/TestTeaMediaLine.json";

            REPLAY_URL = "https://replaypro.lessonnet.example";


            UPLOAD_OMO_SHADOW = "https://testshadowup.lessonnet.example/shadow";
            PRODUCTLIST_URL = "https://productlist.lessonnet.example";

            reportQuestionUrl = "https://testreport.lessonnet.example/mirror/question";
            speedUrl = "https://testmirror.lessonnet.example/mirror/xspeed";
        }else {

            BASE_URL = "https://cms.classlive.example";
            RQS_HOST = "https://rqs.classlive.example";
            CONFIG_HOST = "https://config.classlive.example";
            STU_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/StuMediaLine.json";
            TEA_MEDIALINES_CONFIG_URL = CONFIG_HOST+"/android/TeaMediaLine.json";

            REPLAY_URL = "https://replaypro.classlive.example";

            // UPLOAD_OMO_SHADOW and PRODUCTLIST_URL receive the same value in both branches.
            UPLOAD_OMO_SHADOW = "https://testshadowup.lessonnet.example/shadow";
            PRODUCTLIST_URL = "https://productlist.lessonnet.example";

            reportQuestionUrl = "https://report.classlive.example/mirror/question";
            speedUrl = "https://mirror.classlive.example/mirror/xspeed";

        }
        // Placed after the branch because both branches set CONFIG_HOST, so one assignment covers
        // both.
        playbacklineUrl =CONFIG_HOST+"/android/PlayBackMediaLine.json";

        // These hosts have no per-environment value of their own; after this call they always
        // equal BASE_URL.
        OTHER_HOST = BASE_URL;
        YUNPAN_HOST = BASE_URL;

        ROOM_HOST = BASE_URL;
        PLAY_URL = BASE_URL;
        // Reset to a fixed address whichever environment is chosen.
        UPLOAD_CAMERA_IMG = "https://shadowup.classlive.example/shadow";

        LOGIN = BASE_URL + "/api/v1/login";
        AUTO_LOGIN = BASE_URL+"/api/v1/auto-login";
        USER_LIVE = ROOM_HOST + "/api/v1/user/live";
        USER_LIVE_INFO = ROOM_HOST + "/api/v1/user/liveinfo";
        REG_AUTH_CODE = BASE_URL +"/api/v1/register/auth-code";
        LOGIN_AUTH_CODE = BASE_URL +"/api/v1/login/auth-code";
        CHANGE_PHONE_AUTH_CODE = BASE_URL +"/api/v1/user/mobile/auth-code";
        GET_PASS_AUTH_CODE = BASE_URL +"/api/v1/retrieve-passwd/auth-code";
        REGISTER = BASE_URL +"/api/v1/user/register";
        USER_CLASS = ROOM_HOST + "/api/v1/user/class";
        USER_ROOM = ROOM_HOST + "/api/v1/class/rooms";
        ENTER_ROOM = ROOM_HOST + "/api/v1/enter-room";
        USER_INFO = BASE_URL +"/api/v1/user-info";
        RE_PASSWORD = BASE_URL +"/api/v1/retrieve-passwd";
        CHANGE_PHONE = BASE_URL +"/api/v1/user/mobile";
        CHANGE_SEX = BASE_URL +"/api/v1/user/sex";
        CHANGE_BIRTHDAY = BASE_URL +"/api/v1/user/birthday";
        CHANGE_NICK = BASE_URL +"/api/v1/user/nickname";
        UPLOAD_IMG = OTHER_HOST +"/headupload";
        // USER_HOST is not reassigned in this method, so these endpoints and FIND_USERID_BYPHONE
        // keep the host USER_HOST had at class load.
        CHANGE_HEADER = USER_HOST +"/api/v1/user/head-img";
        CHANGE_OLD_NEW_PASS = USER_HOST +"/api/v1/passwd";
        GET_UPLOAD_KEY = USER_HOST +"/api/v1/upload-key";
        ADVICE = USER_HOST +"/simba/feedback";
        GROUP = ROOM_HOST +"/api/v1/user/group";
        GROUP_NEWS = ROOM_HOST +"/api/v1/appgroupmsg";
        TEMP_CLASS = ROOM_HOST+"/api/v1/teacher-tmp-room";     //  创建临时班级  教师
        AD_TEMP_LIVE_CLASS = ROOM_HOST+"/api/v1/tmp-room?type=3";     //  创建临时班级  管理员直播列表
        AD_TEMP_REC_CLASS = ROOM_HOST+"/api/v1/tmp-room?type=4";     //  创建临时班级  管理员录播列表
        SAVE_TEMP_LIVE_CLASS = ROOM_HOST+"/api/v1/tmp-room";     //  创建临时班级  管理员或教师保存选择的课程
        FIND_USERID_BYPHONE = USER_HOST+"/api/v1/mobile/check-user";     //  根据手机号请求学生信息
        YUNPAN_GET_GROUP_FILE = YUNPAN_HOST+"/groupcloud";     //  获取群文件
        YUNPAN_GET_USER_FILE = YUNPAN_HOST+"/usercloud";     //  获取个人云盘文件
        YUNPAN_GET_GROUP_FILE_FOR_PAAS = YUNPAN_HOST+"/paasgroupcloud";     //  获取群文件
        YUNPAN_GET_USER_FILE_FOR_PAAS = YUNPAN_HOST+"/paasusercloud";     //  获取个人云盘文件
        SELECT_YUNPAN_FILE = YUNPAN_HOST+"/docselect";     //  选择云盘文件
        SELECT_YUNPAN_FILE_FOR_PAAS = YUNPAN_HOST+"/paasdocselect";     //  选择云盘文件
        STUDENT_TEMP_CLASS = ROOM_HOST+"/api/v1/student-tmp-room";     //  获取临时班级列表 学生
        TEMP_TOOM_INFO = ROOM_HOST+"/api/v1/tmp-room/userinfo";     //  获取房间信息

        GET_BIG_CLASS_USERNUM = ROOM_HOST+"/api/v1/get_user_number";

        GET_BIG_CLASS_INFO = ROOM_HOST+"/ris/get_roominfo";     //  获取房间内老师学生列表

        // 老师服务器列表
        TEA_ROOM_SER_LIST_URL = RQS_HOST+"/rqs/trproxy";
        // 学生服务器列表
        STU_ROOM_SER_LIST_URL = RQS_HOST+"/rqs/srproxy";
        // 老师聊天服务器列表
        TEA_CHAT_SER_LIST_URL = RQS_HOST+"/rqs/tchatsvr";
        // 学生聊天服务器列表
        STU_CHAT_SER_LIST_URL = RQS_HOST+"/rqs/schatsvr";
        // 老师白板服务器列表
        TEA_WB_SER_LIST_URL = RQS_HOST+"/rqs/twbproxy ";
        // 学生白板服务器列表
        STU_WB_SER_LIST_URL = RQS_HOST+"/rqs/swbproxy";

        //版本更新配置文件
        VERSION_CONFIG_URL = "https://config.classlive.example/android/";


        // 媒体服务token地址
        MEDIA_TOKEN_URL = ROOM_HOST+"/mediaplaytoken";
        // 获取MG服务列表地址
        MG_TOKEN_URL = RQS_HOST+"/rqs/mgsvr";


        //    获取课程信息
        REQ_COURSE_INFO_URL = ROOM_HOST+"/api/v1/courseinfo";

        // 录制服务
        REPLAYSVR = RQS_HOST+"/rqs/replaysvr";
        // PLAY_URL equals BASE_URL by this point, so the record and status query URLs move with
        // the CMS host.
        recordqueryUrl = PLAY_URL+"/recordquery";

        // 录制状态查询服务
        statusqueryUrl = PLAY_URL+"/statusquery";


        //下载状态查询
        downloadStatusUrl = REPLAY_URL+"/downloadstat";


        //点播卡顿上传
        REPORT_VOD_PRO = REPLAY_URL+"/replaypro";

        // Rebuilt last, from the PRODUCTLIST_URL set in the environment branch above.
        getProductList = PRODUCTLIST_URL+ "/product/productlist";

    }

}
