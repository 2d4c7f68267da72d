/*
 * Reports the device's OpenGL ES version as a "major.minor" string read from the ActivityManager
 * device configuration, falling back to "1.0" when that value is unavailable or zero.
 */
package com.baidu.netdisk.opengl

import android.app.ActivityManager
import android.content.Context
import com.torsavio.kotlin.extension.d

object GlVersionUtils {

    private const val MAJOR_VERSION_SHIFT = 16
    private const val VERSION_MINOR_MASK = 0xffff
    private const val DEFAULT_VERSION = "1.0"

    fun getGlEsVersion(context: Context): String {
        return getVersionFromActivityManager(context)
    }

    private fun getVersionFromActivityManager(context: Context): String {
        var version = DEFAULT_VERSION
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        var integer = activityManager?.getDeviceConfigurationInfo()?.reqGlEsVersion
        if (integer == null || integer == 0) {
            d("getVersionFromActivityManager default version=$DEFAULT_VERSION")
        } else {
            // reqGlEsVersion holds the major number in the upper 16 bits and the minor number in
            // the lower 16, so 0x00030002 becomes "3.2".
            val majorVersion = integer shr GlVersionUtils.MAJOR_VERSION_SHIFT
            val minorVersion = integer and GlVersionUtils.VERSION_MINOR_MASK
            version = "$majorVersion.$minorVersion"
            d("getVersionFromActivityManager version=$version")
        }
        return version
    }
}
