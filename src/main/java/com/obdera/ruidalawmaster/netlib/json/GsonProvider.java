/*
 * Lazily created singleton around one Gson configured with serializeNulls. Both fromJson overloads
 * turn empty input, or any runtime parse failure, into null instead of throwing.
 */
package com.obdera.ruidalawmaster.netlib.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * One shared Gson for the places that convert with Gson instead of JsonParser.
 */
public class GsonProvider {

    /**
     * Declared volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private static volatile GsonProvider instance;
    private final Gson gson;

    private GsonProvider() {
        // serializeNulls writes null fields as "key": null instead of leaving them out.
        gson = new GsonBuilder().serializeNulls().create();
    }

    public static GsonProvider getInstance() {
        if (instance == null) {
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Null for an empty or malformed string. */
    public <T> T fromJson(Class<T> clazz, String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a Type so that generic targets, such as a TypeToken's type for a list of beans, keep
     * their element type.
     */
    public <T> T fromJson(Type type, String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
