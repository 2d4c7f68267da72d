/*
 * Listens for account change broadcasts and forwards login and logout to MemberManager, which
 * reloads or clears the in-memory membership state.
 */
package com.baidu.netdisk.account

import android.content.Context
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver

/**
 * 登入广播,从本地配置初始化会员身份
 * 登出广播,清空会员信息,重置为游客
 */
class MemberAccountChangeReceiver  : AbstractAccountChangeBroadcastReceiver() {

    override fun onLogin(context: Context) {
        MemberManager.onLogin()
    }

    override fun onLogout(context: Context) {
        MemberManager.onLogout()
    }
}
