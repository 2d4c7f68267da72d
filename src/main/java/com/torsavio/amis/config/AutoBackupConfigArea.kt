/*
 * Groups parsed AutoBackupConfigAreaItem entries from cfg_list with the cfg_version of the whole
 * list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class AutoBackupConfigArea(
    @SerializedName("cfg_list")
    val autoBackupConfigList: List<AutoBackupConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
