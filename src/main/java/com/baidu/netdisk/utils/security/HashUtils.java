package com.baidu.netdisk.utils.security;

import com.baidu.netdisk.utils.crypto.FileNameUtils;

/**
 * The signature hash the share list requests carry: lower-case MD5 hex of the UTF-8 text.
 */
public class HashUtils {

    public static String hash(String text) {
        return FileNameUtils.md5HexUtf8(text, false);
    }
}
