/*
 * Keeps the personal assets table of the about me page in step with a bundled json config, and
 * reads the table back to check notices. reloadPersonalAssets parses the config and, only when
 * parsing gives a list, clears the table and inserts one row per node. isAssetTableFilled counts
 * the stored rows. checkAndMarkNotice reads them through a view that also carries a task time
 * column, builds nodes with their notices and persists a flag when one is shown. Every table
 * access is scoped to the logged-in uid and is skipped when uid or bduss is empty.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsConfigResponse
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNode
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNodeContract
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
import com.bralatec.library.objectpersistence.PersistentStoreCompat

/**
 * 《我的》页面个人资产数据库表的操作
 */
@Tag("about_me_node")
class PersonalAssetsOperation(private val context: Context) {

    /**
     * Clears the current user's rows. It returns false without touching the table when uid or
     * bduss is empty; otherwise it returns whether the call succeeded, with any failure logged.
     */
    fun clearPersonalAssets(): Boolean = let {
        "清掉表数据 个人资产表".d()
        val account = AccountUtils.getInstance()
        if (!(account.uid.isNullOrEmpty()) && !(account.bduss.isNullOrEmpty())) {
            val evidence = Evidence(account.uid, account.bduss)
            invoke(context.applicationContext.contentResolver) {
                -PersonalAssetsToolNodeContract.CONTENT_URI(evidence.uid).notify(Disable.EMPTY)
            }.fail {
                "deletePersonalAssetsContract: $it".d()
            }.isSuccess()
        } else {
            false
        }
    }

    /**
     * 插入个人资产节点数据
     */
    fun insertPersonalAssets(nodeList: List<PersonalAssetsToolNode>): Boolean = let {
        "数据插入表 个人资产表".d()

        // An empty list returns false before the account is checked, so nothing is written.
        if (nodeList.isEmpty())
            return@let false

        // Builds one ContentValues row per node, mapping each field to its contract column. The
        // list is built before the account check, so it is built even when no write follows.
        val contentValuesList = nodeList.map { node ->
            ContentValues {
                PersonalAssetsToolNodeContract.NODE_KEY - node.nodeKey
                PersonalAssetsToolNodeContract.NODE_NAME - node.nodeName
                PersonalAssetsToolNodeContract.PROTOCOL - node.protocol
                PersonalAssetsToolNodeContract.ICON_DARK_URL - (node.iconDarkUrl ?: "")
                PersonalAssetsToolNodeContract.ICON_URL - node.iconUrl
                PersonalAssetsToolNodeContract.CFG_VERSION - node.version
                // Missing red dot fields are stored as fixed defaults: -1 for the types, an empty
                // string for the text and 0 for the times; a missing dark icon url is stored as an
                // empty string too. This keeps the columns non-null when read back by getInt,
                // getString and getLong.
                PersonalAssetsToolNodeContract.RED_DOT_DISAPPEAR_TYPE - (node.redDotDisappearType
                        ?: -1)
                PersonalAssetsToolNodeContract.RED_DOT_TYPE - (node.redDotType
                        ?: -1)
                PersonalAssetsToolNodeContract.RED_DOT_TEXT - (node.redDotText
                        ?: "")
                PersonalAssetsToolNodeContract.RED_DOT_START_TIME - (node.redDotStartTime
                        ?: 0L)
                // The node's redDotCornerEndTime is what fills the RED_DOT_END_TIME column.
                PersonalAssetsToolNodeContract.RED_DOT_END_TIME - (node.redDotCornerEndTime
                        ?: 0L)
            }
        }

        val account = AccountUtils.getInstance()
        if (!(account.uid.isNullOrEmpty()) && !(account.bduss.isNullOrEmpty())) {
            val evidence = Evidence(account.uid, account.bduss)
            invoke(context.applicationContext.contentResolver) {
                // All rows go to the uid-scoped URI in one call, and the result is true only if
                // that call succeeds.
                PersonalAssetsToolNodeContract.CONTENT_URI(evidence.uid) + contentValuesList
            }.fail {
                "insertPersonalAssetsContract: $it".d()
            }.isSuccess()
        } else {
            false
        }
    }

    /**
     * 先清掉表，再重新入库
     */
    fun reloadPersonalAssets() {
        // Clears before inserting so the table holds only the new config's nodes. When parsing
        // fails the result is null and the table is left as it was.
        loadConfigNodes()?.let {
            clearPersonalAssets()
            insertPersonalAssets(it)
        }
    }

    /**
     * 读 json文件
     */
    private fun loadConfigNodes() = let {
        // Reads the json text of aboutme_personal_assets.json through AboutMeConfig and hands it
        // to the parser, so this returns a node list or null.
        val json = AboutMeConfig.readAssetText("aboutme_personal_assets.json", context)
        parseConfigNodes(json)
    }

    /**
     * Any Throwable from parsing is logged and turned into a failure, which successOrNull maps to
     * null, so callers only ever see a list or null.
     */
    private fun parseConfigNodes(json: String?) = try {
        success(
            JsonUtils.fromJson<PersonalAssetsConfigResponse>(
                json,
                object : TypeToken<PersonalAssetsConfigResponse>() {}.type
            ).personalAssetsList
        )
    } catch (e: Throwable) {
        e.e()
        failure(e)
    }.successOrNull()

    /**
     * 查找个人资产表是否有足够多的数据
     */
    fun isAssetTableFilled() = let {
        val account = AccountUtils.getInstance()
        if (!(account.uid.isNullOrEmpty()) && !(account.bduss.isNullOrEmpty())) {
            val evidence = Evidence(account.uid, account.bduss)
            // Counts only the rows under this uid's URI. For example, 4 rows gives false and 5
            // gives true.
            val count = PersonalAssetsToolNodeContract.CONTENT_URI(evidence.uid).count(context)
            "数据库已有数据 $count 条".d()
            // 至少 5 条才算已有数据
            count >= 5
        } else {
            false
        }
    }

    /**
     * 返回个人资产列表, 提取存储在数据库的相关信息
     */
    private fun getPersonalAssetsList() = let {
        val account = AccountUtils.getInstance()
        if (!(account.uid.isNullOrEmpty()) && !(account.bduss.isNullOrEmpty())) {
            val evidence = Evidence(account.uid, account.bduss)
            // Reads through a view URI, which also exposes NodeTaskContract.TASK_TIME, read below
            // as the click time.
            val assetsUri = ContentProvider.V_VIEW_MY_PERSONAL_ASSETS(evidence.uid)
            assetsUri.select(
                PersonalAssetsToolNodeContract.NODE_KEY,
                PersonalAssetsToolNodeContract.NODE_NAME,
                PersonalAssetsToolNodeContract.PROTOCOL,
                PersonalAssetsToolNodeContract.RED_DOT_DISAPPEAR_TYPE,
                PersonalAssetsToolNodeContract.RED_DOT_TYPE,
                PersonalAssetsToolNodeContract.RED_DOT_TEXT,
                PersonalAssetsToolNodeContract.RED_DOT_START_TIME,
                PersonalAssetsToolNodeContract.RED_DOT_END_TIME,
                PersonalAssetsToolNodeContract.ICON_DARK_URL,
                PersonalAssetsToolNodeContract.ICON_URL,
                NodeTaskContract.TASK_TIME
            ).toList(context) {
                // Cursor indexes follow the select order above, not the order they are read here.
                // ICON_DARK_URL is ninth in the select, so it is index 8; reordering the select
                // means changing these indexes too.
                val nodeKey = getString(0)
                val nodeName = getString(1)
                val protocol = getString(2)
                val iconDarkUrl = getString(8)
                val iconUrl = getString(9)

                // Rows written by insertPersonalAssets with missing red dot data come back here as
                // -1, an empty string and 0.
                val redDotDisappearType = getInt(3)
                val redDotType = getInt(4)
                val redDotText = getString(5)
                val redDotStartTime = getLong(6)
                val redDotEndTime = getLong(7)
                val clickTime = getLong(10)

                val notice = Notice(
                    disappearType = redDotDisappearType,
                    type = redDotType,
                    text = redDotText,
                    startTime = redDotStartTime,
                    endTime = redDotEndTime,
                    clickTime = clickTime
                )

                MiddleNode(
                    nodeKey = nodeKey,
                    nodeName = nodeName,
                    protocol = protocol,
                    iconUrl = iconUrl,
                    iconDarkUrl = iconDarkUrl,
                    notice = notice
                )
            }
        } else {
            // Without a logged-in uid and bduss an empty list is returned, so checkAndMarkNotice
            // finds no notice.
            ArrayList<MiddleNode>()
        }
    }

    /**
     * 检查个人资产的工具列表是否有brief显示
     */
    fun checkAndMarkNotice(): Boolean {
        // Stops at the first node whose isShown() is true, stores AboutMeNotice(true) under
        // about_me_show_notice and returns true; later nodes are not checked. If no node is shown
        // nothing is written, so any earlier stored value stays.
        getPersonalAssetsList()?.forEach { middleNode ->
            if (middleNode.isShown()) {
                PersistentStoreCompat(context).put("about_me_show_notice", AboutMeNotice(true))
                return true
            }
        }
        return false
    }
}
