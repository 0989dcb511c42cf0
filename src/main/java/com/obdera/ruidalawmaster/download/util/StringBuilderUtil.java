/*
 * Fluent wrapper over one StringBuilder. getBuilder returns a fresh Builder, and each append adds
 * to it and returns the same Builder for chaining. build returns the text so far without clearing
 * it, so later appends keep extending it.
 */
package com.obdera.ruidalawmaster.download.util;

import android.text.TextUtils;

public class StringBuilderUtil {

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private StringBuilder builder;

        public Builder() {
            builder = new StringBuilder();
        }

        /**
         * Appends the elements in order, and a null element appends "null". appendStr instead
         * skips null or empty text.
         */
        public Builder appendStrList(String... strArray) {
            if (strArray == null || strArray.length == 0) {
                return this;
            }
            int len = strArray.length;
            for (int i = 0; i < len; i++) {
                builder.append(strArray[i]);
            }
            return this;
        }

        public Builder appendStr(String str) {
            if (TextUtils.isEmpty(str)) {
                return this;
            }
            builder.append(str);
            return this;
        }

        public Builder appendInt(int i) {
            builder.append(i);
            return this;
        }

        public Builder appendFloat(float f) {
            builder.append(f);
            return this;
        }

        public Builder appendDouble(double d) {
            builder.append(d);
            return this;
        }

        public Builder appendLong(long l) {
            builder.append(l);
            return this;
        }

        public Builder appendObject(Object object) {
            builder.append(object);
            return this;
        }

        public String build() {
            return builder.toString();
        }
    }
}
