/*
 * Versioned wrapper whose cfg_list array is read into diffProcessSettingItems, a list of
 * DiffProcesssSettingItem elements.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DiffProcesssSetting(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val diffProcessSettingItems: List<DiffProcesssSettingItem>
) {

}
