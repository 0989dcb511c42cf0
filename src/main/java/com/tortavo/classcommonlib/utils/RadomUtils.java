/*
 * Builds a random string of the given length with SecureRandom; each character is a digit or a
 * letter, and zero or negative length gives "".
 */
package com.tortavo.classcommonlib.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 随机数生成类
 */
public class RadomUtils {

    /**
     * 随机生成指定长度的 密码
     * @return
     */
    public static String generatePassword(int length){
        String str = "";
        Random r = new SecureRandom();

        for (int i=0;i<length;i++) {
            if (r.nextInt(2) == 1) {   // 生成 字母

                    // 65 and 97 are 'A' and 'a', so adding 0–25 picks an upper- or lower-case
                    // letter.
                    int x = r.nextInt(2) == 1  ?  65: 97;
                    str += (char) (r.nextInt(26) + x);
            }else {
                str += r.nextInt(10);  //生成的是数字时，直接拼接在一起
            }
        }
        return str;

    }
}
