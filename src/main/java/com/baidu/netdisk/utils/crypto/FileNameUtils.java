package com.baidu.netdisk.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of names and tokens.
 */
public class FileNameUtils {

    /**
     * The MD5 of text's UTF-8 bytes as hex, upper or lower case.
     */
    public static String md5HexUtf8(String text, boolean uppercase) {
        return HexUtil.toHexStringWithCase(md5Bytes(text.getBytes(StandardCharsets.UTF_8)), uppercase);
    }

    /**
     * The MD5 digest of data.
     */
    public static byte[] md5Bytes(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text, boolean uppercase) {
        return md5HexUtf8(text, uppercase);
    }

    /**
     * The MD5 of a file's bytes as lower-case hex; null when the file can't be read.
     */
    public static String md5File(String path) {
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return HexUtil.toHexStringWithCase(digest.digest(), false);
        } catch (java.io.IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The text as a signature takes it: "" for null, else with surrounding blanks removed when
     * trim is set.
     */
    public static String normalize(String text, boolean trim) {
        if (text == null) {
            return "";
        }
        return trim ? text.trim() : text;
    }
}
