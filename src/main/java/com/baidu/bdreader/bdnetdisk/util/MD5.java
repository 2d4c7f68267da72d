package com.baidu.bdreader.bdnetdisk.util;

import com.baidu.bdreader.utils.StringUtils;

/**
 * The MD5 of a string, as the key of a book's cache files.
 */
public class MD5 {

    public static String md5(String text) {
        return StringUtils.md5(text);
    }
}
