/*
 * Declares an empty public class with no fields or methods.
 */
package com.tortavo.classboardproto;

public class TestCase {

}
