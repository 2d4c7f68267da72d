/*
 * Registers the account and membership providers that back getAccount and getBusiness for minos
 * code. The account side reads AccountUtils and the membership side reads MemberManager. init must
 * run before either getter is used, or the getters throw.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.lib.minos.MinosAccount
import com.baidu.netdisk.lib.minos.MinosBusiness
import com.baidu.netdisk.lib.minos.setAccountProvider
import com.baidu.netdisk.lib.minos.setBusinessProvider

class MinosRegister {
    companion object Initializer {

        private const val TAG = "LibMinosRegister"

        fun init() {
            // Each getAccount call builds a fresh object. Every method reads the AccountUtils
            // singleton when it is called, so values are never cached.
            setAccountProvider {
                object : MinosAccount {
                    /**
                     * Null bduss, uid and stoken are turned into empty strings so that the
                     * interface's non-null String return types hold.
                     */
                    override fun getBduss(): String = AccountUtils.getInstance().bduss ?: ""

                    override fun getUid(): String = AccountUtils.getInstance().uid ?: ""

                    override fun isLogin(): Boolean = AccountUtils.getInstance().isLogin()

                    override fun getStoken(): String = AccountUtils.getInstance().getStoken() ?: ""

                    override fun getLoginTime(): Long = AccountUtils.getInstance().getLoginTime()

                    /**
                     * Compares the static authType on AccountUtils, not a field of the instance,
                     * against BDUSS.
                     */
                    override fun isBdussAuth(): Boolean = AccountUtils.AuthType.BDUSS == AccountUtils.authType

                    /**
                     * 设置Stoken
                     */
                    override fun setStoken(stoken: String) {
                        // Writes straight through to AccountUtils, so the next getStoken call on
                        // any MinosAccount instance sees the new value.
                        AccountUtils.getInstance().setStoken(stoken)
                    }
                }
            }
            // Like the account provider, this builds a new object per getBusiness call, and each
            // method reads MemberManager live.
            setBusinessProvider {
                object : MinosBusiness {
                    override fun isVip(): Boolean = MemberManager.isSVip()

                    override fun isSuperVip(): Boolean = MemberManager.isVip()

                    override fun getLevel(): Int = MemberManager.getLevel()
                }
            }
        }

    }
}
