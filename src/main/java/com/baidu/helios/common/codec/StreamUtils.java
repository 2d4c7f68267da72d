/*
 * Stream helpers: one copies bytes from an input to an output stream, and the other decodes a
 * whole input stream into a String. Neither closes the streams it is given, so the caller keeps
 * ownership.
 */
package com.baidu.helios.common.codec;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 流操作工具类
 */
public class StreamUtils {

    public static void copy(InputStream inputStream, OutputStream outputStream,
        int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int length = -1;
        // Stops at end of stream (-1). A bufferSize of 0 makes read return 0 at once, so nothing
        // is copied.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
    }

    public static String readToString(InputStream inputStream, String charset) throws IOException {
        CharArrayWriter writer = new CharArrayWriter();
        // An unsupported charset name throws UnsupportedEncodingException here, before any bytes
        // are read.
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        char[] buffer = new char[8192];
        int length = -1;
        while ((length = reader.read(buffer)) > 0) {
            writer.write(buffer, 0, length);
        }
        return writer.toString();
    }
}
