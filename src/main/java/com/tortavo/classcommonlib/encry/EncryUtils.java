package com.tortavo.classcommonlib.encry;

import com.tortavo.classcommonlib.utils.Base64Utils;
import com.tortavo.nativelib.QXCNativeLib;

/**
 * 加密工具类
 * java部分调用
 */

public class EncryUtils {
    //不进行解码操作
    public static final int NOT_ENCRYKEY = -99999;

    /**
     * One native instance is shared by every static call in this class.
     */
    private static QXCNativeLib qxcNativeLib = new QXCNativeLib();
    /**
     * java部分调用
     * 将byte进行加密
     * @param abyte  byte类型
     * @param str  加密key
     * @return byte类型
     */
    public static byte encryByte(byte abyte, byte str) {
        return qxcNativeLib.encryByte(abyte,str);
    }
    /**
     * java部分调用
     * 将byte进行解密
     * @param abyte  byte类型
     * @param str  加密key
     * @return byte类型
     */
    public static byte decryptByte(byte abyte, byte str) {
        return qxcNativeLib.decryByte(abyte,str);
    }

    /**
     * Base64-decodes the string, then subtracts 67 from each byte. Byte arithmetic wraps, so -100
     * - 67 becomes 89.
     */
    public static byte[] decodeBytesByString(String str) {
        byte[] _bytes = Base64Utils.Base64decodeToByte(str);
        for (int i = 0; i < _bytes.length; ++i) {
            //进行解码操作
            _bytes[i] -= 67;
        }
        return _bytes;
    }
    /**
     * Base64-decodes the string, then adds 67 to each byte, wrapping the same way: 100 + 67 gives
     * -89.
     */
    public static byte[] encodeBytesByString(String str) {
        byte[] _bytes = Base64Utils.Base64decodeToByte(str);
        for (int i = 0; i < _bytes.length; ++i) {
            //进行编码操作
            _bytes[i] += 67;
        }
        return _bytes;
    }
}
