/*
 * Holds the quota-error dialog text, which defaults to an app string resource, and a refresh
 * interval that defaults to 300000 ms (5 minutes). reloadFromServer reads the stored server value
 * for FEEDBACK_QUOTA_ERROR_CONFIG and parses it into a new instance.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.basemodule.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

/**
 * 反馈配额错误提示配置
 *
 * 字段名必须与 JSON key 一致，否则解析后为空。
 */
@EfficientJson
class QuotaErrorConfig(
    @SerializedName("quota_error_text")
    val quotaErrorDialogContent: String = BaseApplication.getInstance().resources.getString(R.string.feedback_quota_error),

    //刷新间隔，单位：毫秒
    @SerializedName("refresh_interval")
    val refreshInterval: Long = 5 * 60 * 1000L
) {

    /**
     * 从下发的服务端配置重新解析；失败时返回当前对象。
     */
    fun reloadFromServer(): QuotaErrorConfig {
        // Parse exceptions are logged, and both they and a null result fall back to this, so the
        // caller keeps the current values.
        return runCatching {
            JsonUtils.fromJson(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.FEEDBACK_QUOTA_ERROR_CONFIG),
                QuotaErrorConfig::class.java
            )
        }
            .onFailure { it.e() }
            .getOrNull() ?: this
    }
}
