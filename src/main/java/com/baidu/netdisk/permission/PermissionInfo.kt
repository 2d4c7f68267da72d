/*
 * Describes one permission request as a Parcelable: the permission names, a type number and four
 * optional dialog texts. It can travel in an Intent or a Bundle between the requester, the dialog
 * screen and the result receivers. writeToParcel and PermissionInfoCreator must stay in step field
 * by field.
 */
package com.baidu.netdisk.permission

import android.os.Parcel
import android.os.Parcelable

data class PermissionInfo(
        val permissions: Array<String>,
        val PermissionType: Int,
        val IndroduceDialogContentText: String?,
        val IndroduceDialogSubContentText: String?,
        val DeterrentDialogContentText: String?,
        val DeterrentDialogSubContentText: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PermissionInfo> = PermissionInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order: the array, the int, then the four strings.
     * createFromParcel reads them back in exactly this order, so adding or reordering a field
     * means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(permissions)
        dest.writeInt(PermissionType)
        dest.writeString(IndroduceDialogContentText)
        dest.writeString(IndroduceDialogSubContentText)
        dest.writeString(DeterrentDialogContentText)
        dest.writeString(DeterrentDialogSubContentText)
    }

    class PermissionInfoCreator : Parcelable.Creator<PermissionInfo> {
        override fun createFromParcel(source: Parcel): PermissionInfo {
            // createStringArray rebuilds the array from the length and elements that
            // writeStringArray stored, so a zero-length array round-trips as zero-length.
            val permissions = source.createStringArray()
            val permissionType = source.readInt()
            val introduceDialogContentText = source.readString()
            val introduceDialogSubContentText = source.readString()
            val deterrentDialogContentText = source.readString()
            val deterrentDialogSubContentText = source.readString()
            return PermissionInfo(
                    permissions,
                    permissionType,
                    introduceDialogContentText,
                    introduceDialogSubContentText,
                    deterrentDialogContentText,
                    deterrentDialogSubContentText
            )
        }

        /**
         * newArray lets the framework allocate typed arrays when it unparcels lists of this class.
         */
        override fun newArray(size: Int): Array<PermissionInfo?> = arrayOfNulls(size)
    }
}
