/*
 * Carries one projection TV operation entry mapped from JSON by its serialized names and makes it
 * Parcelable. writeToParcel writes the eight fields in constructor order, and ParcelCreator reads
 * them back in that same order, so the two must change together.
 */
package com.baidu.netdisk.projection

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ProjectionTvOperationConfig constructor(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("switch")
    val switch: Int,
    @SerializedName("btn_url")
    val skipUrl: String,
    @SerializedName("projection_tv_full_guide_subtitle")
    val bigTvGuideSubTitle: String,
    @SerializedName("projection_tv_full_guide_main_title")
    val bigTvGuideMainTitle: String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectionTvOperationConfig> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout, and switch, written fifth, is the only Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(switch)
        dest.writeString(skipUrl)
        dest.writeString(bigTvGuideSubTitle)
        dest.writeString(bigTvGuideMainTitle)
    }

    class ParcelCreator : Parcelable.Creator<ProjectionTvOperationConfig> {
        /**
         * Reads must match writeToParcel's order exactly, or values shift into the wrong fields;
         * each !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ProjectionTvOperationConfig {
            return ProjectionTvOperationConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProjectionTvOperationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
