/*
 * Decides whether sharing a cloud file should first show a safety notice, and then shows it.
 * checkShareNotice fills paths with the file's path and each of its ancestors. It takes fsids from
 * the caller or from the local file database, then asks CloudP2pDbCaller whether the file lies in
 * a share directory or under an already shared directory, and records the result in noticeType.
 * showNoticeDialog builds the dialog on the UI thread from noticeType and noticeText and stores
 * the do-not-notice choice on dismiss; its cancel_share button opens the matching share management
 * screen. FileItem carries the path and fsid and can be passed through a Parcel.
 */
package com.baidu.netdisk.ui.cloudfile.presenter

import android.app.Activity
import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.database.StaleDataException
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.TextView

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCallBack
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCaller
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog.Logger
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.ShareSafeNoticeDialog
import com.baidu.netdisk.utils.CollectionUtils

import java.io.File

class ShareSafeNoticeHelper {
    private val TAG = "ShareSafeNoticeHelper"
    var activity: Activity? = null
    var files: FileItem
    /**
     * Filled by fillShareFsids with paths from the file itself up to its top-level directory, and
     * passed to the shared-directory query.
     */
    var paths = arrayListOf<String>()
    var noticeText: String = ""
    var fsids: HashSet<Long>? = null
    var fsidList: ArrayList<Long> = ArrayList()
    /**
     * Stays NOTICE_NONE until checkShareNotice or the isDirectoryShared callback sets it; it is
     * passed to the dialog and decides where cancel_share leads.
     */
    var noticeType: Int = NOTICE_NONE

    constructor(activity: Activity?, files: FileItem, fsids: HashSet<Long>?) {
        this.activity = activity
        this.files = files
        this.fsids = fsids
    }

    constructor(activity: Activity?, files: FileItem) {
        this.activity = activity
        this.files = files
    }

    /**
     * Collects the path of the file and of all its parent directories and
     * resolves their fsids from the local database if none were given.
     */
    fun fillShareFsids(): Boolean {
        var currentPath: String? = files.path
        // When the caller supplied a set, this makes it non-empty, so the database query below
        // runs only when fsids was null.
        fsids?.add(files.fsid)
        // Walks up the parents: "/a/b/c" adds "/a/b/c", "/a/b" and "/a", then stops because the
        // parent of "/a" is "/". A null or empty path adds nothing, and the method returns false.
        while (!currentPath.isNullOrEmpty() && File.separator != currentPath) {
            Logger.d(TAG, "file path = $currentPath")
            currentPath?.let {
                paths.add(currentPath as String)
                currentPath = File(it).parent
            }
        }
        if (CollectionUtils.isEmpty(paths)) {
            return false
        }
        if (CollectionUtils.isNotEmpty(fsids)) {
            return true
        }
        fsids = HashSet()
        var cursor = CloudFileProviderHelper(AccountUtils.getInstance().bduss).queryFileIdsAndPaths(BaseApplication.mContext, paths)
        try {
            if (CursorUtils.hasData(cursor)) {
                do {
                    val fsid = cursor.getLong(cursor.getColumnIndex("fid"))
                    fsids!!.add(fsid)
                    // A FileItem built without an fsid (0) takes it from the row whose server_path
                    // equals its own path.
                    if (files.fsid == 0L && cursor.getString(cursor.getColumnIndex("server_path")) == files.path) {
                        files.fsid = fsid
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: StaleDataException) {
            // Any of these cursor errors makes the whole check fail, so no notice is shown; the
            // cursor is still closed in finally.
            return false
        } catch (e: IllegalStateException) {
            return false
        } catch (e: CursorIndexOutOfBoundsException) {
            return false
        } finally {
            CursorUtils.closeSafely(cursor)
        }
        return true
    }

    fun checkShareNotice(): Boolean {
        if (BaseApplication.mContext == null) {
            return false
        }
        if (!fillShareFsids()) {
            return false
        }
        // fillShareFsids must run first because both checks read fsids and paths; a share
        // directory takes priority over a shared parent.
        if (isShareDirectory()) {
            noticeType = SHARE_DIRECTORY
            return true
        } else if (isDirectoryShared()) {
            noticeType = NOTICE_SHARE
            return true
        }
        return false
    }

    fun isShareDirectory(): Boolean {
        return CloudP2pDbCaller.isShareDirectoryOrSubDirectory(fsids, files.fsid)
    }

    fun isDirectoryShared(): Boolean {
        // The callback stores its result in noticeType; when this returns true, checkShareNotice
        // then sets NOTICE_SHARE.
        return CloudP2pDbCaller.isDirecctoryShared(fsids, paths, object : CloudP2pDbCallBack {
            override fun onResult(result: Int) {
                noticeType = result
            }
        })
    }

    fun saveNoticeSetting(context: Context, noticeType: Int) {
        CloudP2pDbCaller.setShareDirectoryNotNotice(context, noticeType, files.fsid)
    }

    fun showNoticeDialog(function: () -> (Unit)) {
        activity?.let { hostActivity ->
            hostActivity.runOnUiThread {
                var dialog: ShareSafeNoticeDialog = ShareSafeNoticeDialog(hostActivity, noticeType, noticeText, function)
                // The setting is saved whenever the dialog is dismissed with its checkbox ticked,
                // including the dismiss done by the cancel_share button below.
                dialog.setOnDismissListener {
                    if (dialog.mChecked) {
                        saveNoticeSetting(dialog.context, noticeType)
                    }
                }
                dialog.findViewById<TextView>(R.id.cancel_share).setOnClickListener {
                    (if (activity == null || activity!!.isFinishing) null else dialog)?.let { dialog ->
                        dialog.dismiss()
                        if (noticeType == SHARE_DIRECTORY) {
                            // The fsid set is copied into fsidList and joined with commas in set
                            // order, so 5 and 9 become "5,9" for the share list screen.
                            fsidList = ArrayList(fsids.orEmpty())
                            val path = Uri.parse("bdnetdisk://router/netdisk/native/MyShareListActivity?from=1")
                                    .buildUpon()
                                    .appendQueryParameter("from", "1")
                                    .appendQueryParameter("fsids", TextUtils.join(",", fsidList))
                                    .appendQueryParameter("path", files.path)
                                    .toString()
                            Router.open(path)
                            UBCStatistics.onEventStatistics("1475", "ShareFolder", "clk", "ShareFolder_gl", "", "")
                        } else if (noticeType == NOTICE_SHARE) {
                            val path = Uri.parse("bdnetdisk://router/myshare/native/ShareLinkListActivity")
                                    .buildUpon()
                                    .appendQueryParameter("from", "1")
                                    .appendQueryParameter("path", files.path)
                                    .toString()
                            Router.open(path)
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("share_tips_dialog_manage_share")
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    class FileItem(var path: String? = null, var fsid: Long = 0) : Parcelable {

        /**
         * Reads in the same order writeToParcel writes, path then fsid; changing only one side
         * would mix up the values.
         */
        constructor(parcel: Parcel) : this() {
            path = parcel.readString()
            fsid = parcel.readLong()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeLong(fsid)
        }

        override fun describeContents(): Int {
            return 0
        }


        companion object CREATOR : Parcelable.Creator<FileItem> {
            override fun createFromParcel(parcel: Parcel): FileItem {
                return FileItem(parcel)
            }

            override fun newArray(size: Int): Array<FileItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val NOTICE_NONE = CloudP2pDbCaller.noticeNone()
        @JvmField
        val NOTICE_SHARE = CloudP2pDbCaller.noticeShare()
        @JvmField
        val SHARE_DIRECTORY = CloudP2pDbCaller.noticeShareDirectory()

        fun fromCloudFile(cFile: CloudFile): ShareSafeNoticeHelper.FileItem {
            // The CloudFile id is used as the fsid.
            return ShareSafeNoticeHelper.FileItem(cFile.path, cFile.id)
        }

        fun addIfValid(cFile: CloudFile, items: ArrayList<ShareSafeNoticeHelper.FileItem>) {
            // Items without a path are skipped, since fillShareFsids would collect no paths for
            // them and return false.
            if (!cFile.path.isNullOrEmpty()) {
                items.add(fromCloudFile(cFile))
            }
        }
    }
}
