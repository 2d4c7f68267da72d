/*
 * Groups the cloud images of one folder path for a record card and parcels them for RecordCard's
 * folder list. The image list is never null, so its parcel form is a count followed by each
 * CloudFile.
 */
package com.baidu.netdisk.medialibrary.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.google.gson.annotations.SerializedName

data class RecordFolder(
    @SerializedName("folder_path")
    val folderPath: String,

    @SerializedName("image_list")
    val imageList: ArrayList<CloudFile>
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<CloudFile>(size).apply {
                repeat(size) {
                    // writeParcelable stores each file's class name with its data, so reading
                    // needs a class loader that can load CloudFile; this uses RecordFolder's
                    // loader.
                    add(parcel.readParcelable(RecordFolder::class.java.classLoader))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderPath)
        parcel.writeInt(imageList.size)
        imageList.forEach(action = {
            parcel.writeParcelable(it, flags)
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordFolder> = object : Parcelable.Creator<RecordFolder> {
            override fun createFromParcel(parcel: Parcel): RecordFolder {
                return RecordFolder(parcel)
            }

            override fun newArray(size: Int): Array<RecordFolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
