package com.baidu.netdisk.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of names and tokens (only the member the network layer calls so far).
 */
public class FileNameUtils {

    /**
     * The MD5 of text's UTF-8 bytes as hex, upper or lower case.
     */
    public static String md5HexUtf8(String text, boolean uppercase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexUtil.toHexStringWithCase(digest, uppercase);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
