package com.baidu.netdisk.utils.security;

import com.baidu.helios.common.codec.DigestUtils;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.nio.charset.StandardCharsets;

/**
 * The signature hashes requests carry: lower-case MD5 hex of the UTF-8 text (share lists), and
 * lower-case SHA-1 hex (the media info's third-party sign).
 */
public class HashUtils {

    public static String hash(String text) {
        return FileNameUtils.md5HexUtf8(text, false);
    }

    public static String sha1(String text) {
        return DigestUtils.sha1Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
