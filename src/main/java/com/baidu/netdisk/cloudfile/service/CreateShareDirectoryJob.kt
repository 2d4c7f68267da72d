/*
 * Asks the server to create a directory and make it shared, mirrors the result in local content
 * providers and reports the outcome to a ResultReceiver with code 1 for success and 2 for failure.
 * performExecute calls requestCreateShareDir and stores the directory row through
 * saveDirectoryRecord. If sharing succeeded, it flags the row as the user's shared root. If the
 * attribute step also succeeded, it writes an attribute row through saveShareDirectoryAttribute
 * before sending the server's path and fid. Network and IO failures are routed to
 * NetworkErrorHandler and ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.CreateShareDirResponse
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract.Directories
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.path.FileUtils2 as FileUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * Inputs live in mutable properties that are read only when the job executes; bduss selects whose
 * provider tables are written.
 */
@Tag("CreateShareDirectoryJob")
class CreateShareDirectoryJob(
    rawContext: Context,
    rawPath: String,
    rawReceiver: ResultReceiver,
    rawBduss: String,
    rawUid: String,
    rawAttribute: DirectoryAttribute?
):BaseReportJob(TAG) {

    companion object {
        const val TAG = "CreateShareDirectoryJob"
    }

    var path = rawPath

    var receiver = rawReceiver

    var context = rawContext

    var bduss = rawBduss

    var uid= rawUid

    var directoryAttribute = rawAttribute

    override fun performExecute() {
        super.performExecute()
        val provider = CloudFileProviderHelper(bduss)
        try {
            "path:$path".d()
            // A null response here means the request failed with a key-store or JSON exception,
            // which requestCreateShareDir swallows.
            val response: CreateShareDirResponse? = requestCreateShareDir(path,false)
            // When creation itself fails, nothing is stored locally and only code 2 is sent.
            if (response == null || 0 != response.errno){
                "create directory error".d()
                receiver.send(2,Bundle.EMPTY)
                return
            }
            // The directory row is stored before the share result is checked, so the folder is
            // recorded locally even when sharing fails; the Boolean result is not used.
            saveDirectoryRecord(provider, response)
            if (response.sharedirErrno != 0) {
                "set share directory error".d()
                // these share errors are reported as remote exceptions
                if (response.sharedirErrno == 18203 || response.sharedirErrno == 18201 || response.sharedirErrno == 18221) {
                    throw NetworkErrorHandler.createException(response.sharedirErrno,null, response)
                } else {
                    receiver.send(2,Bundle.EMPTY)
                    return
                }
            }else{
                // The row is matched case-insensitively on the path that was requested, not on
                // response.path.
                val dirValues = ContentValues(1)
                dirValues.put("is_my_shared_root_directory", 1)
                context.contentResolver.update(
                    CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                    dirValues,
                    "server_path=? COLLATE NOCASE",
                    arrayOf<String?>(path)
                )
            }
            // An attribute error sends code 2 even though the directory was already created,
            // shared and stored.
            if (response.aipicErrno != 0) {
                "set share directory attr error".d()
                receiver.send(2, Bundle.EMPTY)
            } else {
                // No attribute row is written when the job was built without an attribute.
                directoryAttribute?.run {
                    saveShareDirectoryAttribute(context,this,response)
                }
                val bundle = Bundle(2)
                bundle.putString("com.torsavio.RESULT", response.path)
                bundle.putLong("com.baidu.netdisk.EXTRA_FID", response.fid)
                receiver.send(1, bundle)
            }
        } catch (exp: RemoteException) {
            "createDirectory".e()
            // Provider exceptions thrown by saveDirectoryRecord (android.os.RemoteException,
            // OperationApplicationException) are not caught by either branch and leave
            // performExecute.
            NetworkErrorHandler.handleError(exp, receiver)
        } catch (exp: IOException) {
            "createDirectory".e()
            ServiceErrorHandler.handleError(exp, receiver)
            receiver.send(2, Bundle.EMPTY)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    private fun requestCreateShareDir(path: String, ignoreBlock: Boolean): CreateShareDirResponse? {
        // Stays null, so any exception swallowed below makes the method return null.
        val callback: CreateShareDirResponse? = null
        try {
            // The server call receives the time in seconds.
            val time = System.currentTimeMillis() / 1000
            // RemoteException and IOException from this call are not caught here and reach
            // performExecute.
            return CloudFileApi(bduss, uid).createShareDirectory(
                path,
                time,
                emptyList<String>(),
                ignoreBlock,
                directoryAttribute,
                false,
                null,
                false
            )
        } catch (exp: KeyManagementException) {
        } catch (exp: UnrecoverableKeyException) {
        } catch (exp: NoSuchAlgorithmException) {
        } catch (exp: KeyStoreException) {
        } catch (exp: JSONException) {
        }

        // any of the failures above yields no response
        return callback
    }

    @Throws(OperationApplicationException::class, android.os.RemoteException::class)
    private fun saveDirectoryRecord(provider: CloudFileProviderHelper, response: CreateShareDirResponse): Boolean {
        var result = false
        val filename = FileUtils.getFileName(response.path)
        // A zero server mtime is replaced with the current time in seconds, and the response
        // itself is changed. The insert below therefore never stores 0.
        if (response.mtime == 0L) {
            "the Server_mtime to create folder is 0.".d()
            response.mtime = System.currentTimeMillis() / 1000
        }

        val ops = ArrayList<ContentProviderOperation>(1)
        val dirValues: ContentValues
        // Share paths are inserted directly into the share-directory table under the parent path's
        // URI. All other paths go as one batch insert to the cloud-file authority.
        if (Directories.isSharePath((response.path))) {

            dirValues = ContentValues()
            dirValues.put(
                "server_path",
                response.path
            )
            val parentPath = getParentPath(response.path)
            dirValues.put(
                "parent_path", parentPath
            )
            dirValues.put("file_name", filename)
            dirValues.put("isdir", 1)
            dirValues.put("server_ctime", response.ctime)
            dirValues.put("server_mtime", response.mtime)
            dirValues.put("client_ctime", response.ctime)
            dirValues.put("client_mtime", response.mtime)
            dirValues.put("fid", response.fid)
            // owner_uk is taken from the first value that parseShareIds extracts from the path.
            dirValues.put(
                "owner_uk",
                Directories.parseShareIds(response.path).first
            )
            val uri = Directories.buildServerPathUri(parentPath, bduss)
            val newUri = context.contentResolver.insert(uri,dirValues)
            // Success for share paths means the provider returned a row URI.
            if (newUri != null) {
                result = true
            }

        } else {
            
            // The fid is passed as a string, and the one mtime fills all four timestamp arguments.
            ops.add(provider.newFileInsertOperation(
                response.path, filename, response.fid.toString(), response.mtime,
                response.mtime, response.mtime, response.mtime, getParentPath(response.path)
            ))
            val results = context.contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, ops)
            // Any non-empty result array counts as success; individual results are not inspected.
            if (results.size > 0) {
                result = true
            }

        }
        return result
    }

    /**
     * Takes the directory part of the path and keeps it up to and including its last connector. If
     * a colon is present, everything up to and including the first colon is also dropped. With no
     * connector, the root connector is returned.
     */
    private fun getParentPath(filePath: String): String {
        var parentPath = FileUtils.getFileDirectory(filePath)
        val index = parentPath.lastIndexOf(FileUtils.PATH_CONNECTOR)
        val indexColon = parentPath.indexOf(":")
        if (index != -1 && indexColon != -1) {
            parentPath = parentPath.substring(indexColon + 1, index + 1).trim()
        } else if (index > -1) {
            parentPath = parentPath.substring(0, index + 1).trim()
        } else {
            parentPath = FileUtils.PATH_CONNECTOR
        }
        "CreateDirectoryParser parentPath:$parentPath".d()
        return parentPath

    }

    @Throws(android.os.RemoteException::class, OperationApplicationException::class)
    fun saveShareDirectoryAttribute(context: Context?,
        attribute: DirectoryAttribute,
        response: CreateShareDirResponse
    ) {
        // The logged type is built with flag 2, while the stored type below uses attribute.type.
        val ops = ArrayList<ContentProviderOperation>()
        "type: ${CloudFileContract.buildStateWithFlag(
            CloudFileProviderHelper(bduss).getFilePropertyTypeById(
                context,
                response.fid
            ),
            2
        )}".d()
        // The stored file_property merges the existing property of the row with this fid with the
        // attribute's type flag.
        val type = CloudFileContract.buildStateWithFlag(
            CloudFileProviderHelper(bduss).getFilePropertyTypeById(
                context,
                response.fid
            ),
            attribute.type
        )
        // The URI and owner fields come from the current account, not the job's bduss; the check
        // before applyBatch makes sure the two are the same. parent_path is fixed to "/" and the
        // times come from the attribute, not the response.
        val builder = android.content.ContentProviderOperation.newInsert(
            Directories.buildDirectoriesUri(
                AccountUtils.getInstance().bduss
            )
        )
            .withValue(
                "server_path",
                response.path
            )
            .withValue("fid", response.fid)
            .withValue(
                "file_name",
                FileUtils.getFileName(response.path)
            )
            .withValue("parent_path", "/")
            .withValue("isdir", 1)
            .withValue(
                "server_ctime",
                attribute.cTime
            )
            .withValue(
                "server_mtime",
                attribute.mTime
            )
            .withValue("file_property", type)
            .withValue(
                "owner_uk",
                AccountUtils.getInstance().uk
            )
            .withValue(
                "owner_uname",
                AccountUtils.getInstance().userName
            )
            .withValue("owner_remark", "")
            .withValue("group_id", 0)
            .withValue("image_status", 1)
            .withValue(
                "update_timestamp",
                System.currentTimeMillis()
            )
        ops.add(builder.build())
        // With a null context, or when the active account is no longer this job's account, the
        // operation is built but nothing is written.
        if (context != null && AccountUtils.getInstance().bduss == bduss) {
            val contentResolver = context.contentResolver
            contentResolver?.applyBatch(
                ShareDirectoryContract.CONTENT_AUTHORITY, ops
            )
        }
    }

}
