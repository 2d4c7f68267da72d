/*
 * Encrypts strings to AES bytes and decrypts hex or Base64 text back to strings, with keys taken
 * as UTF-8 bytes. The public methods convert their inputs and hand off to encryptBytes or
 * decryptBytes, which build a Cipher for the given transformation: the bare "AES" name is
 * initialized without an IV, any other transformation with an IV made from IV_STRING. Checked
 * crypto errors are logged through KernelLog and become an empty byte array, which the decrypt
 * methods turn into an empty string.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.KernelLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static final String TAG = "AESUtil";

    private static final String ALGORITHM_AES = "AES";

    private static final String CHARSET_UTF8 = "UTF-8";

    public static final String ZERO_PADDING_TRANSFORMATION = "AES/CBC/ZeroBytePadding";   // zero-padding

    public static final String PKCS5_TRANSFORMATION = "AES/CBC/PKCS5Padding"; // Pkcs5

    /**
     * Its bytes are the IV for every transformation other than bare "AES"; encrypting and
     * decrypting must use the same value.
     */
    public static final String IV_STRING = "16_length_String"; // 初始化向量的长度为16

    /**
     * 加密字符串，默认使用AES transformation加密
     * 
     * @param key 密钥
     * @param input 待加密字符串
     * @return 加密结果
     */
    public static byte[] encrypt(String key, String input) {
        // The bare "AES" transformation leaves mode and padding to the provider's defaults and
        // passes no IV.
        return encryptBytes(toUtf8Bytes(key), toUtf8Bytes(input), ALGORITHM_AES);
    }

    /**
     * 加密，可以指定transformation
     * 
     * @param key 密钥
     * @param input 待加密字符串
     * @param transformation
     * @return 加密结果
     */
    public static byte[] encrypt(String key, String input, String transformation) {
        return encryptBytes(toUtf8Bytes(key), toUtf8Bytes(input), transformation);
    }

    /**
     * 使用AES算法加密字节块，初始化向量为IV_STRING
     * 
     * @param key 密钥，为空时返回空数组
     * @param block 待加密数据
     * @param transformation
     * @return 加密结果，失败时返回空数组
     */
    private static byte[] encryptBytes(byte[] key, byte[] block, String transformation) {
        // toUtf8Bytes turns a null key into an empty array, so null and empty keys both return an
        // empty result before any Cipher is made; a key whose length AES does not accept fails in
        // cipher.init and also gives an empty array.
        if (key == null || key.length == 0) {
            return new byte[0];
        }

        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher cipher;
        byte[] encrypted = new byte[0];

        try {
            cipher = Cipher.getInstance(transformation);
            // copyOf fixes the IV at 16 bytes, the AES block size, padding with zeros or cutting
            // as needed.
            byte[] realIV = Arrays.copyOf(IV_STRING.getBytes(CHARSET_UTF8), 16);
            if (ALGORITHM_AES.equals(transformation)) {
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(realIV));
            }
            // Stays the empty array when any caught exception is thrown before this assignment.
            encrypted = cipher.doFinal(block);

        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidAlgorithmParameterException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return encrypted;
    }

    public static String decryptHex(String key, String block) {
        // A failed decrypt yields an empty array, which toUtf8String turns into an empty string
        // rather than null.
        return toUtf8String(decryptBytes(toUtf8Bytes(key), hexToBytes(block), ALGORITHM_AES));
    }

    public static String decryptHexWithTransformation(String key, String block, String transformation) {
        return toUtf8String(decryptBytes(toUtf8Bytes(key), hexToBytes(block), transformation));
    }

    /**
     * 解密、紧凑数据--字符串，注意：此时block一般是Base64的编码数据
     * 
     * @param key
     * @param block
     * @return
     */
    public static String decryptEncoded(String key, String block) {
        return toUtf8String(decryptBytes(toUtf8Bytes(key), Base64Util.decode(block), ALGORITHM_AES));
    }

    public static String decryptEncodedWithTransformation(String key, String block, String transformation) {
        return toUtf8String(decryptBytes(toUtf8Bytes(key), Base64Util.decode(block), transformation));
    }

    private static byte[] decryptBytes(byte[] key, byte[] block, String transformation) {
        if (key == null || key.length == 0) {
            return new byte[0];
        }

        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM_AES);
        Cipher cipher;
        byte[] decrypted = new byte[0];

        try {
            cipher = Cipher.getInstance(transformation);
            // Must take the same branch as encryptBytes did, so the block has to be decrypted with
            // the transformation it was encrypted with.
            if (ALGORITHM_AES.equals(transformation)) {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            } else {
                // Here the IV is the default-charset bytes of IV_STRING without copyOf, so it must
                // already encode to 16 bytes to match encryptBytes.
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(IV_STRING.getBytes()));
            }
            decrypted = cipher.doFinal(block);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidAlgorithmParameterException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return decrypted;
    }

    /**
     * 16进制表示的字符串转换为字节数组
     * 
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Reads two hex digits per byte, and an odd-length string drops its last digit. Example:
        // "0aff" gives {10, -1}, since 0xff is 255 and byteValue wraps it to -1. A non-hex pair
        // throws NumberFormatException and a null string throws NullPointerException.
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            byte value = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
            byteArray[i] = value;
        }

        return byteArray;
    }

    /**
     * Returns an empty array for null, never null.
     */
    private static byte[] toUtf8Bytes(String src) {
        byte[] output = new byte[0];
        if (src != null) {
            try {
                output = src.getBytes(CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }

        return output;
    }

    /**
     * Returns null only for a null array; an empty array gives an empty string.
     */
    private static String toUtf8String(byte[] src) {
        String output = null;
        if (src != null) {
            try {
                output = new String(src, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }

        return output;
    }
}
