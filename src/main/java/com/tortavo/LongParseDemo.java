/*
 * Parses a decimal string into a boxed Long and prints 1122.
 */
package com.tortavo;

public class LongParseDemo {
    public static void main(String[] args) {
        Long l = Long.parseLong("1122");
         System.out.println(l);
    }
}
