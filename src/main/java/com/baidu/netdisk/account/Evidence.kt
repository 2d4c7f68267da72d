/*
 * Parcelable pair of uid and bduss, captured so the pair can later be checked against the
 * signed-in session. isValid routes through ifEvidenceValid, so both share one matching rule. The
 * parcel form is the two strings in a fixed order.
 */
package com.baidu.netdisk.account

import android.os.Parcel
import android.os.Parcelable

//数据模型，用于验证登入状态
data class Evidence(
    val uid: String,
    val bduss: String
) : Parcelable {

    /** Whether this is the signed-in session's evidence, by the rule of [ifEvidenceValid]. */
    fun isValid(): Boolean {
        // The callback runs only when both stored values are non-empty and equal to this pair, so
        // any mismatch or empty field leaves this false.
        var valid = false
        ifEvidenceValid(this) { valid = true }
        return valid
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(bduss)
    }

    companion object CREATOR : Parcelable.Creator<Evidence> {
        override fun createFromParcel(parcel: Parcel): Evidence {
            // Reads in the same order writeToParcel wrote, uid then bduss; a null string in the
            // parcel throws at the !! instead of building a half-empty Evidence.
            return Evidence(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Evidence?> {
            return arrayOfNulls(size)
        }
    }
}
