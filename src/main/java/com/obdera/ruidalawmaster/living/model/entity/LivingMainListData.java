/*
 * Declares an empty type with no fields or methods.
 */
package com.obdera.ruidalawmaster.living.model.entity;

public class LivingMainListData {
}
