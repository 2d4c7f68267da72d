/*
 * Reads key=value pairs from a file on external storage once, on first use of the object, and only
 * while Logger.enable is set. get then looks keys up in that map. If storage is not mounted, the
 * file is missing, or opening it throws FileNotFoundException, settings stays null and every
 * lookup returns null.
 */
package com.baidu.netdisk.platform.api

import android.os.Environment
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w
import java.io.File
import java.io.FileNotFoundException

@Tag("DebugSet")
internal object DebugSettings {

    private const val FILE_NAME = "platformdebugset"
    /**
     * Stays null unless loading succeeded; it is never reloaded after init.
     */
    private var settings: Map<String, String>? = null

    init {
        if (Logger.enable) {
            try {
                settings = loadSettings().d()
            } catch (e: FileNotFoundException) {
                w(e, "没有读写sd卡权限，请先授权")
            }
        }
    }

    fun get(key: String): String? = settings?.get(key.d())?.d()

    private fun loadSettings(): Map<String, String>? {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val file = File(Environment.getExternalStorageDirectory(), FILE_NAME)
            if (!file.exists()) return null
            // Lines without '=' are skipped, and with duplicate keys associate keeps the last one.
            return file.bufferedReader().useLines { lines ->
                lines.filter { it.matches(".*=.*".toRegex()) }
                        .associate {
                            // Splits at the first '=', so "host=a=b" gives the key "host" and the
                            // value "a=b", both trimmed.
                            val index = it.indexOf('=')
                            it.substring(0, index).trim().d() to
                                    it.substring(index + 1).trim().d()
                        }
            }
        }
        return null
    }
}
