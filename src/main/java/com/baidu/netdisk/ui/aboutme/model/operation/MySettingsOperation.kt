/*
 * Keeps a per-account table of settings nodes in a content provider in step with a bundled JSON
 * asset, and reports whether any stored node has a notice to show. refreshSettingsContract reads
 * and parses the asset, then clears the account's rows and inserts the parsed list; if parsing
 * yields null, the table is left untouched. Each database method first needs a non-empty uid and
 * bduss from AccountUtils, and otherwise returns false or an empty list. hasSettingsData counts
 * the stored rows, and checkAndSaveNotice reads them back through a view that also carries a task
 * time.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.MySettingsConfigResponse
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNode
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNodeContract
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.count
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toList
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.fp.Either
import com.bralatec.library.objectpersistence.PersistentStoreCompat

@Tag("MySettingsOperation")
class MySettingsOperation(private val context: Context) {
    fun deleteSettingsContract(): Boolean {
        val account = AccountUtils.getInstance()
        if (!account.uid.isNullOrEmpty() && !account.bduss.isNullOrEmpty()) {
            val evidence = Evidence(
                account.uid, account.bduss
            )
            val result = context.applicationContext.contentResolver.invoke {
                -SettingsToolNodeContract.CONTENT_URI(evidence.uid).notify(Disable.EMPTY)
            }
            // The result is success only if the resolver block completed; a failure is logged at
            // debug level and the method returns false.
            return result.fail { "deleteMySettingsContract: $it".d() }.isSuccess()
        }

        return false
    }

    fun insertSettingsContract(data: List<SettingsToolNode>): Boolean {
        if (data.isEmpty()) {
            return false
        }

        // Each node becomes one row. Null fields get fixed defaults so no column is stored as
        // null: empty string for text, -1 for the red-dot types and 0 for the times. For example,
        // a node with a null redDotType is stored with -1.
        val values = data.map {
            ContentValues {
                SettingsToolNodeContract.NODE_KEY - it.nodeKey
                SettingsToolNodeContract.NODE_NAME - it.nodeName
                SettingsToolNodeContract.PROTOCOL - (it.protocol ?: "")
                SettingsToolNodeContract.CFG_VERSION - it.version
                SettingsToolNodeContract.RED_DOT_DISAPPEAR_TYPE - (it.redDotDisappearType ?: -1)
                SettingsToolNodeContract.RED_DOT_TYPE - (it.redDotType ?: -1)
                SettingsToolNodeContract.RED_DOT_TEXT - (it.redDotText ?: "")
                SettingsToolNodeContract.RED_DOT_START_TIME - (it.redDotStartTime ?: 0L)
                // The end-time column is filled from redDotCornerEndTime.
                SettingsToolNodeContract.RED_DOT_END_TIME - (it.redDotCornerEndTime ?: 0L)
                SettingsToolNodeContract.NODE_HINT - (it.nodeHint ?: "")
            }
        }
        // The rows are built before the account check, so without a uid and bduss they are
        // discarded and false is returned.
        val userInfo = AccountUtils.getInstance();
        if (!userInfo.uid.isNullOrEmpty() && !userInfo.bduss.isNullOrEmpty()) {
            val evidence = Evidence(
                userInfo.uid, userInfo.bduss
            )
            val result = context.applicationContext.contentResolver.invoke {
                // All rows are added in one call on the account's URI.
                SettingsToolNodeContract.CONTENT_URI(evidence.uid) + values
            }
            return result.fail { "insertMySettingsContract: $it".d() }.isSuccess()
        }
        return false
    }

    fun refreshSettingsContract() {
        // The delete runs before the insert, so the account's table ends up holding just the
        // asset's nodes.
        loadSettingsFile()?.run {
            deleteSettingsContract()
            insertSettingsContract(this)
        }
    }

    /**
     * 从asset文件获取内容
     */
    private fun loadSettingsFile(): List<SettingsToolNode>? {
        return parseSettings(AboutMeConfig.readAssetText("aboutme_settings.json", context))
    }

    private fun parseSettings(json: String): List<SettingsToolNode>? {
        // Any Throwable from JSON parsing is logged and wrapped as a failure, so the caller gets
        // null. A parsed config whose settingsList is null also gives null.
        val result: Either<Throwable, List<SettingsToolNode>?> = try {
            val config: MySettingsConfigResponse =
                JsonUtils.fromJson(json, object : TypeToken<MySettingsConfigResponse>() {}.type)
            success(config.settingsList)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return result.successOrNull()
    }

    /**
     * 检测数据库中是否已有数据
     */
    fun hasSettingsData():Boolean {
        var hasData = false
        val account = AccountUtils.getInstance()
        if (!account.uid.isNullOrEmpty() && !account.bduss.isNullOrEmpty()) {
            val evidence = Evidence(account.uid, account.bduss)
            val count = SettingsToolNodeContract.CONTENT_URI(evidence.uid).count(context)
            "数据库已有数据 $count 条".d()
            // Only four or more rows count as existing data. For example, a count of 3 returns
            // false.
            if (count >= 4){
                hasData = true
            }
        }
        return hasData
    }

    private fun querySettingsNodes(): List<MiddleNode> {
        val userInfo = AccountUtils.getInstance();
        if(!userInfo.uid.isNullOrEmpty()&&!userInfo.bduss.isNullOrEmpty()){
            val evidence = Evidence(userInfo.uid,userInfo.bduss)
            return ContentProvider.V_VIEW_MY_SETTINGS(evidence.uid).select(
                SettingsToolNodeContract.NODE_KEY, SettingsToolNodeContract.NODE_NAME, SettingsToolNodeContract.PROTOCOL,
                SettingsToolNodeContract.RED_DOT_DISAPPEAR_TYPE, SettingsToolNodeContract.RED_DOT_TYPE, SettingsToolNodeContract.RED_DOT_TEXT,
                SettingsToolNodeContract.RED_DOT_START_TIME, SettingsToolNodeContract.RED_DOT_END_TIME, SettingsToolNodeContract.NODE_HINT,
                NodeTaskContract.TASK_TIME
            ).toList(context) {
                // The cursor indexes follow the select order above. NODE_HINT is index 8, and
                // TASK_TIME is index 9, which becomes the notice's clickTime.
                MiddleNode(nodeKey = getString(0), nodeName = getString(1),
                    protocol =     getString(2), notice = Notice(disappearType = getInt(3), type = getInt(4), text = getString(5), startTime = getLong(6), endTime = getLong(7), clickTime = getLong(9)), nodeHint = getString(8))
            } ?: arrayListOf()
        }
        return arrayListOf()
    }

    fun checkAndSaveNotice(): Boolean {
        val settingList = querySettingsNodes()
        // The loop stops at the first node whose isShown is true. It stores AboutMeNotice(true)
        // under "about_me_show_notice" and returns true. If no node qualifies, nothing is stored
        // and the method returns false.
        settingList.forEach {
            if (it.isShown()){
                PersistentStoreCompat(context).put("about_me_show_notice", AboutMeNotice(true))
                return true
            }
        }
        return false
    }

}
