/*
 * Loads a document-scanning model from the app's files directory into a DocumentScanAPI and frees
 * it again. initLicenseAndModel returns true at once when isInit is set. Otherwise it checks that
 * the model file exists, replaces any earlier API instance and returns whether init succeeded.
 * release frees the instance and clears isInit.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.content.Context
import com.baidu.nd.algo.DocumentScanAPI
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import java.io.File

@Tag("BaseImagePredictor")
open class ImagePredictor {
    var isInit: Boolean = false
    var documentScanAPI: DocumentScanAPI? = null

    fun initLicenseAndModel(context: Context): Boolean {
        if (isInit) {
            d("initLicenseAndModel inited")
            return true
        }
        // The model path comes from the application context, not the context passed in; that
        // context only supplies assets.
        val filesDir = BaseApplication.getInstance().applicationContext.filesDir
        val absolutePath =
            filesDir.absolutePath + File.separator + ImagePredictorUtils.MODEL_DIR + File.separator
        val file = File(absolutePath, ImagePredictorUtils.MODEL_FILE_NAME)
        d("文件是否存在：" + file.exists())
        // Without the model file nothing is created, and any existing instance is kept.
        if (!file.exists()) {
            return false
        }

        // Frees the previous native instance before replacing it, so repeated calls do not leave
        // it allocated.
        documentScanAPI?.release()
        documentScanAPI = DocumentScanAPI(context.assets)
        d("地址是：" + absolutePath + ImagePredictorUtils.MODEL_FILE_NAME)
        // A null instance or a thrown error both end up as false in the value returned at the end.
        val either = try {
            success(documentScanAPI?.init(absolutePath + ImagePredictorUtils.MODEL_FILE_NAME,
                                          absolutePath + ImagePredictorUtils.ENC_KEY_FILE,
                                          absolutePath + ImagePredictorUtils.DEC_KEY_FILE,
                                          true)
                ?: false)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        return either.successOrDefault(false)
    }

    fun release() {
        documentScanAPI?.release()
        documentScanAPI = null
        isInit = false
    }
}
