/*
 * Registers a CookieAccount through initBizCookieAccount, so that shared cookie code reads and
 * writes login state through the account layer. A cookie update goes to BdussSaver along with the
 * caller's persist flag. The uid and bduss are read from AccountUtils, and a null from it becomes
 * an empty string, so callers of this account never get null.
 */
package com.baidu.netdisk.youth.lib.register

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.BdussSaver
import com.baidu.netdisk.utils.netinfo.initBizCookieAccount
import com.baidu.netdisk.utils.netinfo.CookieAccount
import com.torsavio.kotlin.extension.Tag

class RegisterModule {
    @Tag("AmisRegister")
    companion object RegisterInitializer {

        fun init() {
            initBizCookieAccount {
                object : CookieAccount {
                    override fun updateCookie(bduss: String?, persist: Boolean) {
                        val bdussSaver = BdussSaver(bduss, persist)
                        bdussSaver.save()
                    }

                    override fun getUid(): String {
                        val instance = AccountUtils.getInstance()
                        return instance.getUid() ?: ""
                    }

                    override val bduss: String get() {
                        val instance = AccountUtils.getInstance()
                        return instance.getBduss() ?: ""
                    }


                }
            }
        }
    }
}
