/*
 * Loads the app's settings file from assets once and hands the same Properties to every caller.
 * getProperties loads it on first use from the application context. When the file cannot be read,
 * it falls back to built-in defaults. load can also be called directly to read the file again.
 */
package com.obdera.ruidalawmaster.base;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * The app settings shipped in assets/ruidalaw.properties (appname, wxappid, miniprogramid,
 * directory names ...), read once.
 */
public class AssetConfig {

    public static final String CONFIG_FILE = "ruidalaw.properties";

    private static volatile AssetConfig instance;
    private Properties properties;

    private AssetConfig() {
    }

    public static AssetConfig getInstance() {
        if (instance == null) {
            synchronized (AssetConfig.class) {
                if (instance == null) {
                    instance = new AssetConfig();
                }
            }
        }
        return instance;
    }

    /**
     * @return the loaded settings; when the asset cannot be read, the built-in defaults (app name
     * and directory names); null only before the application has a context
     */
    public synchronized Properties getProperties() {
        // With no context yet, properties stays null and the next call tries again. With a context
        // but an unreadable file, the defaults are kept from then on.
        if (properties == null) {
            load(BaseApplication.appContext);
            if (properties == null && BaseApplication.appContext != null) {
                properties = defaults();
            }
        }
        return properties;
    }

    /**
     * The defaults hold only the app name and directory paths. Any other key read from the
     * returned Properties is null while they are in use.
     */
    private static Properties defaults() {
        Properties p = new Properties();
        p.setProperty("appname", "ruidalaw");
        p.setProperty("basepath", "/ruidalaw");
        p.setProperty("rootpath", "ruidalaw");
        p.setProperty("dbpath", "ruidalaw/db");
        p.setProperty("dbname", "ruidalaw.db");
        p.setProperty("downloadpath", "ruidalaw/download");
        p.setProperty("downloadnomediapath", "ruidalaw/download/.nomedia");
        p.setProperty("imagepath", "ruidalaw/image");
        p.setProperty("imagenomediapath", "ruidalaw/image/.nomedia");
        p.setProperty("zippath", "ruidalaw/zip");
        p.setProperty("audiopath", "ruidalaw/audio");
        return p;
    }

    public synchronized void load(Context context) {
        if (context == null) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            Properties loaded = new Properties();
            // Read as UTF-8 through a reader. Properties.load on a raw stream decodes ISO-8859-1
            // and would garble other characters.
            loaded.load(new InputStreamReader(in, Charset.forName("UTF-8")));
            // Replaced only after a full read, so a failed load leaves the earlier settings in
            // place.
            properties = loaded;
        } catch (IOException e) {
            android.util.Log.w("AssetConfig", "cannot read " + CONFIG_FILE + ": " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
