/*
 * Stores the app's user, login, sales, device, network and playback settings as separate keys in
 * the SharedPreferences file that BasePreferences opens, with one getter and setter per key.
 * Callers get the shared object through getDefault. Its first call runs the BasePreferences
 * constructor, so BaseApplication.context and the asset configuration must already be ready at
 * that point. Every setter opens an editor, puts one value and commits synchronously, so each call
 * is its own disk write. Getters return a fixed default for a key that was never written. Many
 * accessors also return that default, or skip the write, when no preferences file could be opened.
 */
package com.obdera.ruidalawmaster.base;

import android.content.SharedPreferences;

public class AppPreferences extends BasePreferences {
    /**
     * This is separate from BasePreferences.instance. getDefault fills it lazily, so this
     * singleton and BasePreferences.getInstance are different objects, but they open the same
     * named file.
     */
    protected static AppPreferences instance;
    /**
     * Public key string read and written by getFullName and setFullName.
     */
    public static final String FULL_NAME = "full_name";
    /**
     * Public key for the stored private key that getPrivateKey and setPrivateKey use.
     */
    public static final String PRIVATE_KEY_KEY = "preference_private_key";

    private static final String TEXT_SIZE_KEY = "user_text_size";
    private static final String PHONE_BRAND_KEY = "phone_brand";
    private static final String PHONE_BUILD_VERSION_KEY = "phone_build_version";
    /**
     * Holds an int whose default in getNetWorkType is 1000, not 0.
     */
    private static final String NET_WORK_TYPE_KEY = "net_work_is_type";
    private static final String HAVE_NET_WORK_KEY = "is_have_net_work";
    private static final String ALLOW_NOT_WIFI_DOWNLOAD_KEY = "Allow_Not_Wifi_Download";
    private static final String DEVICE_IMEI_KEY = "device_id_imei";
    private static final String USE_SYS_MEDIA_PLAYER_KEY = "isUseSysMediaPlayer_new";
    private static final String PLAY_MODE_KEY = "Play_mode";
    private static final String NICK_NAME_KEY = "user_nick_name";




    /**
     * These keys are instance fields rather than static, but each holds a fixed string. All keys
     * share one flat namespace in the file, together with token_new, longtime_new and
     * token_timeout_new from BasePreferences. A new key must not reuse any of these strings.
     */
    private final String DEBUGGABLE_KEY = "is_debuggable";
    private final String PERMISSION_FLAG_KEY = "permission_flag";
    private final String UUSID_KEY = "uusid";

    private final String SALE_MEMBER_ID_KEY = "sale_member_id";
    private final String SALE_TEAM_ID_KEY = "sale_team_id";
    private final String SALE_QRCODE_KEY = "sale_qrcode";

    private final String SALE_NICK_NAME_KEY = "sale_nick_name";
    private final String SALE_REAL_NAME_KEY = "sale_real_name";

    private final String SID_KEY = "sid";
    private final String USER_NAME_KEY = "userName";
    private final String LOGIN_KEY = "is_login";
    private final String MOBILE_PHONE_KEY = "mobilePhone";
    private final String ICON_URL_KEY = "iconUrl";
    private final String LOGIN_TYPE_KEY = "LoginType";
    private final String LOGIN_PWD_KEY = "LoginPwd";
    private final String UNION_ID_KEY = "unionid";
    private final String CHAT_TOKEN_KEY = "Chat_Token";
    private final String CHAT_USER_ID_KEY = "Chat_userId";
    private final String SAVE_LOG_KEY = "Save_Log_To_File";

    private final String PLAYER_SPEED_KEY = "player_speed";
    private final String PLAYER_SCALE_KEY = "player_scale";


    private final String HOME_DATA_KEY = "home_data";

    private final String REGISTER_KEY = "is_register";

    private final String CHAT_TOP_KEY = "is_chat_top";

    private final String NO_WORD_KEY = "is_no_word";
    private final String NO_WORD_NUM_KEY = "no_word_num";
    private final String DOWNLOAD_KEY = "is_download";
    private final String CONTINUOUS_PLAY_KEY = "is_continuous_play";
    private final String PLAY_WHEN_EXIT_PAGE_KEY = "is_play_when_exit_page";
    private final String AUDIO_PLAY_KEY = "is_audio_play";
    private final String BACKGROUND_PLAY_KEY = "is_background_play";
    private final String AUTO_PLAY_KEY = "is_auto_play";

    private final String UPDATE_CHECK_TIME_KEY  = "update_check_time";
    private final String UPDATE_CHECK_VERSION_KEY  = "update_check_version";


    /**
     * The implicit super() call runs the protected BasePreferences constructor, which sets prefs
     * or leaves it null when the asset config has no usable appname.
     */
    public AppPreferences() {
    }

    /**
     * The whole value is stored as one string, and getHomeData returns it unchanged. No parsing
     * happens here.
     */
    public void setHomeData(String homeData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(HOME_DATA_KEY, homeData);
        editor.commit();
    }

    public String getHomeData() {
        // Returns an empty string until setHomeData has been called, so callers must treat "" as
        // no cached data.
        return prefs.getString(HOME_DATA_KEY, "");
    }

    public void setRegister(boolean isRegister) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(REGISTER_KEY, isRegister);
        editor.commit();
    }

    public boolean isRegister() {
        return prefs.getBoolean(REGISTER_KEY, false);
    }

    public void setSaleMemberId(String saleMemberId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SALE_MEMBER_ID_KEY, saleMemberId);
        editor.commit();
    }

    /**
     * The default is the string "-1", not an empty string. Callers testing whether a sale member
     * was stored must compare against "-1".
     */
    public String getSaleMemberId() {
        return prefs.getString(SALE_MEMBER_ID_KEY, "-1");
    }

    public void setSaleTeamId(String saleTeamId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SALE_TEAM_ID_KEY, saleTeamId);
        editor.commit();
    }

    /**
     * Like the member id, a missing team id reads back as "-1".
     */
    public String getSaleTeamId() {
        return prefs.getString(SALE_TEAM_ID_KEY, "-1");
    }

    public void setSaleQrcode(String saleQrcode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SALE_QRCODE_KEY, saleQrcode);
        editor.commit();
    }

    public String getSaleQrcode() {
        // A QR code that was never stored reads back as "". An empty string and an unset value
        // look the same to callers.
        return prefs.getString(SALE_QRCODE_KEY, "");
    }

    public void setSaleNickName(String salerNickName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SALE_NICK_NAME_KEY, salerNickName);
        editor.commit();
    }

    public String getSaleNickName() {
        return prefs.getString(SALE_NICK_NAME_KEY, "");
    }

    public void setSaleRealName(String salerRealName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SALE_REAL_NAME_KEY, salerRealName);
        editor.commit();
    }

    public String getSaleRealName() {
        return prefs.getString(SALE_REAL_NAME_KEY, "");
    }

    /**
     * Creates the object on first call and returns the same object afterwards. Construction opens
     * the preferences file, so the first call decides whether prefs is null for the object's
     * lifetime.
     */
    public static AppPreferences getDefault() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Returns whatever was last saved through setHaveNetWork. It reports false until then, without
     * probing the network itself.
     */
    public boolean isHaveNetWork() {
        return prefs.getBoolean(HAVE_NET_WORK_KEY, false);
    }

    public void setHaveNetWork(boolean isHaveNet) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(HAVE_NET_WORK_KEY, isHaveNet);
        editor.commit();
    }


    public int getNetWorkType() {
        // Falls back to 1000 when nothing was saved. Code that switches on the type must handle
        // 1000 as the unset case.
        return prefs.getInt(NET_WORK_TYPE_KEY, 1000);
    }

    public void setNetWorkType(int netWorkType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(NET_WORK_TYPE_KEY, netWorkType);
        editor.commit();
    }

    public int getPhoneBuildVersion() {
        // Reads 0 until setPhoneBuildVersion has stored a value.
        return prefs.getInt(PHONE_BUILD_VERSION_KEY, 0);
    }

    public void setPhoneBuildVersion(int phoneBuildVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PHONE_BUILD_VERSION_KEY, phoneBuildVersion);
        editor.commit();
    }

    public String getPhoneBrand() {
        return prefs.getString(PHONE_BRAND_KEY, "");
    }

    public void setPhoneBrand(String phoneBrand) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PHONE_BRAND_KEY, phoneBrand);
        editor.commit();
    }


    public void setDownload(boolean isDownload) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(DOWNLOAD_KEY, isDownload);
        editor.commit();
    }

    public boolean isDownload() {
        return prefs.getBoolean(DOWNLOAD_KEY, false);
    }


    public void setPlayMode(boolean flag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PLAY_MODE_KEY, flag);
        editor.commit();
    }

    public boolean isPlayMode() {
        // Stored as a boolean even though the key name mentions a mode. Unset reads as false.
        return prefs.getBoolean(PLAY_MODE_KEY, false);
    }


    public void setContinuousPlay(boolean isContinuousPlay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(CONTINUOUS_PLAY_KEY, isContinuousPlay);
        editor.commit();
    }

    /**
     * Continuous play defaults to true. Play-on-exit, background play, auto play and the system
     * media player flag also default to true, while the other flags default to false.
     */
    public boolean isContinuousPlay() {
        return prefs.getBoolean(CONTINUOUS_PLAY_KEY, true);
    }

    public void setPlayWhenExitPage(boolean isPlayWhenExitPage) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PLAY_WHEN_EXIT_PAGE_KEY, isPlayWhenExitPage);
        editor.commit();
    }

    public boolean isPlayWhenExitPage() {
        return prefs.getBoolean(PLAY_WHEN_EXIT_PAGE_KEY, true);
    }


    public void setAudioPlay(boolean playAudio) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUDIO_PLAY_KEY, playAudio);
        editor.commit();
    }


    public boolean isAudioPlay() {
        return prefs.getBoolean(AUDIO_PLAY_KEY, false);
    }


    public void setBackgroundPlay(boolean isBackgroundPlay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BACKGROUND_PLAY_KEY, isBackgroundPlay);
        editor.commit();
    }

    public boolean isBackgroundPlay() {
        return prefs.getBoolean(BACKGROUND_PLAY_KEY, true);
    }

    public void setAutoPlay(boolean autoPlay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUTO_PLAY_KEY, autoPlay);
        editor.commit();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean(AUTO_PLAY_KEY, true);
    }

    /**
     * The time is kept as an opaque string. Whatever format the caller writes is what
     * getUpdateCheckTime returns.
     */
    public void setUpdateCheckTime(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UPDATE_CHECK_TIME_KEY, time);
        editor.commit();
    }

    public String getUpdateCheckTime() {
        return prefs.getString(UPDATE_CHECK_TIME_KEY, "");
    }

    public void setUpdateCheckVersion(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UPDATE_CHECK_VERSION_KEY, version);
        editor.commit();
    }

    public String getUpdateCheckVersion() {
        // Returns "" until a version is stored, which callers can use to detect that no update
        // check was recorded.
        return prefs.getString(UPDATE_CHECK_VERSION_KEY, "");
    }


    /**
     * The fallback is computed first on every call. It is the PERSONAL_KEY3 property from the
     * asset config, or the literal when that property is absent. A value stored under
     * PRIVATE_KEY_KEY always takes precedence over both.
     */
    public String getPrivateKey() {
        String defKey = AssetConfig.getInstance().getProperties().getProperty("PERSONAL_KEY3", "YOUR_PERSONAL_KEY");
        return prefs.getString(PRIVATE_KEY_KEY, defKey);
    }

    public void setPrivateKey(String privateKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PRIVATE_KEY_KEY, privateKey);
        editor.commit();
    }

    public void setUusid(String uuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UUSID_KEY, uuid);
        editor.commit();
    }

    /**
     * Returns "" until setUusid has stored a value.
     */
    public String getUusid() {
        return prefs.getString(UUSID_KEY, "");
    }


    public void setDebuggable(boolean isDebuggable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(DEBUGGABLE_KEY, isDebuggable);
        editor.commit();
    }

    public boolean isDebuggable() {
        // This is a persisted flag. It reads false until setDebuggable(true) has been committed.
        return prefs.getBoolean(DEBUGGABLE_KEY, false);
    }

    public void setUserName(String userName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_NAME_KEY, userName);
        editor.commit();
    }

    public String getUserName() {
        return prefs.getString(USER_NAME_KEY, "");
    }


    /**
     * From here on, most accessors check prefs for null first. When no preferences file was
     * opened, they silently skip the write or return the same default an unset key would give.
     */
    public void setNickName(String userNickName) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(NICK_NAME_KEY, userNickName);
        editor.commit();
    }

    public String getNickName() {
        if (prefs == null)
            return "";
        return prefs.getString(NICK_NAME_KEY, "");
    }

    public void setFullName(String userFullName) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FULL_NAME, userFullName);
        editor.commit();
    }

    public String getFullName() {
        if (prefs == null)
            return "";
        return prefs.getString(FULL_NAME, "");
    }

    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LOGIN_KEY, isLogin);
        editor.commit();
    }

    /**
     * Login state is only this stored flag. clearAll in BasePreferences resets it to false,
     * together with every other key.
     */
    public boolean isLogin() {
        return prefs.getBoolean(LOGIN_KEY, false);
    }

    public void setSid(String sid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SID_KEY, sid);
        editor.commit();
    }

    public String getSid() {
        // Returns "" when no sid is stored, which is the same result as after clearAll.
        return prefs.getString(SID_KEY, "");
    }

    public void setUseSysMediaPlayerNew(boolean isUseSysMediaPlayer) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(USE_SYS_MEDIA_PLAYER_KEY, isUseSysMediaPlayer);
        editor.commit();
    }

    public boolean isUseSysMediaPlayerNew() {
        // Defaults to true, so the system media player flag reads as enabled until false is
        // explicitly saved.
        return prefs.getBoolean(USE_SYS_MEDIA_PLAYER_KEY, true);
    }

    public void setUnionid(String unionid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UNION_ID_KEY, unionid);
        editor.commit();
    }

    public String getUnionid() {
        // The read is guarded, so a missing preferences file yields "" rather than touching prefs.
        if (prefs != null) {
            return prefs.getString(UNION_ID_KEY, "");
        } else {
            return "";
        }
    }

    public void setDeviceImei(String imei) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(DEVICE_IMEI_KEY, imei);
        editor.commit();
    }

    public String getDeviceImei() {
        return prefs.getString(DEVICE_IMEI_KEY, "");
    }

    /**
     * Whatever string is passed in is stored under the mobile phone key.
     */
    public void setMobilePhone(String docID) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(MOBILE_PHONE_KEY, docID);
        editor.commit();
    }

    public String getMobilePhone() {
        if (prefs == null)
            return "";
        return prefs.getString(MOBILE_PHONE_KEY, "");
    }

    public void setIconUrl(String iconUrl) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ICON_URL_KEY, iconUrl);
        editor.commit();
    }

    public String getIconUrl() {
        if (prefs == null)
            return "";
        return prefs.getString(ICON_URL_KEY, "");
    }

    public void setLoginType(int type) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LOGIN_TYPE_KEY, type);
        editor.commit();
    }

    /**
     * Returns 0 both when prefs is null and when no type was saved, so the two cases cannot be
     * told apart.
     */
    public int getLoginType() {
        if (prefs == null)
            return 0;
        return prefs.getInt(LOGIN_TYPE_KEY, 0);
    }

    /**
     * The value is written as given under LOGIN_PWD_KEY, and getLoginPwd returns it unchanged.
     */
    public void setLoginPwd(String docID) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LOGIN_PWD_KEY, docID);
        editor.commit();
    }

    public String getLoginPwd() {
        if (prefs == null)
            return "";
        return prefs.getString(LOGIN_PWD_KEY, "");
    }

    public void setUserTextSize(int size) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TEXT_SIZE_KEY, size);
        editor.commit();
    }

    /**
     * 0 means nothing stored or no preferences file. Any real size the caller uses must therefore
     * be non-zero to be distinguishable.
     */
    public int getUserTextSize() {
        if (prefs == null)
            return 0;
        return prefs.getInt(TEXT_SIZE_KEY, 0);
    }

    public void setAllowNotWifiDownload(boolean isAllow) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ALLOW_NOT_WIFI_DOWNLOAD_KEY, isAllow);
        editor.commit();
    }

    /**
     * Unset or unavailable both read as false.
     */
    public boolean isAllowNotWifiDownload() {
        if (prefs == null)
            return false;
        return prefs.getBoolean(ALLOW_NOT_WIFI_DOWNLOAD_KEY, false);
    }

    public void setPermissionFlag(boolean isPermission) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PERMISSION_FLAG_KEY, isPermission);
        editor.commit();
    }

    /**
     * Returns false when prefs is null or the flag was never set.
     */
    public boolean isPermissionFlag() {
        if (prefs == null)
            return false;
        return prefs.getBoolean(PERMISSION_FLAG_KEY, false);
    }

    public void setChatToken(String chatToken) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHAT_TOKEN_KEY, chatToken);
        editor.commit();
    }

    public String getChatToken() {
        if (prefs == null)
            return "";
        return prefs.getString(CHAT_TOKEN_KEY, "");
    }

    public void setChatUserId(String chatUserId) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHAT_USER_ID_KEY, chatUserId);
        editor.commit();
    }

    public String getChatUserId() {
        if (prefs == null)
            return "";
        return prefs.getString(CHAT_USER_ID_KEY, "");
    }

    public void setSaveLogToFile(boolean isSave) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SAVE_LOG_KEY, isSave);
        editor.commit();
    }

    /**
     * Logging to file stays off unless true was committed.
     */
    public boolean isSaveLogToFile() {
        if (prefs == null)
            return false;
        return prefs.getBoolean(SAVE_LOG_KEY, false);
    }

    public void setPlayerSpeed(float speed) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(PLAYER_SPEED_KEY, speed);
        editor.commit();
    }

    /**
     * Both the no-file case and the unset case return 1f, so callers always get the same speed
     * value before any speed is saved.
     */
    public float getPlayerSpeed() {
        if (prefs == null)
            return 1f;
        return prefs.getFloat(PLAYER_SPEED_KEY, 1f);
    }

    public void setPlayerScale(int scale) {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PLAYER_SCALE_KEY, scale);
        editor.commit();
    }

    /**
     * Like getUserTextSize, a result of 0 covers both the unset case and the no-file case.
     */
    public int getPlayerScale() {
        if (prefs == null)
            return 0;
        return prefs.getInt(PLAYER_SCALE_KEY, 0);
    }
}
