/*
 * Both public methods wrap the bytes in the matching java.util.zip stream and share readAll.
 * readAll drains the stream in 4 KB chunks and decodes the result as UTF-8. Null or empty input
 * returns "" without opening a stream.
 */
package com.obdera.ruidalawmaster.netlib.json;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Inflates gzip / zlib response bodies into UTF-8 text.
 */
public class CompressionUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CompressionUtil() {
    }

    public static String decompressGzip(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return "";
        }
        // GZIPInputStream reads the gzip header in its constructor, so bytes that are not gzip
        // fail here with an IOException.
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    public static String decompressZlib(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return "";
        }
        // InflaterInputStream expects a zlib header, so raw deflate data makes read throw a
        // ZipException, which is an IOException.
        return readAll(new InflaterInputStream(new ByteArrayInputStream(data)));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            // Closed in finally so the inflater's native memory is released even when a read
            // fails.
            in.close();
        }
        // Decoding waits until all bytes are read, so a multi-byte UTF-8 character split across
        // two chunks stays intact.
        return new String(out.toByteArray(), UTF_8);
    }
}
