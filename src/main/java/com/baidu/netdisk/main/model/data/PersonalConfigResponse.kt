/*
 * Holds the user_define_tools list mapped by Gson and carries it across a Parcel. Only nodeKeyList
 * is written, so state inherited from BaseResponse is not carried through parceling.
 */
package com.baidu.netdisk.main.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
class PersonalConfigResponse(
    @SerializedName("user_define_tools")
    val nodeKeyList: List<String>?
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(nodeKeyList)
    }

    companion object CREATOR : Parcelable.Creator<PersonalConfigResponse> {
        override fun createFromParcel(parcel: Parcel): PersonalConfigResponse =
            PersonalConfigResponse(parcel.createStringArrayList())

        override fun newArray(size: Int): Array<PersonalConfigResponse?> = arrayOfNulls(size)
    }

}
