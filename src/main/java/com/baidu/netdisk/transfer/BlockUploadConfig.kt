/*
 * Holds block-upload settings parsed from a JSON body. The constructor parses a non-empty body
 * through init, which decodes a second instance and copies its four fields onto this one. Fields
 * start at built-in defaults, so a skipped or failed parse leaves them unchanged.
 */
package com.baidu.netdisk.transfer

import android.text.TextUtils
import com.baidu.netdisk.executor.task.LibTaskSchedulerMgr
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either

@EfficientJson
class BlockUploadConfig(
    body: String,
) {

    @SerializedName("is_enabled")
    var isEnabled: Boolean = true

    @SerializedName("maximum_pool_size")
    var maximumPoolSize: Int = LibTaskSchedulerMgr.defaultMaxPoolSize

    @SerializedName("increase_step")
    var increaseStep: Int = LibTaskSchedulerMgr.poolSizeStep

    @SerializedName("decrease_step")
    var decreaseStep: Int = 1

    // 供 Gson 使用，保证字段默认值生效
    private constructor() : this("")

    init {
        // An empty body skips parsing, and the private constructor depends on this: the instance
        // decoded inside init never parses again.
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * Can be called again later; each successful parse overwrites all four fields, while any
     * throwable is logged under the block-upload tag and changes nothing.
     */
    fun init(body: String) {
        val result: Either<Throwable, BlockUploadConfig> = try {
            success(JsonUtils.fromJson(body, BlockUploadConfig::class.java))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val blockUploadConfig: BlockUploadConfig? = when (result) {
            is Either.Left -> {
                Logger2.d(BlockUploadLogTag.TAG, result.value.message)
                null
            }
            is Either.Right -> result.successOrNull()
        }

        blockUploadConfig?.let {
            isEnabled = blockUploadConfig.isEnabled
            maximumPoolSize = blockUploadConfig.maximumPoolSize
            increaseStep = blockUploadConfig.increaseStep
            decreaseStep = blockUploadConfig.decreaseStep
        }
    }

}
