/*
 * Binds one cfg_list entry of AndroidCrashCatcherArea to properties through Gson, each from its
 * annotated JSON key.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * gaeaKey, gaeaWhiteList, looperKey and wildThreadSta are nullable, so callers must handle those
 * keys being absent.
 */
data class AndroidCrashCatcherAreaItem(
    @SerializedName("cfg_version")
    val cfgVersion: Long,
    @SerializedName("gaea_key")
    val gaeaKey: Long?,
    @SerializedName("gaea_white_list")
    val gaeaWhiteList: String?,
    @SerializedName("looper_key")
    val looperKey: Long?,
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("wild_thread_sta")
    val wildThreadSta: Long?
)
