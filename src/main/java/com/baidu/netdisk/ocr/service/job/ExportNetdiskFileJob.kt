/*
 * Exports recognized text to a netdisk file through the api OCRService.createFile and reports to
 * an optional receiver. It reads the text, save type, fsid, remote path and source from the
 * intent. Each listed key, JSON, IO or remote exception is logged and leaves the response null,
 * which then takes the failure branch. Code 1 carries response.data, and code 2 carries the whole
 * response.
 */
package com.baidu.netdisk.ocr.service.job

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.ocr.service.OCRIntentExtras
import com.baidu.netdisk.ocr.service.api.OCRService
import com.baidu.netdisk.ocr.service.response.OCRExportNetdiskFileResponse
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

class ExportNetdiskFileJob(private val mBduss: String?, private val mUid: String?, private val receiver: ResultReceiver?, private val mIntent: Intent?): BaseJob(TAG) {
    companion object ExportJobCompanion {
        const val TAG = "OCRExportNetdiskFileJob"
    }

    override fun performExecute() {
        if (mIntent == null) {
            // Without an intent there are no parameters, so it replies 2 with no bundle at all.
            receiver?.send(2, null)
            return
        }
        val text = mIntent.getStringExtraOrDefault(OCRIntentExtras.TEXT)
        val remotePath = mIntent.getStringExtra(OCRIntentExtras.REMOTE_PATH_KEY)
        // Missing extras default to save type 2 and fsid 0. The text goes through
        // getStringExtraOrDefault, while remotePath and from may stay null.
        val saveType = mIntent.getIntExtra(OCRIntentExtras.SAVE_TYPE_KEY, 2)
        val fsids = mIntent.getLongExtra(OCRIntentExtras.FSIDS_KEY, 0)
        val from = mIntent.getStringExtra(OCRIntentExtras.FROM)
        var response : OCRExportNetdiskFileResponse? = null
        try {
            response = OCRService(mBduss, mUid).createFile(text, saveType, fsids, remotePath, from)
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
        // Success needs errno 0, non-null data and non-null data.meta. For example, errno 0 with
        // data but no meta still sends 2.
        if (response == null || response.errno != 0 || response.data == null || response.data?.meta == null) {
            val resultBundle = Bundle()
            // The failure bundle holds the whole response, which may be null, so a receiver can
            // read errno when one came back.
            resultBundle.putParcelable("com.torsavio.RESULT", response)
            receiver?.send(2, resultBundle)
        } else {
            val resultBundle = Bundle()
            resultBundle.putParcelable("com.torsavio.RESULT", response.data)
            receiver?.send(1, resultBundle)
        }
    }
}
