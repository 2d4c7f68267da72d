/*
 * Keeps a per-account table of share tool nodes behind a content resolver: it clears the table,
 * bulk-inserts nodes, counts rows, and reseeds the table from a bundled JSON asset. Clear, insert
 * and count each read uid and bduss from AccountUtils first, and they return false when either is
 * null or empty. The table URI is built from that uid. insertLocalShareTools links the steps: it
 * parses the asset, then clears the table before inserting, so the stored rows are replaced.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.utils.StreamUtils2
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.count
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.invoke
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import java.io.File

@Tag("MyShareToolsOperation")
class ShareToolsManager(private val context: Context) {

    /**
     * 清空数据
     */
    fun clearShareToolsData(): Boolean {
        d(" 清掉工具表数据 ")
        val accountUtils = AccountUtils.getInstance()
        // Both uid and bduss must be non-empty; otherwise the table is left alone and false is
        // returned.
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return false
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        // Applies unary minus to the per-user URI inside the resolver block, passing Disable.EMPTY
        // to notify; any failure is logged and the method returns false.
        return context.applicationContext.contentResolver {
            -ShareToolNodeContract.myShareToolsUri(evidence.uid).notify(Disable.EMPTY)
        }.fail {
            d("" + it)
        }.isSuccess
    }

    /**
     * 插入数据
     */
    fun insertShareTools(data: List<ShareToolNode>): Boolean{
        // An empty list returns false before the account is checked or the resolver is called.
        if (data.isEmpty()){
            return false
        }
        // Each node becomes one row, and null fields get defaults: an empty string for text and
        // URLs, -1 for type codes, and 0 for times.
        val list = data.map { node->
            ContentValues{
                ShareToolNodeContract.cfgVersionColumn - node.version
                ShareToolNodeContract.nodeKeyColumn - node.nodeKey
                ShareToolNodeContract.nodeNameColumn - node.nodeName
                ShareToolNodeContract.protocolColumn - (node.protocol?:"")
                ShareToolNodeContract.redDotCornerDisappearTypeColumn - (node.noticeDisappearType?:-1)
                ShareToolNodeContract.redDotCornerTypeColumn - (node.noticeType?:-1)
                ShareToolNodeContract.redDotCornerStartTimeColumn - (node.noticeStartTime?:0L)
                ShareToolNodeContract.redDotCornerEndTimeColumn - (node.noticeEndTime?:0L)
                ShareToolNodeContract.redDotCornerTextColumn - (node.noticeText?:"")
                ShareToolNodeContract.iconDarkUrlColumn - (node.iconDarkUrl?:"")
                ShareToolNodeContract.iconUrlColumn - (node.iconUrl?:"")
                ShareToolNodeContract.dynamicEffectTypeColumn - (node.dynamicEffectType?:-1)
                ShareToolNodeContract.dynamicEffectDisappearTypeColumn - (node.dynamicEffectDisappearType?:-1)
                ShareToolNodeContract.dynamicEffectStartTimeColumn - (node.dynamicEffectStartTime?:0L)
                ShareToolNodeContract.dynamicEffectEndTimeColumn - (node.dynamicEffectEndTime?:0L)
                ShareToolNodeContract.dynamicEffectGifUrlColumn - (node.dynamicEffectUrl?:"")
                ShareToolNodeContract.dynamicEffectDarkGifUrlColumn - (node.dynamicEffectDarkUrl?:"")
            }
        }
        val accountUtils = AccountUtils.getInstance()
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return false
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        // plus writes all rows to the uid's URI in one call; isSuccess is false if that call
        // fails.
        val isSuccess = context.applicationContext.contentResolver {
            plus(ShareToolNodeContract.myShareToolsUri(evidence.uid), list)
        }.fail {
            d("insertShareToolContract: $it")
        }.isSuccess
        d("insertShareToolContract isSuccess:$isSuccess")
        return isSuccess
    }

    /**
     * 读取本地默认的工具列表JSON数据
     */
    private fun loadDefaultShareTools(): List<ShareToolNode>? {
        // Reads assets/tools/share_tools.json and parses it as ShareToolsArea. Any Throwable from
        // opening, reading or parsing is logged and turned into null. A file without cfg_list also
        // gives null.
        val either = try {
            val shareToolJsonData = StreamUtils2.streamToString(context.applicationContext.assets.open(
                    "tools${File.separator}" + "share_tools.json"
            ))
            d("default tool data:${shareToolJsonData}")
            success(JsonUtils.fromJson<ShareToolsArea>(shareToolJsonData, object : TypeToken<ShareToolsArea>() {}.type).list)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        return either.successOrNull()
    }

    /**
     * 判断是否有数据
     */
    fun hasLocalShareTools(): Boolean{
        var isHasData = false
        val accountUtils = AccountUtils.getInstance()
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return false
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        // Rows are counted at the same per-user URI that insert and clear use.
        val dataCount = ShareToolNodeContract.myShareToolsUri(evidence.uid).count(context)
        d("数据库已有数据 $dataCount 条")
        if (dataCount > 0){
            isHasData = true
        }
        return isHasData
    }

    fun insertLocalShareTools(){
        d(" 插入本地数据 ")
        // Nothing happens when the asset yields null. Clearing first makes the asset rows replace
        // the existing ones instead of adding to them; the Boolean results of both calls are
        // dropped.
        this.loadDefaultShareTools()?.run {
            clearShareToolsData()
            insertShareTools(this)
        }
    }
}
