/*
 * Holds one preview segment: optional start and end times, an optional url and an optional list of
 * VideoPreviewImage entries. It is carried through Android Parcels field by field. writeToParcel
 * and the creator must agree on the order startTime, endTime, url, images. The nested images are
 * written and read by VideoPreviewImage's own methods.
 */
package com.baidu.netdisk.video.ui.preview.video.model

import android.os.Parcel
import android.os.Parcelable

class VideoPreviewData(
        var startTime: Int? = null,
        var endTime: Int? = null,
        var url: String? = null,
        var images: List<VideoPreviewImage>? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR = VideoPreviewDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each optional Int is a 1/0 flag plus a value when present; startTime 3 and endTime null
     * write 1, 3, 0 before the url.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(startTime != null) {
            dest.writeInt(1)
            dest.writeInt(startTime ?: 0)
        } else {
            dest.writeInt(0)
        }
        if(endTime != null) {
            dest.writeInt(1)
            dest.writeInt(endTime ?: 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(url)
        // The images part is a presence flag, then a count, then each image's fields; a null list
        // writes only 0.
        if(images != null) {
            dest.writeInt(1)
            dest.writeInt(images?.size ?: 0)
            images?.forEach {
                it.writeToParcel(dest,0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class VideoPreviewDataCreator : Parcelable.Creator<VideoPreviewData> {
        /**
         * Reads fields in the same order they were written; a mismatch would shift every later
         * read, including those of the enclosing VideoPreview.
         */
        override fun createFromParcel(source: Parcel): VideoPreviewData {
            return VideoPreviewData(
                    if(source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if(source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    if(source.readInt() != 0) {
                        val loop = source.readInt()
                        val list = ArrayList<VideoPreviewImage>(loop)
                        for(i in 0 until loop) {
                            list.add(VideoPreviewImage.CREATOR.createFromParcel(source))
                        }
                        list
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<out VideoPreviewData?> {
            return arrayOfNulls(size)
        }
    }

}
