/*
 * Wraps one SharedPreferences file with static getters and setters, one pair per entry, plus alias
 * methods that read and write another method's entry. Every read returns a fixed default when its
 * entry is missing, and every write is applied in the background. The file is opened on first use
 * from the application context, so nothing here may be called before the application's onCreate
 * has set that context.
 */
package com.obdera.ruidalawmaster.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the user and player settings. Every name is its own preference entry
 * (getX / setX / isX share the entry "x"); callers choose which entry feeds which field.
 * The login state is the AppPreferences entry is_login.
 */
public final class PrefsFacade {

    private static final String FILE_NAME = "ruida_user_prefs";
    /**
     * Cached after the first open. prefs is synchronized, so two threads opening it at the same
     * time share one instance.
     */
    private static SharedPreferences sharedPreferences;

    private PrefsFacade() {
    }

    private static synchronized SharedPreferences prefs() {
        if (sharedPreferences == null) {
            // Needs BaseApplication.appContext; before it is set, this call fails with a
            // NullPointerException.
            sharedPreferences = BaseApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    private static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void putString(String key, String value) {
        // apply updates the in-memory value at once and writes the file later, so a read right
        // after a write sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean isLoggedIn() {
        return AppPreferences.getDefault().isLogin();
    }

    public static void setLoginState(boolean login) {
        AppPreferences.getDefault().setLogin(login);
    }

    public static String getUserToken() {
        // Separate from the token entry that getToken reads; writing one leaves the other
        // unchanged.
        return getString("user_token", "");
    }

    public static void setUserToken(String value) {
        putString("user_token", value);
    }

    public static String getAccount() {
        // Unlike the other strings, this defaults to "-1", which getTemplateType and getTeamId
        // also return when nothing has been saved.
        return getString("account", "-1");
    }

    public static void setAccount(String value) {
        putString("account", value);
    }

    public static String getAvatarUrl() {
        // avatar_url, avatar and portrait_url are three separate entries; setting one leaves the
        // others as they were.
        return getString("avatar_url", "");
    }

    public static void setAvatarUrl(String value) {
        putString("avatar_url", value);
    }

    public static String getBirthday() {
        return getString("birthday", "");
    }

    public static void setBirthday(String value) {
        putString("birthday", value);
    }

    public static String getNickName() {
        // nick_name is also written by setNickname; user_name and display_name are separate
        // entries.
        return getString("nick_name", "");
    }

    public static void setNickName(String value) {
        putString("nick_name", value);
    }

    public static String getUserName() {
        return getString("user_name", "");
    }

    public static void setUserName(String value) {
        putString("user_name", value);
    }

    public static String getUid() {
        // Reads the same user_id entry as getUserId, which setUserId writes.
        return getString("user_id", "");
    }

    /** the real name: the login saves it as the entry "phone" (setPhone) */
    public static String getRealName() {
        // getRealName and getPhone share the phone entry, so setPhone also changes the real name.
        return getPhone();
    }

    public static void setRealName(String value) {
        setPhone(value);
    }

    /** the nickname that Mine shows: the login and the nickname edit save it as the entry "city" (setCity) */
    public static String getGrade() {
        // Shares the city entry with getCity, so setCity and setGrade overwrite each other.
        return getCity();
    }

    public static void setGrade(String value) {
        setCity(value);
    }

    public static String getAvatar() {
        return getString("avatar", "");
    }

    public static void setAvatar(String value) {
        putString("avatar", value);
    }

    public static String getPhone() {
        return getString("phone", "");
    }

    public static void setPhone(String value) {
        putString("phone", value);
    }

    public static String getDisplayName() {
        return getString("display_name", "");
    }

    public static void setDisplayName(String value) {
        putString("display_name", value);
    }

    /** the sales card's QR code: the login saves it as the entry "password" (setPassword) */
    public static String getWorkerCode() {
        // Shares the password entry with getPassword, so setting either changes both.
        return getPassword();
    }

    public static void setWorkerCode(String value) {
        setPassword(value);
    }

    public static String getUserPhone() {
        // user_phone is its own entry, not the phone entry that getRealName reads.
        return getString("user_phone", "");
    }

    public static void setUserPhone(String value) {
        putString("user_phone", value);
    }

    /**
     * the promotion centre's own id, which PCenterActivity keeps as its "template type" and sends as the
     * distributorID of its template and product requests: the entry "account" the login saves
     */
    public static String getTemplateType() {
        // For example, after setTeamId("12"), getTemplateType, getTeamId and getAccount all return
        // "12", because all three use the account entry.
        return getAccount();
    }

    public static void setTemplateType(String value) {
        setAccount(value);
    }

    /** the team of the account: the login saves it as the entry "account" (setAccount), "-1" without one */
    public static String getTeamId() {
        return getAccount();
    }

    public static void setTeamId(String value) {
        // Writes the account entry, so the template type changes along with it.
        setAccount(value);
    }

    public static String getPortraitUrl() {
        return getString("portrait_url", "");
    }

    public static void setPortraitUrl(String value) {
        putString("portrait_url", value);
    }

    public static String getUserId() {
        return getString("user_id", "");
    }

    public static void setUserId(String value) {
        // Also changes what getUid returns, since both use user_id.
        putString("user_id", value);
    }

    public static String getToken() {
        return getString("token", "");
    }

    public static void setToken(String value) {
        // token is separate from user_token, so a caller that sets one and reads the other gets
        // the empty default.
        putString("token", value);
    }

    public static String getSchoolId() {
        return getString("school_id", "");
    }

    public static void setSchoolId(String value) {
        putString("school_id", value);
    }

    public static String getPassword() {
        return getString("password", "");
    }

    public static void setPassword(String value) {
        putString("password", value);
    }

    public static String getMajor() {
        return getString("major", "");
    }

    public static void setMajor(String value) {
        putString("major", value);
    }

    public static String getCity() {
        return getString("city", "");
    }

    public static void setCity(String value) {
        putString("city", value);
    }

    public static String getAddress() {
        return getString("address", "");
    }

    public static void setAddress(String value) {
        putString("address", value);
    }

    /** same preference as {@link #setNickName(String)} */
    public static void setNickname(String value) {
        setNickName(value);
    }

    public static boolean isWifiOnly() {
        // Boolean entries default to false when missing.
        return getBoolean("wifi_only", false);
    }

    public static void setWifiOnly(boolean value) {
        putBoolean("wifi_only", value);
    }

    public static boolean isDarkMode() {
        return getBoolean("dark_mode", false);
    }

    public static void setDarkMode(boolean value) {
        putBoolean("dark_mode", value);
    }

    public static boolean isSubtitleEnabled() {
        return getBoolean("subtitle_enabled", false);
    }

    public static void setSubtitleEnabled(boolean value) {
        putBoolean("subtitle_enabled", value);
    }

    public static boolean isVibrateEnabled() {
        return getBoolean("vibrate_enabled", false);
    }

    public static void setVibrateEnabled(boolean value) {
        putBoolean("vibrate_enabled", value);
    }

    public static boolean isPushEnabled() {
        // AppSettings.isPlaySwitchOn returns this entry, so changing it here also changes the
        // mobile-data play switch.
        return getBoolean("push_enabled", false);
    }

    public static void setPushEnabled(boolean value) {
        putBoolean("push_enabled", value);
    }

    public static boolean isNotificationShown() {
        return getBoolean("notification_shown", false);
    }

    public static void setNotificationShown(boolean value) {
        putBoolean("notification_shown", value);
    }

    public static boolean isSoundEnabled() {
        return getBoolean("sound_enabled", false);
    }

    public static void setSoundEnabled(boolean value) {
        putBoolean("sound_enabled", value);
    }

    public static boolean isAutoPlayNext() {
        return getBoolean("auto_play_next", false);
    }

    public static void setAutoPlayNext(boolean value) {
        putBoolean("auto_play_next", value);
    }

    public static boolean isPlayWhenExit() {
        return getBoolean("play_when_exit", false);
    }

    public static void setPlayWhenExit(boolean value) {
        putBoolean("play_when_exit", value);
    }

    public static boolean isPlayInBackground() {
        // play_in_background and background_play_enabled are two entries; setting one does not
        // change the other.
        return getBoolean("play_in_background", false);
    }

    public static void setPlayInBackground(boolean value) {
        putBoolean("play_in_background", value);
    }

    public static boolean isAutoPlay() {
        // auto_play and auto_play_next are separate entries.
        return getBoolean("auto_play", false);
    }

    public static void setAutoPlay(boolean value) {
        putBoolean("auto_play", value);
    }

    public static boolean isAutoUpdate() {
        return getBoolean("auto_update", false);
    }

    public static void setAutoUpdate(boolean value) {
        putBoolean("auto_update", value);
    }

    public static boolean isBackgroundPlayEnabled() {
        return getBoolean("background_play_enabled", false);
    }

    public static void setBackgroundPlayEnabled(boolean value) {
        putBoolean("background_play_enabled", value);
    }

    public static boolean isFirstRun() {
        // A separate entry from AppSettings' is_first_launch, which lives in another preference
        // file; unlike it, this one defaults to false.
        return getBoolean("first_run", false);
    }

    public static void setFirstRun(boolean value) {
        putBoolean("first_run", value);
    }

    /** The players' playback speed, read and written under this name too: one setting with {@link #getPlaySpeed()}. */
    public static float getFontScale() {
        return getPlaySpeed();
    }

    public static void setFontScale(float value) {
        setPlaySpeed(value);
    }

    public static float getPlaySpeed() {
        // Defaults to 1.0 when unset. It is stored as a float, apart from the int play_rate entry.
        return prefs().getFloat("play_speed", 1.0f);
    }

    public static void setPlaySpeed(float value) {
        prefs().edit().putFloat("play_speed", value).apply();
    }

    public static int getPlayRate() {
        // An int entry separate from play_speed, 0 when unset.
        return prefs().getInt("play_rate", 0);
    }

    public static void setPlayRate(int value) {
        prefs().edit().putInt("play_rate", value).apply();
    }

    public static int getScreenScaleType() {
        return prefs().getInt("screen_scale_type", 0);
    }

    public static void setScreenScaleType(int value) {
        prefs().edit().putInt("screen_scale_type", value).apply();
    }

    public static int getLoginCount() {
        // Defaults to -1, so a stored 0 can be told apart from a count that was never stored.
        return prefs().getInt("login_count", -1);
    }

    public static void setLoginCount(int value) {
        prefs().edit().putInt("login_count", value).apply();
    }
}
