/*
 * Holds one button's label and jump link, read from JSON under the Gson field names, and passes it
 * between Android components as a Parcelable. The creator reads the two strings back in the same
 * order that writeToParcel writes them.
 */
package com.baidu.netdisk.ui.cloudp2p.config

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 底部按钮类
 */

@EfficientJson
data class BottomButton @JvmOverloads constructor(
    @SerializedName("button_name") val buttonName: String = "",
    @SerializedName("android_skip_url") val skipUrl: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(buttonName)
            writeString(skipUrl)
        }
    }

    class BottomButtonCreator : Parcelable.Creator<BottomButton> {
        /**
         * Reads must follow the write order, name then link, and each !! throws if its string
         * comes back null.
         */
        override fun createFromParcel(`in`: Parcel) = with(`in`) {
            BottomButton(
                readString()!!, readString()!!
            )
        }

        override fun newArray(size: Int): Array<BottomButton?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomButton> = BottomButtonCreator()
    }

}
