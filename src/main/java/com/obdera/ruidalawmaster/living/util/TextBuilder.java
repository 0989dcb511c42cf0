/*
 * Accumulates pieces in one StringBuilder behind a chained builder made by a static factory.
 */
package com.obdera.ruidalawmaster.living.util;

/**
 * Joins pieces of text: {@code TextBuilder.create().append("a").append(1).build()}.
 */
public class TextBuilder {

    private final StringBuilder builder = new StringBuilder();

    private TextBuilder() {
    }

    public static TextBuilder create() {
        return new TextBuilder();
    }

    public TextBuilder append(Object piece) {
        // Appends String.valueOf(piece), so a null piece adds the text "null".
        builder.append(piece);
        return this;
    }

    public String build() {
        return builder.toString();
    }
}
