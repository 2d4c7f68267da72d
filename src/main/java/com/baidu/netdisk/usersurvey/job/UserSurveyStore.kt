/*
 * Reads and writes agile research nodes in a per-uid shard URI through the application context's
 * content resolver: it deletes a uid's nodes, inserts nodes, marks nodes shown by key, and
 * observes nodes by key. The two methods that take no Evidence build one from AccountUtils and
 * stop early when uid or bduss is empty. Observation runs a loader-backed query that fills a list
 * LiveData, and FirstNodeMapper reduces that list to its first row.
 */
package com.baidu.netdisk.usersurvey.job

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.usersurvey.module.AgileResearchNode
import com.baidu.netdisk.usersurvey.module.AgileResearchNodeContract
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
import com.torsavio.kotlin.extension.invoke

private const val TAG = "UserSurveyOperation"

@Tag(TAG)
class UserSurveyStore(private val context: Context) {

    /**
     * 根据 uid 删除 敏捷研究信息
     */
    fun deleteUserSurveyInfo(evidence: Evidence): Boolean {
        // The fail block only logs the error at debug level, so the caller gets a false isSuccess
        // flag rather than an exception.
        return context.applicationContext.contentResolver {
            - notify(AgileResearchNodeContract.shardUri(evidence.uid), notifyFor = Disable.ALL)
        }.fail {
            "deleteUserSurveyInfo: $it".d()
        }.isSuccess
    }

    /**
     * 存储 UserSurvey
     */
    fun insertUserSurvey(evidence: Evidence, dataList: List<AgileResearchNode>): Boolean {
        // Each node becomes one ContentValues row with seven columns, with hasShown copied from
        // the node, so n nodes give n rows for the uid's shard and an empty list gives an empty
        // batch.
        val insertList = dataList.map {
            ContentValues {
                AgileResearchNodeContract.nodeKeyColumn - it.nodeKey
                AgileResearchNodeContract.nodeNameColumn - it.nodeName
                AgileResearchNodeContract.cfgVersionColumn - it.cfgVersion
                AgileResearchNodeContract.bindSysKeyColumn - it.bindSysKey
                AgileResearchNodeContract.agileResearchIntervalColumn - it.agileResearchInterval
                AgileResearchNodeContract.agileResearchDeadlineColumn - it.agileResearchDeadline
                AgileResearchNodeContract.hasShownColumn - it.hasShown
            }
        }
        return context.applicationContext.contentResolver {
            AgileResearchNodeContract.shardUri(evidence.uid) + insertList
        }.fail {
            "insertUserSurvey: $it".d()
        }.isSuccess
    }

    /**
     * 根据 type 更新敏捷研究 节点 已打开状态
     */
    fun updateShownByPageType(pageType: String): Boolean {
        val uid = AccountUtils.getInstance().uid
        // Without both a uid and a bduss there is no Evidence to build, so the call returns false
        // before touching the resolver.
        if (uid.isNullOrEmpty() || AccountUtils.getInstance().bduss.isNullOrEmpty()) {
            return false
        }
        val evidence = Evidence(uid, AccountUtils.getInstance().bduss)
        return context.applicationContext.contentResolver {
            // Sets hasShown to 1 on rows whose nodeKey equals pageType. sqlEscapeString wraps the
            // value in single quotes and doubles any quote inside it, so a key of it's becomes
            // 'it''s'.
            this[AgileResearchNodeContract.shardUri(evidence.uid), "${AgileResearchNodeContract.nodeKeyColumn}=${DatabaseUtils.sqlEscapeString(pageType)}"] = {
                AgileResearchNodeContract.hasShownColumn.toString() - 1
            }
        }.fail {
            "updateShownByPageType: $it".d()
        }.isSuccess
    }

    /**
     * 插入的node  使用一个 LiveData 来通知数据更新
     * 根据type 查询敏捷研究节点相关数据
     */
    fun observeNodeByKey(owner: LifecycleOwner, key: String): LiveData<AgileResearchNode?> {
        val uid = AccountUtils.getInstance().uid
        // Returns a LiveData that already holds null, so observers see no node when uid or bduss
        // is empty.
        if (uid.isNullOrEmpty() || AccountUtils.getInstance().bduss.isNullOrEmpty()) {
            return MutableLiveData(null)
        }
        val evidence = Evidence(uid, AccountUtils.getInstance().bduss)
        // Only rows not yet shown match, so once updateShownByPageType marks a key, later query
        // results for that key no longer include it.
        val selection = "${AgileResearchNodeContract.hasShownColumn} = 0 and ${AgileResearchNodeContract.nodeKeyColumn} = ${DatabaseUtils.sqlEscapeString(key)}"
        val param = AgileResearchNodeContract.shardUri(evidence.uid).select(
                AgileResearchNodeContract.cfgVersionColumn,
                AgileResearchNodeContract.nodeKeyColumn,
                AgileResearchNodeContract.nodeNameColumn,
                AgileResearchNodeContract.bindSysKeyColumn,
                AgileResearchNodeContract.agileResearchIntervalColumn,
                AgileResearchNodeContract.agileResearchDeadlineColumn,
                AgileResearchNodeContract.hasShownColumn) singleWhere selection
        // Reads columns by position in the select order above: 0 cfgVersion as Int, 1 nodeKey, 2
        // nodeName, 3 bindSysKey, 4 interval as Long, 5 deadline, 6 hasShown as Int; changing one
        // list without the other misreads fields.
        val cursorToNode: Cursor.() -> AgileResearchNode = {
            AgileResearchNode(0L,
                    getInt(0), getString(1),
                    getString(2), getString(3),
                    getLong(4), getString(5), getInt(6))
        }
        // Reads every row into a list; on failure logs, closes the cursor and yields null
        val cursorToNodes: Cursor.() -> ArrayList<AgileResearchNode>? = {
            val list = ArrayList<AgileResearchNode>()
            try {
                // An empty cursor yields an empty list, which FirstNodeMapper then turns into a
                // null node.
                if (count > 0) {
                    CursorIterator(this, cursorToNode).asSequence().toCollection(list)
                } else {
                    list
                }
            } catch (exception: Throwable) {
                exception.e()
                close()
                null
            }
        }
        val ownerContext = owner.getContext()
        val storeOwner = LifecycleViewModelStoreOwner(owner)
        val liveData = MutableLiveData<ArrayList<AgileResearchNode>?>()
        // With no context no loader starts and liveData never gets a value, so the mapped LiveData
        // returned below never emits.
        if (ownerContext != null) {
            val loaderManager = LoaderManager.getInstance(storeOwner)
            // The id sums four hash codes, so the same lifecycle, query, mapping lambda and result
            // type give the same id on every call; Int addition wraps on overflow, so the id may
            // be negative.
            val loaderId = storeOwner.lifecycle.d("lifecycle").hashCode() +
                    param.hashCode().d("query") +
                    cursorToNodes.javaClass.hashCode().d("lambda") +
                    ArrayList::class.hashCode().d("type")
            // An existing loader for this id is restarted so that it delivers to this LiveData.
            val loader = loaderManager.getLoader<Cursor>(loaderId)
            val fetchLoader = FetchLoader(ownerContext, QueryParams(param), liveData, cursorToNodes)
            fetchLoader.setUpdateThrottle(1000L)
            val callback = CursorLoaderCallback(null, fetchLoader)
            if (loader == null) {
                loaderManager.initLoader(loaderId.d("loaderId"), null, callback)
            } else {
                loaderManager.restartLoader(loaderId, null, callback)
            }
        }
        return Transformations.map(liveData, FirstNodeMapper<ArrayList<AgileResearchNode>, AgileResearchNode>())
    }
}
