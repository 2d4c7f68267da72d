package com.baidu.netdisk.ui.selfstarting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag

@Tag("BrandConfig")
data class BrandConfig(
        @field:SerializedName("brand")
        val brand: String?,
        @field:SerializedName("android_ver")
        val androidVersion: String?,
        @field:SerializedName("os_name")
        val osName: String?,
        @field:SerializedName("os_ver")
        val osVersion: String?,
        @field:SerializedName("self_starting_permission_guide")
        val selfStartingGuideConfig: String?) : Parcelable{

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     */
    override fun describeContents() = 0

    /**
     * Write this object's data into the given Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in the
        // same order. Adding, removing or reordering a field here must be mirrored there, or every
        // later value shifts into the wrong property.
        dest.apply {
            writeString(brand)
            writeString(androidVersion)
            writeString(osName)
            writeString(osVersion)
            writeString(selfStartingGuideConfig)
        }
    }

    companion object{

        @JvmField val CREATOR: Parcelable.Creator<BrandConfig> = BrandConfigCreator()

    }

    class BrandConfigCreator : Parcelable.Creator<BrandConfig>{
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): BrandConfig {
            // Each readString call consumes the next string written by writeToParcel. Null fields
            // survive the round trip because writeString accepts null and readString returns it.
            return BrandConfig(source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<BrandConfig?> {
            return arrayOfNulls(size)
        }


    }


}
