/*
 * Records a node click for the signed-in account by writing its key and click time through the
 * app's content resolver, under a URI built from the account uid. It returns false without writing
 * when the uid or BDUSS is null or empty. Otherwise it reports the write's outcome as a Boolean,
 * logging any failure.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ui.aboutme.model.data.NodeTask
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke

class NodeTaskDao constructor(private val context: Context) {
    fun insertToolTask(task: NodeTask): Boolean {
        val accountUtils: AccountUtils = AccountUtils.getInstance()
        // Both values are needed to build the Evidence, whose uid selects the target URI.
        if (accountUtils.getUid().isNullOrEmpty() || accountUtils.getBduss().isNullOrEmpty()) return false
        val evidence: Evidence = Evidence(accountUtils.getUid(), accountUtils.getBduss())
        val contentValues = ContentValues {
            NodeTaskContract.NODE_KEY - task.nodeKey
            NodeTaskContract.TASK_TIME - task.clickTime
        }
        val result: Boolean =
            context.applicationContext.contentResolver { NodeTaskContract.CONTENT_URI(evidence.uid) + contentValues }
                .fail { d("insertToolTask: $it") }
                .isSuccess()
        d("insertToolTask isSuccess:" + result)
        return result
    }
}
