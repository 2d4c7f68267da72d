package com.baidu.netdisk.video.ui.preview.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries four optional Int values for one preview image through Android Parcels. startData,
 * endData, startTime and endTime are each stored as a presence flag, followed by the value only
 * when it is set. The creator reads the four flag/value pairs back in the same order, turning a 0
 * flag into null.
 */
class VideoPreviewImage(
        var startData: Int? = null,
        var endData: Int? = null,
        var startTime: Int? = null,
        var endTime: Int? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR = VideoPreviewImageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one to eight ints: startData null, endData 7, startTime 0 and endTime null give 0, 1,
     * 7, 1, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(startData != null) {
            dest.writeInt(1)
            dest.writeInt(startData ?: 0)
        } else {
            dest.writeInt(0)
        }
        if(endData != null) {
            dest.writeInt(1)
            dest.writeInt(endData ?: 0)
        } else {
            dest.writeInt(0)
        }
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
    }

    class VideoPreviewImageCreator : Parcelable.Creator<VideoPreviewImage> {
        /**
         * A zero value keeps its 1 flag, so it comes back as 0 rather than null; only a 0 flag
         * gives null.
         */
        override fun createFromParcel(source: Parcel): VideoPreviewImage {
            return VideoPreviewImage(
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
                    if(source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if(source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    }
            )
        }

        override fun newArray(size: Int): Array<out VideoPreviewImage?> {
            return arrayOfNulls(size)
        }
    }

}
