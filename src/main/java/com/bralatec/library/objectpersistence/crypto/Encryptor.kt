/*
 * Turns strings into Base64 text of AES-CBC ciphertext and back, using AesCbcCipher with its
 * padding turned on. The key string is hashed with SHA-256, and 16 bytes of the digest become the
 * AES key. The IV is the 16 UTF-8 bytes of IV_LABEL, so the same plaintext and key always give the
 * same output. A failure of any kind comes back as an empty string.
 */
package com.bralatec.library.objectpersistence.crypto

import android.util.Base64
import com.bralatec.library.objectpersistence.utils.LogTools
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.text.Charsets

class Encryptor(
    private val key: String
) {
    companion object {
        const val IV_LABEL = "stringEnCryptIV$"
        const val HASH_ALGORITHM = "SHA-256"

        private fun getCharset():Charset {
            return Charset.forName("UTF-8")
        }
    }

    fun encrypt(value: String):String {
        // When logging is on, the inner catch rethrows, but this outer catch takes the exception,
        // so both branches end by returning an empty string.
        try {
            try {
                val aesCbcCipher = AesCbcCipher()
                // If AesCbcCipher fails, it returns an empty array, and that array is encoded like
                // any other result. Base64.DEFAULT also wraps the output with line breaks.
                return encodeToString(
                    aesCbcCipher.encrypt(
                        value.toByteArray(getCharset()),
                        keyByteArray,
                        IV_LABEL.toByteArray(getCharset()),
                        true))
            } catch (e: Exception) {
                if (LogTools.isEnable()) {
                    throw e
                } else {
                    return ""
                }
            }
        } catch (e: Throwable) {
            return ""
        }
    }

    private fun encodeToString(decodeByteArray: ByteArray):String{
        return Base64.encodeToString(decodeByteArray, Base64.DEFAULT)
    }

    private fun base64Decode(encodeString: String):ByteArray{
        return Base64.decode(encodeString, Base64.DEFAULT)
    }

    fun decrypt(value: String):String {
        try {
            try {
                val aesCbcCipher = AesCbcCipher()
                // Base64.decode throws IllegalArgumentException on malformed input, and the
                // catches turn that into an empty string.
                val source = base64Decode(value)
                val result = aesCbcCipher.decrypt(
                    source, keyByteArray,
                    IV_LABEL.toByteArray(getCharset())
                )
                return String(result, getCharset())
            } catch (e: Exception) {
                if (LogTools.isEnable()) {
                    throw e
                } else {
                    return ""
                }
            }
        } catch (e: Throwable) {
            return ""
        }
    }

    /**
     * The key string is hashed again every time this is read, so each encrypt or decrypt call pays
     * for one SHA-256 digest.
     */
    private val keyByteArray:ByteArray
        get() {
            return key.toByteArray(Charsets.UTF_8).hashAndTrim()
        }

    // Builds a 16-byte AES key from fixed slices of the SHA-256 digest.
    private fun ByteArray.hashAndTrim(): ByteArray {
        val messageDigest = MessageDigest.getInstance(HASH_ALGORITHM)
        messageDigest.update(this)
        val hashValue = messageDigest.digest()
        // The slices take 5, 2, 4 and 5 bytes (indices 1–5, 8–9, 12–15 and 26–30), which add up to
        // the 16 bytes AesCbcCipher checks for.
        return hashValue.copyOfRange(1, 6) +
            hashValue.copyOfRange(8, 10) +
            hashValue.copyOfRange(12, 16) +
            hashValue.copyOfRange(26, 31)
    }
}
