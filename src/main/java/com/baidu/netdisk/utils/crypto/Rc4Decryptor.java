package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.platform.AppConfig2;
import com.baidu.netdisk.platform.crypto.Rc4Cipher;

import java.io.UnsupportedEncodingException;

/**
 * RC4 under the key the host configures for the app (the "rc4key" of the platform's AppConfig2);
 * RC4 is symmetric, so one step both encrypts and decrypts.
 */
public final class Rc4Decryptor {

    private Rc4Decryptor() {
    }

    public static byte[] encrypt(String text, String charsetName) throws UnsupportedEncodingException {
        return decrypt(text.getBytes(charsetName));
    }

    public static byte[] decrypt(byte[] data) {
        String key = AppConfig2.INSTANCE.getRc4Key();
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("no rc4 key configured");
        }
        return Rc4Cipher.INSTANCE.crypt(data, key);
    }
}
