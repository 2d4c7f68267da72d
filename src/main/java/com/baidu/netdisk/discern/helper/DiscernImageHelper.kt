/*
 * Holds the one on-device image classifier for porn and terror identification. init loads four
 * model files from the app's files directory into the predictor, and recognizeImage runs it on a
 * local image. uploadRecognitionResult filters the per-category probabilities by server config and
 * reports whatever passes. An AtomicBoolean records whether the model is loaded. init, release and
 * recognizeImage are synchronized on the instance, so loading, releasing and predicting never
 * overlap, and recognizeImage returns null unless init succeeded first.
 */
package com.baidu.netdisk.discern.helper

import com.baidu.netdisk.base.storage.config.FreePrivilegeSettings2
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.discern.service.DiscernServiceImpl
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.vis.pornterroridentify.Predictor
import com.baidu.vis.pornterroridentify.Response
import com.baidu.vis.pornterroridentify.SDKExceptions
import com.torsavio.kotlin.extension.e
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class DiscernImageHelper private constructor() {

    /**
     * Within this class, set true only when a model load returns 0 and false only when a release
     * returns 0; failures in either leave it unchanged.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * 【SDK初始化】本地模型初始化
     * */
    @Synchronized
    fun init(): Boolean {
        Logger2.d(TAG, "【SDK初始化】 开始...")
        // Paths resolve to files under the app's filesDir, in the porn_terror_identification
        // subdirectory, such as that directory plus porn_model.mlm. Nothing here copies the files
        // there, so they must already exist.
        val assetsDirectory = (BaseApplication.getInstance().applicationContext.filesDir.absolutePath + File.separator
                + MODEL_DIR + File.separator)
        val modelList = arrayOf("${assetsDirectory}$PORN_MODEL_FILE",
                "${assetsDirectory}$PORN_PARAMS_FILE",
                "${assetsDirectory}$TERROR_MODEL_FILE",
                "${assetsDirectory}$TERROR_PARAMS_FILE")
        // The first missing file returns false at once without calling the predictor or changing
        // the flag, so a model loaded earlier still counts as initialized afterwards.
        modelList.forEach {
            if (!FileUtils2.isFileExist(it)) {
                Logger2.d(TAG, "【SDK初始化】缺失模型文件")
                return false
            }
        }
        try {
            // 当前使用GPUCL加速
            val deviceType = Predictor.DeviceType.GPU_CL
            // Any return value other than 0 stores false.
            setInitialized(Predictor.getInstance().initModelWithAbsolutePath(BaseApplication.mContext,
                    modelList, 4, deviceType.ordinal, 1) == 0)
            Logger2.d(TAG, "【SDK初始化】结果=${initialized.get()}")
        } catch (e: SDKExceptions.NoSDCardPermission) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.NoSDCardPermission")
        } catch (e: SDKExceptions.MissingModleFileInAssetFolder) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.MissingModleFileInAssetFolder")
        } catch (e: SDKExceptions.IlleagleCpuArch) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.IlleagleCpuArch")
        } catch (e: SDKExceptions.IlleagleLicense) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.IlleagleLicense")
        } catch (e: SDKExceptions.LoadNativeLibraryError) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.LoadNativeLibraryError")
        } catch (e: SDKExceptions.Loadlicenselibraryerror) {
            e.printStackTrace()
            Logger2.d(TAG, "【SDK初始化】SDKExceptions.Loadlicenselibraryerror")
        }
        Logger2.d(TAG, "【SDK初始化】 结束...")
        return isInitialized()
    }

    /**
     * 【返回模型初始化结果】
     * */
    fun isInitialized() : Boolean{
        return initialized.get()
    }

    /**
     * Public, so callers can change the flag without loading or releasing the model.
     */
    fun setInitialized(initialized: Boolean) {
        this.initialized.set(initialized)
    }

    /**
     * 【释放SDK】
     * */
    @Synchronized
    fun release(){
        try {
            // Release is skipped for an unloaded model, and a nonzero release result keeps the
            // flag true so a later release call tries again.
            if (isInitialized()) {
                val modelRelease: Int = Predictor.modelRelease()
                if (modelRelease == 0) {
                    setInitialized(false)
                }
                Logger2.d(TAG, "【释放SDK】结果 result=$modelRelease")
            }
        } catch (e: SDKExceptions.IlleagleLicense) {
            e.printStackTrace()
            Logger2.d(TAG, "【释放SDK】SDKExceptions.IlleagleLicense")
        } catch (e: SDKExceptions.NotInit) {
            Logger2.d(TAG, "【释放SDK】SDKExceptions.NotInit")
            e.printStackTrace()
        }
    }


    /**
     * 【上报图片识别信息】
     * */
    fun uploadRecognitionResult(gestureBeans: Response, fsid: String, md5: String) {
        Logger2.d(TAG, "【上报图片识别信息】开始...")

       // The server config decides which category indices count and what probability is high
       // enough. It is read fresh on each call and built outside the try, so a failure here
       // reaches the caller.
       val config = FreePrivilegeSettings2(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DISCERN_IMAGE_CONFIG))
        try {
            val pornCategoryProbability = gestureBeans.pornCategoryProbability
            val terrorCategoryProbability = gestureBeans.terrorCategoryProbability
            val jsonResult = JSONObject()
            val equipJson = JSONObject()
            val pornJson = JSONObject()

            // Keys are category indices as strings. Porn probabilities of 0.1 and 0.9, with index
            // 1 configured as porn and 0.9 over the threshold, give an object holding only key 1
            // with 0.9.
            for (i in pornCategoryProbability.indices) {
                if (config.isPornCategory(i) && config.isOverProbability(pornCategoryProbability[i])) {
                    pornJson.put(i.toString(), pornCategoryProbability[i])
                }
            }

            val terrorJson = JSONObject()
            for (i in terrorCategoryProbability.indices) {
                if (config.isTerrorCategory(i) && config.isOverProbability(terrorCategoryProbability[i])) {
                    terrorJson.put(i.toString(), terrorCategoryProbability[i])
                }
            }
            // Empty groups are left out, but md5 is always added, so the payload maps the fsid
            // value to an object holding porn, terror and md5.
            if (pornJson.length() != 0) equipJson.put("porn", pornJson)
            if (terrorJson.length() != 0) equipJson.put("terror", terrorJson)
            equipJson.put("md5", md5)
            jsonResult.put(fsid, equipJson)
            Logger2.d(TAG, "【上报图片识别信息】上报内容：${jsonResult.toString()}")
            // The payload is logged before this check, but nothing is sent when no category passed
            // the filter.
            if (pornJson.length() == 0 && terrorJson.length() == 0) {
                Logger2.d(TAG, "【上报图片识别信息】没有符合的数据，取消上报")
                return
            }
            DiscernServiceImpl().report(BaseApplication.mContext, null, jsonResult.toString())

            Logger2.d(TAG, "【上报图片识别信息】结束...")
        } catch (e: Throwable) {
            e.e()
        }
    }


    /**
     * 【识别中】Runs the model on a local image; returns null when the SDK is not initialized
     * or the prediction fails with an SDK exception.
     */
    @Synchronized
    fun recognizeImage(localPath: String): Response? {
        // Returns before the predictor is touched whenever the model is not loaded, which includes
        // after a successful release.
        if (!isInitialized()) {
            Logger2.d(TAG, "【识别中】SDK 已经销毁,无须上报")
            return null
        }

        var gestureBeans: Response? = null
        try {
            // The success event is logged only after the predictor returns; either caught SDK
            // exception leaves the result null.
            gestureBeans = Predictor.getInstance().predictImageByLocalPath(localPath, Predictor.ImageOrientation.ImageOrientationUp)
            Logger2.d(TAG, "【识别中】路径：localPath = $localPath")
            gestureBeans!!.apply {
                Logger2.d(TAG, "【识别中】结果：gestureBeans = $this")
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("discern_image_success")
            }
        } catch (ex: SDKExceptions.IlleagleLicense) {
            Logger2.d(TAG, "【识别中】SDKExceptions.IlleagleLicense")
            ex.printStackTrace()
        } catch (ex: SDKExceptions.NotInit) {
            Logger2.d(TAG, "【识别中】SDKExceptions.NotInit")
            ex.printStackTrace()
        }
        return gestureBeans
    }

    companion object {
        const val TAG = "DiscernImage"

        const val MODEL_DIR = "porn_terror_identification"
        const val PORN_MODEL_FILE = "porn_model.mlm"
        const val PORN_PARAMS_FILE = "porn_params.mlm"
        const val TERROR_MODEL_FILE = "terror_model.mlm"
        const val TERROR_PARAMS_FILE = "terror_params.mlm"

        /**
         * Created once on first access. The private constructor makes this the only instance, so
         * all callers share the flag and the synchronized lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DiscernImageHelper() }
    }
}
