/*
 * Holds per-environment host tables and builds each service endpoint URL from them. Four maps
 * keyed by the host-key constants (T0Url, S0Url, S1Url, SAASUrl) are filled once at class load.
 * updateUrlEnv stores the environment flag and rebuilds every endpoint field except the four note
 * URLs. Each host is looked up through getHostByKey, which reads envType and, when envType is 1,
 * goes through getValueByOnLine and ONLINE_TYPE. The endpoint fields stay null until updateUrlEnv
 * runs, so ONLINE_TYPE must be set before that call. Note URLs are built separately by
 * updateNoteUrl from a host the caller passes, and release clears them.
 */
package com.tortavo.classcommonlib.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so each field is a single process-wide value shared by all callers, and
 * any assignment made through one caller is seen by every other.
 */
public class Api {

    /********************************************  T0 BEGIN  *************************************************/
    public static String RQS_HOST = "RQS_HOST";
    /**
     * Each key constant's value equals its own name and serves as the lookup key in the tables.
     * The fields are not final, while the maps keep the strings they held at class load, so
     * reassigning a key field later makes its lookups miss.
     */
    public static String CMS_HOST = "CMS_HOST";
    public static String CONFIG_HOST = "CONFIG_HOST";
    public static String MIRROR_HOST = "MIRROR_HOST";
    public static String SHADOWUP_HOST = "SHADOWUP_HOST";
    public static String REPORT_HOST = "REPORT_HOST";
    public static String REPLAYPRO_HOST = "REPLAYPRO_HOST";
    /**
     * The three media-line keys map to JSON file names rather than hosts. updateUrlEnv puts each
     * one after the CONFIG_HOST value plus "/android/".
     */
    public static String PLAYMEDIALINE = "PLAYMEDIALINE";
    public static String STUMEDIALINE = "STUMEDIALINE";
    public static String TEAMEDIALINE = "TEAMEDIALINE";
    public static String PRODUCTLIST_HOST = "PRODUCTLIST_HOST";
    public static String REPORTEVENT_HOST = "REPORTEVENT_HOST";
    public static String TOPTIP_HOST = "TOPTIP_HOST";
    public static String VODQUERY_HOST = "VODQUERY_HOST";
    public static String VODQUERYDATA_HOST = "VODQUERYDATA_HOST";
    public static String CHAT_INFO_HOST = "CHAT_INFO_HOST";
    public static String DOTMARKLIVE_HOST = "DOTMARKLIVE_HOST";
    public static String DOTMARKREC_HOST = "DOTMARKREC_HOST";
    public static String DOTMARKREPLAY_HOST = "DOTMARKREPLAY_HOST";
    public static String NOTECLODERQS_HOST = "NOTECLODERQS_HOST";
    public static String CHATSVRQUERY_HOST = "CHATSVRQUERY_HOST";
    public static String MEDIARESOURCE_HOST = "MEDIARESOURCE_HOST";
    public static String RECORDCHAT_HOST = "RECORDCHAT_HOST";
    public static String VODDOT_HOST = "VODDOT_HOST";
    public static String RTCMGRQS_HOST = "RTCMGRQS_HOST";
    public static String CLIENTCNFIG_HOST = "CLIENTCNFIG_HOST";

    /**
     * T0Url is read whenever envType is anything other than 1, and it holds an entry for each of
     * the 26 key constants.
     */
    public static Map<String, String> T0Url = new HashMap<>();
    /**
     * S0Url is picked for ONLINE_TYPE 0 and is also the fallback for any ONLINE_TYPE outside 1 and
     * 2.
     */
    public static Map<String, String> S0Url = new HashMap<>();
    public static Map<String, String> S1Url = new HashMap<>();
    /**
     * SAASUrl is picked only when envType is 1 and ONLINE_TYPE is 2.
     */
    public static Map<String, String> SAASUrl = new HashMap<>();

    /**
     * This prefix is joined onto host names only while the static blocks fill the maps, so
     * changing it afterwards alters no stored value. updateNoteUrl writes its own literal prefix
     * instead of reading this field.
     */
    public static String httpHeader = "https://";


    static {
        // Static initializers run in source order, so the key fields and httpHeader above are
        // already assigned when these puts execute.
        T0Url.put(RQS_HOST, httpHeader + "testrqs.edu-cloud.example");
        T0Url.put(CMS_HOST, httpHeader + "cmsapi.edu-cloud.example");
        T0Url.put(CONFIG_HOST, httpHeader + "testconfig.edu-cloud.example");
        T0Url.put(SHADOWUP_HOST, httpHeader + "testshadowup.edu-cloud.example");
        T0Url.put(REPORT_HOST, httpHeader + "testreport.edu-cloud.example");
        T0Url.put(REPLAYPRO_HOST, httpHeader + "replaypro.edu-cloud.example");
        T0Url.put(PRODUCTLIST_HOST, httpHeader + "productlist.edu-cloud.example");
        T0Url.put(MIRROR_HOST, httpHeader + "testmirror.edu-cloud.example");
        T0Url.put(STUMEDIALINE, "TestStuMediaLine.json");
        T0Url.put(TEAMEDIALINE, "TestTeaMediaLine.json");
        T0Url.put(REPORTEVENT_HOST, httpHeader + "log.edu-cloud.example");
        T0Url.put(PLAYMEDIALINE, "PlayBackMediaLine.json");
        T0Url.put(TOPTIP_HOST, httpHeader + "testtoptips.edu-cloud.example");
        T0Url.put(VODQUERY_HOST, httpHeader + "vodquery.edu-cloud.example");
        // Here the query and data-query keys share one host, so vodQueryUrl and dataVodQueryUrl go
        // to the same server under T0. S0 and S1 give these two keys distinct hosts.
        T0Url.put(VODQUERYDATA_HOST, httpHeader + "vodquery.edu-cloud.example");
        T0Url.put(CHAT_INFO_HOST, httpHeader + "chatquery.edu-cloud.example");
        T0Url.put(DOTMARKLIVE_HOST, httpHeader + "dotmarklive.edu-cloud.example");
        T0Url.put(DOTMARKREC_HOST, httpHeader + "dotmarkrec.edu-cloud.example");
        T0Url.put(DOTMARKREPLAY_HOST, httpHeader + "dotmarkreplay.edu-cloud.example");
        T0Url.put(NOTECLODERQS_HOST, httpHeader + "notesvrrqs.edu-cloud.example");
        T0Url.put(CHATSVRQUERY_HOST, httpHeader + "svrquery.edu-cloud.example");
        T0Url.put(MEDIARESOURCE_HOST, httpHeader + "mediaresourcetest.edu-cloud.example");
        T0Url.put(RECORDCHAT_HOST, httpHeader + "chatquery.edu-cloud.example");
        T0Url.put(VODDOT_HOST, httpHeader + "replaydottest.edu-cloud.example");
        T0Url.put(RTCMGRQS_HOST, httpHeader + "rtcrqstest.edu-cloud.example");
        T0Url.put(CLIENTCNFIG_HOST, httpHeader + "clientconfigtest.edu-cloud.example");
    }

    /********************************************  T0 END  *************************************************/


    /********************************************  S0 BEGIN  *************************************************/
    static {
        S0Url.put(RQS_HOST, httpHeader + "rqs.edu-live.example");
        S0Url.put(CMS_HOST, httpHeader + "cms.edu-live.example");
        S0Url.put(CONFIG_HOST, httpHeader + "config.edu-live.example");
        S0Url.put(SHADOWUP_HOST, httpHeader + "shadowup.edu-live.example");
        S0Url.put(REPORT_HOST, httpHeader + "report.edu-live.example");
        S0Url.put(REPLAYPRO_HOST, httpHeader + "replaypro.edu-live.example");
        // PRODUCTLIST_HOST holds the same value in all four tables, so getProductList does not
        // change with the environment.
        S0Url.put(PRODUCTLIST_HOST, httpHeader + "productlist.edu-cloud.example");
        S0Url.put(MIRROR_HOST, httpHeader + "mirror.edu-live.example");
        S0Url.put(STUMEDIALINE, "StuMediaLine.json");
        S0Url.put(TEAMEDIALINE, "TeaMediaLine.json");
        S0Url.put(REPORTEVENT_HOST, httpHeader + "log.edu-live.example");
        // S0 uses the same playback file name as T0, so playbacklineUrl differs between the two
        // only by the config host.
        S0Url.put(PLAYMEDIALINE, "PlayBackMediaLine.json");
        S0Url.put(TOPTIP_HOST, httpHeader + "toptips.edu-live.example");
        S0Url.put(VODQUERY_HOST, httpHeader + "vodquery.edu-live.example");
        S0Url.put(VODQUERYDATA_HOST, httpHeader + "basevodqueryv2.edu-live.example");
        S0Url.put(CHAT_INFO_HOST, httpHeader + "chatquery.edu-live.example");
        S0Url.put(DOTMARKLIVE_HOST, httpHeader + "dotmarklivehome.edu-live.example");
        S0Url.put(DOTMARKREC_HOST, httpHeader + "dotmarkrechome.edu-live.example");
        S0Url.put(DOTMARKREPLAY_HOST, httpHeader + "dotmarkreplayhome.edu-live.example");
        S0Url.put(NOTECLODERQS_HOST, httpHeader + "homenotesvrrqs.edu-live.example");
        S0Url.put(CHATSVRQUERY_HOST, httpHeader + "svrquery.edu-live.example");
        // MEDIARESOURCE_HOST, VODDOT_HOST and CLIENTCNFIG_HOST hold the same values in S0, S1 and
        // SAAS.
        S0Url.put(MEDIARESOURCE_HOST, httpHeader + "mediaresourcetest.edu-cloud.example");
        S0Url.put(RECORDCHAT_HOST, httpHeader + "chatquery.edu-live.example");
        S0Url.put(VODDOT_HOST, httpHeader + "voddottest.edu-cloud.example");
        S0Url.put(CLIENTCNFIG_HOST, httpHeader + "clientconfigtest.edu-cloud.example");

    }
    /********************************************  S0 END  *************************************************/

    /********************************************  S1 BEGIN  *************************************************/
    static {
        S1Url.put(RQS_HOST, httpHeader + "s1rqs.edu-cloud.example");
        S1Url.put(CMS_HOST, httpHeader + "bjs1.edu-cloud.example");
        S1Url.put(CONFIG_HOST, httpHeader + "s1config.edu-cloud.example");
        S1Url.put(SHADOWUP_HOST, httpHeader + "s1shadowup.edu-cloud.example");
        S1Url.put(REPORT_HOST, httpHeader + "s1report.edu-cloud.example");
        S1Url.put(REPLAYPRO_HOST, httpHeader + "replaypros1.edu-cloud.example");
        S1Url.put(PRODUCTLIST_HOST, httpHeader + "productlist.edu-cloud.example");
        // S1 reuses the S0 mirror host, so speedUrl comes out identical for ONLINE_TYPE 0 and 1.
        S1Url.put(MIRROR_HOST, httpHeader + "mirror.edu-live.example");
        S1Url.put(STUMEDIALINE, "S1StuMediaLine.json");
        S1Url.put(TEAMEDIALINE, "S1TeaMediaLine.json");
        S1Url.put(REPORTEVENT_HOST, httpHeader + "logs1.edu-cloud.example");
        S1Url.put(PLAYMEDIALINE, "S1PlayBackMediaLine.json");
        S1Url.put(TOPTIP_HOST, httpHeader + "toptipss1.edu-cloud.example");
        S1Url.put(VODQUERY_HOST, httpHeader + "vodquerys1.edu-cloud.example");
        S1Url.put(VODQUERYDATA_HOST, httpHeader + "vodquerydatas1.edu-cloud.example");
        S1Url.put(CHAT_INFO_HOST, httpHeader + "chatquerys1.edu-cloud.example");
        S1Url.put(DOTMARKLIVE_HOST, httpHeader + "dotmarklives1.edu-cloud.example");
        S1Url.put(DOTMARKREC_HOST, httpHeader + "dotmarkrecs1.edu-cloud.example");
        S1Url.put(DOTMARKREPLAY_HOST, httpHeader + "dotmarkreplays1.edu-cloud.example");
        S1Url.put(NOTECLODERQS_HOST, httpHeader + "s1notesvrrqs.edu-cloud.example");
        S1Url.put(CHATSVRQUERY_HOST, httpHeader + "svrquerys1.edu-cloud.example");
        S1Url.put(MEDIARESOURCE_HOST, httpHeader + "mediaresourcetest.edu-cloud.example");
        S1Url.put(RECORDCHAT_HOST, httpHeader + "chatquerys1.edu-cloud.example");
        S1Url.put(VODDOT_HOST, httpHeader + "voddottest.edu-cloud.example");
        S1Url.put(CLIENTCNFIG_HOST, httpHeader + "clientconfigtest.edu-cloud.example");
    }
    /********************************************  S1 END  *************************************************/

    /********************************************  SAAS BEGIN  *************************************************/
    static {
        SAASUrl.put(RQS_HOST, httpHeader + "saasrqs.edu-cloud.example");
        SAASUrl.put(CMS_HOST, httpHeader + "bjsaas.edu-cloud.example");
        SAASUrl.put(CONFIG_HOST, httpHeader + "saasconfig.edu-cloud.example");
        SAASUrl.put(SHADOWUP_HOST, httpHeader + "saasshadowup.edu-cloud.example");
        SAASUrl.put(REPORT_HOST, httpHeader + "saasreport.edu-cloud.example");
        SAASUrl.put(REPLAYPRO_HOST, httpHeader + "saasreplaypro.edu-cloud.example");
        SAASUrl.put(PRODUCTLIST_HOST, httpHeader + "productlist.edu-cloud.example");
        SAASUrl.put(MIRROR_HOST, httpHeader + "mirrorsaas.edu-cloud.example");
        SAASUrl.put(STUMEDIALINE, "SaaSStuMediaLine.json");
        SAASUrl.put(TEAMEDIALINE, "SaaSTeaMediaLine.json");
        SAASUrl.put(REPORTEVENT_HOST, httpHeader + "speedmonsaas.edu-cloud.example");
        SAASUrl.put(PLAYMEDIALINE, "SaaSPlayBackMediaLine.json");
        // SAAS reuses the S1 toptips host here and the S1 chat-query host below, so getTopTipsUrl
        // and chatSvrQueryUrl match between ONLINE_TYPE 1 and 2.
        SAASUrl.put(TOPTIP_HOST, httpHeader + "toptipss1.edu-cloud.example");
        SAASUrl.put(VODQUERY_HOST, httpHeader + "vodquerysaas.edu-cloud.example");
        SAASUrl.put(VODQUERYDATA_HOST, httpHeader + "vodquerysaas.edu-cloud.example");
        // For CHAT_INFO_HOST, the three dotmark keys, NOTECLODERQS_HOST and RECORDCHAT_HOST, SAAS
        // holds exactly the hosts that T0 holds.
        SAASUrl.put(CHAT_INFO_HOST, httpHeader + "chatquery.edu-cloud.example");
        SAASUrl.put(DOTMARKLIVE_HOST, httpHeader + "dotmarklive.edu-cloud.example");
        SAASUrl.put(DOTMARKREC_HOST, httpHeader + "dotmarkrec.edu-cloud.example");
        SAASUrl.put(DOTMARKREPLAY_HOST, httpHeader + "dotmarkreplay.edu-cloud.example");
        SAASUrl.put(NOTECLODERQS_HOST, httpHeader + "notesvrrqs.edu-cloud.example");
        SAASUrl.put(CHATSVRQUERY_HOST, httpHeader + "svrquerys1.edu-cloud.example");
        SAASUrl.put(MEDIARESOURCE_HOST, httpHeader + "mediaresourcetest.edu-cloud.example");
        SAASUrl.put(RECORDCHAT_HOST, httpHeader + "chatquery.edu-cloud.example");
        SAASUrl.put(VODDOT_HOST, httpHeader + "voddottest.edu-cloud.example");
        SAASUrl.put(CLIENTCNFIG_HOST, httpHeader + "clientconfigtest.edu-cloud.example");
    }
    /********************************************  SAAS END  *************************************************/


    public static int envType = 1;

    /**
     * envType above starts at 1, so the online tables are used until something changes it.
     * ONLINE_TYPE is read only in that case: 0 picks S0Url, 1 picks S1Url, 2 picks SAASUrl, and
     * any other value falls back to S0Url.
     */
    public static int ONLINE_TYPE = 0;// s0 s1 saas

    /**
     * Built by updateUrlEnv from CONFIG_HOST and the STUMEDIALINE file name. The teacher
     * counterpart below does the same with TEAMEDIALINE. Both are null before the first call.
     */
    public static String STU_MEDIALINES_CONFIG_URL;

    public static String TEA_MEDIALINES_CONFIG_URL;


    /**
     * Returns the teacher field for true and the student field for false. Both are read at call
     * time, so the result follows the last updateUrlEnv call and is null before any call.
     */
    public static final String getGetTempListUrl(boolean isTeacher) {
        if (isTeacher) {
            return TEMP_CLASS;
        } else {
            return STUDENT_TEMP_CLASS;
        }

    }

    /**
     * Only the exact string "teacher" picks the personal-cloud URL; any other role, including
     * "Teacher" in a different case, picks the group-cloud URL. A null mRole throws
     * NullPointerException, because equals is called on it. isForPaas then picks the paas path, so
     * "teacher" with true gives the CMS host plus "/paasusercloud".
     */
    public static final String getYunPanUrl(String mRole, boolean isForPaas) {
        return mRole.equals("teacher") ? getYunUserUrl(isForPaas) : getYunGroupUrl(isForPaas);
    }


    /**
     * The endpoint fields from here to the note section are plain strings filled by updateUrlEnv.
     * A later change to envType or ONLINE_TYPE reaches them only through another updateUrlEnv
     * call.
     */
    public static String UPLOAD_OMO_SHADOW;
    public static String reportQuestionUrl;
    public static String speedUrl;
    public static String playbacklineUrl;
    public static String UPLOAD_CAMERA_IMG;
    public static String LOGIN;
    public static String AUTO_LOGIN;
    public static String USER_LIVE;
    public static String USER_LIVE_INFO;
    public static String REG_AUTH_CODE;
    public static String LOGIN_AUTH_CODE;
    public static String CHANGE_PHONE_AUTH_CODE;
    public static String GET_PASS_AUTH_CODE;
    public static String REGISTER;
    public static String USER_CLASS;
    public static String USER_ROOM;
    public static String ENTER_ROOM;
    public static String USER_INFO;
    public static String RE_PASSWORD;
    public static String CHANGE_PHONE;
    public static String CHANGE_SEX;
    public static String CHANGE_BIRTHDAY;
    public static String CHANGE_NICK;
    public static String UPLOAD_IMG;
    public static String CHANGE_HEADER;
    public static String CHANGE_OLD_NEW_PASS;
    public static String GET_UPLOAD_KEY;
    public static String ADVICE;
    public static String GROUP;
    public static String TEMP_CLASS;
    public static String AD_TEMP_LIVE_CLASS;
    public static String AD_TEMP_REC_CLASS;
    public static String FIND_USERID_BYPHONE;
    public static String GROUP_NEWS;
    public static String YUNPAN_GET_GROUP_FILE;
    public static String YUNPAN_GET_USER_FILE;
    public static String YUNPAN_GET_GROUP_FILE_FOR_PAAS;
    public static String YUNPAN_GET_USER_FILE_FOR_PAAS;
    public static String SELECT_YUNPAN_FILE;
    public static String SELECT_YUNPAN_FILE_FOR_PAAS;
    public static String SAVE_TEMP_LIVE_CLASS;
    public static String STUDENT_TEMP_CLASS;
    public static String TEMP_TOOM_INFO;
    public static String GET_BIG_CLASS_USERNUM;
    public static String GET_BIG_CLASS_INFO;

    public static String TEA_ROOM_SER_LIST_URL;
    public static String STU_ROOM_SER_LIST_URL;
    public static String TEA_CHAT_SER_LIST_URL;
    public static String STU_CHAT_SER_LIST_URL;
    public static String TEA_WB_SER_LIST_URL;
    public static String STU_WB_SER_LIST_URL;
    public static String VERSION_CONFIG_URL;
    public static String MEDIA_TOKEN_URL;
    public static String MG_TOKEN_URL; // mg 服务 rqs 路径
    public static String REQ_COURSE_INFO_URL;
    public static String REPLAYSVR;
    public static String recordqueryUrl;
    public static String statusqueryUrl;

    public static String downloadStatusUrl;
    public static String REPORT_VOD_PRO;

    public static String getProductList;
    public static String reportEventUrl;
    public static String reportSpeedUrl;
    public static String getTopTipsUrl;
    public static String liveConfigUrl;
    public static String vodQueryUrl;
    public static String vodQueryH5Url;
    public static String dataVodQueryUrl;
    public static String chatInfoUrl;
    public static String dataplayDownLoadUrl;
    public static String chatplayDownLoadUrl;
    public static String playbackmodeUrl;
    public static String mediadownloadUrl;
    public static String dataplaybackquerymbUrl;
    public static String interactivedownloadUrl;
    public static String queryRoomTitle;
    public static String dotmarkrqUrl;
    public static String livedotmarklistUrl;
    public static String userlivedotmarklistUrl;
    public static String replaydotmarklistUrl;
    public static String userreplaydotmarklistUrl;
    public static String mergevideoUrl;
    public static String concataudioUrl;
    public static String noteSvrRqsUrl;
    public static String stuGroupConfigUrl;
    public static String chatSvrQueryUrl;
    public static String broadmsgUrl;
    public static String cacheConfigUrl;
    public static String vframeUrl;
    public static String recortChatUrl;
    public static String postVodEventUrl;
    public static String getVodEventUrl;
    public static String RTCMG_RQS_URL;
    public static String clientConfigLogoUrl;

    /**
     * 获取聊天地址
     *
     * @param isTeacher true 教师端，false 学生端
     */
    public static String getChatUrl(boolean isTeacher) {
        // Both chat fields come from the RQS host and stay null until updateUrlEnv has run.
        return isTeacher ? TEA_CHAT_SER_LIST_URL : STU_CHAT_SER_LIST_URL;
    }


    /**
     * getYunPanUrl uses this for every role other than "teacher". Before updateUrlEnv it returns
     * null.
     */
    public static final String getYunGroupUrl(boolean isForPaas) {
        return isForPaas ? YUNPAN_GET_GROUP_FILE_FOR_PAAS : YUNPAN_GET_GROUP_FILE;
    }

    /**
     * getYunPanUrl uses this for the "teacher" role. Like its group counterpart, it returns null
     * before updateUrlEnv.
     */
    public static final String getYunUserUrl(boolean isForPaas) {
        return isForPaas ? YUNPAN_GET_USER_FILE_FOR_PAAS : YUNPAN_GET_USER_FILE;
    }

    public static void updateUrlEnv(int envType) {
        // The field must be assigned first, because every getHostByKey call below reads it.
        // ONLINE_TYPE is not a parameter and must already hold the wanted value.
        Api.envType = envType;
        STU_MEDIALINES_CONFIG_URL = getHostByKey(CONFIG_HOST) + "/android/" + getHostByKey(STUMEDIALINE);
        TEA_MEDIALINES_CONFIG_URL = getHostByKey(CONFIG_HOST) + "/android/" + getHostByKey(TEAMEDIALINE);

        // This field and UPLOAD_CAMERA_IMG below are built from the same host and path, so they
        // hold equal strings.
        UPLOAD_OMO_SHADOW = getHostByKey(SHADOWUP_HOST) + "/shadow";
        reportQuestionUrl = getHostByKey(REPORT_HOST) + "/mirror/question";
        speedUrl = getHostByKey(MIRROR_HOST) + "/mirror/xspeed";
        playbacklineUrl = getHostByKey(CONFIG_HOST) + "/android/" + getHostByKey(PLAYMEDIALINE);

        //图片合成信息上传路径
        UPLOAD_CAMERA_IMG = getHostByKey(SHADOWUP_HOST) + "/shadow";

        LOGIN = getHostByKey(CMS_HOST) + "/api/v1/login";
        AUTO_LOGIN = getHostByKey(CMS_HOST) + "/api/v1/auto-login";
        USER_LIVE = getHostByKey(CMS_HOST) + "/api/v1/user/live";//用户直播课程列表
        USER_LIVE_INFO = getHostByKey(CMS_HOST) + "/api/v1/user/liveinfo";//用户直播课程已回放教室列表
        REG_AUTH_CODE = getHostByKey(CMS_HOST) + "/api/v1/register/auth-code";//获取验证码
        LOGIN_AUTH_CODE = getHostByKey(CMS_HOST) + "/api/v1/login/auth-code";//验证码登录
        CHANGE_PHONE_AUTH_CODE = getHostByKey(CMS_HOST) + "/api/v1/user/mobile/auth-code";//修改手机验证码
        GET_PASS_AUTH_CODE = getHostByKey(CMS_HOST) + "/api/v1/retrieve-passwd/auth-code";//找回密码验证码
        REGISTER = getHostByKey(CMS_HOST) + "/api/v1/user/register";//注册
        USER_CLASS = getHostByKey(CMS_HOST) + "/api/v1/user/class";//课程列表
        USER_ROOM = getHostByKey(CMS_HOST) + "/api/v1/class/rooms";//教室列表
        ENTER_ROOM = getHostByKey(CMS_HOST) + "/api/v1/enter-room";//进入教室
        USER_INFO = getHostByKey(CMS_HOST) + "/api/v1/user-info";//用户信息
        RE_PASSWORD = getHostByKey(CMS_HOST) + "/api/v1/retrieve-passwd";//找回密码
        CHANGE_PHONE = getHostByKey(CMS_HOST) + "/api/v1/user/mobile";//修改手机号
        CHANGE_SEX = getHostByKey(CMS_HOST) + "/api/v1/user/sex";//修改性别
        CHANGE_BIRTHDAY = getHostByKey(CMS_HOST) + "/api/v1/user/birthday";//修改生日
        CHANGE_NICK = getHostByKey(CMS_HOST) + "/api/v1/user/nickname";//修改昵称
        UPLOAD_IMG = getHostByKey(CMS_HOST) + "/headupload";  //上传头像
        CHANGE_HEADER = getHostByKey(CMS_HOST) + "/api/v1/user/head-img";//修改头像
        CHANGE_OLD_NEW_PASS = getHostByKey(CMS_HOST) + "/api/v1/passwd";//修改密码
        GET_UPLOAD_KEY = getHostByKey(CMS_HOST) + "/api/v1/upload-key";//获取文件上传的key
        ADVICE = getHostByKey(CMS_HOST) + "/simba/feedback";//建议反馈
        GROUP = getHostByKey(CMS_HOST) + "/api/v1/user/group";//用户组信息
        GROUP_NEWS = getHostByKey(CMS_HOST) + "/api/v1/appgroupmsg";//用户组消息
        TEMP_CLASS = getHostByKey(CMS_HOST) + "/api/v1/teacher-tmp-room";//教师临时课堂
        // These two URLs already carry a query string, so any further parameters must be joined
        // with & rather than ?.
        AD_TEMP_LIVE_CLASS = getHostByKey(CMS_HOST) + "/api/v1/tmp-room?type=3";//直播广告专用临时课堂
        AD_TEMP_REC_CLASS = getHostByKey(CMS_HOST) + "/api/v1/tmp-room?type=4";//录播广告专用临时课堂
        SAVE_TEMP_LIVE_CLASS = getHostByKey(CMS_HOST) + "/api/v1/tmp-room";//保存临时课堂
        FIND_USERID_BYPHONE = getHostByKey(CMS_HOST) + "/api/v1/mobile/check-user";//根据手机号查找用户
        YUNPAN_GET_GROUP_FILE = getHostByKey(CMS_HOST) + "/groupcloud";//群云盘 咨询 学生
        YUNPAN_GET_USER_FILE = getHostByKey(CMS_HOST) + "/usercloud";//个人云盘 老师
        YUNPAN_GET_GROUP_FILE_FOR_PAAS = getHostByKey(CMS_HOST) + "/paasgroupcloud";//群云盘 咨询 学生
        YUNPAN_GET_USER_FILE_FOR_PAAS = getHostByKey(CMS_HOST) + "/paasusercloud";//个人云盘 老师
        SELECT_YUNPAN_FILE = getHostByKey(CMS_HOST) + "/docselect";//获取文档数据
        SELECT_YUNPAN_FILE_FOR_PAAS = getHostByKey(CMS_HOST) + "/paasdocselect";//获取文档数据
        STUDENT_TEMP_CLASS = getHostByKey(CMS_HOST) + "/api/v1/student-tmp-room";
        TEMP_TOOM_INFO = getHostByKey(CMS_HOST) + "/api/v1/tmp-room/userinfo";
        GET_BIG_CLASS_USERNUM = getHostByKey(CMS_HOST) + "/api/v1/get_user_number";
        GET_BIG_CLASS_INFO = getHostByKey(CMS_HOST) + "/ris/get_roominfo";

        // The RQS endpoints come in teacher and student pairs for room, chat and whiteboard.
        // getChatUrl chooses within the chat pair.
        TEA_ROOM_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/trproxy";
        STU_ROOM_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/srproxy";
        TEA_CHAT_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/tchatsvr";
        STU_CHAT_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/schatsvr";
        TEA_WB_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/twbproxy";
        STU_WB_SER_LIST_URL = getHostByKey(RQS_HOST) + "/rqs/swbproxy";
        // This URL ends with a slash and names no file. It is the same prefix the media-line URLs
        // above put before their file names.
        VERSION_CONFIG_URL = getHostByKey(CONFIG_HOST) + "/android/";

        MEDIA_TOKEN_URL = getHostByKey(CMS_HOST) + "/mediaplaytoken";
        MG_TOKEN_URL = getHostByKey(RQS_HOST) + "/rqs/mgsvr";
        REQ_COURSE_INFO_URL = getHostByKey(CMS_HOST) + "/api/v1/courseinfo";
        REPLAYSVR = getHostByKey(RQS_HOST) + "/rqs/replaysvr";
        recordqueryUrl = getHostByKey(CMS_HOST) + "/recordquery";
        statusqueryUrl = getHostByKey(CMS_HOST) + "/statusquery";

        downloadStatusUrl = getHostByKey(REPLAYPRO_HOST) + "/downloadstat";
        REPORT_VOD_PRO = getHostByKey(REPLAYPRO_HOST) + "/replaypro";
        getProductList = getHostByKey(PRODUCTLIST_HOST) + "/product/productlist";

        reportEventUrl = getHostByKey(REPORTEVENT_HOST) + "/openapi/eventrp";
        reportSpeedUrl = getHostByKey(REPORTEVENT_HOST) + "/openapi/speedrp";

        getTopTipsUrl = getHostByKey(TOPTIP_HOST) + "/toptips";

        liveConfigUrl = getHostByKey(RQS_HOST) + "/rqs/liveconfig";
        vodQueryUrl = getHostByKey(VODQUERY_HOST) + "/playbackquerymb";
        vodQueryH5Url = getHostByKey(VODQUERY_HOST) + "/playbackqueryh5";
        // dataVodQueryUrl and dataplaybackquerymbUrl below are built from the same host and path,
        // so they always hold equal strings.
        dataVodQueryUrl = getHostByKey(VODQUERYDATA_HOST) + "/dataplaybackquerymb";
        chatInfoUrl = getHostByKey(CHAT_INFO_HOST) + "/openapi/chat_info";

        // The download and mode endpoints use VODQUERYDATA_HOST, while queryRoomTitle,
        // mergevideoUrl and concataudioUrl use VODQUERY_HOST. Under S0 and S1 those two keys
        // resolve to different servers.
        dataplayDownLoadUrl = getHostByKey(VODQUERYDATA_HOST) + "/dataplaybackdownload";
        chatplayDownLoadUrl = getHostByKey(CHAT_INFO_HOST) + "/openapi/chat_history";
        playbackmodeUrl = getHostByKey(VODQUERYDATA_HOST) + "/playbackmode";
        mediadownloadUrl = getHostByKey(VODQUERYDATA_HOST) + "/mediadownload";
        dataplaybackquerymbUrl = getHostByKey(VODQUERYDATA_HOST) + "/dataplaybackquerymb";
        interactivedownloadUrl = getHostByKey(VODQUERYDATA_HOST) + "/interactivedownload";

        queryRoomTitle = getHostByKey(VODQUERY_HOST) + "/roomtitle";

        dotmarkrqUrl = getHostByKey(DOTMARKREC_HOST) + "/dotmarkrq";
        livedotmarklistUrl = getHostByKey(DOTMARKLIVE_HOST) + "/livedotmarklist";
        userlivedotmarklistUrl = getHostByKey(DOTMARKLIVE_HOST) + "/userlivedotmarklist";
        replaydotmarklistUrl = getHostByKey(DOTMARKREPLAY_HOST) + "/replaydotmarklist";
        userreplaydotmarklistUrl = getHostByKey(DOTMARKREPLAY_HOST) + "/userreplaydotmarklist";

        mergevideoUrl = getHostByKey(VODQUERY_HOST) + "/mergevideo";
        concataudioUrl = getHostByKey(VODQUERY_HOST) + "/concataudio";

        noteSvrRqsUrl = getHostByKey(NOTECLODERQS_HOST) + "/rqs/notesvr";

        // This URL and cacheConfigUrl below end in an underscore rather than a path segment or
        // file name.
        stuGroupConfigUrl = getHostByKey(CONFIG_HOST) + "/groupconfig/stu_config_";

        chatSvrQueryUrl = getHostByKey(CHATSVRQUERY_HOST) + "/rqs/chatquery";

        broadmsgUrl = getHostByKey(CHAT_INFO_HOST) + "/openapi/broadmsg";

        cacheConfigUrl = getHostByKey(CONFIG_HOST) + "/groupconfig/cache_";

        vframeUrl = getHostByKey(MEDIARESOURCE_HOST) + "/vframe_index";

        recortChatUrl = getHostByKey(RECORDCHAT_HOST) + "/openapi/chat_record";

        postVodEventUrl = getHostByKey(VODDOT_HOST) + "/dot";
        getVodEventUrl = getHostByKey(VODDOT_HOST) + "/dots";

        // RTCMGRQS_HOST is set in the T0 table only, so it is read from there in every
        // environment.
        RTCMG_RQS_URL = T0Url.get(RTCMGRQS_HOST) + "/rqs/rtcsvr";

        // CLIENTCNFIG_HOST has the same value in all four tables, so this URL is the same in every
        // environment.
        clientConfigLogoUrl = getHostByKey(CLIENTCNFIG_HOST) + "/v1/logo";
    }

    /**
     * Picks the table by envType and, when envType is 1, by ONLINE_TYPE. A key that the chosen map
     * does not hold returns null. Concatenation then gives a URL that starts with the text "null",
     * and no exception is thrown. When adding a host key, add it to all four maps.
     */
    public static String getHostByKey(String s) {
        if (envType == 1) {
            return getValueByOnLine(s);
        } else {
            return T0Url.get(s);
        }
    }

    /**
     * Makes the same selection as getHostByKey, applied to the CMS key. It reads both flags at
     * call time, so unlike the endpoint fields it reflects flag changes made without calling
     * updateUrlEnv.
     */
    public static String getCmsHost() {
        if (envType == 1) {
            return getValueByOnLine(CMS_HOST);
        } else {
            return T0Url.get(CMS_HOST);
        }
    }

    /**
     * 现在现网分为 s0 , s1 , saas 三个环境
     */
    public static String getValueByOnLine(String s) {
        if (ONLINE_TYPE == 0) {
            return S0Url.get(s);
        } else if (ONLINE_TYPE == 1) {
            return S1Url.get(s);
        } else if (ONLINE_TYPE == 2) {
            return SAASUrl.get(s);
        } else {
            return S0Url.get(s);
        }
    }
    /***************** note **********************/

    public static String noteRqUrl;
    /**
     * The four note URLs do not depend on envType or the host tables. They are null until
     * updateNoteUrl runs and become null again after release.
     */
    public static String noteHBUrl;
    public static String getNoteListUrl;
    public static String getPageNoteUrl;

    public static void updateNoteUrl(String webSocketHost) {
        noteRqUrl = "https://" + webSocketHost + "/noterq";
        noteHBUrl = "https://" + webSocketHost + "/notehb";
        getNoteListUrl = "https://" + webSocketHost + "/getnotelist";
        getPageNoteUrl = "https://" + webSocketHost + "/getpagenote";
    }

    /**
     * Clears only the four note URLs and leaves the host tables and environment endpoints
     * untouched. updateNoteUrl must run again before any note URL is used.
     */
    public static void release() {
        getPageNoteUrl = null;
        noteHBUrl = null;
        noteRqUrl = null;
        getNoteListUrl = null;
    }
}
