/*
 * Holds one certification entrance entry decoded by Gson, with its title, image, link and
 * cert_potential_active value.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Only the version, node key and node name have non-null types.
 */
data class EnterpriseCertEntranceItem(
    @SerializedName("cert_href") val amisCertHref: String?,
    @SerializedName("cert_image") val amisCertImage: String?,
    @SerializedName("cert_potential_active") val amisCertPotentialActive: Long?,
    @SerializedName("cert_title") val amisCertTitle: String?,
    @SerializedName("cfg_version") val amisCfgVersion: Long,
    @SerializedName("node_key") val amisNodeKey: String,
    @SerializedName("node_name") val amisNodeName: String,
)
