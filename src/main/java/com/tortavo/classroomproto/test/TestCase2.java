/*
 * Feeds host, port and registration fields to ClassProtoConnectBuilder, the same kinds TestCase1
 * sets by hand, and calls build without keeping the result.
 */
package com.tortavo.classroomproto.test;

import com.tortavo.classroomproto.ClassProtoConnectBuilder;

public class TestCase2 {
    public static void main(String[] args) {
        ClassProtoConnectBuilder.newBuilder().ip("10.155.61.223").port(1936)
                .devType("android|v1.2.0").name("tester")
                .params("key|999|10000|ts|customer").slave(true).srcType(1).type(1)
                .userId(123L).build();
    }
}
