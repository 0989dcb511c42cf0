/*
 * Declares an empty class, with no fields, methods or constructors written.
 */
package com.obdera.ruidalawmaster.question_bank.misc;

public class EmptyPlaceholder {
}
