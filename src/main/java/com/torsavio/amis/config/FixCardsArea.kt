/*
 * Wraps a versioned cfg_list of card-area items for Gson.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class FixCardsArea(
    @SerializedName("cfg_version") val cfgVersion: Long,
    @SerializedName("cfg_list") val amisFixCardsAreaItems: List<FixCardsAreaItem>
);
