/*
 * Builds a VideoErrorLoadResult from two JSON sources, the bundled asset and a server config
 * value. Each source goes through the same error message parser. Loading is synchronous and does
 * file I/O, so the holder runs it once and caches the result.
 */
package com.baidu.netdisk.video.ui.preview.video.error

import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoError
import com.baidu.netdisk.base.storage.config.VideoErrnoMsgCreator
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.StreamUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

@Tag("VideoErrorLoader")
internal class VideoErrorLoader {

    fun load(): VideoErrorLoadResult {
        return VideoErrorLoadResult(
                localErrorGroups = loadLocalErrorGroups(),
                remoteErrorGroups = loadRemoteErrorGroups()
        )
    }

    private fun loadLocalErrorGroups(): List<VideoError>? {
        val fileContent = readAssetErrorList()
        return parseErrorGroups(fileContent)
    }

    private fun loadRemoteErrorGroups(): List<VideoError>? {
        // The remote list is the config text stored under VIDEO_ERRNO_MSG_CONFIG, parsed like the
        // asset.
        val fileContent = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_ERRNO_MSG_CONFIG)
        return parseErrorGroups(fileContent)
    }

    /**
     * Both sources share this parser. A null parse result or a null list comes back as null.
     */
    private fun parseErrorGroups(json: String): List<VideoError>? {
        return VideoErrnoMsgCreator().parseVideoErrnoMsg(json)?.videoErrorList
    }

    private fun readAssetErrorList(): String {
        // The asset is opened before the try block, so an exception from open goes to the caller
        // instead of becoming a failure value.
        val input = BaseApplication.getInstance().applicationContext.resources.assets.open("video_error_list.json")
        val readResult: Either<Throwable, String> = try {
            // use closes the stream whether or not reading succeeds.
            success(input.use { StreamUtils2.streamToString(it) })
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // 读取失败时记录日志，并返回空字符串
        val content = when (readResult) {
            is Either.Left -> Either.Left("loadAssetsFile exception".e())
            is Either.Right -> readResult
        }
        // Returns the read text, or the default when reading failed.
        return content.successOrDefault("")
    }
}
