/*
 * Bridges a Flutter method channel to the host app's account helpers. onAttachedToEngine registers
 * this object as the call handler, and the activity callbacks keep the current Activity and
 * register it for activity results. onMethodCall returns account info, forwards anti-cheat queries
 * and starts appeals. An appeal's Result is parked in pendingResult and answered later from
 * onActivityResult, in some cases after a second anti-cheat query.
 */
package com.baidu.netdisk.account_channel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.NonNull
import androidx.lifecycle.LifecycleOwner

import com.baidu.netdisk.component.external.api.CheatInfoCallBack
import com.baidu.netdisk.component.external.api.HelperApiFacade
import com.baidu.netdisk.component.external.api.SchemeRouterApi
import com.baidu.netdisk.component.external.api.UserInfoProvider

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

class AccountChannelPlugin : FlutterPlugin, ActivityAware, MethodCallHandler,
    PluginRegistry.ActivityResultListener {

    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    private var context: Context? = null
    /**
     * Keyed by method name, but only the appeal key is used, so at most one Result waits for an
     * activity result at a time.
     */
    private var pendingResult: HashMap<String, Result?> = HashMap()
    /**
     * Kept across calls: only an appeal call that carries check_cheat changes it, and
     * completeAppeal reads it once the appeal activity returns.
     */
    private var checkCheatEnabled: Boolean = false
    private var activityBinding: ActivityPluginBinding? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            AccountChannelConstants.CHANNEL_NAME
        )
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(@NonNull binding: ActivityPluginBinding) {
        activity = binding.activity
        activityBinding = binding
        // Removing before adding keeps this listener registered only once if the binding already
        // holds it.
        binding.removeActivityResultListener(this)
        binding.addActivityResultListener(this)
    }

    /**
     * The activity and listener are left in place during a configuration change, and
     * onReattachedToActivityForConfigChanges replaces them with the new binding.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(@NonNull binding: ActivityPluginBinding) {
        activity = binding.activity
        activityBinding = binding
        binding.removeActivityResultListener(this)
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
        activity = null
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            AccountChannelConstants.METHOD_ACCOUNT_INFO -> {
                result.success(buildAccountInfo())
            }

            AccountChannelConstants.METHOD_APPEAL -> {
                // Example: a call without error_no appeals with 132.
                val errorType =
                    call.argument<Int>(AccountChannelConstants.KEY_ERROR_NO)
                        ?: AccountChannelConstants.DEFAULT_ERROR_NO
                val clickAction =
                    call.argument<String>(AccountChannelConstants.KEY_ACTION)
                val needCheck =
                    call.argument<Int>(AccountChannelConstants.KEY_CHECK_CHEAT)
                // Example: check_cheat 1 sets the flag true, 0 or any other number sets it false,
                // and a missing argument leaves the previous value.
                if (needCheck != null) {
                    checkCheatEnabled = needCheck == 1
                }
                // The Result is kept until onActivityResult answers it; a second appeal call
                // before then answers the first as unsuccessful and replaces it.
                pendingResult[AccountChannelConstants.METHOD_APPEAL]?.success(
                    mapOf(AccountChannelConstants.KEY_SUCCESS to false)
                )
                pendingResult[AccountChannelConstants.METHOD_APPEAL] = result
                // APPEAL_REQUEST_CODE is what onActivityResult matches to find the parked Result.
                HelperApiFacade.appeal(
                    activity,
                    errorType,
                    AccountChannelConstants.APPEAL_REQUEST_CODE,
                    clickAction
                )
            }

            AccountChannelConstants.METHOD_CHECK_ANTI_CHEAT_INFO -> {
                // Needs both the application context and an activity that is a LifecycleOwner.
                // Without either, it returns early and never calls the Result.
                val appContext = context ?: return
                val modeLifecycleOwner = activity as? LifecycleOwner ?: return
                // The forwarder answers this call's Result directly, so nothing is parked in
                // pendingResult.
                HelperApiFacade.queryAntiCheckInfo(
                    appContext,
                    modeLifecycleOwner,
                    CheatInfoResultForwarder(result)
                )
            }

            "userLogout" -> {
                // Finishes the current activity if one is attached, then routes to the main screen
                // with the application context.
                activity?.finish()
                SchemeRouterApi.quitAndGotoMainActivity(context)
            }
        }
    }

    /**
     * A null avatar URL or display name becomes an empty string. The other values go into the map
     * as the provider returns them.
     */
    private fun buildAccountInfo(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("avatar_url", UserInfoProvider.cloudAvatarURL ?: "")
            put("nick_name", UserInfoProvider.displayName ?: "")
            put("vip_level", UserInfoProvider.vipLevel)
            put("member_end_time", UserInfoProvider.vipEndTime)
            put("growth_level", UserInfoProvider.growthLevel)
            put("is_overdue_svip_user", UserInfoProvider.isSvipOverdueUser)
            put("work_package_end_time", UserInfoProvider.workPackageEndTime())
        }
    }

    /**
     * Answers the parked appeal with success true. When checkCheatEnabled is set, it first runs
     * the anti-cheat query and, on success, adds the query's map under extra_info.
     */
    private fun completeAppeal() {
        if (!checkCheatEnabled) {
            val appealSuccessResult: MutableMap<String, Any> = HashMap()
            appealSuccessResult[AccountChannelConstants.KEY_SUCCESS] = true
            pendingResult[AccountChannelConstants.METHOD_APPEAL]?.success(appealSuccessResult)
            // Removing the entry after answering it means a later onActivityResult finds no
            // Result, so the same Result is never answered twice.
            pendingResult.remove(AccountChannelConstants.METHOD_APPEAL)
        } else {
            HelperApiFacade.queryAntiCheckInfo(context, (activity as? LifecycleOwner), object :
                CheatInfoCallBack {
                override fun onSuccess(result: Map<String, Any>?) {
                    val appealSuccessResult: MutableMap<String, Any?> = HashMap()
                    appealSuccessResult[AccountChannelConstants.KEY_SUCCESS] = true
                    appealSuccessResult[AccountChannelConstants.KEY_EXTRA_INFO] = result
                    pendingResult[AccountChannelConstants.METHOD_APPEAL]?.success(
                        appealSuccessResult
                    )
                    pendingResult.remove(AccountChannelConstants.METHOD_APPEAL)
                }

                // On failure the appeal is still answered as successful, without extra_info.
                override fun onFail(code: Int) {
                    val appealSuccessResult: MutableMap<String, Any> = HashMap()
                    appealSuccessResult[AccountChannelConstants.KEY_SUCCESS] = true
                    pendingResult[AccountChannelConstants.METHOD_APPEAL]?.success(appealSuccessResult)
                    pendingResult.remove(AccountChannelConstants.METHOD_APPEAL)
                }
            })

        }
    }

    /**
     * Acts only on the appeal request code while an appeal Result is parked, and returns true to
     * mark the result as handled. Example: RESULT_OK goes to completeAppeal, while RESULT_CANCELED
     * answers success false. Any other request code returns false and is left to other listeners.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == AccountChannelConstants.APPEAL_REQUEST_CODE && pendingResult[AccountChannelConstants.METHOD_APPEAL] != null) {
            if (resultCode == Activity.RESULT_OK) {
                completeAppeal()
            } else {
                val result: MutableMap<String, Any> = HashMap()
                result[AccountChannelConstants.KEY_SUCCESS] = false
                pendingResult[AccountChannelConstants.METHOD_APPEAL]?.success(result)
                pendingResult.remove(AccountChannelConstants.METHOD_APPEAL)
            }
            return true
        }
        return false
    }

    /**
     * On success, passes the query map through unchanged. On failure, reports a channel error
     * whose code is the failure number as text, so 5 becomes "5".
     */
    class CheatInfoResultForwarder(private val result: Result) : CheatInfoCallBack {
        override fun onSuccess(rst: Map<String, Any>?) {
            result.success(rst)
        }

        override fun onFail(code: Int) {
            result.error(code.toString(), null, null)
        }
    }
}
