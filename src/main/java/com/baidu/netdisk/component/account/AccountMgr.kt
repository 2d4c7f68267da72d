/*
 * Holds two replaceable, process-wide lambdas: one receives operation strings passed to
 * dispatchOp, and one supplies the account id. Callers reach them here without knowing who
 * registered them.
 */
package com.baidu.netdisk.component.account

import com.torsavio.kotlin.extension.Tag

@Tag("LibAccountMgr")
object AccountMgr{

    private var opCallback: ((String) -> Unit)? = null

    private var accountIdSupplier: (() -> String)? = null

    fun getOpCallback(): ((String) -> Unit)?{
        return opCallback
    }

    fun setOpCallback(callback: ((String) -> Unit)?){
        opCallback = callback
    }

    fun getAccountIdSupplier(): (() -> String)?{
        return accountIdSupplier
    }

    fun setAccountIdSupplier(provider: (() -> String)?){
        accountIdSupplier = provider
    }

    fun dispatchOp(op: String){
        opCallback?.invoke(op)
    }

    /**
     * Invokes the supplier on every call, so the id is read fresh each time. Returns an empty
     * string while no supplier is set.
     */
    fun getAccountId(): String{
        return accountIdSupplier?.invoke() ?: ""
    }
}
