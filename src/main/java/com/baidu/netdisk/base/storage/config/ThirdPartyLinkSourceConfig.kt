/*
 * Maps link keys to display names from a server JSON list. Non-empty input is parsed into a second
 * instance whose list is taken; failures are logged through e() and leave list null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

@Tag("ConfigThirdPartyLinkSource")
class ThirdPartyLinkSourceConfig(json: String?) {

    @SerializedName("link_source_list")
    var list: ArrayList<ThirdPartyLinkSource>? = null

    init {
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    private fun init(body: String?) {
        runCatching {
            d("json:$body")
            JsonUtils.fromJson(body, ThirdPartyLinkSourceConfig::class.java)?.let {
                list = it.list
            }
        }.onFailure(::e)
    }

    fun findLink(linkKey: String?): String?{
        // Returns the name of the first entry whose key equals linkKey, or null when list is null
        // or nothing matches.
        return list?.find { linkKey == it.key }?.name
    }

}
