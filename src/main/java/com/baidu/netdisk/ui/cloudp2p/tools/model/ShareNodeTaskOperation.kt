/*
 * Records a tool click for the signed-in account by writing the node key and click time through
 * the application's content resolver. The target URI is built from the account uid, so nothing is
 * written unless both uid and bduss are present. The caller gets the success flag of that single
 * write.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.invoke

@Tag("ShareNodeTaskOperation")
class ShareNodeTaskOperation(private val context: Context) {

    fun insertShareToolTask(data: ShareToolsNodeTask) : Boolean {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss
        // Returns false without touching the resolver when either credential is null or empty.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) return false

        val evidence = Evidence(uid, bduss)
        val insertValues = ContentValues {
            NodeTaskContract.NODE_KEY - data.nodeKey
            NodeTaskContract.TASK_TIME - data.clickTime
        }
        val contentResolver = context.applicationContext.contentResolver
        // Failures only reach the fail block for logging, and the result's isSuccess becomes the
        // method's answer.
        val result = contentResolver {
            ShareToolsNodeTaskContract.myShareNodeClickUri(evidence.uid) + insertValues
        }.fail {
            d("insertShareToolTask: $it")
        }
        val isSuccess = result.isSuccess
        d("insertShareToolTask isSuccess:$isSuccess")
        return isSuccess
    }

}
