/*
 * Follows the Database wrapper shape, with cfg_version plus a cfg_list read into
 * DefineCardsAreaItem entries.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class DefineCardsArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisDefineCardsAreaItems: List<DefineCardsAreaItem>
) {

}
