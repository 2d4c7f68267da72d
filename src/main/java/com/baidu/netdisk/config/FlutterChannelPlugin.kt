/*
 * Base class for a Flutter plugin. When attached to the engine it opens a method channel under the
 * subclass's channelName and hands each call to the subclass's onMethodCall. It keeps the current
 * activity and registers itself for activity results, which reach the subclass through
 * onActivityResult. pendingResult is a shared map from string keys to MethodChannel.Result that
 * subclasses can fill.
 */
package com.baidu.netdisk.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.util.HashMap

abstract class FlutterChannelPlugin: FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
    PluginRegistry.ActivityResultListener {
    /**
     * Assigned only in onAttachedToEngine, so onDetachedFromEngine must not run before it.
     */
    lateinit var channel: MethodChannel
    var context: Context? = null
    var activity: Activity? = null

    // 保存pendingResult
    var pendingResult = HashMap<String, MethodChannel.Result>()

    abstract fun channelName(): String

    abstract override fun onMethodCall(call: MethodCall, result: MethodChannel.Result)

    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, channelName())
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Removing the listener before adding it keeps it registered once if the same binding is
        // seen again.
        binding.removeActivityResultListener(this)
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.removeActivityResultListener(this)
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() {}

}
