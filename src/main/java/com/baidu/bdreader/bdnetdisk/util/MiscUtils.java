/*
 * String helpers for URLs: extension lookup, %XX decoding, and UTF-8 URL encode and decode that
 * return "" on empty input or failure.
 */
package com.baidu.bdreader.bdnetdisk.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class MiscUtils {

    public static final String ENCODING_UTF8 = "utf-8";

    /**
     * 获取url中的拓展名
     *
     * @param url
     * @return
     */
    public static String getExtension(String url) {
        String ext = "";
        if (!TextUtils.isEmpty(url)) {
            // Searches the whole string, so "x.y/file" yields "y/file"; no dot gives "", and
            // "Book.TXT" gives the interned "txt".
            int index = url.lastIndexOf('.');
            if (index != -1) {
                ext = url.substring(index + 1).toLowerCase().intern(); // 小写
            }
        }
        return ext;
    }

    /**
     * 将URL中的含有%XX格式的数据转化为对应的unicode
     *
     * @param input
     *            String for transforming.
     * @return the String after decoding all possible character references.
     */
    public static String decodeHtmlReference(String input) {
        int firstPercent = 0;
        while (true) {
            int start = input.indexOf('%', firstPercent);
            // A '%' needs two characters after it; a '%' in the last two places ends the scan.
            if (start == -1 || start >= input.length() - 2) {
                break;
            }
            int next = start + 1;
            if (isHexDigit(input.charAt(next)) && isHexDigit(input.charAt(start + 2))) {
                char prev = 0;
                try {
                    // Each valid %XX becomes one char whose code is that hex value; "a%41b"
                    // becomes "aAb".
                    prev = (char) Integer.decode("0x" + input.substring(next, start + 3)).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                input = input.substring(0, start) + prev + input.substring(start + 3);
            }
            // Scanning resumes just after the replaced char, so a decoded '%' (from %25) is not
            // decoded again; a '%' without two hex digits is left in place.
            firstPercent = next;
        }
        return input;
    }

    /**
     * URLEncode加密
     *
     * @param param
     * @return
     */
    public static String urlEncode(String param) {
        try {
            if (!TextUtils.isEmpty(param)) {
                // null or empty input skips encoding and returns ""; an exception is printed and
                // also gives "".
                return URLEncoder.encode(param, ENCODING_UTF8);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * URLDecode解密
     *
     * @param param
     * @return
     */
    public static String urlDecode(String param) {
        try {
            if (!TextUtils.isEmpty(param)) {
                // Same contract as urlEncode: "" for empty input or any decoding failure.
                return URLDecoder.decode(param, ENCODING_UTF8);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否为16进制数字
     *
     * @param ch
     * @return
     */
    private static boolean isHexDigit(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }
}
