/*
 * Runs a document enhancement model on image files in background tasks, one at a time, and returns
 * results to callers on the main thread. Each request first records its path in pendingFiles. A
 * task holding lock then loads the model if needed, enhances the image and optionally writes it to
 * disk. Five seconds after a task starts, a main-thread check either frees the model when nothing
 * is pending, or answers a still-pending request with null and interrupts its task. postResult
 * removes the path before posting, so each pending entry yields at most one callback.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.nd.algo.DocumentEnhanceAPI
import com.baidu.netdisk.component.ocrcamera.external.IImageEnhanceResult
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.statistics.BackgroundTask
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import java.io.File
import java.util.ArrayList
import java.util.Collections

private const val ENC_KEY_NAME = "enckey"

private const val DEC_KEY_NAME = "deckey"

private const val TASK_NAME = "ImageShadowPredictor"

@Tag("ImageEnhance")
class DocumentEnhancer private constructor() {

    /**
     * Set from each initLicenseAndModel result and cleared by release, so the model is loaded
     * again after it has been freed.
     */
    private var licenseInited = false

    private var api: DocumentEnhanceAPI? = null

    private val lock = Any()

    /**
     * Written from caller threads, background tasks and the main-thread timeout, so access goes
     * through a synchronized list.
     */
    private val pendingFiles = Collections.synchronizedList(ArrayList<String>())

    companion object {
        @Volatile
        private var instance: DocumentEnhancer? = null

        // Double-checked locking: the volatile field lets threads skip the lock once the single
        // instance exists.
        fun getOrCreate(): DocumentEnhancer =
            instance ?: synchronized(this) {
                instance ?: DocumentEnhancer().also { instance = it }
            }
    }

    /**
     * The model file path comes from the application's filesDir, while the passed context supplies
     * only the assets handed to the API. Any throw from init is logged and turned into false.
     */
    private fun initLicenseAndModel(context: Context): Boolean {
        if (licenseInited) {
            "initLicenseAndModel inited".d()
            return true
        }
        val appContext = BaseApplication.getInstance().applicationContext
        var modelPath = appContext.filesDir.absolutePath +
                File.separator + PredictorConfig.MODEL_DIR +
                File.separator

        val modelFile = File(modelPath, PredictorConfig.MODEL_FILE_NAME)
        "文件是否存在：${modelFile.exists()}".d()
        // Without the model file no API object is created, and the request gets a null result.
        if (!modelFile.exists()) {
            return false
        }

        api = DocumentEnhanceAPI(context.assets);
        val encryptKeyPath: String = modelPath + ENC_KEY_NAME
        val decryptKeyPath: String = modelPath + DEC_KEY_NAME
        // The key paths are built before this append, so they sit beside the model. For example,
        // filesDir "/f" gives "/f/ocrwangpanenhance_v3_models/model/enckey".
        modelPath += PredictorConfig.MODEL_FILE_NAME
        "地址是：$modelPath".d()
        return try {
            success(api?.init(modelPath, encryptKeyPath, decryptKeyPath, true) ?: false)
        } catch (error: Throwable) {
            error.e()
            failure(error)
        }.successOrDefault(false)
    }

    fun imageShadowFilter(
        context: Context,
        filePath: String,
        isGreyShadow: Boolean,
        callback: IImageEnhanceResult
    ) {
        // Added before the task starts so the timeout check and postResult can find it.
        pendingFiles.add(filePath)
        object : BackgroundTask(TASK_NAME) {
            override fun performExecute() {
                // Serialises all requests so only one uses the shared API at a time.
                synchronized(lock) {
                    applyFilter(this, filePath, callback, context, isGreyShadow, null)
                }
            }
        }.start()
    }

    fun imageEnhanceFilter(
        context: Context,
        filePath: String,
        resultPath: String,
        isGreyShadow: Boolean,
        callback: IImageEnhanceResult
    ) {
        pendingFiles.add(filePath)
        object : BackgroundTask(TASK_NAME) {
            override fun performExecute() {
                synchronized(lock) {
                    applyFilter(this, filePath, callback, context, isGreyShadow, resultPath)
                }
            }
        }.start()
    }

    private fun applyFilter(
        task: BackgroundTask,
        filePath: String,
        callback: IImageEnhanceResult,
        context: Context,
        isGreyShadow: Boolean,
        resultPath: String?
    ) {
        ("begin time:" + System.currentTimeMillis()).d()
        // Posted before any work and fires after 5000 ms whether or not the work has finished.
        Handler(Looper.getMainLooper()).postDelayed({
            "predictorIngList.isNullOrEmpty() ${pendingFiles.isNullOrEmpty()}".d()
            try {
                // An empty list means every request has been answered, so the model is freed until
                // the next init.
                if (pendingFiles.isNullOrEmpty()) {
                    "释放滤镜".d()
                    release()
                } else if (pendingFiles.contains(filePath)) {
                    "强行结束滤镜".d()
                    // Answers the caller with null now. Because postResult removes the path, a
                    // late real result is dropped.
                    postResult(null, resultPath, filePath, callback)
                    task.interrupt()
                }
            } catch (error: Throwable) {
                error.e()
            }
        }, 5000)

        licenseInited = initLicenseAndModel(context)
        if (!licenseInited) {
            // 初始化鉴权和模型失败，回调返回空数据，并结束识别
            "初始化鉴权和模型失败，回调返回空数据，并结束识别".d()
            // Failure still uses up the pending entry, so the timeout will not answer this request
            // a second time.
            postResult(null, resultPath, filePath, callback)
            return
        }
        ("documentEnhanceAPI==null " + (api == null) + " ").d()
        api?.let {
            "开始滤镜".d()
            val imageData = it.loadLocalFile(filePath)
            "读文件结束".d()
            val enhandImageData = it.enhance(imageData, isGreyShadow)
            // The enhanced bytes are written only when a result path is given, but they are always
            // passed on to postResult.
            if (!resultPath.isNullOrEmpty()) {
                it.writeLocalFile(resultPath, enhandImageData)
            }
            "滤镜结束".d()
            postResult(enhandImageData, resultPath, filePath, callback)
        }
        ("init end time:" + System.currentTimeMillis()).d()
    }

    private fun postResult(
        imageData: ByteArray?,
        resultPath: String?,
        filePath: String,
        callback: IImageEnhanceResult
    ) {
        // A false result means the request was already answered, for example by the timeout, so
        // nothing is sent.
        if (!pendingFiles.remove(filePath)) {
            return
        }
        Handler(Looper.getMainLooper()).post(
            EnhanceResultRunnable(
                resultPath = resultPath, callback = callback, bytes = imageData
            )
        )
    }

    /**
     * Clearing the flag forces the next applyFilter to load the model again.
     */
    private fun release() {
        api?.release()
        api = null
        licenseInited = false
    }
}
