/*
 * Encrypts and decrypts byte arrays with DES, and makes a Base64 token from FileNameUtils.md5Bytes
 * of the current time. encrypt and decrypt differ only in the mode they pass to doDesCipher, which
 * builds a DES key from the key bytes and runs one Cipher.doFinal. Checked crypto errors are
 * logged through KernelLog and give null instead of an exception.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.KernelLog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {

    /** 日志标签 */
    private static final String TAG = "DESUtil";

    /** 使用的加密算法 */
    private static final String ALGORITHM_DES = "DES";

    /**
     * 根据当前时间戳生成一个密钥，返回其Base64编码
     * 
     * @return 生成的密钥，如果未成功生成，则返回空字符串
     */
    public static String generateTimestampToken() {
        long timestamp = System.currentTimeMillis();
        // The hash input is just the current millisecond count as decimal text, in the default
        // charset.
        byte[] initialKeyB = FileNameUtils.md5Bytes(String.valueOf(timestamp).getBytes());
        // A null or empty hash result gives an empty string rather than null.
        if (initialKeyB == null || initialKeyB.length == 0) {
            return "";
        }

        String initialKey = Base64Util.encode(initialKeyB);

        return initialKey;
    }

    /**
     * 使用DES算法加密输入字节块
     * 
     * @param key 密钥
     * @param data 要加密的内容
     * @return byte[] 加密过的内容，如果加密失败，则返回null
     */
    public static byte[] encrypt(byte[] key, byte[] data) {
        // Data encrypted here is decrypted by passing the same key bytes to decrypt.
        return doDesCipher(key, data, Cipher.ENCRYPT_MODE);
    }

    /**
     * 使用DES算法解密输入字节块
     * 
     * @param key 密钥
     * @param data 要解密的内容
     * @return byte[] 解密过的内容, 如果解密失败，则返回null
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return doDesCipher(key, data, Cipher.DECRYPT_MODE);
    }

    /**
     * 使用DES算法加解密输入字节块
     * 
     * @param key 密钥
     * @param data 输入数据
     * @param opmode 加解密选项
     * @return byte[]加解密结果，如果失败，则返回null
     */
    private static byte[] doDesCipher(byte[] key, byte[] data, int opmode) {
        // Null or empty key or data returns null before any Cipher is made.
        if (key == null || data == null || key.length == 0 || data.length == 0) {
            return null;
        }

        try {
            // The bare "DES" name leaves mode and padding to the provider's defaults, and no IV is
            // passed.
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            if (cipher == null) {
                return null;
            }

            // DESKeySpec uses the first 8 bytes of key; a shorter key throws InvalidKeyException,
            // caught below, so the result is null.
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            SecureRandom random = new SecureRandom();
            cipher.init(opmode, secretKey, random);

            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeySpecException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        // Reached only after a caught checked exception; unchecked exceptions are not caught here
        // and still propagate.
        return null;
    }

}
