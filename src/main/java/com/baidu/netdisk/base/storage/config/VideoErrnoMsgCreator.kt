/*
 * Parses a JSON body into VideoErrnoMsgConfig, whose error list may itself be null. Any Throwable
 * from JsonUtils.fromJson goes to e and becomes a failure, so the caller gets a nullable config.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

/**
 * description:视频错误码错误提示解析类
 */
@Tag("ConfigVideoErrnoMsgCreator")
class VideoErrnoMsgCreator {

    fun parseVideoErrnoMsg(body: String): VideoErrnoMsgConfig? {
        val either: Either<Throwable, VideoErrnoMsgConfig?> = try {
            success(JsonUtils.fromJson(body, VideoErrnoMsgConfig::class.java))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Only a non-null message is passed to d, and the throwable itself is dropped here.
        return either.leftMap {
            it.message?.let { message -> d(message) }
        }.successOrNull()
    }
}
