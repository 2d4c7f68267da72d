/*
 * Models one video mark parsed from JSON (mark time, description, thumbnail) and parcels its three
 * strings in a fixed order. It also caches mark thumbnails on disk. `ensureGetContactAvatarPath`
 * creates a per-fsid folder under the app cache directory, and `getThumbPath` writes bytes into a
 * file named by a mark time inside it. `thumb2Bitmap` and `thumb2ByteArray` read back the file
 * named by this mark's own `markTime`, so they find only files written with that same value. Every
 * path goes through `childInside`, which rejects names resolving outside their parent folder.
 */
package com.baidu.netdisk.video.ui.preview.video.model.response

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.fp.Either
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Tag("VideoMark")
data class VideoMark(
    @SerializedName("marktime") val markTime: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("thumb") val thumb: String
) : Parcelable {
    class VideoMarkCreator : Parcelable.Creator<VideoMark> {
        override fun createFromParcel(parcel: Parcel): VideoMark {
            // Fields are read in the order `writeToParcel` writes them (markTime, desc, thumb); a
            // null string at any position makes `!!` throw.
            return VideoMark(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoMark?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoMark> = VideoMarkCreator()
    }

    /**
     * 转换成秒
     */
    val markSecondTime: Int get() {
        var seconds = 0
        //转换为秒
        markTime.split(":").map {
            // Each colon-separated part shifts the total by 60. For example, "01:02:03" gives
            // ((0*60+1)*60+2)*60+3 = 3723, and a non-numeric part counts as 0, so "1:xx" gives 60.
            seconds = seconds * 60 + (it.toIntOrNull() ?: 0)
        }
        return seconds
    }

    fun thumb2Bitmap(context: Context, fsid: String): Bitmap? {
        val fileName = ensureGetContactAvatarPath(context, fsid)
        // Returns null if `markTime` resolves outside the fsid folder; `decodeFile` also yields
        // null for a missing or undecodable file.
        val file = childInside(File(fileName), markTime) ?: return null
        return BitmapFactory.decodeFile(file.path)
    }

    @Throws(IOException::class)
    fun thumb2ByteArray(context: Context, fsid: String): ByteArray {
        val fileName = ensureGetContactAvatarPath(context, fsid)
        // Unlike `thumb2Bitmap`, a rejected mark time becomes an `IOException`; `readBytes` also
        // throws if the file is absent.
        val file = childInside(File(fileName), markTime)
            ?: throw IOException("invalid mark time: $markTime")
        val byteArray = file.readBytes()
        d("byteArray:$byteArray")
        return byteArray
    }

    // 将缩略图字节写入缓存文件，成功时返回文件路径，否则返回空字符串
    @Throws(IOException::class)
    fun getThumbPath(bytes: ByteArray, context: Context, markTime: String, fsid: String):
            String {
        // Empty input returns before any folder or file is created.
        if(bytes.isEmpty()){
            return ""
        }
        val fileName = ensureGetContactAvatarPath(context, fsid)
        val file = childInside(File(fileName), markTime) ?: return ""
        // Any earlier file for this mark is removed and recreated empty before writing.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        d("decode bytes:$bytes")
        val output = FileOutputStream(file)
        // Opening the stream can still throw to the caller, but a failed write is logged and
        // turned into an empty-string result; `use` closes the stream either way.
        val result = try {
            success(output.use { it.write(bytes, 0, bytes.size) })
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        return result.map {
            file.path
        }.successOrDefault("")
    }

    fun ensureGetContactAvatarPath(context: Context, fsid: String): String {
        // Creates the thumbs folder and then the fsid subfolder when absent, and returns the
        // subfolder path; an fsid like "../x" raises `IllegalArgumentException`.
        val thumbsDir = File(context.cacheDir.path, VideoMarkThumbsConstants.THUMBS_DIR_NAME)
        if (!thumbsDir.exists()) {
            thumbsDir.mkdir()
        }
        val cacheFile = childInside(thumbsDir, fsid)
            ?: throw IllegalArgumentException("invalid fsid: $fsid")
        if (!cacheFile.exists()) {
            cacheFile.mkdir()
        }
        return cacheFile.path
    }

    private fun childInside(base: File, name: String): File? {
        val child = File(base, name)
        return try {
            // Keeps the child only if its canonical path starts with the base's canonical path
            // plus a separator. For example, "a" under /c/t gives /c/t/a, while ".." or "../b"
            // yield null, as does an `IOException` from canonicalization.
            val basePath = base.canonicalPath
            if (child.canonicalPath.startsWith(basePath + File.separator)) child else null
        } catch (exception: IOException) {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markTime)
        parcel.writeString(desc)
        parcel.writeString(thumb)
    }
}
