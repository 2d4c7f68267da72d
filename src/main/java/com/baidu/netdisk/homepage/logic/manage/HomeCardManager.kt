/*
 * Clears or saves the current account's home card nodes through the content resolver, using a uri
 * keyed by the account uid. Both methods first require a non-empty uid and bduss. If either is
 * missing, they return false without touching storage; otherwise they return whether the resolver
 * operation succeeded.
 */
package com.baidu.netdisk.homepage.logic.manage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.homepage.data.HomeCardNodeContract
import com.baidu.netdisk.main.model.data.card.CardNode
import com.torsavio.kotlin.database.extension.onConflict
import com.torsavio.kotlin.extension.ContentValues
import com.torsavio.kotlin.extension.invoke

class HomeCardManager(private val context: Context) {
    fun clearCards(): Boolean {
        val evidence = AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return false
            }
            Evidence(uid, bduss)
        }
        return context.contentResolver.invoke {
            -HomeCardNodeContract.cardNodesUri(evidence.uid)
        }.isSuccess
    }

    fun saveCards(list: List<CardNode>): Boolean {
        val evidence = AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return false
            }
            Evidence(uid, bduss)
        }
        return context.contentResolver.invoke {
            // Rows go to the uid's card node uri marked CONFLICT_REPLACE, so a row that conflicts
            // replaces the existing one instead of failing the insert.
            val uri = HomeCardNodeContract.cardNodesUri(evidence.uid).onConflict(SQLiteDatabase.CONFLICT_REPLACE)
            val beans = list.map {
                ContentValues {
                    HomeCardNodeContract.CardId - it.cardId
                    HomeCardNodeContract.CardType - it.cardType
                    HomeCardNodeContract.nodeKey - it.nodeKey
                    // Stored as a boolean, so 1 becomes true and any other value, such as 0 or 2,
                    // becomes false.
                    HomeCardNodeContract.isNewCard - (it.newCard == 1)
                    // Node name and area name are set only when non-empty, so null or empty values
                    // leave those columns out of the row.
                    if (!it.nodeName.isNullOrEmpty()) {
                        HomeCardNodeContract.nodeName - it.nodeName
                    }
                    if (!it.areaName.isNullOrEmpty()) {
                        HomeCardNodeContract.cardAreaName - it.areaName
                    }
                }
            }
            uri + beans
        }.isSuccess
    }
}
