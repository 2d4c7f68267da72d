/*
 * Holds a video's preview thumbnail data and moves it across Android Parcels. writeToParcel writes
 * md5, then the image list, then the two optional intervals, and the nested creator reads them
 * back in that same order. Each image entry is a VideoPreviewData written inline by its own
 * writeToParcel, so the reader must consume exactly what that class wrote before it reads the
 * intervals. downloadImages builds account credentials and passes this object to a preview
 * service.
 */
package com.baidu.netdisk.video.ui.preview.video.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.video.ui.preview.video.IVideoMarkService
import com.baidu.netdisk.video.ui.preview.video.IVideoPlayService
import com.baidu.netdisk.video.ui.preview.video.IVideoPreviewService
import com.baidu.netdisk.video.ui.preview.video.VideoMarkServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPlayServiceImpl
import com.baidu.netdisk.video.ui.preview.video.VideoPreviewServiceImpl

class VideoPreview(
    var md5: String? = null,
    var images: List<VideoPreviewData>? = null,
    var smallImageInterval: Int? = null,//盲拖中的1-2弹框预览展示，间隔的单位为秒（一段一段），为空说明没有
    var bigImageInterval: Int? = null //底部bar的大快预览间隔,为空说明没有
) : Parcelable {
    companion object {
        @JvmField val CREATOR = VideoPreviewCreator()
    }

    override fun describeContents() = 0

    /**
     * Nullable values are written as a 1/0 presence flag, followed by the value only when it is
     * present; for example, smallImageInterval 5 and bigImageInterval null write 1, 5, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(md5)
        if(images != null) {
            dest.writeInt(1)
            // The ?: 0 fallbacks are only there for the compiler, since a var property is not
            // smart-cast after its null check.
            dest.writeInt(images?.size ?: 0)
            images?.forEach {
                // Each element writes its own fields inline, so a list of two writes 1, 2, then
                // both elements' data back to back.
                it.writeToParcel(dest,0)
            }
        } else {
            dest.writeInt(0)
        }
        if(smallImageInterval != null) {
            dest.writeInt(1)
            dest.writeInt(smallImageInterval ?: 0)
        } else {
            dest.writeInt(0)
        }
        if(bigImageInterval != null) {
            dest.writeInt(1)
            dest.writeInt(bigImageInterval ?: 0)
        } else {
            dest.writeInt(0)
        }
    }

    class VideoPreviewCreator : Parcelable.Creator<VideoPreview> {
        override fun createFromParcel(source: Parcel): VideoPreview {
            return VideoPreview(
                    source.readString(),
                    if(source.readInt() != 0) {
                        // A list written as 1, 0 comes back as an empty list, not as null; only a
                        // 0 flag yields null.
                        val loop = source.readInt()
                        val ret = ArrayList<VideoPreviewData>(loop)
                        for( i in 0 until loop) {
                            ret.add(VideoPreviewData.CREATOR.createFromParcel(source))
                        }
                        ret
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

        override fun newArray(size: Int): Array<out VideoPreview?> {
            return arrayOfNulls(size)
        }

    }

    fun downloadImages(context: Context) {
        // Uid and bduss are read from the current AccountUtils instance each time this runs.
        val accovunt = Evidence(AccountUtils.getInstance().getUid(), AccountUtils.getInstance().getBduss())
        // pick the service implementation registered for the requested interface
        val service = when (IVideoPreviewService::class) {
            // The match subject is IVideoPreviewService::class itself, so the second branch is the
            // one taken, using a VideoPreviewServiceImpl built on the application context.
            IVideoMarkService::class -> VideoMarkServiceImpl(context.applicationContext) as IVideoPreviewService
            IVideoPreviewService::class -> VideoPreviewServiceImpl(context.applicationContext)
            IVideoPlayService::class -> VideoPlayServiceImpl(context.applicationContext) as IVideoPreviewService
            else -> throw IllegalArgumentException("找不到服务" + IVideoPreviewService::class)
        }
        service.fetchPreview(accovunt, this)
    }

}
