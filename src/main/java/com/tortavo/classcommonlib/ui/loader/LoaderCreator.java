/*
 * Creates AVLoadingIndicatorView instances whose indicator is chosen by class name. Each resolved
 * Indicator is cached per type string, and later views with that type reuse it. Short names are
 * looked up in the library's indicators package, and names containing a dot are taken as full
 * class names.
 */
package com.tortavo.classcommonlib.ui.loader;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

final class LoaderCreator {
    /**
     * A cached Indicator instance is set on every view created with that type; WeakHashMap may
     * drop an entry once its key is otherwise unreferenced, and the Indicator is then rebuilt on
     * the next call.
     */
    private static final WeakHashMap<String, Indicator> LOADING_MAP = new WeakHashMap<>();


    static AVLoadingIndicatorView create(String type, Context context) {
        final AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);

        // A type that failed to resolve is cached as null, so it is looked up again on every call.
        if (LOADING_MAP.get(type) == null) {
            final Indicator indicator = getIndicator(type);
            LOADING_MAP.put(type, indicator);
        }
        avLoadingIndicatorView.setIndicator(LOADING_MAP.get(type));
        return avLoadingIndicatorView;
    }

    private static Indicator getIndicator(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        final StringBuilder drawableClassName = new StringBuilder();
        // A short name like "Foo" becomes "<library package>.indicators.Foo".
        if (!name.contains(".")) {
            final String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName.append(defaultPackageName);
            drawableClassName.append(".indicators");
            drawableClassName.append(".");
        }
        drawableClassName.append(name);
        // Any failure, such as a missing class, a class that is not an Indicator or a class with
        // no usable no-arg constructor, is printed, and null is returned.
        try {
            final Class<?> drawableClass = Class.forName(drawableClassName.toString());
            return (Indicator) drawableClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
