package com.baidu.netdisk.main.provider

import android.app.Activity
import com.baidu.netdisk.base.storage.config.QuickSettingExtra
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

/**
 * Account provider of the modules' MAccountApiGen callers: signing in and out go through the home
 * module, which owns the welcome (sign-in) screen and the sign-out flow.
 */
class MAccountApi {

    /** Opens the welcome screen to sign in; true once it is asked for. */
    fun loginFromAuthenticator(activity: Activity, quickSettingExtra: QuickSettingExtra?): Boolean {
        HomeContext.startWelcomeActivity(activity)
        return true
    }

    fun logoutFromAuthenticator(activity: Activity, gotoLogin: Boolean) {
        HomeContext.accountLogoutSourceNormal(activity, gotoLogin)
    }
}
