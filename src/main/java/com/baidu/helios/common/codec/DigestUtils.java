/*
 * Computes SHA-1 and SHA-256 digests with java.security.MessageDigest and renders them as
 * lowercase hex via HexCodec. The byte-returning methods catch every exception and return null
 * instead.
 */
package com.baidu.helios.common.codec;

import java.security.MessageDigest;

/**
 * 摘要和签名算法工具类
 */
public class DigestUtils {

    public static byte[] sha1Text(String textData, String charset) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // An unknown charset name throws here and, like any other failure, ends in a null
            // result.
            digest.update(textData.getBytes(charset));
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] sha1(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(data);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] sha256(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    public static String sha1Hex(byte[] data) {
        // A 20-byte SHA-1 digest becomes 40 lowercase hex characters.
        return HexCodec.encodeHexString(sha1(data), false);
    }

    public static String sha256Hex(byte[] data) {
        // The 32-byte SHA-256 digest becomes 64 lowercase characters.
        return HexCodec.encodeHexString(sha256(data), false);
    }
}
