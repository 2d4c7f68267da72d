/*
 * Maps one node entry: its version, key and name, plus an optional number under the JSON key foo.
 * Gson binds all of them through SerializedName.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class NodeConfig(
        @SerializedName("cfg_version")
        val amisCfgVersion: Long,
        @SerializedName("foo")
        val amisFoo: Long?,
        @SerializedName("node_key")
        val amisNodeKey: String,
        @SerializedName("node_name")
        val amisNodeName: String
) {
    override fun toString(): String {
        return "FooItem(amisCfgVersion=$amisCfgVersion, amisFoo=$amisFoo, amisNodeKey=$amisNodeKey, amisNodeName=$amisNodeName)"
    }
}
