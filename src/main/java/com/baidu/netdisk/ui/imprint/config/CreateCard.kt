/*
 * Holds one imprint creation card, parsed from JSON through its SerializedName keys, and lets it
 * travel in a Parcel. writeToParcel and createFromParcel handle the five strings in the same
 * order: id, image, title, action text, action URL. Changing the order in one without the other
 * moves values into the wrong fields.
 */
package com.baidu.netdisk.ui.imprint.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 印记创建卡片
 */
@EfficientJson
data class CreateCard(@SerializedName("imprint_create_id")                val id:          String?,
                      @SerializedName("imprint_create_image")             val imageUrl:    String?,
                      @SerializedName("imprint_create_title")             val title:       String?,
                      @SerializedName("imprint_create_action_text")       val desc:        String?,
                      @SerializedName("imprint_create_action_url")        val contentUrl:  String?                         )
    : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateCard> {
        override fun createFromParcel(parcel: Parcel) =
            CreateCard(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<CreateCard>(size)
    }

    /**
     * The id is not checked, so a card with a null id and the other four fields non-blank is
     * valid, while a title of only spaces makes the card invalid.
     */
    val isValid: Boolean get() = !imageUrl.isNullOrBlank() && !title.isNullOrBlank() && !desc.isNullOrBlank()
            && !contentUrl.isNullOrBlank()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(contentUrl)
    }
}
