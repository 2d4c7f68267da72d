/*
 * Maps one upgrade entry's JSON keys onto properties, pairing old and new nav and question fields.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only version, node key and node name are non-null; each href and show field may be null.
 */
data class HugeUpgradeItem(
    @SerializedName("cfg_version")
    val amisCfgVersion: Long,
    @SerializedName("new_nav_href")
    val amisNewNavHref: String?,
    @SerializedName("new_nav_show")
    val amisNewNavShow: Long?,
    @SerializedName("new_question_href")
    val amisNewQuestionHref: String?,
    @SerializedName("node_key")
    val amisNodeKey: String,
    @SerializedName("node_name")
    val amisNodeName: String,
    @SerializedName("old_nav_href")
    val amisOldNavHref: String?,
    @SerializedName("old_nav_show")
    val amisOldNavShow: Long?,
    @SerializedName("old_question_href")
    val amisOldQuestionHref: String?
)
