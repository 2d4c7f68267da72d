/*
 * Builds a fix-ad config from a raw JSON string and always returns an instance. It parses the
 * string twice, once into the class and once into a raw JsonObject, and uses the raw object to
 * tell a present flag from an absent one. Missing text falls back to a fixed string, and missing
 * or null flags fall back to true.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 固定广告文案与开关配置
 *
 * 字段名必须与下发 JSON 一致，不要改 @SerializedName。
 */
@EfficientJson
@Tag("ConfigFixAd")
class FixAdConfig(
    @SerializedName("fix_ad_text")
    val text: String,
    @SerializedName("fix_splash_ad")
    val fixSplashAd: Boolean,
    @SerializedName("fix_home_banner_ad")
    val fixHomeBannerAd: Boolean
) {
    companion object {
        fun parse(rawValue: String?): FixAdConfig {
            val config = runCatching {
                JsonUtils.fromJson<FixAdConfig?>(rawValue.d(), FixAdConfig::class.java)
            }.getOrNull()
            // The typed result can't show whether a flag key existed, so the raw object is
            // checked: {"fix_splash_ad":false} keeps false, while {} or a JSON null gives true.
            val fields = runCatching { JsonParser().parse(rawValue.d()).asJsonObject }.getOrNull()
            // 解析失败或缺字段时逐项用默认值兜底
            return FixAdConfig(
                config?.text ?: "超级会员去广告",
                config?.fixSplashAd?.takeIf { fields?.get("fix_splash_ad")?.isJsonNull == false } ?: true,
                config?.fixHomeBannerAd?.takeIf { fields?.get("fix_home_banner_ad")?.isJsonNull == false } ?: true
            )
        }
    }
}
