/*
 * Compresses and expands byte arrays in memory in the GZIP format; each direction returns null
 * instead of throwing when anything goes wrong, including null input.
 */
package com.baidu.abtest.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    private static final String TAG = "GzipUtil";
    public static final int NUM_1024 = 1024;
    private GzipUtil() {
        // do nothing here.
    }
    public static byte[] gZip(byte[] data){
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // finish writes the GZIP trailer before the buffer is read; the ByteArrayOutputStream
            // still hands out its bytes after close.
            gzip.finish();
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        } catch (Exception ex) {
            AuncelLogger.e(TAG, " gzip exception ",ex);
        }
        return b;
    }
 
    public static byte[] unGZip(byte[] data){
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[NUM_1024];
            int num = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until the stream signals end; input that is not valid GZIP
            // fails here or in the constructor and yields null.
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }
            b = baos.toByteArray();
            baos.flush();
            baos.close();
            gzip.close();
            bis.close();
        } catch (Exception ex) {
            AuncelLogger.e(TAG, " ungzip exception ",ex);
        }
        return b;
    }
}
