/*
 * Republishes a few ids from the app's generated R class as static constants under this class, so
 * the web view code reads them through R2.id and R2.layout instead of R directly.
 */
package com.obdera.dlwebveiw;

import com.obdera.ruidalawmaster.R;

/**
 * Resource ids of the web view library, as constants (the library's resources are merged into
 * the app's R).
 */
public final class R2 {

    /**
     * Holder of constants only; no instances.
     */
    private R2() {
    }

    public static final class id {
        public static final int web_filechooser = R.id.web_filechooser;
        public static final int basex5_web = R.id.basex5_web;
        public static final int base_web_progressBar = R.id.base_web_progressBar;
        public static final int x5_shoploading_view = R.id.x5_shoploading_view;

        private id() {
        }
    }

    public static final class layout {
        public static final int x5web_js_layout = R.layout.x5web_js_layout;

        private layout() {
        }
    }
}
