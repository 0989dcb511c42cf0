/*
 * Holds a resource id constant for the application name string.
 */
package com.g.config;

public final class Resources2 {

    public static final class Strings {
        private Strings() {
        }

        public static final int app_name = 0x7f120080;
    }

    private Resources2(){

    }
}
