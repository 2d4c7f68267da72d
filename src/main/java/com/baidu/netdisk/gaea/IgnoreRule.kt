/*
 * One white-list rule for ignoring an exception; it counts as strict only when ignoreLevel is 1,
 * which is also the constructor default.
 */
package com.baidu.netdisk.gaea

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 白名单中的一条异常忽略规则，ignore_level 为 1 时为严格忽略
 */
@EfficientJson
internal data class IgnoreRule(
        @SerializedName("name")
        val name: String,

        @SerializedName("keyword")
        val keyword: String?,

        @SerializedName("ignore_level")
        val ignoreLevel: Int = 1
) {

    val isStrictIgnore: Boolean
        get() = ignoreLevel == 1

    /**
     * Replaces the data class default text, printing the rule under the label IgnoreException.
     */
    override fun toString(): String {
        return "IgnoreException(name=$name, keyword=$keyword, ignoreLevel=$ignoreLevel)"
    }

}
