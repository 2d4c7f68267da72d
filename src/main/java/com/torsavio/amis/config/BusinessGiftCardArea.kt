/*
 * Gson fills giftCardItems from the "cfg_list" array and cfgVersion from "cfg_version".
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BusinessGiftCardArea(
    @SerializedName("cfg_list")
    val giftCardItems: List<BusinessGiftCardAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
