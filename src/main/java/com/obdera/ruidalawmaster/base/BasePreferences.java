/*
 * Opens the app's private SharedPreferences file, named by the appname property from AssetConfig,
 * and offers file-wide operations: clearing every key, and saving or reading the token strings.
 * Opening happens in the protected constructor using BaseApplication.context, so subclasses such
 * as AppPreferences read and write the same file through the inherited prefs field. If the
 * configuration or the name is missing, prefs stays null for that object.
 */
package com.obdera.ruidalawmaster.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class BasePreferences {
    /**
     * Null whenever initPrefs returned early. Subclass accessors either check for that or use it
     * directly.
     */
    protected SharedPreferences prefs;
    private static BasePreferences instance;
    /**
     * appName and appContext are static, so every construction overwrites them with the latest
     * values.
     */
    private static String appName;
    private static Context appContext;

    protected BasePreferences() {
        initPrefs(BaseApplication.context);
    }

    /**
     * Returns before assigning prefs when AssetConfig has no properties or the appname property is
     * null or empty.
     */
    private void initPrefs(Context context) {
        appContext = context;
        Properties properties = AssetConfig.getInstance().getProperties();
        if (properties == null)
            return;
        appName = properties.getProperty("appname");
        // preferences file is named after the configured app name
        if (StringUtils.isEmpty(appName))
            return;
        prefs = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates a plain BasePreferences, distinct from AppPreferences.getDefault, though both
     * open the file named by the same appname.
     */
    public static BasePreferences getInstance() {
        if (instance == null) {
            instance = new BasePreferences();
        }
        return instance;
    }

    /**
     * Clears every key in the file, including all AppPreferences settings and the three token
     * strings. All getters then return their defaults.
     */
    public void clearAll() {
        if (prefs == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null)
            return;
        editor.clear().commit();
    }

    /**
     * All three strings go into one editor and are committed together, so they reach the file in a
     * single write. getToken and getLongTime read back the first two.
     */
    public void saveToken(String token, String longtime, String autoTimeout) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token_new", token);
        editor.putString("longtime_new", longtime);
        editor.putString("token_timeout_new", autoTimeout);
        editor.commit();
    }

    public String getToken() {
        // Returns "" when no token was saved or after clearAll.
        return prefs.getString("token_new", "");
    }

    public String getLongTime() {
        return prefs.getString("longtime_new", "");
    }

}
