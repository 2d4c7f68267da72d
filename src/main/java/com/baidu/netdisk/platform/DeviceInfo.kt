/*
 * Keeps device identifiers read from a Bundle, along with fixed client values and Build details.
 * It also answers whether a write would still leave a storage reserve. hasEnoughStorage gets the
 * free bytes on external storage from getAvailableBytes and compares what remains with a 4 MiB
 * floor.
 */
package com.baidu.netdisk.platform

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import com.torsavio.kotlin.extension.w

object DeviceInfo {
    object DeviceInfoKeys {
        const val IMEI = "imei"
        const val CUID = "cuid"
        const val DEV_UID = "devuid"
        const val CHANNEL = "channel"
        const val CLIENT_TYPE = "clienttype"
    }

    const val CLIENT_TYPE = 2
    const val VERSION_CODE = 51

    var imei: String? = null
    var cuid: String? = null
    var devUid: String? = null
    var channel: String? = null

    /**
     * Read once, when the object is first initialised.
     */
    val model: String = Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE

    private const val MIN_FREE_STORAGE = 1024 * 1024 * 4

    fun loadFromBundle(data: Bundle): DeviceInfo {
        try {
            if (data.containsKey(DeviceInfoKeys.IMEI)) {
                imei = data.getString(DeviceInfoKeys.IMEI)
            }
            if (data.containsKey(DeviceInfoKeys.CUID)) {
                cuid = data.getString(DeviceInfoKeys.CUID)
            }
            if (data.containsKey(DeviceInfoKeys.DEV_UID)) {
                devUid = data.getString(DeviceInfoKeys.DEV_UID)
            }
            if (data.containsKey(DeviceInfoKeys.CHANNEL)) {
                channel = data.getString(DeviceInfoKeys.CHANNEL)
            }
        } catch (e: Exception) {
            e.w()
        }

        return this
    }

    fun hasEnoughStorage(bytes: Long): Boolean {
        // If free space can't be measured, the check passes. Example: with 10,485,760 free and
        // bytes = 6,291,456, exactly 4,194,304 remains, so the result is true; one more byte gives
        // false.
        return when (val available = getAvailableBytes()) {
            null -> true
            else -> available - bytes >= MIN_FREE_STORAGE
        }
    }

    private fun getAvailableBytes(): Long? {
        var available: Long? = null
        val fs: StatFs
        try {
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            if (externalStorageDirectory == null) {
                // Null, here or after any StatFs exception, means the size is unknown, and
                // hasEnoughStorage treats that as enough.
                return available
            }
            fs = StatFs(externalStorageDirectory.absolutePath)
        } catch (e: Exception) {
            return available
        }
        available = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fs.blockSizeLong * fs.availableBlocksLong
        } else {
            // The block size is widened to Long before multiplying, so the product can't overflow
            // Int on large volumes.
            fs.blockSize.toLong() * fs.availableBlocks
        }
        return available
    }
}
