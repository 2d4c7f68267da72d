/*
 * Turns a JSON body into a VideoExperimentConfig. Any Throwable thrown by JsonUtils.fromJson is
 * caught, passed to e and wrapped as a failure, so the caller receives a nullable config instead
 * of an exception.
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
 * description:视频播放反馈解析类
 */
@Tag("ConfigVideoExperimentCreator")
class ExperimentConfigLoader {

    fun parseVideoExperiment(body: String): VideoExperimentConfig? {
        val either: Either<Throwable, VideoExperimentConfig?> = try {
            success(JsonUtils.fromJson(body, VideoExperimentConfig::class.java))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // leftMap works only on the failure side, and a throwable with a null message is not
        // passed to d.
        return either.leftMap {
            it.message?.let { message -> d(message) }
        }.successOrNull()
    }
}
