/*
 * Tag node from the share tag config. It is read from JSON by the serialized names and passed
 * between Android components as a Parcelable.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class MyShareTagNode(
    @SerializedName("node_key") val nodeKey: String,//后台key
    @SerializedName("node_name") val nodeName: String,//展示文本
    @SerializedName("cfg_version") val nodeVersion: Long,//版本号
    @SerializedName("enterprise_share_content") val enterpriseShareContent: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written as string, string, long, string; createFromParcel must read them back in
   * exactly this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(nodeKey)
    parcel.writeString(nodeName)
    parcel.writeLong(nodeVersion)
    parcel.writeString(enterpriseShareContent)
  }

  class ShareTagNodeCreator : Parcelable.Creator<MyShareTagNode> {
    override fun createFromParcel(`in`: Parcel): MyShareTagNode {
      return MyShareTagNode(`in`.readString(), `in`.readString(), `in`.readLong(), `in`.readString())
    }

    override fun newArray(size: Int): Array<MyShareTagNode?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is the name Android looks up to rebuild
     * the object from a Parcel.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MyShareTagNode> = ShareTagNodeCreator()
  }
}
