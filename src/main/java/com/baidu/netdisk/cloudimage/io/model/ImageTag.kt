package com.baidu.netdisk.cloudimage.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parcels carry a presence marker followed by every field; Gson fills them from JSON.
 */
open class ImageTag : Parcelable {
    //tag类型
    @JvmField
    @SerializedName("tag_type")
    var tagType: Int = 0

    //tag id
    @JvmField
    @SerializedName("tag_id")
    var tagId: String = ""

    //tag名字
    @JvmField
    @SerializedName("tag_name")
    var tagName: String = ""

    //是否展示
    @JvmField
    @SerializedName("is_show")
    var isShow: Int = 0

    //是否可修改
    @JvmField
    @SerializedName("is_modify")
    var isModify: Int = 0

    override fun toString() = "ImageTag{" +
            "tagId=$tagId" +
            ", tagName='$tagName'" +
            ", isShow=$isShow" +
            ", isModify=$isModify" +
            '}'

    /**
     * 判断tag是否是证件类型的tag
     */
    fun isCertificate(tag: String) : Boolean {
        // Exact string match only: " 22" or "0600" is not a certificate tag. The same codes sit as
        // private constants in ImageTagCodes, so both lists must be edited together.
        return    ( tag == "22"
                || tag == "600"
                || tag == "601"
                || tag == "602"
                || tag == "603"
                || tag == "604"
                || tag == "605"
                || tag == "606"
                || tag == "607"
                || tag == "700"
                || tag == "701"
                || tag == "702"
                || tag == "703")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageTag> = ImageTagCreator()
    }

    internal class ImageTagCreator : Parcelable.Creator<ImageTag> {

        override fun createFromParcel(source: Parcel): ImageTag? {
            // A zero marker yields null; writeToParcel always writes 1 followed by the fields,
            // which are read back here in the same order.
            return if (source.readInt() != 0) ImageTag().apply {
                tagType = source.readInt()
                tagId = source.readString() ?: ""
                tagName = source.readString() ?: ""
                isShow = source.readInt()
                isModify = source.readInt()
            } else null;
        }

        override fun newArray(size: Int): Array<ImageTag?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence flag is written first, then the fields; createFromParcel reads them in
        // this order, so adding fields means changing both sides in the same order.
        dest.writeInt(1);
        dest.writeInt(tagType)
        dest.writeString(tagId)
        dest.writeString(tagName)
        dest.writeInt(isShow)
        dest.writeInt(isModify)
    }
}
