/*
 * Immutable tag node mapped from Gson JSON keys and, through Column annotations, to table columns.
 * id maps only to the _id column and keeps its own field name for Gson. Parceling writes six
 * fields in a fixed order that the creator reads back.
 */
package com.baidu.netdisk.filetag

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * 文件分类标签节点
 */
data class FileTagNode(
    @field:Column("_id")
    val id: Long,

    @SerializedName("node_key")
    @field:Column("node_key")
    val nodeKey: String,

    @SerializedName("node_name")
    @field:Column("node_name")
    val nodeName: String,

    @SerializedName("cfg_version")
    @field:Column("cfg_version")
    val version: Int,

    @SerializedName("file_tag_sys_dir")
    @field:Column("file_tag_sys_dir")
    val isSystem: Int,

    @SerializedName("match_rule")
    @field:Column("match_rule")
    val ruleList: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This field order must stay the same as the reads in FileTagNodeCreator, or values land
        // in the wrong properties.
        parcel.writeLong(id)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeInt(version)
        parcel.writeInt(isSystem)
        parcel.writeString(ruleList)
    }

    class FileTagNodeCreator : Parcelable.Creator<FileTagNode> {
        override fun createFromParcel(source: Parcel): FileTagNode {
            // The non-null asserts throw if a string slot held null. The properties are non-null
            // strings, so a parcel from writeToParcel reads back without that failure.
            return FileTagNode(
                id = source.readLong(),
                nodeKey = source.readString()!!,
                nodeName = source.readString()!!,
                version = source.readInt(),
                isSystem = source.readInt(),
                ruleList = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FileTagNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileTagNode> = FileTagNodeCreator()
    }
}
