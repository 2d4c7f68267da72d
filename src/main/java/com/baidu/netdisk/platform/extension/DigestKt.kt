/*
 * String helpers. md5 hashes the string's UTF-8 bytes and hex-encodes the digest.
 * compressEncrypted encrypts with Rc4Cipher under the key, then compresses.
 */
package com.baidu.netdisk.platform.extension

import com.baidu.netdisk.platform.crypto.Rc4Cipher
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String?.md5(): String? {
    if (this == null) {
        return null
    }
    try {
        val instance = MessageDigest.getInstance("MD5")
        instance.reset()
        instance.update(this.toByteArray())
        return instance.digest().bytesToHexString()
    } catch (ignore: NoSuchAlgorithmException) {
    }
    // Reached only if the platform lacks MD5; a null receiver also yields null.
    return null
}

@Throws(IOException::class)
fun String.compressEncrypted(key: String): ByteArray {
    // Encryption comes first, so a reader must decompress before decrypting.
    val encryptedData = Rc4Cipher.encryptString(this, key)
    return compress(encryptedData)
}
