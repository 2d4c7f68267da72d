package com.baidu.netdisk.ubc;

import com.baidu.netdisk.utils.crypto.AesUtil;
import com.baidu.netdisk.utils.crypto.Base64Util;

import java.security.SecureRandom;

/**
 * Seals a statistics payload for the activation report: the text AES-encrypted (CBC, PKCS5)
 * under a fresh 16-character key, both handed back for the report's "uss" and "aes_key" fields.
 */
public class UbcSignUtils {

    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    public static UbcSignResult sign(String text) {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        UbcSignResult result = new UbcSignResult();
        result.aesKey = key.toString();
        byte[] sealed = AesUtil.encrypt(result.aesKey, text, AesUtil.PKCS5_TRANSFORMATION);
        result.uss = sealed == null ? "" : Base64Util.encode(sealed);
        return result;
    }

    /** The sealed text and the key it was sealed with. */
    public static class UbcSignResult {

        public String aesKey;

        public String uss;
    }
}
