/*
 * Round-trips a sample string through MsgBase64Utils encode then decode and prints the decoded
 * text.
 */
package com.tortavo.classchatproto;

public class TestCase {
    public static void main(String[] args) {
        String send = MsgBase64Utils.Base64encode("王小明123");
        String rec = MsgBase64Utils.Base64decode(send);
        System.out.println(rec);
    }
}
