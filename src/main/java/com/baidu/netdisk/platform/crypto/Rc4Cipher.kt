/*
 * Implements the RC4 stream cipher with two entry points. Each builds a fresh 256-entry
 * permutation from the key and XORs the input bytes with the keystream it generates. crypt works
 * on raw bytes, and since XOR undoes itself it both encrypts and decrypts with the same key.
 * encryptString encodes the text as UTF-8 first. No state is shared between calls.
 */
package com.baidu.netdisk.platform.crypto

import kotlin.experimental.xor

/*
 * filename: Rc4Cipher.kt
 * desc: RC4算法实现
 */
object Rc4Cipher {
    /**
     * RC4加解密
     *
     * @param source input值
     * @param key 密钥
     * @return 密文/明文
     */
    fun crypt(source: ByteArray, key: String): ByteArray {
        val s = IntArray(256)
        val temp = ByteArray(256)
        var i = 0

        while (i < 256) {
            s[i] = i
            ++i
        }

        // The key's characters repeat cyclically to fill 256 slots, so "ab" gives a,b,a,b…. An
        // empty key makes the modulo throw ArithmeticException.
        i = 0
        while (i < 256) {
            temp[i] = key[i % key.length].toByte()
            ++i
        }

        i = 0
        var j = 0

        // Key scheduling swaps each slot with one picked by the running sum, so s stays a
        // permutation of 0..255.
        while (i < 256) {
            j = (j + s[i] + temp[i]) % 256
            s[i] = s[j].also { s[j] = s[i] }
            ++i
        }

        val out = ByteArray(source.size)
        i = 0
        var l = 0
        var u = 0

        // For each input byte, l advances, u mixes in s[l], the two slots swap, and the byte is
        // XORed with the selected keystream value. The output has the same length as the input.
        for (input in source) {
            l = (l + 1) % 256
            u = (u + s[l]) % 256
            s[l] = s[u].also { s[u] = s[l] }

            // Entries of s are below 256, so the inner % changes nothing and the index stays
            // within 0..255.
            val c = (s[(s[l] + s[u] % 256) % 256]).toByte()
            out[i++] = input xor c
        }
        return out
    }

    /**
     * RC4加密
     *
     * @param plainText 明文
     * @param key 密钥
     * @return 密文
     */
    fun encryptString(plainText: String, key: String): ByteArray {
        val s = IntArray(256)
        val temp = ByteArray(256)
        var i = 0
        while (i < 256) {
            s[i] = i
            i++
        }

        i = 0
        while (i < 256) {
            temp[i] = key[i % key.length].toByte()
            i++
        }

        i = 0
        var j = 0
        while (i < 256) {
            j = (j + s[i] + temp[i]) % 256
            s[i] = s[j].also { s[j] = s[i] }
            i++
        }

        // The key schedule above matches crypt, so the result equals crypt applied to these UTF-8
        // bytes with the same key.
        val plainBytes = plainText.toByteArray(Charsets.UTF_8)
        val out = ByteArray(plainBytes.size)
        i = 0
        var j2 = 0
        var k = 0
        var t = 0
        for (p in plainBytes) {
            j2 = (j2 + 1) % 256
            k = (k + s[j2]) % 256
            s[j2] = s[k].also { s[k] = s[j2] }
            t = (s[j2] + s[k]) % 256
            val c = s[t].toByte()
            out[i++] = p xor c
        }
        return out
    }
}
