/*
 * A Parcelable widget value with a URL and an integer id. It is embedded in UserInfoBean, and
 * createFromCursor changes it in place through the update methods.
 */
package com.baidu.netdisk.personinfo

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class UserWidget(
        @SerializedName("widget_url")
        var widgetUrl: String = "",
        @SerializedName("widget_id")
        var widgetId: Int = 0
) : Parcelable {

    /**
     * Changes this instance in place, so every holder of the reference sees the new value.
     */
    fun updateWidgetUrl(s: String) {
        widgetUrl = s
    }

    fun updateWidgetId(id: Int) {
        widgetId = id
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetUrl)
        parcel.writeInt(widgetId)
    }

    companion object CREATOR : Parcelable.Creator<UserWidget> {
        /**
         * Reads the URL before the id, the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = UserWidget(
                parcel.readString(),
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserWidget>(size)
    }
}
