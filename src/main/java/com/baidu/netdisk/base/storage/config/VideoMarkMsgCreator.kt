/*
 * Parses a JSON body into MarkConfig using the same catch-all Either pattern. Any Throwable from
 * JsonUtils.fromJson goes to e and becomes a failure, so callers must handle a null config.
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
 * description:视频Mark解析
 */
@Tag("ConfigVideoErrnoMsgCreator")
class VideoMarkMsgCreator {

    fun parseVideoMarkMsg(body: String): MarkConfig? {
        val either: Either<Throwable, MarkConfig?> = try {
            success(JsonUtils.fromJson(body, MarkConfig::class.java))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Only a non-null failure message is passed to d before the failure is discarded.
        return either.leftMap {
            it.message?.let { message -> d(message) }
        }.successOrNull()
    }

}
