/*
 * Pairs a node key with its Flutter business node content, taking both from the JSON keys named in
 * @SerializedName. It carries both strings through an Android Parcel: writeToParcel writes nodeKey
 * then content, and FlutterBizAreaNodeCreator reads them back in that order.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class FlutterBizAreaNode(
    @SerializedName("node_key")
    val nodeKey: String,
    // flutter业务节点内容
    @SerializedName("flutter_biz_node_content")
    val content: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlutterBizAreaNode> = FlutterBizAreaNodeCreator()
    }

    class FlutterBizAreaNodeCreator: Parcelable.Creator<FlutterBizAreaNode> {
        override fun createFromParcel(parcel: Parcel): FlutterBizAreaNode {
            // Both reads use !!, so a parcel that holds null for either string throws
            // NullPointerException instead of producing a node.
            return FlutterBizAreaNode(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlutterBizAreaNode?> {
            return arrayOfNulls(size)
        }
    }
}
