/*
 * Hands out fresh TextChainBuilder instances through five equivalent factory methods. Each builder
 * wraps the one StringBuilder it inherits from Builder and returns itself from every call, so
 * calls chain. build and toString read the same buffer without clearing it, so appending after
 * build extends the earlier text.
 */
package com.obdera.ruidalawmaster.common.util;

/**
 * Chained string building for the texts shown in lists and dialogs:
 * {@code TextBuilder.create().append("共").append(n).append("节").build()}.
 * A null part is skipped.
 */
public class TextBuilder {

    private TextBuilder() {
    }

    public static TextChainBuilder create() {
        return new TextChainBuilder();
    }

    public static TextChainBuilder start() {
        return new TextChainBuilder();
    }

    public static TextChainBuilder newBuilder() {
        return new TextChainBuilder();
    }

    public static TextChainBuilder getInstance() {
        return new TextChainBuilder();
    }

    public static TextChainBuilder builder() {
        return new TextChainBuilder();
    }

    /** Builder type, kept under its older name. */
    public static class Builder {
        /**
         * Shared by build and toString; subclasses append into it directly.
         */
        protected final StringBuilder sb = new StringBuilder();

        public String build() {
            return sb.toString();
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }

    public static class TextChainBuilder extends Builder {

        public TextChainBuilder append(Object part) {
            if (part != null) {
                sb.append(part);
            }
            return this;
        }

        /**
         * Takes a primitive, so unlike append there is no null to skip: appendInt(5) adds "5".
         */
        public TextChainBuilder appendInt(int value) {
            sb.append(value);
            return this;
        }

        /** the resource id of an image, for an {@code <img src="id"/>} read by an Html.ImageGetter */
        public TextChainBuilder appendImage(int resId) {
            // Appends only the id's digits; any tag around them has to be appended by the caller.
            sb.append(resId);
            return this;
        }

        public TextChainBuilder text(CharSequence part) {
            return append(part);
        }

        public TextChainBuilder withNumber(Object number) {
            return append(number);
        }

        public TextChainBuilder withSuffix(Object suffix) {
            return append(suffix);
        }

        public TextChainBuilder setNumber(Object number) {
            return append(number);
        }

        public TextChainBuilder setSuffix(Object suffix) {
            return append(suffix);
        }

        public TextChainBuilder withPrefix(Object prefix) {
            if (prefix != null) {
                // Inserts at index 0 of what is already built, so it must come after the parts it
                // goes before. append("5").withPrefix("共") gives "共5", and a second withPrefix
                // goes in front of the first.
                sb.insert(0, prefix);
            }
            return this;
        }

        public int length() {
            return sb.length();
        }
    }
}
