/*
 * Groups parsed BackgroundBackupConfigAreaItem entries from cfg_list with the cfg_version of the
 * whole list.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class BackgroundBackupConfigArea(
    @SerializedName("cfg_list")
    val backgroundBackupConfigList: List<BackgroundBackupConfigAreaItem>,
    @SerializedName("cfg_version")
    val cfgVersion: Long
)
