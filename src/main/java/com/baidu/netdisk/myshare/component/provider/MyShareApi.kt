package com.baidu.netdisk.myshare.component.provider

import android.content.ContentValues
import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.share.io.model.ShareRecordResponse.ShareRecord
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import org.json.JSONArray
import org.json.JSONObject

/**
 * The share module's provider that the MyShareApiGen callers reach through the communication
 * proxy: it keeps the account's share links, as the server lists them, in the cloud-p2p
 * share-link tables (share_link_list, and share_link_file for their files), which the share
 * notices of the file lists and pickers read; the share-link list screen lists and cancels
 * through it.
 */
@Tag("MyShareApi")
class MyShareApi {

    /** Refreshes the account's share links in the share-link tables (after a share was edited). */
    fun getCloudP2pShareLink(context: Context) {
        try {
            refreshShareLinks(context)
        } catch (e: Exception) {
            e.e()
        }
    }

    companion object {

        /** Asks the server for the account's links and writes them into the share-link tables; returns them. */
        @JvmStatic
        fun refreshShareLinks(context: Context): List<ShareRecord> {
            val account = AccountUtils.getInstance()
            val links = ShareApi(account.uid, account.bduss).shareRecords.list ?: emptyList()
            val resolver = context.contentResolver
            resolver.delete(CloudP2PContract.ShareLinkList.buildUri(account.bduss), null, null)
            resolver.delete(CloudP2PContract.ShareLinkFiles.buildUri(account.bduss), null, null)
            for (link in links) {
                val files = link.files ?: emptyList()
                val fsIdsAndPaths = JSONArray()
                for (file in files) {
                    fsIdsAndPaths.put(JSONObject().put("fs_id", file.fsId).put("path", file.path))
                    resolver.insert(CloudP2PContract.ShareLinkFiles.buildUri(account.bduss), ContentValues().apply {
                        put("share_id", link.shareId)
                        put("sfsid", file.fsId.toString())
                        put("share_server_path", file.path)
                        put("status", 0)
                        put("expired_time", link.expireTime)
                    })
                }
                resolver.insert(CloudP2PContract.ShareLinkList.buildUri(account.bduss), ContentValues().apply {
                    put("share_id", link.shareId)
                    put("ctime", link.cTime)
                    put("expired_time", link.expireTime)
                    put("public", link.isPublic)
                    put("short_link", link.shortUrl)
                    put("fs_ids_and_paths", fsIdsAndPaths.toString())
                    put("typical_path", files.firstOrNull()?.path)
                    put("view_cnt", link.viewCount)
                    put("status", 0)
                })
            }
            return links
        }

        /** Cancels the link on the server, then drops it and its files from the share-link tables. */
        @JvmStatic
        fun cancelShareLink(context: Context, shareId: Long) {
            val account = AccountUtils.getInstance()
            ShareApi(account.uid, account.bduss).cancelShare(longArrayOf(shareId))
            val args = arrayOf(shareId.toString())
            context.contentResolver.delete(CloudP2PContract.ShareLinkList.buildUri(account.bduss), "share_id=?", args)
            context.contentResolver.delete(CloudP2PContract.ShareLinkFiles.buildUri(account.bduss), "share_id=?", args)
        }
    }
}
