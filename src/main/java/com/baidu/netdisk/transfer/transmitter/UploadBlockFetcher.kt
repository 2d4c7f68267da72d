/*
 * Computes an MD5 over the leading slice of one upload block and fetches per-block part
 * information for a remote path. calcBlockOffsetMd5 works only on the local file. fetchPartInfos
 * and fetchPartInfo trim their index lists and hand them to requestPartInfos. That calls
 * fetchFilePartList, which builds parameters with buildPartListParams and queries PartListApi
 * using the constructor's bduss and uid. Failures on the network path come back as null or a
 * partial map rather than as exceptions.
 */
package com.baidu.netdisk.transfer.transmitter

import android.text.TextUtils
import android.util.SparseArray
import com.baidu.netdisk.log.transfer.UploadTransferLog
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.transfer.PartListApi
import com.baidu.netdisk.transfer.io.model.FilePartListResponse
import com.baidu.netdisk.transfer.io.model.PartInfo
import com.baidu.netdisk.utils.crypto.HexUtil
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Arrays
import kotlin.math.min

/**
 * 分片md5与分片url拉取器
 */
@Tag("Upload-Module")
class UploadBlockFetcher(
    val bduss: String?,
    val uid: String?,
    val remotePath: String
) {

    /**
     * 计算区块文件前部分的MD5值
     *
     * @param blockIndex       区块index
     * @param blockSize        每个区块的size
     * @param filePath         本地的上传文件路径
     * @param offsetSize       计算文件前端多少的偏移大小
     * @param fileSize         文件总大小
     *
     * @return 文件前端部分的md5值
     */
    fun calcBlockOffsetMd5(
        blockIndex: Int,
        blockSize: Long,
        filePath: String,
        offsetSize: Long,
        fileSize: Long
    ): String? {
        // A slice longer than one block is rejected outright.
        if (offsetSize > blockSize) return null
        val fileOffset = blockIndex.toLong() * blockSize.toLong()
        // The slice must end inside the file: with blockSize 4 MiB, blockIndex 2 starts at 8 MiB,
        // so a 1 MiB slice needs fileSize of at least 9 MiB.
        if (fileOffset > fileSize || fileOffset + offsetSize > fileSize) return null
        var md5: String? = null
        val len = TransmitConstants.BUFFER_SIZE.toLong()
        // Number of whole buffers to hash: offsetSize 40000 with the 16384-byte buffer gives count
        // 2, so 32768 bytes enter the digest.
        val count = offsetSize / len
        var tmp: Number?
        val buf = ByteArray(TransmitConstants.BUFFER_SIZE)
        var stream: FileInputStream? = null
        // Any failure while opening, skipping, reading or hashing is swallowed, and md5 is set
        // only after the digest completes, so such a failure returns null.
        try {
            val fis = FileInputStream(filePath)
            stream = fis
            val bis = BufferedInputStream(fis, TransmitConstants.BUFFER_SIZE)
            bis.skip(fileOffset)
            val digest = MessageDigest.getInstance("MD5")
            for (i in 0 until count) {
                tmp = if ((i + 1L) * len > offsetSize) {
                    offsetSize - i * len
                } else {
                    TransmitConstants.BUFFER_SIZE
                }
                // only full Int-sized chunks are read; a Long remainder is skipped
                (tmp as? Int)?.let {
                    bis.read(buf, 0, it)
                    digest.update(buf, 0, it)
                }
            }
            md5 = HexUtil.toLowerHexString(digest.digest())
        } catch (ignored: Throwable) {
        } finally {
            // Closing the FileInputStream releases the file that the BufferedInputStream reads
            // through.
            try {
                stream?.close()
            } catch (ignored: Throwable) {
            }
        }
        d("calBlockOffsetMd5LargeFileResumeUploadHelper blockIndex is $blockIndex,blockSize is $blockSize,offsetSize is $offsetSize,calBlockOffsetMd5 is $md5,filePath is $filePath,fileSize is $fileSize")
        UploadTransferLog.saveUploadLog("calBlockOffsetMd5 blockIndex is $blockIndex,blockSize is $blockSize,offsetSize is $offsetSize,calBlockOffsetMd5 is $md5,filePath is $filePath,fileSize is $fileSize")
        return md5
    }

    /**
     * 拉取分片文件pcs链接集合
     */
    fun fetchPartInfos(
        uploadId: String?,
        fileSize: Long,
        needBlockIndexList: List<Int>
    ): SparseArray<PartInfo>? {
        // Files no larger than one 4 MiB default block get no part list and yield null.
        if (fileSize <= TransmitConstants.DEFAULT_BLOCK_SIZE) return null
        val size = needBlockIndexList.size
        if (size == 0) return null
        // At most the first 10 indexes are sent per request; with 25 needed, indexes from position
        // 10 on are not requested.
        val reduceSize = min(size, 10)
        val reduceList = IntArray(reduceSize)
        for (i in 0..reduceSize - 1) {
            reduceList[i] = needBlockIndexList[i]
        }
        return requestPartInfos(uploadId, fileSize, reduceList)
    }

    /**
     * 拉取分片文件pcs链接
     */
    fun fetchPartInfo(uploadId: String?, fileSize: Long, blockIndex: Int): PartInfo? {
        if (fileSize <= TransmitConstants.DEFAULT_BLOCK_SIZE) return null
        // Indexes from 0 to MAX_BLOCK_INDEX inclusive are accepted.
        if (blockIndex < 0 || blockIndex > TransmitConstants.MAX_BLOCK_INDEX) return null
        val requestIndexList = intArrayOf(blockIndex)
        // Null when the request failed or when the server returned no usable entry for this index.
        return requestPartInfos(uploadId, fileSize, requestIndexList)?.get(blockIndex)
    }

    /**
     * 发起网络请求，获取PartInfo
     */
    private fun requestPartInfos(
        uploadId: String?,
        fileSize: Long,
        filePartArray: IntArray
    ): SparseArray<PartInfo>? {
        val partInfos = SparseArray<PartInfo>()
        try {
            // Arrays.toString formats the indexes as a bracketed list such as [3, 5, 7] for the
            // part_list parameter.
            val partListResponse = fetchFilePartList(
                uploadId,
                remotePath,
                Arrays.toString(filePartArray)
            )
            val partInfoList = partListResponse?.partInfo
            // A missing response or an empty list yields null, distinct from the possibly empty
            // map returned after filtering.
            if (partInfoList.isNullOrEmpty()) return null
            for (partInfo in partInfoList) {
                // Entries with a negative index or an end offset past the local file size are
                // dropped; a repeated index overwrites the earlier entry.
                if (partInfo != null && partInfo.index >= 0) {
                    if (partInfo.endOffset <= fileSize) {
                        partInfos.put(partInfo.index, partInfo)
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
        // If an exception interrupts the loop, the entries stored so far are still returned.
        return partInfos
    }

    /**
     * 拉取分片文件pcs路径集合
     */
    private fun fetchFilePartList(
        uploadId: String?,
        path: String?,
        partList: String?
    ): FilePartListResponse? {
        return try {
            // A new PartListApi is built on each call with the constructor's bduss and uid, and
            // any exception becomes null.
            PartListApi(bduss, uid).fetchPartList(
                buildPartListParams(
                    uploadId,
                    path,
                    partList
                )
            )
        } catch (ignored: Throwable) {
            null
        }
    }

    /**
     * 构建参数
     */
    private fun buildPartListParams(
        uploadId: String?,
        path: String?,
        partList: String?
    ): RequestParams {
        val params = RequestParams()
        // uploadid is sent only when non-null and non-empty, while path and part_list are always
        // added, even when null.
        if (!TextUtils.isEmpty(uploadId)) {
            params.add("uploadid", uploadId)
        }
        params.add("path", path)
        params.add("part_list", partList)
        return params
    }

}
