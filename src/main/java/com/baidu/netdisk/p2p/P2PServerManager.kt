/*
 * Picks and loads the native P2P service library once, at construction, choosing between a
 * downloaded .so (its path stored in AppConfig2) and the copy bundled in the app's native library
 * directory. The choice uses the version suffix read from each file's ELF soname. The downloaded
 * copy wins only when its version compares GREATER at versionDepth components, or when the bundled
 * version can't be read. A shared loaded flag stops any second load and gates saveServiceVersion,
 * which stores the version the loaded native code reports. Native logging is switched on or off
 * before the load, following Logger2's debug mode.
 */
package com.baidu.netdisk.p2p

import android.text.TextUtils
import com.baidu.library.ElfSonameReader
import com.baidu.library.P2P
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.versionupdate.VersionUpdateUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.fp.Either
import java.io.File

@Tag("P2PServerManager")
class P2PServerManager {

    companion object {
        /**
         * Depth passed to VersionUpdateUtils.compareVersion when the downloaded and bundled
         * versions are compared.
         */
        const val versionDepth = 4

        const val libraryName = "jni-kservice"

        /**
         * Resolves to "libjni-kservice.so", the file name Android maps
         * System.loadLibrary(libraryName) to, so the bundled copy can be found in
         * nativeLibraryDir.
         */
        const val libraryFileName = "lib${libraryName}.so"
    }

    /**
     * Set by whichever loader succeeds first; both loaders return true early once it is set, so a
     * library is loaded at most once per instance.
     */
    private var loaded = false

    init {
        "start".d()
        if (Logger2.isDebug()) {
            "P2P logOn".d()
            P2P.getInstance().logOn()
        } else {
            "P2P logOff".d()
            P2P.getInstance().logOff()
        }
        "init p2p".d()
        "init p2p result : ${initP2P()}".d()
        // Must follow initP2P: it reads the version from the native library just loaded and does
        // nothing if none was loaded.
        saveServiceVersion()
    }

    private fun initP2P(): Boolean {
        "initP2P".d()
        // An empty path (nothing downloaded) makes getSoVersion return "", which sends control to
        // the bundled library.
        val path = AppConfig2.getInstance().getString("key_p2p_service_file_path", "")
        val videoSoVersion = getSoVersion(path)
        if (TextUtils.isEmpty(videoSoVersion)) {
            "动态下发的文件取不到版本号 使用内置的so".d()
            return loadP2PFromAsset()
        }
        val context = BaseApplication.getInstance()
        val libraryPath = File(context.applicationInfo.nativeLibraryDir, libraryFileName).toString()
        val nativeSoVersion = getSoVersion(libraryPath)
        if (TextUtils.isEmpty(nativeSoVersion)) {
            "内置文件取不到版本号 使用下发的so".d()
            if (loadP2PFromUpdate()) {
                return true
            }
            "下发的so加载失败 使用内置的so".d()
            return loadP2PFromAsset()
        }
        "initP2P 下发so版本: $videoSoVersion  内置so版本: $nativeSoVersion".d()
        // Only GREATER prefers the download; an equal or lower version, or a failed update load,
        // falls through to the bundled library.
        if (VersionUpdateUtils.compareVersion(videoSoVersion, nativeSoVersion, versionDepth) == VersionUpdateUtils.VersionCompare.GREATER) {
            "下发的so版本号大于内置so".d()
            if (loadP2PFromUpdate()) {
                return true
            }
        }
        return loadP2PFromAsset()
    }

    private fun loadP2PFromUpdate(): Boolean {
        if (loaded) {
            return true
        }
        // Any failure captured by Either turns into false through successOrDefault(false), leaving
        // loaded false so the caller can fall back.
        val result = Either {
            var result = false
            val path = AppConfig2.getInstance().getString("key_p2p_service_file_path", "")
            "initP2PFromUpdate path: $path".d()
            // A missing file yields false without attempting System.load.
            if (!TextUtils.isEmpty(path) && File(path).exists()) {
                System.load(path)
                result = true
            }
            result
        }
        loaded = result.successOrDefault(false)
        return loaded
    }

    private fun loadP2PFromAsset(): Boolean {
        if (loaded) {
            return true
        }
        val result = Either {
            "initP2PFromAsset loadLibrary".d()
            // Loads libjni-kservice.so from the app's own native library directory.
            System.loadLibrary(libraryName)
            true
        }
        loaded = result.successOrDefault(false)
        return loaded
    }

    private fun saveServiceVersion() {
        if (!loaded) {
            return
        }
        Either {
            P2P.getInstance().nativeGetVersion()
        }.failure {
            return
        }.success { version ->
            "initXrayVersion version: $version".d()
            // An empty version is not written, so any previously stored value is kept.
            if (TextUtils.isEmpty(version)) {
                return
            }
            AppConfig2.getInstance().putString("key_p2p_service_file_version", version)
            AppConfig2.getInstance().asyncCommit()
        }
    }

    private fun getSoVersion(path: String): String {
        return if (!TextUtils.isEmpty(path) && File(path).exists()) {
            Either {
                ElfSonameReader().getSoName(path)
            }.failure {
                return ""
            }.success { videoSoName ->
                return videoSoName.substringAfter("so.", "")
            }
            ""
        } else {
            ""
        }
    }
}
