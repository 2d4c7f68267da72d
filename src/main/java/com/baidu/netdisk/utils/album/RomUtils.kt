package com.baidu.netdisk.utils.album

import android.os.Build

/**
 * The phone maker's system skin (ROM) and its version, read from the system properties each skin
 * sets; a phone with none of them reports its manufacturer and Android release.
 */
object RomUtils {

    class RomInfo(val name: String, val version: String)

    private val ROM_PROPERTIES = arrayOf(
        "MIUI" to "ro.miui.ui.version.name",
        "EMUI" to "ro.build.version.emui",
        "ColorOS" to "ro.build.version.opporom",
        "FuntouchOS" to "ro.vivo.os.version",
        "Flyme" to "ro.build.display.id"
    )

    @JvmStatic
    fun getRomInfo(): RomInfo {
        for ((name, key) in ROM_PROPERTIES) {
            val value = systemProperty(key)
            if (value.isNotEmpty() && (name != "Flyme" || value.contains(name, true))) {
                return RomInfo(name, value)
            }
        }
        return RomInfo(Build.MANUFACTURER, Build.VERSION.RELEASE)
    }

    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: ReflectiveOperationException) {
        ""
    }
}
