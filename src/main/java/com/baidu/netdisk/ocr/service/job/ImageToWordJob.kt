/*
 * Reads the fsid from the intent, calls imageToWord on the api OCRService with the job's
 * credentials, and sends the result bundle under the RESULT key. Each listed exception is logged
 * and leaves the response null, which then falls into the failure branch.
 */
package com.baidu.netdisk.ocr.service.job

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.ocr.service.OCRIntentExtras
import com.baidu.netdisk.ocr.service.api.OCRService
import com.baidu.netdisk.ocr.service.response.OCRImageToWordResponse
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * Converts the image given by fsid through the OCR api (api.OCRService). It replies 1 on success and 2 on failure, and
 * the receiver may be null.
 */
class ImageToWordJob(private val mBduss: String?, private val mUid: String?, private val receiver: ResultReceiver?, private val mIntent: Intent?) : BaseJob(TAG) {
    companion object ImageToWordJobCompanion {
        const val TAG = "OCRImageToWordJob"
    }

    override fun performExecute() {
        // A null intent sends 2 with no bundle, unlike the later failure path, which always sends
        // a bundle.
        if (mIntent == null) {
            receiver?.send(2, null)
            return
        }
        // A missing fsid extra defaults to 0, and that 0 is still passed to the api.
        val fsids = mIntent.getLongExtra(OCRIntentExtras.FSIDS_KEY, 0)
        var response : OCRImageToWordResponse? = null
        try {
            response = OCRService(mBduss, mUid).imageToWord(fsids)
        } catch (e: KeyManagementException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: JSONException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: IOException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: RemoteException) {
            Logger2.e(TAG, e.message, e)
        }
        // Success needs errno 0 and non-null data. Unlike ExportNetdiskFileJob there is no meta
        // check, and both branches put the whole response, not response.data, into the bundle.
        if (response == null || response.errno != 0 || response.data == null) {
            val resultBundle = Bundle()
            resultBundle.putParcelable("com.torsavio.RESULT", response)
            receiver?.send(2, resultBundle)
        } else {
            val resultBundle = Bundle()
            resultBundle.putParcelable("com.torsavio.RESULT", response)
            receiver?.send(1, resultBundle)
        }
    }
}
