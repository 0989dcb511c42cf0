/*
 * Raw-deflate compression and decompression: both Inflater and Deflater use nowrap true, so there
 * is no zlib header or checksum. decodeDownData turns Base64 text into bytes, subtracts 67 from
 * each and inflates the result; the file-path variant does the same on a file's contents and
 * parses the result as a fastjson JSONArray. encryMessage only adds 67 to each byte and
 * Base64-encodes, without compressing.
 */
package com.tortavo.classcommonlib.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZipUtils {


    /**
     * 解压(无头部的deflate数据)
     *
     * @param data 压缩后的数据
     * @return
     * @throws IOException
     */
    public static byte[] uncompress(byte[] data) throws IOException {
        byte[] output = null;
        Inflater decompresser = new Inflater(true);
        decompresser.setInput(data);

        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                // Zero output means the inflater needs more input or a dictionary; breaking stops
                // the loop from spinning on truncated data.
                int i = decompresser.inflate(buf);
                if (i == 0) {
                    break;
                }
                o.write(buf, 0, i);
            }
        } catch (Exception e) {
            // Errors are only printed, so a failure mid-stream returns whatever was inflated so
            // far.
            e.printStackTrace();
        } finally {
            o.close();
        }

        decompresser.end();

        output = o.toByteArray();
        return output;
    }

    /**
     * 压缩
     *
     * @param data
     * @return
     */
    public static byte[] compress(String data) {
        byte[] output = null;

        // Uses the platform default charset.
        byte[] i = data.getBytes();
        // 输出缓冲区：原长度 + 10 + 原长度的四分之一
        int maxLen = i.length
                + 10
                + new Double(Math.ceil(((float) i.length) * (0.25f))).intValue();
        // One deflate call into a buffer of len + 10 + ceil(len / 4) bytes; 100 input bytes get a
        // 135-byte buffer, and copyOf keeps only the gsLen bytes written.
        byte[] gs = new byte[maxLen];
        Deflater compressor = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        compressor.setInput(i);
        compressor.finish();
        int gsLen = compressor.deflate(gs);
        compressor.end();

        output = Arrays.copyOf(gs, gsLen);

        return output;
    }

    /**
     * 压缩
     *
     * @param data
     * @return
     */
    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = null;

        Deflater compressor = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        compressor.setInput(data);
        compressor.finish();
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            // Deflates in 1 KB chunks until finished, so the output size is not fixed in advance
            // as in the String overload.
            while (!compressor.finished()) {
                int i = compressor.deflate(buf);
                bos.write(buf, 0, i);
            }
            compressor.end();
        } finally {
            bos.close();
        }

        output = bos.toByteArray();
        return output;
    }

    public static byte[] decodeDownData(String downData) throws Exception{


        byte[] alldata = Base64Utils.Base64decodeToByte(downData);
        for (int i = 0; i < alldata.length; i++) {
            // Byte arithmetic wraps, so this undoes the +67 in encryMessage exactly: 100 + 67
            // wraps to -89, and -89 - 67 wraps back to 100.
            alldata[i] -= 67;
        }
        byte[] jsonbyte = ZipUtils.uncompress(alldata);

        return jsonbyte;
    }


    public static JSONArray decodeDownDataForArrByFilePath(String downData) throws Exception{


        // The argument is a file path; the file's text content is what gets decoded.
        byte[] alldata = Base64Utils.Base64decodeToByte(FileUtil.readFileString(downData));
        for (int i = 0; i < alldata.length; i++) {
            alldata[i] -= 67;
        }
        byte[] jsonbyte = ZipUtils.uncompress(alldata);

        // The cast throws ClassCastException if the top-level JSON is not an array.
        return (JSONArray) JSON.parseObject(jsonbyte, null);
    }

    /**
     * 加密协议数据
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static String encryMessage(byte[] data) throws Exception {

        for (int i = 0; i < data.length; i++) {
            // Shifts the caller's array in place, so data stays altered after this returns.
            data[i] += 67;
        }
        String alldata = Base64Utils.Base64encode(data);
        return alldata;
    }
}
