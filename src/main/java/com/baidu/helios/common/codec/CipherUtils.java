/*
 * Two key-material helpers. One decrypts a byte array through GeneCipher with a HeliosKey, and the
 * other reads an X.509 certificate from bytes and returns its public key. Both let every exception
 * propagate to the caller.
 */
package com.baidu.helios.common.codec;

import com.baidu.helios.common.gene.GeneCipher;
import com.baidu.helios.common.gene.interfaces.HeliosKey;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * 密文处理工具类
 */
public class CipherUtils {
    public static byte[] decrypt(byte[] dataToDecrypt, HeliosKey
        key) throws Exception {

        GeneCipher cipher = GeneCipher.getInstance();
        // Decrypt mode must be set before doFinal, which then processes the whole buffer in one
        // step.
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(dataToDecrypt);
    }

    public static PublicKey parsePublicKey(byte[] keyData) throws Exception {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(keyData);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(byteArrayInputStream);

            return cert.getPublicKey();
        } finally {
            // Closes the stream whether parsing succeeded or threw.
            IoUtils.close(byteArrayInputStream);
        }

    }
}
