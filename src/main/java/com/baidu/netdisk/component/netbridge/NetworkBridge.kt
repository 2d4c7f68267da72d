/*
 * Holds the host-supplied lambdas the network code calls for uid, space type, URL checks and
 * signing, request rewriting, device and status strings, statistics, logging, context and
 * result-receiver callbacks. Each lambda is installed by its setter, and null clears it. Callers
 * either fetch a lambda through its getter and invoke it themselves, or use the convenience
 * members at the end. Those members invoke the lambda on every access and fall back to a fixed
 * value when it is unset. Nothing is cached, so a replaced lambda takes effect on the next call.
 */
package com.baidu.netdisk.component.netbridge

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.base.network.HttpDnsConfig
import com.baidu.netdisk.base.network.NetworkStatInfo
import com.baidu.netdisk.base.network.NetworkStatistics
import com.baidu.netdisk.network.NetworkDetailException
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.NetworkRequest
import com.baidu.netdisk.network.response.BaseResponse
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import okhttp3.HttpUrl

import org.json.JSONException

@Tag("LibNetworkMgr")
object NetworkBridge {

    /**
     * All start null until a setter runs; while one is unset its getter returns null and its
     * convenience member falls back or does nothing.
     */
    private var uidProvider: (() -> String)? = null
    private var enterpriseSpaceChecker: (() -> Boolean)? = null
    private var spaceTypeListener: ((NetworkSpaceType?, NetworkRequest?) -> Unit)? = null
    private var urlAllowedChecker: ((String?) -> Boolean)? = null
    private var urlAuthorizer: ((HttpUrl.Builder) -> String)? = null
    /**
     * Receives the request and a reset flag and must return a request; transformRequest passes
     * both through unchanged.
     */
    private var requestTransformer: ((NetworkRequest?, Boolean) -> NetworkRequest)? = null
    private var deviceId: (() -> String)? = null
    private var freeispStatusProvider: (() -> String)? = null
    private var lastQueryStatusProvider: (() -> String)? = null
    private var syncEnabledProvider: (() -> Boolean)? = null
    private var statisticsHolder: (() -> NetworkStatistics)? = null
    private var stringTransformer: ((String?) -> String)? = null
    private var singleOpHandler: ((String) -> Unit)? = null
    private var twoArgLogger: ((String, String) -> Unit)? = null
    private var threeArgLogger: ((String, String, String) -> Unit)? = null
    private var mixedArgLogger: ((String, Boolean, String) -> Unit)? = null
    private var fourArgLogger: ((String, String, String, String) -> Unit)? = null
    private var fiveArgLogger: ((String, String, String, String, String) -> Unit)? = null
    private var infoListener: ((NetworkStatInfo) -> Unit)? = null
    /**
     * contextProvider, intPredicate, urlBuilderProvider and the five result-receiver callbacks
     * have no convenience member: callers take them through their getters, then null-check and
     * invoke them.
     */
    private var contextProvider: (() -> Context)? = null
    private var intPredicate: ((Int) -> Boolean)? = null
    private var receiverCallback: ((Boolean, ResultReceiver) -> Unit)? = null
    private var remoteSuccessCallback: ((BaseResponse, ResultReceiver, Bundle) -> Unit)? = null
    private var remoteErrorCallback: ((RemoteException, ResultReceiver, Bundle) -> Unit)? = null
    private var networkErrorCallback: ((NetworkDetailException, ResultReceiver) -> Unit)? = null
    private var networkDetailErrorHandler: ((NetworkDetailException, ResultReceiver, Bundle) -> Unit)? = null
    private var urlBuilderProvider: ((Context, String, String, String) -> String)? = null
    private var debugMode: (() -> Boolean)? = null
    private var netConfigProvider: (() -> HttpDnsConfig)? = null

    fun getUidProvider() = uidProvider
    /**
     * This setter and setEnterpriseSpaceChecker also pass a message string to the d() extension
     * before storing; the other setters only assign.
     */
    fun setUidProvider(uid: (() -> String)?) {
        "mGetUIDInvoke set".d()
        uidProvider = uid
    }

    fun getEnterpriseSpaceChecker() = enterpriseSpaceChecker
    fun setEnterpriseSpaceChecker(enterprise: (() -> Boolean)?) {
        "mIsEnterpriseSpaceInvoke set".d()
        enterpriseSpaceChecker = enterprise
    }

    fun getSpaceTypeListener() = spaceTypeListener
    fun setSpaceTypeListener(spaceType: ((NetworkSpaceType?, NetworkRequest?) -> Unit)?) {
        spaceTypeListener = spaceType
    }

    fun getUrlAllowedChecker() = urlAllowedChecker
    fun setUrlAllowedChecker(urlAllowed: ((String?) -> Boolean)?) {
        urlAllowedChecker = urlAllowed
    }

    fun getUrlAuthorizer() = urlAuthorizer
    fun setUrlAuthorizer(urlAuthorized: ((HttpUrl.Builder) -> String)?) {
        urlAuthorizer = urlAuthorized
    }

    fun getRequestTransformer() = requestTransformer
    fun setRequestTransformer(fixedRequest: ((NetworkRequest?, Boolean) -> NetworkRequest)?) {
        requestTransformer = fixedRequest
    }

    fun getDeviceId() = deviceId
    fun setDeviceId(getDeviceId: (() -> String)?) {
        deviceId = getDeviceId
    }

    fun getFreeispStatusProvider() = freeispStatusProvider
    fun setFreeispStatusProvider(freeispStatus: (() -> String)?) {
        freeispStatusProvider = freeispStatus
    }

    fun getLastQueryStatusProvider() = lastQueryStatusProvider
    fun setLastQueryStatusProvider(lastQueryStatus: (() -> String)?) {
        lastQueryStatusProvider = lastQueryStatus
    }

    fun getSyncEnabledProvider() = syncEnabledProvider
    fun setSyncEnabledProvider(isSyncEnabled: (() -> Boolean)?) {
        syncEnabledProvider = isSyncEnabled
    }

    fun getStatisticsHolder() = statisticsHolder
    fun setStatisticsHolder(statistics: (() -> NetworkStatistics)?) {
        statisticsHolder = statistics
    }

    fun getStringTransformer() = stringTransformer
    fun setStringTransformer(transformString: ((String?) -> String)?) {
        stringTransformer = transformString
    }

    fun getSingleOpHandler() = singleOpHandler
    fun setSingleOpHandler(logEvent: ((String) -> Unit)?) {
        singleOpHandler = logEvent
    }

    fun getTwoArgLogger() = twoArgLogger
    fun setTwoArgLogger(logShowRecentPage: ((String, String) -> Unit)?) {
        twoArgLogger = logShowRecentPage
    }

    fun getThreeArgLogger() = threeArgLogger
    fun setThreeArgLogger(eventStatistics: ((String, String, String) -> Unit)?) {
        threeArgLogger = eventStatistics
    }

    fun getMixedArgLogger() = mixedArgLogger
    fun setMixedArgLogger(mixedArgs: ((String, Boolean, String) -> Unit)?) {
        mixedArgLogger = mixedArgs
    }

    fun getFourArgLogger() = fourArgLogger
    fun setFourArgLogger(quadrupleLoggers: ((String, String, String, String) -> Unit)?) {
        fourArgLogger = quadrupleLoggers
    }

    fun getFiveArgLogger() = fiveArgLogger
    fun setFiveArgLogger(quintuplicateArgsLoggers: ((String, String, String, String, String) -> Unit)?) {
        fiveArgLogger = quintuplicateArgsLoggers
    }

    fun getInfoListener() = infoListener
    fun setInfoListener(networkStatInfo: ((NetworkStatInfo) -> Unit)?) {
        infoListener = networkStatInfo
    }

    fun getContextProvider() = contextProvider
    fun setContextProvider(appContext: (() -> Context)?) {
        contextProvider = appContext
    }

    fun getIntPredicate() = intPredicate
    fun setIntPredicate(statProductByError: ((Int) -> Boolean)?) {
        intPredicate = statProductByError
    }

    fun setReceiverCallback(receiverCallback: ((Boolean, ResultReceiver) -> Unit)?) {
        this.receiverCallback = receiverCallback
    }

    fun getReceiverCallback() = receiverCallback

    fun setRemoteSuccessCallback(remoteSuccessCallback: ((BaseResponse, ResultReceiver, Bundle) -> Unit)?) {
        this.remoteSuccessCallback = remoteSuccessCallback
    }

    fun getRemoteSuccessCallback() = remoteSuccessCallback

    fun setRemoteErrorCallback(remoteErrorCallback: ((RemoteException, ResultReceiver, Bundle) -> Unit)?) {
        this.remoteErrorCallback = remoteErrorCallback
    }

    fun getRemoteErrorCallback() = remoteErrorCallback

    fun getNetworkErrorCallback() = networkErrorCallback
    fun setNetworkErrorCallback(networkErrorCallback: ((NetworkDetailException, ResultReceiver) -> Unit)?) {
        this.networkErrorCallback = networkErrorCallback
    }

    fun setNetworkDetailErrorHandler(networkDetailErrorHandler: ((NetworkDetailException, ResultReceiver, Bundle) -> Unit)?) {
        this.networkDetailErrorHandler = networkDetailErrorHandler
    }

    fun getNetworkDetailErrorHandler() = networkDetailErrorHandler

    fun setUrlBuilderProvider(urlBuilderProvider: ((Context, String, String, String) -> String)?) {
        this.urlBuilderProvider = urlBuilderProvider
    }

    fun getUrlBuilderProvider() = urlBuilderProvider

    fun getDebugMode() = debugMode
    fun setDebugMode(debugMode: (() -> Boolean)?) {
        this.debugMode = debugMode
    }

    fun getNetConfigProvider() = netConfigProvider
    fun setNetConfigProvider(netConfigProvider: (() -> HttpDnsConfig)?) {
        this.netConfigProvider = netConfigProvider
    }

    /**
     * Null when no uid provider is set, so callers must handle a missing uid.
     */
    val uid get() = uidProvider?.invoke()
    /**
     * Typed Boolean? but never null: an unset checker yields false, so every space counts as
     * non-enterprise until one is installed.
     */
    val isEnterpriseSpace: Boolean? get() = enterpriseSpaceChecker?.invoke() ?: false
    /**
     * Evaluates to Unit when a listener runs and to null when none is set.
     */
    fun notifySpaceType(type: NetworkSpaceType?, request: NetworkRequest?) =
            spaceTypeListener?.invoke(type, request)

    /**
     * Also never null despite Boolean?: with no checker every URL, null included, is allowed
     * (true).
     */
    fun checkUrlAllowed(url: String?): Boolean? = urlAllowedChecker?.invoke(url) ?: true

    /**
     * Empty string when no authorizer is set.
     */
    fun buildAuthorizedUrl(authorizedUrlBuilder: HttpUrl.Builder) = urlAuthorizer?.invoke(authorizedUrlBuilder) ?: ""

    @Throws(JSONException::class)
    fun transformRequest(request: NetworkRequest?, reset: Boolean) =
            requestTransformer?.invoke(request, reset)

    /**
     * Falls back to an empty string, unlike freeispStatus and lastQueryStatus below, which stay
     * null when unset.
     */
    val device get() = deviceId?.invoke() ?: ""
    val freeispStatus get() = freeispStatusProvider?.invoke()
    val lastQueryStatus get() = lastQueryStatusProvider?.invoke()
    /**
     * Like isDebugMode, this is false when no provider is set.
     */
    val isSyncEnabled get() = syncEnabledProvider?.invoke() ?: false
    /**
     * Without a provider each read builds a fresh NetworkStatistics, so two reads give different
     * objects and anything recorded on the first is not seen through the second.
     */
    val statistics get() = statisticsHolder?.invoke() ?: NetworkStatistics()

    /**
     * When unset, any input becomes the empty string: transformString("abc") returns "", so the
     * text is not passed through.
     */
    fun transformString(text: String?) = stringTransformer?.invoke(text) ?: ""

    /**
     * The log methods forward their arguments in position order to the matching lambda and do
     * nothing when it is unset; no argument is checked.
     */
    fun logSingleOp(op: String) {
        singleOpHandler?.invoke(op)
    }

    fun logTwoArgs(op: String, argOne: String) {
        twoArgLogger?.invoke(op, argOne)
    }

    fun logThreeArgs(op: String, argOne: String, argTwo: String) {
        threeArgLogger?.invoke(op, argOne, argTwo)
    }

    fun logMixedArgs(op: String, selectAll: Boolean, argTwo: String) {
        mixedArgLogger?.invoke(op, selectAll, argTwo)
    }

    fun logFourArgs(
            op: String,
            argOne: String,
            argTwo: String,
            argThree: String) {
        fourArgLogger?.invoke(
                op, argOne, argTwo, argThree)
    }

    /**
     * Arguments reach fiveArgLogger in the order logId, space, mouduleId, taskId, message, so the
     * installed lambda must read them in that order.
     */
    fun logFiveArgs(
            logId: String,
            space: String,
            mouduleId: String,
            taskId: String,
            message: String) {
        fiveArgLogger?.invoke(
                logId, space, mouduleId, taskId, message)
    }

    /**
     * Drops the info without notice when no listener is set.
     */
    fun notifyInfo(info: NetworkStatInfo) {
        infoListener?.invoke(info)
    }

    val isDebugMode get() = debugMode?.invoke() ?: false

    /**
     * Null when unset; unlike statistics, no default HttpDnsConfig is built.
     */
    val netConfig get() = netConfigProvider?.invoke()
}
