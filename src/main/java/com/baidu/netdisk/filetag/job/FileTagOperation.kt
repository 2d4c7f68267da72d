/*
 * Reads, clears and writes the file-tag nodes stored under a user-specific shard URI through the
 * app's content resolver. Reading builds a column projection, turns each cursor row into a
 * FileTagNode, and hands the list to a lifecycle-bound loader that feeds a LiveData. Deleting and
 * inserting each run one resolver block keyed by the evidence uid and report success as a Boolean.
 */
package com.baidu.netdisk.filetag.job

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.filetag.FileTagNode
import com.baidu.netdisk.filetag.FileTagNodeContract.CFG_VERSION_COLUMN as CFG_VERSION
import com.baidu.netdisk.filetag.FileTagNodeContract.CONTENT_SHARD_URI as FILE_TAG_NODE_URI
import com.baidu.netdisk.filetag.FileTagNodeContract.FILE_TAG_SYS_DIR_COLUMN as FILE_TAG_SYS_DIR
import com.baidu.netdisk.filetag.FileTagNodeContract.MATCH_RULE_COLUMN as MATCH_RULE
import com.baidu.netdisk.filetag.FileTagNodeContract.NODE_KEY_COLUMN as NODE_KEY
import com.baidu.netdisk.filetag.FileTagNodeContract.NODE_NAME_COLUMN as NODE_NAME
import com.torsavio.kotlin.database.QueryParams
import com.torsavio.kotlin.database.extension.CursorLoaderCallback
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.FetchLoader
import com.torsavio.kotlin.database.extension.LifecycleViewModelStoreOwner
import com.torsavio.kotlin.database.extension.getContext
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.CursorIterator
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

@Tag("FileTagOperation")
class FileTagOperation(
    private val context: Context
) {

    fun loadFileTags(owner: LifecycleOwner): LiveData<ArrayList<FileTagNode>?> {
        val utils = AccountUtils.getInstance()
        // Without a uid or bduss no loader is started, and the caller gets a LiveData that already
        // holds null.
        if (utils.uid.isNullOrEmpty() || utils.bduss.isNullOrEmpty()) {
            return MutableLiveData<ArrayList<FileTagNode>?>(null)
        }
        val evidence = Evidence(utils.uid, utils.bduss)
        val uri: Uri = FILE_TAG_NODE_URI(evidence.uid)
        val select = uri.select(CFG_VERSION, NODE_KEY, NODE_NAME, FILE_TAG_SYS_DIR, MATCH_RULE)
        // Column indices follow the projection order above: 0 is CFG_VERSION, 1 NODE_KEY, 2
        // NODE_NAME, 3 FILE_TAG_SYS_DIR and 4 MATCH_RULE, so reordering the select arguments
        // requires matching changes here.
        val parse: (Cursor) -> FileTagNode = { data ->
            val columnVersion = data.getInt(0)
            val columnNodeKey = data.getString(1)
            val columnNodeName = data.getString(2)
            val columnIsSystem = data.getInt(3)
            val columnRuleList = data.getString(4)
            val fileTagNode = FileTagNode(
                0,
                columnNodeKey,
                columnNodeName,
                columnVersion,
                columnIsSystem,
                columnRuleList
            )
            fileTagNode
        }
        // Reads every row into a list; the cursor is closed when reading fails
        val fetch: (Cursor) -> ArrayList<FileTagNode>? = { cursor ->
            val list = ArrayList<FileTagNode>()
            val either: Either<Throwable, ArrayList<FileTagNode>> = try {
                success(
                    if (cursor.count > 0) {
                        // The iterator is only built when the cursor has rows; a zero-count cursor
                        // yields the empty list directly.
                        CursorIterator(cursor, parse).asSequence().toCollection(list)
                    } else {
                        list
                    }
                )
            } catch (error: Throwable) {
                // Any throwable from parsing is logged and turned into a Left, so the fetch
                // returns null instead of propagating.
                error.e()
                failure(error)
            }
            if (either is Either.Left) {
                cursor.close()
            }
            either.successOrNull()
        }
        val ownerContext = owner.getContext()
        val storeOwner = LifecycleViewModelStoreOwner(owner)
        val liveData = MutableLiveData<ArrayList<FileTagNode>?>()
        // If the owner yields no context, no loader is registered and liveData never receives a
        // value.
        if (ownerContext != null) {
            val loaderManager = LoaderManager.getInstance(storeOwner)
            // Loader id combines lifecycle, query, parser and result type
            val loaderId = storeOwner.lifecycle.d("lifecycle").hashCode() +
                select.hashCode().d("query") +
                fetch.javaClass.hashCode().d("lambda") +
                ArrayList::class.hashCode().d("type")
            // An existing loader is replaced, so the freshly created liveData returned below is
            // always the one being fed.
            val loader = loaderManager.getLoader<Any>(loaderId)
            val fetchLoader = FetchLoader(ownerContext, QueryParams(select), liveData, fetch)
            // A throttle of 1000 ms is set on the loader before it is passed to the callback.
            fetchLoader.setUpdateThrottle(1000L)
            val callback = CursorLoaderCallback(null, fetchLoader)
            if (loader == null) {
                // initLoader is used when no loader exists under this id; otherwise restartLoader
                // replaces the loader so that it targets the new liveData.
                loaderManager.initLoader(loaderId.d("loaderId"), null, callback)
            } else {
                loaderManager.restartLoader(loaderId.d("loaderId"), null, callback)
            }
        }
        // Empty lists are mapped to null, so observers see null for a missing account, a failed
        // read and a table with zero rows alike; for example, a cursor with 0 rows gives an empty
        // list, which is emitted as null.
        return Transformations.map(liveData) { itemList ->
            itemList?.takeIf { list -> list.isNotEmpty() }
        }
    }

    fun deleteTags(evidence: Evidence): Boolean {
        // The unary minus on the shard URI for this uid runs inside the resolver block; failures
        // are logged and the method returns false.
        return context.applicationContext.contentResolver.invoke {
            -FILE_TAG_NODE_URI(evidence.uid).notify(Disable.ALL)
        }
            .fail { e ->
                "deleteFileTag: $e".d()
            }.isSuccess
    }

    fun insertTags(
        evidence: Evidence,
        dataList: List<FileTagNode>
    ): Boolean {
        // Each node becomes one ContentValues, with every column name paired with its matching
        // node field through the builder's minus operator.
        val valuesList = dataList.map { node ->
            ContentValues {
                NODE_KEY - node.nodeKey
                NODE_NAME - node.nodeName
                CFG_VERSION - node.version
                FILE_TAG_SYS_DIR - node.isSystem
                MATCH_RULE - node.ruleList
            }
        }
        // The whole list is combined with the uid's shard URI in a single resolver block, and the
        // result is true only if that block succeeds.
        return context.applicationContext.contentResolver.invoke {
            FILE_TAG_NODE_URI(evidence.uid) + valuesList
        }
            .fail { e ->
                "insertFileTag: $e".d()
            }.isSuccess
    }

}
