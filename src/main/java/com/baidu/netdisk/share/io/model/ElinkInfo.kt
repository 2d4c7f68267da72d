/*
 * Elink info read from JSON and passed through a Parcel; writeToParcel and CREATOR must keep the
 * same field order, and the nullable flag travels as a presence int plus its value.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * e链空间信息
 */
@EfficientJson
data class ElinkInfo(
        @SerializedName("isElink") val isElink: Int,
        @SerializedName("Elink_opuk") val elinkOpuk: String?,
        /** e空间业务方返回的提示语 */
        @SerializedName("Elink_memo") val elinkMemo: String?,
        /** 是否生效，"true”代表沙盒白名单管控下，禁用 E空间跳转入口 */
        @SerializedName("eflag_disable") val eflagDisable: Boolean?
): Parcelable {
    /**
     * True only when isElink equals SPACE_ENTERPRISE (1); any other value, such as 0, gives false.
     */
    val isEspaceLink:Boolean
        get() = isElink == (SPACE_ENTERPRISE)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElinkInfo> = object : Parcelable.Creator<ElinkInfo> {
            // Reads isElink, opuk and memo, then a presence int: 0 gives null, otherwise the next
            // int sets the flag, so ints 1,1 give true.
            override fun createFromParcel(`in`: Parcel): ElinkInfo =
                    ElinkInfo(
                            `in`.readInt(),
                            `in`.readString(),
                            `in`.readString(),
                            if (`in`.readInt() != 0) `in`.readInt() != 0 else null)

            override fun newArray(size: Int): Array<ElinkInfo?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel?.let {
              it.writeInt(isElink)
              it.writeString(elinkOpuk)
              it.writeString(elinkMemo)
              // Written before the value so the reader knows whether a second int follows.
              it.writeInt(if (eflagDisable != null) 1 else 0)
              eflagDisable?.apply {
                  it.writeInt(if (eflagDisable) 1 else 0)
              }
          }
    }


}
