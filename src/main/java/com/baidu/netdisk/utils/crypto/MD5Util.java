package com.baidu.netdisk.utils.crypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of files.
 */
public class MD5Util {

    /**
     * The MD5 of the file's bytes as lower-case hex, or "" when the file can't be read.
     */
    public static String getMD5Digest(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return HexUtil.toHexStringWithCase(digest.digest(), false);
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
