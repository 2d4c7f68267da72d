/*
 * Holds process-wide app settings read from a Bundle. loadFromBundle copies version, user agent,
 * RC4 key and zid, overwriting only keys the Bundle contains, so a partial Bundle keeps earlier
 * values.
 */
package com.baidu.netdisk.platform

import android.os.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w

@Tag("App")
object AppConfig2 {
    object AppConfigKeys {
        const val VERSION = "version"
        const val USER_AGENT = "User-Agent"
        const val RC4_KEY = "rc4key"
        const val ZID = "zid"
    }

    /**
     * Null until a Bundle that carries this key has been loaded.
     */
    var version: String? = null
    var ua: String? = null
    var rc4Key: String? = null
    var zid: String? = null

    fun loadFromBundle(data: Bundle): AppConfig2 {
        try {
            if (data.containsKey(AppConfigKeys.VERSION)) {
                version = data.getString(AppConfigKeys.VERSION)
            }
            if (data.containsKey(AppConfigKeys.USER_AGENT)) {
                ua = data.getString(AppConfigKeys.USER_AGENT)
            }
            if (data.containsKey(AppConfigKeys.RC4_KEY)) {
                rc4Key = data.getString(AppConfigKeys.RC4_KEY)
            }
            if (data.containsKey(AppConfigKeys.ZID)) {
                zid = data.getString(AppConfigKeys.ZID)
            }
        } catch (e: Exception) {
            e.w()
        }

        return this.d()
    }

    // the key is masked, this text ends up in the debug log
    override fun toString() = "version:$version,ua:$ua,rc4Key:${rc4Key?.let { "***" }},zid:$zid"
}
