package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

/**
 * 仅负责将 JSON 解析为 ProjectionConfig，不进行初始化。
 *
 */
@Tag("ConfigProjectionCreator")
class ProjectionConfigReader {

    /**
     * 解析投屏配置 JSON
     *
     * @param body JSON 字符串
     * @return 成功返回 [ProjectionConfig]，失败时记录日志并返回 null
     */
    fun parseConfig(body: String): ProjectionConfig? {
        // Any parse exception is logged and turned into null. No default ProjectionConfig is built
        // here, so callers must supply one.
        return runCatching {
            JsonUtils.fromJson(body, ProjectionConfig::class.java)
        }.onFailure {
            it.e()
            it.message?.d()
        }.getOrNull()
    }
}
