/*
 * Acts as a process-wide registry into which the host installs lambdas and a P2P manager, so
 * analytics code can ask for login state, identity strings, cookies and configuration. Each
 * provider has a get/set pair holding the raw lambda and a query method that invokes it on every
 * call, so values are never cached here. Until a setter runs, queries fall back: false for checks,
 * an empty string for strings and a new StatConfig for the stats config, while the P2P and
 * private-config calls do nothing. Passing null to a setter clears that provider again.
 */
package com.baidu.netdisk.component.analytics

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ioc.IP2PManager
import com.baidu.netdisk.ubc.log.UbcLogWriter
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("LibStatisticsMgr")
object StatisticsMgr {

    private var enterpriseSpaceCheck: (()-> Boolean)? = null

    private var secretAgreedCheck: (()-> Boolean)? = null

    private var p2pManager: IP2PManager? = null

    private var privateConfigProvider: ((Context,ResultReceiver?)->Unit)? = null

    private var statsConfigProvider: (()-> StatConfig)? = null

    private var cookieProvider: (()-> String)? = null

    private var bdussProvider: (()-> String)? = null

    private var osTypeProvider: (()-> String)? = null

    private var uidProvider: (()-> String)? = null

    private var bindUidProvider: (()-> String)? = null

    private var bindUidAltProvider: (()-> String)? = null

    private var defaultConfigDirProvider: (()-> String)? = null

    private var loginChecker: (()-> Boolean)? = null

    @JvmField
    var spaceName: String = "wangpan"

    /**
     * Created together with the object, and logUbc forwards to it.
     */
    private val ubcLogger: UbcLogWriter? = UbcLogWriter()

    fun getEnterpriseSpaceCheck(): (()-> Boolean)?{
        return enterpriseSpaceCheck
    }

    fun setEnterpriseSpaceCheck(check: (()-> Boolean)?){
        "mIsEnterpriseSpaceInvoke set".d()
        enterpriseSpaceCheck = check
    }

    /**
     * Answers false when no check is installed, so in practice this returns a value even though
     * the type allows null.
     */
    fun isEnterpriseSpace(): Boolean?{
        return enterpriseSpaceCheck?.invoke() ?: false
    }

    fun getSecretAgreedCheck(): (()-> Boolean)?{
        return secretAgreedCheck
    }

    fun setSecretAgreedCheck(check: (()-> Boolean)?){
        "mIsAgreeSecret set".d()
        secretAgreedCheck = check
    }

    fun isSecretAgreed(): Boolean{
        return secretAgreedCheck?.invoke() ?: false
    }

    fun getP2PManager(): IP2PManager?{
        return p2pManager
    }

    fun setP2PManager(manager: IP2PManager?){
        "mIP2PManager set".d()
        p2pManager = manager
    }

    /**
     * The key is dropped without notice if no manager has been registered yet.
     */
    fun sendEncodeSk(encodeSK: String){
        p2pManager?.setP2PEncodeSK(encodeSK)
    }

    fun getPrivateConfigProvider(): ((Context,ResultReceiver?)->Unit)?{
        return privateConfigProvider
    }

    fun setPrivateConfigProvider(provider: ((Context,ResultReceiver?)->Unit)?){
        "mGetPrivateConfigInvoke set".d()
        privateConfigProvider = provider
    }

    /**
     * The receiver is passed through untouched and may be null. Nothing happens while no provider
     * is set.
     */
    fun requestPrivateConfig(context: Context ,receiver: ResultReceiver?){
        privateConfigProvider?.invoke(context, receiver)
    }

    fun getStatsConfigProvider(): (()-> StatConfig)?{
        return statsConfigProvider
    }

    fun setStatsConfigProvider(provider:  (()-> StatConfig)?){
        "mGetStatsConfigInvoke set".d()
        statsConfigProvider = provider
    }

    fun getStatsConfig(): StatConfig{
        // While no provider is set, each call builds a new StatConfig, so changes made to a
        // returned object are not kept.
        return statsConfigProvider?.invoke() ?: StatConfig()
    }

    fun getCookieProvider(): (()-> String)?{
        return cookieProvider
    }

    fun setCookieProvider(provider: (()-> String)?){
        "mGetCookieByBdussInvoke set".d()
        cookieProvider = provider
    }

    fun getCookie(): String{
        return cookieProvider?.invoke() ?: ""
    }

    fun getBdussProvider(): (()-> String)?{
        return bdussProvider
    }

    fun setBdussProvider(provider: (()-> String)?){
        "mGetBdussInvoke set".d()
        bdussProvider = provider
    }

    fun getBduss(): String{
        return bdussProvider?.invoke() ?: ""
    }

    fun getUidProvider(): (()-> String)?{
        return uidProvider
    }

    fun setUidProvider(provider: (()-> String)?){
        "mGetUidInvoke set".d()
        uidProvider = provider
    }

    fun getUid(): String{
        return uidProvider?.invoke() ?: ""
    }

    fun getOsTypeProvider(): (()-> String)?{
        return osTypeProvider
    }

    fun setOsTypeProvider(provider: (()-> String)?){
        "mGetOsTypeInvoke set".d()
        osTypeProvider = provider
    }

    fun getOsType(): String{
        return osTypeProvider?.invoke() ?: ""
    }

    /**
     * All five arguments are handed to the shared logger in the same order.
     */
    fun logUbc(logId: String, space: String , mouduleId: String, taskId: String, message: String){
        ubcLogger?.debug(logId, space, mouduleId, taskId, message)
    }

    fun getBindUidProvider(): (()-> String)?{
        return bindUidProvider
    }

    fun setBindUidProvider(provider: (()-> String)?){
        "mGetBindUIDInvoke set".d()
        bindUidProvider = provider
    }

    fun getBindUid(): String{
        return bindUidProvider?.invoke() ?: ""
    }

    fun getBindUidAltProvider(): (()-> String)?{
        return bindUidAltProvider
    }

    fun setBindUidAltProvider(provider: (()-> String)?){
        "mGetBindUIDInvoke set".d()
        bindUidAltProvider = provider
    }

    fun getBindUidAlt(): String{
        return bindUidAltProvider?.invoke() ?: ""
    }

    fun getDefaultConfigDirProvider(): (()-> String)?{
        return defaultConfigDirProvider
    }

    fun setDefaultConfigDirProvider(provider: (()-> String)?){
        "mGetConfigDefaultDirInvoke set".d()
        defaultConfigDirProvider = provider
    }

    fun getDefaultConfigDir(): String{
        return defaultConfigDirProvider?.invoke() ?: ""
    }

    fun getLoginChecker(): (()-> Boolean)?{
        return loginChecker
    }

    fun setLoginChecker(checker: (()-> Boolean)?){
        "mIsLoginInvoke set".d()
        loginChecker = checker
    }

    /**
     * Reports not logged in until a checker is installed.
     */
    fun isLogin(): Boolean{
        return loginChecker?.invoke() ?: false
    }
}
