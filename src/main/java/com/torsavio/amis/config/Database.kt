/*
 * Pairs the JSON cfg_version value with the cfg_list entries, which are read into items.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class Database(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val items: List<DatabaseItem>
) {

}
