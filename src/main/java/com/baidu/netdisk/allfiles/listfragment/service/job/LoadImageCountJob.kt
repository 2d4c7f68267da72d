/*
 * Counts how many rows under a content Uri are images and how many are not, and hands both numbers
 * back through a ResultReceiver. performExecute first checks that the caller's evidence matches
 * the signed-in account. It then builds two selections from the bundle's selection plus
 * currentSelection using appendSelection, runs one query for each and reads each cursor's count.
 * The result travels as the Parcelable ImageCountInfo, so it can be sent through a Parcel to the
 * receiver's listener.
 */
package com.baidu.netdisk.allfiles.listfragment.service.job

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ui.cloudfile.FileCategory
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.v
import com.torsavio.kotlin.extension.w
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("LoadImageCountJob")
class LoadImageCountJob(private val context: Context,
                        private val evidence: Evidence,
                        private val loadParams: Bundle,
                        private val uri: Uri,
                        private val currentSelection: String,
                        private val resultReceiver: ResultReceiver
) : BaseReportJob("LoadImageCountJob") {


    override fun performExecute() {
        super.performExecute()

        d("Start execute")
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // Any missing uid or bduss, on either side, or any mismatch between the evidence and the
        // live account ends the job with a wrong result before any query runs.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            resultReceiver.wrong()
            w("Invalid account info")
            return
        }

        // 请求参数
        val args = loadParams
        // Selection
        var selection = args.getString("com.baidu.netdisk.EXTRA_SELECTION")
        // The caller's currentSelection is ANDed onto the bundle's selection, so both category
        // selections below include it and share the same selection args.
        selection = appendSelection(selection, currentSelection)
        // Selection args
        val selectionArgs = args.getStringArray("com.baidu.netdisk.EXTRA_SELECTION_ARGS")

        // Only the row count is read, so a single column is enough.
        val projection: Array<String> = arrayOf("file_name")

        // 图片和非图片统计项单独处理
        val imageSelection = appendSelection(selection, "file_category = ${FileCategory.IMAGE.ordinal}")
        v("Image selection: $imageSelection")

        // 统计非图片
        val otherSelection = appendSelection(selection, "file_category != ${FileCategory.IMAGE.ordinal}")
        v("Other selection: $otherSelection")

        val imageCursor = context.contentResolver.query(uri,
                projection,
                imageSelection,
                selectionArgs,
                null)
        // If the second query throws, the image cursor that is already open is closed before the
        // exception leaves performExecute; query failures are not turned into a zero result.
        val nonImageCursor = try {
            context.contentResolver.query(uri,
                projection,
                otherSelection,
                selectionArgs,
                null)
        } catch (throwable: Throwable) {
            imageCursor?.close()
            throw throwable
        }

        val result: Either<Throwable, Unit> = try {
            // use closes each cursor even on failure, and a null cursor counts as 0; if the image
            // count throws, the non-image cursor is closed here because its own use block is never
            // reached.
            val imageCount = try {
                imageCursor.use { it?.count ?: 0 }
            } catch (throwable: Throwable) {
                nonImageCursor?.close()
                throw throwable
            }
            val nonImageCount = nonImageCursor.use { it?.count ?: 0 }
            d("Image count: $imageCount, other count: $nonImageCount")
            success(resultReceiver.right(ImageCountInfo(imageCount, nonImageCount)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }

        // On failure the receiver still gets a right result, with both counts 0.
        if (result is Either.Left) {
            e(result.value.toString())
            resultReceiver.right(ImageCountInfo(0, 0))
        }
    }

    /**
     * Example: ("a=?", "b=1") gives "a=? AND b=1", (null, "b=1") gives "b=1", and an empty
     * appended value returns selection unchanged, null included.
     */
    private fun appendSelection(selection: String?, appended: String?): String? {
        var newSelection = selection
        if (!TextUtils.isEmpty(appended)) {
            newSelection = if (TextUtils.isEmpty(selection)) appended else "$selection AND $appended"
        }
        return newSelection
    }

    data class ImageCountInfo(val imageCount: Int, val nonImageCount: Int): Parcelable {
        companion object {
            @JvmField val CREATOR = ImageCountInfoCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imageCount)
            parcel.writeInt(nonImageCount)
        }

        class ImageCountInfoCreator : Parcelable.Creator<ImageCountInfo> {
            override fun createFromParcel(parcel: Parcel): ImageCountInfo {
                // Reads the ints in the order writeToParcel wrote them: imageCount first, then
                // nonImageCount.
                return ImageCountInfo(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ImageCountInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
