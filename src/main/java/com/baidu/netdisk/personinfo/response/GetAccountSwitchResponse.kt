/*
 * Gson target for the account-switch query. errno comes from CloudP2PResponse and the JSON "list"
 * object is stored in mAccoutSwitch. The class is also Parcelable: it writes errno and then the
 * bean, and the Parcel constructor reads them back in that same order.
 */
package com.baidu.netdisk.personinfo.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean
import com.google.gson.annotations.SerializedName

/** 获取开关的response */
class GetAccountSwitchResponse : CloudP2PResponse, Parcelable {

    constructor() {}

    @SerializedName("list")
    var mAccoutSwitch: AccountSwitchBean? = null

    /**
     * Reads must follow writeToParcel's order; swapping them would read the bean's bytes as errno.
     */
    constructor(source: Parcel) {
        this.errno = source.readInt()
        this.mAccoutSwitch = source.readParcelable(AccountSwitchBean::class.java.classLoader)
    }

    override fun toString(): String {
        // Only errno is printed, so the parsers' debug log lines never show the switch contents.
        return "GetAccountSwitchResponse [errno=$errno]"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errno)
        dest.writeParcelable(mAccoutSwitch, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    object ParcelCreator : Parcelable.Creator<GetAccountSwitchResponse> {
        override fun createFromParcel(parcel: Parcel): GetAccountSwitchResponse {
            return GetAccountSwitchResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetAccountSwitchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private val TAG = "GetAccountSwitchResponse"

        @JvmField
        val CREATOR: Parcelable.Creator<GetAccountSwitchResponse> = object : Parcelable.Creator<GetAccountSwitchResponse> {
            override fun createFromParcel(source: Parcel): GetAccountSwitchResponse {
                return GetAccountSwitchResponse(source)
            }

            override fun newArray(size: Int): Array<GetAccountSwitchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
