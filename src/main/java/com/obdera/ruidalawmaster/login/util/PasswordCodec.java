/*
 * Turns passwords into a Base64 form without "+", "/" or "=" and back. encodePassword encrypts
 * with PasswordCipher, Base64-encodes the bytes and then swaps those three characters for ".", "-"
 * and "_". decodePassword undoes the swap before decoding and decrypting.
 */
package com.obdera.ruidalawmaster.login.util;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.common.crypto.Base64Util;
import com.obdera.ruidalawmaster.common.crypto.PasswordCipher;
import com.obdera.ruidalawmaster.common.util.LogUtils;

public class PasswordCodec {

    /**
     * 密码加密，输入为空时返回默认值
     */
    public static String encodePassword(String pwd) {
        String pwdStr = "123456";
        try {
            if (!TextUtils.isEmpty(pwd)) {
                //一次加密
                PasswordCipher dn = new PasswordCipher();
                // 编码之后的数组
                byte[] pwdArray = dn.encrypt(pwd.getBytes());
                //将数组转换成字符串，其中会出现"+"、"/"、"="这三个字符
                pwdStr = Base64Util.encode(pwdArray);

                //将+、/、=替换成.、-、_
                pwdStr = pwdStr.replace("+", ".").replace("/", "-").replace("=", "_");

            }
        } catch (Exception e) {
            // If encryption throws, the error is logged and the default string is returned
            // unchanged.
            LogUtils.logError("getPasswordWithEncode", e.toString());
        }
        return pwdStr;
    }


    /**
     * 密码解密，失败时返回空字符串
     */
    public static String decodePassword(String dataBase64) {
        String pwd = "";
        try {
            if (!TextUtils.isEmpty(dataBase64)) {
                //将.、-、_替换成+、/、=
                dataBase64 = dataBase64.replace(".", "+").replace("-", "/").replace("_", "=");
                //base64解码后再解密
                PasswordCipher dn = new PasswordCipher("CIPHER_KEY_PLACEHOLDER");
                byte[] pwdArray = Base64Util.decode(dataBase64);
                byte[] pwdDn = dn.decrypt(pwdArray);
                // The decrypted bytes become a String in the platform default charset, the same
                // charset encodePassword used for getBytes; any exception leaves the empty result.
                pwd = new String(pwdDn);
            }
        } catch (Exception e) {
        }
        return pwd;
    }

}
