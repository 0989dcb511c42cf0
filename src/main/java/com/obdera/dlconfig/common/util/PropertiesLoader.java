/*
 * A lazily created singleton with no state of its own: loading and reading both go to the
 * AssetConfig singleton, so every caller shares one Properties object.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;

import com.obdera.ruidalawmaster.base.AssetConfig;

import java.util.Properties;

/**
 * The app settings shipped in assets (ruidalaw.properties: directory names, wxappid ...). They
 * are read once and kept by the app's {@link AssetConfig}.
 */
public class PropertiesLoader {

    private static volatile PropertiesLoader instance;

    private PropertiesLoader() {
    }

    public static PropertiesLoader getInstance() {
        // The volatile field makes this double-checked lock publish a fully built instance; the
        // second null check stops two threads that both passed the first from each creating one.
        if (instance == null) {
            synchronized (PropertiesLoader.class) {
                if (instance == null) {
                    instance = new PropertiesLoader();
                }
            }
        }
        return instance;
    }

    /** Reads the settings file from assets; only {@link AssetConfig#CONFIG_FILE} is shipped. */
    public void load(Context context, String fileName) {
        AssetConfig.getInstance().load(context);
    }

    public Properties getProperties() {
        return AssetConfig.getInstance().getProperties();
    }
}
