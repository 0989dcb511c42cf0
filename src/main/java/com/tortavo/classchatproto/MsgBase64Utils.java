/*
 * Encoding Base64-encodes the UTF-8 bytes and wraps the result in 5 random letters or digits in
 * front and 8 behind; decoding strips those 13 characters and reverses the Base64. Both return
 * null on any failure.
 */
package com.tortavo.classchatproto;

import com.alibaba.fastjson.util.IOUtils;

import java.util.Random;

import org.java_websocket.util.Base64;

/**
 * 加解密算法
 */
public class MsgBase64Utils {

    public static String Base64encode(String source) {
        try {
            byte[] bSource = source.getBytes("UTF-8");
            String addSource = getRandomString(5);
            String addback = getRandomString(8);
            // Example: "abc" becomes 5 random characters, then YWJj, then 8 more, 17 in all.
            return addSource + Base64.encodeBytes(bSource) + addback;
        } catch (Exception e) {

        }
        return null;
    }

    public static String Base64decode(String target) {

        try {
            // Input shorter than 13 characters throws in these substring calls and yields null.
            target = target.substring(5);
            target = target.substring(0, target.length() - 8);
            byte[] bytearr = IOUtils.decodeBase64(target);
            return new String(bytearr, "UTF-8");
        } catch (Exception e) {
        }
        return null;
    }

    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
