package com.baidu.netdisk.ocr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.ocr.service.OCRLauncher
import com.baidu.netdisk.ocr.service.data.ExportData
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.util.ClipboardUtil
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * The picture-to-word result: the text recognised in the cloud picture, which the user may
 * correct, copy whole, or export as a document that the OCR service saves in the picture's folder.
 */
class OCRResultActivity : BaseActivity(), ICommonTitleBarClickListener {

    private lateinit var textView: EditText
    private var cloudFile: CloudFile? = null

    override fun getLayoutId(): Int = R.layout.ocr_to_word_activity_ocr_result

    override fun initView() {
        cloudFile = intent.getParcelableExtra(EXTRA_CLOUD_FILE)
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setTitle(getString(R.string.ocr_to_word_result_title))
        mTitleBar.setOnCommonClickListener(this)
        textView = findViewById(R.id.ocr_result_text)
        textView.setText(intent.getStringExtra(EXTRA_RESULT))
        findViewById<View>(R.id.ocr_result_copy).setOnClickListener {
            ClipboardUtil.copyText(textView.text.toString(), this)
            ToastUtils2.showToast(this, R.string.ocr_to_word_result_copied)
            statistics("clk", "clk_copyall")
        }
        findViewById<View>(R.id.ocr_result_export).setOnClickListener { export() }
        statistics("display", "dis_shibie_result")
    }

    /** The text goes to the cloud as a document beside the picture, under the export's default save type. */
    private fun export() {
        val file = cloudFile ?: return
        OCRLauncher().startExportNetdiskFile(this, ExportReceiver(this), textView.text.toString(),
                EXPORT_SAVE_TYPE, file.id, file.parent?.path, null)
        statistics("clk", "clk_daochu_wenzi")
    }

    /** Reports a display or click of the result page, with the source the recognition began from. */
    private fun statistics(type: String, value: String) {
        UBCStatistics.onEventStatistics("5008", "scanning", type, "wenzi_shibie_result_page", value,
                OcrConstants.sourceMapper.getSourceValue(intent.getIntExtra(EXTRA_SOURCE, -1)))
    }

    override fun onBackButtonClicked() {
        finish()
    }

    override fun onRightButtonClicked(view: View?) {
    }

    private class ExportReceiver(activity: OCRResultActivity) : BaseResultReceiver<OCRResultActivity>(activity, Handler(), null) {

        override fun onSuccess(reference: OCRResultActivity, resultData: Bundle?) {
            val data: ExportData? = resultData?.getParcelable("com.torsavio.RESULT")
            ToastUtils2.showToast(reference, reference.getString(R.string.ocr_to_word_result_exported, data?.meta?.path))
        }

        override fun onFailed(reference: OCRResultActivity, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            ToastUtils2.showToast(reference, R.string.ocr_to_word_result_export_failed)
            return true
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_RESULT = "extra_result"
        private const val EXTRA_CLOUD_FILE = "extra_cloud_file"
        private const val EXPORT_SAVE_TYPE = 2

        /** Opens the result of the picture cloudFile's recognition, begun from source. */
        @JvmStatic
        fun openResult(context: Context, source: Int, result: String, cloudFile: CloudFile) {
            context.startActivity(Intent(context, OCRResultActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_RESULT, result)
                    .putExtra(EXTRA_CLOUD_FILE, cloudFile as Parcelable))
        }
    }
}
