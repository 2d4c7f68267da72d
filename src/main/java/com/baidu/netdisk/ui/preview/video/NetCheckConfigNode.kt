/*
 * Parcelable data class for one network check config node, with its fields mapped from Gson
 * serialized names.
 */
package com.baidu.netdisk.ui.preview.video

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Description 见 NetCheckConfig
 */
@Parcelize
data class NetCheckConfigNode(
    @SerializedName("node_key") val node_key: String,
    @SerializedName("network_check_switch") val network_check_switch: Int,
    @SerializedName("network_check_hosts") val network_check_hosts: String
) : Parcelable {
    /**
     * Prints only the switch value, leaving out the key and hosts.
     */
    override fun toString(): String {
        return "network_check_switch:$network_check_switch"
    }
}
