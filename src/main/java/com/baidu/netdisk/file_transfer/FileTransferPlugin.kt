/*
 * Connects the Flutter method channel "file_transfer" and the event channel
 * "file_transfer/event_channel" to the netdisk download, upload, transfer-list and P2P parameter
 * calls. onMethodCall reads each call's arguments and forwards them to FileOperationCaller,
 * MTransferListApiCaller or P2PParameterManager. Upload callbacks are turned into maps and posted
 * on the UI thread to the sink that Dart registered through onListen with "uploadListener". Sinks
 * live in a cache keyed by the listen argument; onCancel removes one and detaching clears them
 * all. Pending P2P results wait in a map until the parameter callback answers them.
 */
package com.baidu.netdisk.file_transfer

import android.content.Intent

import com.baidu.library.Key
import com.baidu.netdisk.component.filesystem.binaryapi.caller.IUploadFileCallBack
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileOperationCaller
import com.baidu.netdisk.component.transfer.binaryapi.caller.MTransferListApiCaller
import com.baidu.netdisk.transfer.transmitter.p2p.P2PParameterCallback
import com.baidu.netdisk.transfer.transmitter.p2p.P2PParameterManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FileTransferPlugin : BaseFlutterPlugin(), FlutterPlugin,
    EventChannel.StreamHandler{
    private var eventChannel: EventChannel? = null
    /**
     * Keys are the onListen arguments "uploadListener" or "listenTransferTaskChange"; a value may
     * be null if Flutter hands over a null sink.
     */
    private val eventSinkCache = mutableMapOf<String, EventChannel.EventSink?>();
    /**
     * Pending p2p_get_parameter results keyed by the integer key; a second request for the same
     * key is combined with the first result, so both are answered.
     */
    private val getParameterResultMap = mutableMapOf<Int,MethodChannel.Result>()

    /**
     * Forwards each reply to first and then to second. A third request for the same key wraps
     * again: bothResults(bothResults(r1, r2), r3). One success then answers r1, r2 and r3 in that
     * order.
     */
    private fun bothResults(first: MethodChannel.Result, second: MethodChannel.Result): MethodChannel.Result =
        object : MethodChannel.Result {
            override fun success(value: Any?) { first.success(value); second.success(value) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                first.error(errorCode, errorMessage, errorDetails); second.error(errorCode, errorMessage, errorDetails)
            }
            override fun notImplemented() { first.notImplemented(); second.notImplemented() }
        }
    /**
     * The base setup runs first; then the event channel is created on the same messenger, with
     * this plugin as its stream handler.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(flutterPluginBinding)
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger,"file_transfer/event_channel")
        eventChannel?.setStreamHandler(this)
    }


    override fun channelName(): String {
        return "file_transfer"
    }

    /**
     * Dropping every sink means later upload events find no sink and are discarded.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onDetachedFromEngine(binding)
        eventChannel?.setStreamHandler(null)
        eventSinkCache.clear()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "downloadFiles" -> {
                // Dart receives a null success before any argument is checked, so the reply says
                // nothing about whether a download started.
                result.success(null)
                val filesInJson: String? = call.argument("filesInJson");
                // A non-empty filesInJson takes precedence; the fsids are read only when it is
                // null or empty.
                if (filesInJson != null && filesInJson.isNotEmpty()) {
                    FileOperationCaller.downloadFileList(getActivity(), filesInJson, false);
                } else {
                    // A missing fsids argument becomes an empty list, which returns without
                    // downloading.
                    val fsids: List<String> =
                        call.argument("fsids") ?: ArrayList();
                    if (fsids.isEmpty()) {
                        // Nothing is started.
                        return;
                    }
                    val newFsids = ArrayList<String>();
                    newFsids.addAll(fsids);

                    FileOperationCaller.downloadFileList(getActivity(), newFsids, false)
                }
            }

            "openTransferList" -> {
                // The transfer list opens only while an activity is attached, but the call is
                // answered with success either way.
                this.getActivity()?.let {
                    MTransferListApiCaller.openTransferListTabIntent(it)
                }
                result.success(null)
            }

            "uploadFiles" -> {
                // An entry without a non-empty localPath is skipped whole, so the three lists stay
                // aligned index by index for the upload call.
                val fileDatas: ArrayList<Map<String, Any>> = call.argument("fileDatas") ?: ArrayList()
                val localFilePaths: ArrayList<String> = ArrayList()
                val remoteDirPaths: ArrayList<String> = ArrayList()
                val fileNames: ArrayList<String> = ArrayList()
                for (fileData in fileDatas) {
                    var localPath = fileData["localPath"] as? String;
                    if (localPath == null) {
                        localPath = ""
                    }
                    if (localPath.isEmpty()) continue
                    localFilePaths.add(localPath)
                    // A missing remote directory defaults to the root "/".
                    var remotePath = fileData["remotePath"] as? String;
                    if (remotePath == null) {
                        remotePath = "/"
                    }
                    remoteDirPaths.add(remotePath);
                    // Without a name, the text after the last slash is used: "/sdcard/a/b.jpg"
                    // gives lastIndexOf 9 and substring(10) = "b.jpg". A path with no slash gives
                    // -1, so substring(0) keeps the whole path.
                    var fileName = fileData["name"] as? String;
                    if (fileName == null) {
                        fileName = localPath.substring(localPath.lastIndexOf("/") + 1);
                    }
                    fileNames.add(fileName);
                }
                // Dart gets its reply right after the hand-off; progress and outcome arrive only
                // through the upload event stream.
                uploadFiles(localFilePaths, fileNames, remoteDirPaths);
                result.success(null)
            }
            "p2p_get_parameter" -> {
                val key = call.argument<Int>("key")
                if (key != null) {
                    // If a request for this key is still pending, the new result is chained onto
                    // it; otherwise the new result is stored alone.
                    getParameterResultMap[key] = getParameterResultMap[key]?.let { bothResults(it, result) } ?: result
                    // Each call sends its own request. With two pending requests for one key, the
                    // first callback answers the chained result and removes it. The second
                    // callback then finds nothing.
                    P2PParameterManager.requestParameter(Key.fromInteger(key),object :
                        P2PParameterCallback{
                        override fun onResult(key: Key, value: String) {
                            // The lookup uses the callback's key value. The answer goes to
                            // whatever results are pending under that integer when the callback
                            // runs.
                            val flutterResult = getParameterResultMap[key.value]
                            if (flutterResult != null) {
                                flutterResult.success(value)
                                // Removing the entry after answering lets a later request for the
                                // same key start a fresh entry.
                                getParameterResultMap.remove(key.value)
                            }
                        }
                    })
                }
            }
            else -> {

            }
        }
    }

    /**
     * The sink is read when each posted runnable runs, not when the event is built. Events
     * produced before Dart listens, or after it cancels, are dropped.
     */
    fun uploadEventSink(): EventChannel.EventSink? {
        return eventSinkCache["uploadListener"]
    }
    /**
     * An empty path list never reaches the uploader, which also means no upload events are sent.
     */
    private fun uploadFiles(localFilePaths: ArrayList<String>, fileNames: ArrayList<String>, remoteDirPaths: List<String>) {
        if (localFilePaths.isEmpty()) {
            return;
        }
        // Arguments go in the order local paths, remote directories, names, which differs from
        // this method's own parameter order.
        FileOperationCaller.upload(getActivity(),localFilePaths, remoteDirPaths, fileNames,
            object : IUploadFileCallBack {
                // The "event" field holds a type code: 0 for begin, 1 for progress, 2 for success
                // and -1 for failure. The code tells Dart which other keys the map carries.
                var beginEventType = 0
                val eventKey = "event"
                val errorMsgKey = "err_msg"
                val errorCodeKey = "err_code"
                val localPathKey = "local_path"
                val remotePathKey = "remote_path"
                val progressKey = "progress"
                val uploadedSizeKey = "uploadedSize"
                val rateKey = "rate"
                val fileSizeKey = "fileSize"
                val fsidKey = "fsid"
                val progressEventType = 1
                val successEventType = 2
                val failedEventType = -1

                override fun uploadBegin(
                    path: String?,
                    name: String?,
                    size: Long?,
                    remotePath: String?
                ) {
                    // A begin event carries the local path and file size, with "" and 0 standing
                    // in for nulls.
                    val eventData: MutableMap<String, Any> = mutableMapOf()
                    eventData[eventKey] = beginEventType
                    eventData[localPathKey] = path ?: ""
                    eventData[fileSizeKey] = size ?: 0
                    // Flutter expects EventSink calls on the platform main thread, hence the post.
                    // With no activity attached, the event is lost.
                    getActivity()?.runOnUiThread(object : Runnable {
                        override fun run() {
                            uploadEventSink()?.let {
                                it.success(eventData)
                            }
                        }
                    })
                }

                // A success event carries the fsid and both paths, using empty strings for nulls.
                override fun uploadSuccess(path: String?, remotePath: String?, fsid: String?) {
                    val eventData: MutableMap<String, Any> = mutableMapOf()
                    eventData[eventKey] = successEventType
                    eventData[fsidKey] = fsid ?: ""
                    eventData[localPathKey] = path ?: ""
                    eventData[remotePathKey] = remotePath ?: ""
                    getActivity()?.runOnUiThread(object : Runnable {
                        override fun run() {
                            uploadEventSink()?.let {
                                it.success(eventData)
                            }
                        }
                    })
                }

                // A progress event carries the progress value, uploaded size, rate and file size,
                // with 0 for each null number.
                override fun uploadProcess(
                    path: String?,
                    progress: Int,
                    size: Long?,
                    rate: Long?,
                    filesize: Long?
                ) {
                    val eventData: MutableMap<String, Any> = mutableMapOf()
                    eventData[eventKey] = progressEventType
                    eventData[progressKey] = progress
                    eventData[localPathKey] = path ?: ""
                    eventData[uploadedSizeKey] = size ?: 0
                    eventData[rateKey] = rate ?: 0
                    eventData[fileSizeKey] = filesize ?: 0
                    getActivity()?.runOnUiThread(object : Runnable {
                        override fun run() {
                            uploadEventSink()?.let {
                                it.success(eventData)
                            }
                        }
                    })
                }

                // A failure event carries the error code and message; a null message becomes "".
                override fun uploadFailed(path: String?, errorCode: Int, msg: String?) {
                    val eventData: MutableMap<String, Any> = mutableMapOf()
                    eventData[eventKey] = failedEventType
                    eventData[errorMsgKey] = msg ?: ""
                    eventData[errorCodeKey] = errorCode
                    eventData[localPathKey] = path ?: ""
                    getActivity()?.runOnUiThread(object : Runnable {
                        override fun run() {
                            uploadEventSink()?.let {
                                it.success(eventData)
                            }
                        }
                    })
                }
            })
    }


    /**
     * Kotlin's nullable equals returns false for a null argument. Any argument other than the two
     * names stores no sink, and listening again under a name replaces the earlier sink.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        if (arguments.equals("uploadListener")) {
            eventSinkCache["uploadListener"] = events;
        } else if (arguments.equals("listenTransferTaskChange")) {
            if (eventSinkCache["listenTransferTaskChange"] != null) {
            }
            eventSinkCache["listenTransferTaskChange"] = events;
        }
    }

    /**
     * Only a String argument removes a sink, namely the one cached under that same name.
     */
    override fun onCancel(arguments: Any?) {
        if (arguments is String) {
            eventSinkCache.remove(arguments)
        }
    }

    /**
     * Returning false leaves every activity result for other handlers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

}
