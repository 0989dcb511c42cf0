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
     * @return the loaded settings, or null when the file cannot be read (no context yet or no asset)
     */
    public synchronized Properties getProperties() {
        if (properties == null) {
            load(BaseApplication.appContext);
        }
        return properties;
    }

    public synchronized void load(Context context) {
        if (context == null) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            Properties loaded = new Properties();
            loaded.load(new InputStreamReader(in, Charset.forName("UTF-8")));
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
