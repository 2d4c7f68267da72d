/*
 * Encrypts and decrypts byte arrays with AES in CBC mode. The Cipher is created with NoPadding, so
 * PKCS#7-style padding is added and removed by hand. encrypt optionally pads the input and then
 * calls doFinal; decrypt calls doFinal and then strips the padding. Every call re-initialises the
 * single Cipher held by the instance with its own key and IV before doFinal, so that Cipher is
 * state shared across calls. Wrong key, IV or data lengths make both methods return an empty array
 * instead of throwing.
 */
package com.bralatec.library.objectpersistence.crypto

import android.util.Log
import com.bralatec.library.objectpersistence.utils.LogTools
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The default transformation does no padding of its own, so any data reaching doFinal must already
 * be a multiple of 16 bytes.
 */
class AesCbcCipher(private val mCipher:Cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)) {

    fun encrypt(
            plainByteArray:ByteArray,
            keByteArray: ByteArray,
            ivByteArray: ByteArray,
            usePadding:Boolean = true):ByteArray{
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: encrypt ${toHex(plainByteArray)} ${toHex(ivByteArray)}")
        }
        // Key and IV must each be exactly 16 bytes, which makes this AES-128; any other length
        // returns an empty array before init can throw.
        if (keByteArray.size != 16 || ivByteArray.size != 16) {
            if (LogTools.isEnable()) {
                Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: error key or iv byte")
            }
            return ByteArray(0)
        }
        val key = SecretKeySpec(keByteArray, ALGORITHM)
        val iv = IvParameterSpec(ivByteArray)
        mCipher.init(Cipher.ENCRYPT_MODE, key, iv)
        val byteArray =
        if (usePadding) {
            addPadding(plainByteArray)
        } else {
            plainByteArray
        }
        // Without padding the caller must pass whole blocks: 20 bytes gives 20 % 16 = 4, so the
        // method returns an empty array before doFinal sees the data.
        if (byteArray.size % BLOCK_SIZE != 0) {
            if (LogTools.isEnable()) {
                Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: error encrypt byte size ${byteArray.size}")
            }
            return ByteArray(0)
        }
        val result = mCipher.doFinal(byteArray)
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: result ${toHex(result)}")
        }
        return result
    }

    fun decrypt(
            encryptedByteArray:ByteArray,
            keByteArray: ByteArray,
            ivByteArray: ByteArray):ByteArray{
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: decrypt ${toHex(encryptedByteArray)} ${toHex(ivByteArray)}")
        }
        // Ciphertext from encrypt always fills whole blocks, so a length not divisible by 16 is
        // rejected here along with bad key or IV lengths.
        if (encryptedByteArray.size % BLOCK_SIZE != 0 || keByteArray.size != 16 || ivByteArray.size != 16){
            if (LogTools.isEnable()) {
                Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: error encrypt byte size ${encryptedByteArray.size} or key or iv byte")
            }
            return ByteArray(0)
        }
        val key = SecretKeySpec(keByteArray, ALGORITHM)
        val iv = IvParameterSpec(ivByteArray)
        mCipher.init(Cipher.DECRYPT_MODE, key, iv)
        val result = mCipher.doFinal(encryptedByteArray)
        // Padding is always stripped, so data encrypted with usePadding false also goes through
        // removePadding.
        val res = removePadding(result)
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: result ${toHex(res)}")
        }
        return res
    }

    // Strips PKCS#7-style padding; returns an empty array if the padding is invalid.
    private fun removePadding(byteArray: ByteArray):ByteArray {
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: remove 7Padding ${toHex(byteArray)}")
        }
        if (byteArray.isEmpty()){
            return ByteArray(0)
        }
        // The signed Byte is widened as it is, so a last byte of 0x80 or more becomes negative and
        // falls outside 1..16.
        val pkcsByteCount = byteArray.last().toInt()
        if (pkcsByteCount !in 1..BLOCK_SIZE) {
            if (LogTools.isEnable()) {
                Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: is not pkcPadding")
            }
            return ByteArray(0)
        }
        // A block made only of padding gives endIndex 0, so it returns an empty array. The 16
        // bytes of value 16 produced for an empty input are one such block.
        val endIndex = byteArray.size - pkcsByteCount
        if (endIndex <= 0) {
            if (LogTools.isEnable()) {
                Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: is not pkcPadding")
            }
            return ByteArray(0)
        }
        return byteArray.copyOfRange(0, endIndex)
    }

    // Appends PKCS#7-style padding up to the next block boundary.
    private fun addPadding(byteArray: ByteArray):ByteArray{
        // The count is always between 1 and 16. A 20-byte input gets 16 - 4 = 12 bytes of value
        // 12, and a 16-byte input gets a full extra block of 16s.
        val pkcsByteCount = BLOCK_SIZE - byteArray.size % BLOCK_SIZE
        val pkcsByteArray = byteArray.toMutableList()
        repeat(pkcsByteCount) {
            pkcsByteArray.add(pkcsByteCount.toByte())
        }
        val result = pkcsByteArray.toByteArray()
        if (LogTools.isEnable()) {
            Log.d("objectpersistence","${Thread.currentThread().name} ${LogTools.getCallerLocation()}: pkcs source ${toHex(byteArray)} result ${toHex(result)}")
        }
        return result
    }

    companion object {
        private const val ALGORITHM = "AES"
        private const val CIPHER_TRANSFORMATION = "AES/CBC/NoPadding"
        private const val BLOCK_SIZE = 16

        /**
         * Writes two lowercase hex digits for each byte, so negative bytes print as their unsigned
         * value; for example, -1 prints as "ff".
         */
        fun toHex(byteArray: ByteArray):String {
            val stringBuilder = StringBuilder()
            byteArray.forEach {
                val hex = "%02x".format(it)
                stringBuilder.append(hex)
            }
            return stringBuilder.toString()
        }
    }
}
