/*
 * Runs an image-to-text screen: it shows the picture, gets it into cloud storage if needed, asks
 * the recognition service for text, and passes the joined lines to OCRResultActivity. The launch
 * mode in from picks the path. With 1, it checks permissions, previews a local file, uploads it,
 * and starts recognition once UploadCallback delivers the cloud file. With 2, it shows a cloud
 * thumbnail and starts recognition at once with that file's fsid. isNeedNext is shared state:
 * clearing it stops the hint rotation and makes late upload and recognition callbacks do nothing.
 * Failures open a retry dialog that reruns the step that failed.
 */
package com.baidu.netdisk.ocr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoadRequest
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.ocr.caller.OcrTakePhotoCaller
import com.baidu.netdisk.component.ocr.caller.PrivilegeApiCaller
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.ocr.service.OCRLauncher
import com.baidu.netdisk.ocr.service.data.OCRWordData
import com.baidu.netdisk.ocr.service.response.OCRImageToWordResponse
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.upload.helper.IUploadCallback
import com.baidu.netdisk.upload.helper.UploadLocalHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.utils.PathUtils
import com.bralatec.glide.Glide
import com.bralatec.glide.load.engine.DiskCacheStrategy
import com.bralatec.glide.request.RequestOptions
import com.bralatec.themeskin.util.StatusBarUtils2
import java.io.File

/**
 * Desc: OCR 图转字 识别页面
 */
class OCRRecognitionActivity : BaseActivity(), ICommonTitleBarClickListener {

    /**
     * Starts as the file passed in the intent and is replaced by the uploaded file in onFileReady;
     * the success callback passes it on with !!.
     */
    private var mCloudFile: CloudFile? = null
    /**
     * 文件 fsid
     */
    private var mFsid: Long? = 0
    /**
     * Image path used only when from is 1; an empty path or a missing file sends the user back to
     * the take-photo screen.
     */
    private var mLocalPath: String? = null
    /**
     * Assigned only in showLocalImage, so uploadFile must not run before it; path 2 never touches
     * it.
     */
    private lateinit var mFile: File
    /**
     * Created on the first upload and reused when the user retries from the dialog.
     */
    private var uploadHelper: UploadLocalHelper? = null
    private lateinit var mPreviewImage: ImageView
    private lateinit var mProgressText: TextView
    private lateinit var mProgressLottie: LottieAnimationView
    /**
     * Overwritten on each recognition failure with the message chosen from the server errno.
     */
    private lateinit var mErrorString: String
    /**
     * A non-empty upload failure message replaces this default and is kept for later dialogs.
     */
    private lateinit var mUploadErrorString: String

    /**
     * Must exist before initFilePath, because path 2 sends the recognition request right away.
     */
    private lateinit var mImageToWordReceiver: ImageToWordReceiver

    /**
     * Image source code from the intent, -1 if absent; it goes to the source mapper, the retake
     * screen and the result screen.
     */
    @JvmField
    var source: Int = -1
    /**
     * Launch mode: 1 means a local image and 2 means a cloud file; other values start no work.
     */
    @JvmField
    var from: Int = 1

    /**
     * Posts the hint rotation on the main thread.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * 显示文案轮播
     */
    var mProcessDesArray = arrayOf(R.string.ocr_to_word_image_hint_one, R.string.ocr_to_word_image_hint_two, R.string.ocr_to_word_image_hint_three)

    /**
     * True while the page is still waiting for work; startLottie sets it and cancelLottie clears
     * it.
     */
    private var isNeedNext: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.ocr_to_word_activity_ocr_recognition
    }

    /**
     * initData must run first, because from decides whether the permission check happens. When the
     * permission call returns true, the page closes before any view is set up.
     */
    override fun initView() {

        initData()
        if (from == 1) {
            if (PrivilegeApiCaller.requestPermissionStorageAndCamera(this)) {
                finish()
                return
            }
        }
        initTitleBar()
        initLottie()
        initPreviewImage()
        initBottomBar()

        initReceiver()
        initFilePath()

        recognitionDisplayStatistics("dis_shibie_tiqu")


    }

    /**
     * Returns false because the status bar is colored in onResume instead.
     */
    override fun needSetStatusBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils2.applyStatusBarColor(this, 0, mTitleBar.generalRootView)

    }

    /**
     * 处理传递的数据
     */
    private fun initData() {

        // Loaded up front so the failure callbacks always have default messages.
        mErrorString = getString(R.string.ocr_to_word_error)
        mUploadErrorString = getString(R.string.ocr_to_word_upload_error)

        from = intent.getIntExtra(EXTRA_FROM, 1)
        mCloudFile = intent.getParcelableExtra<CloudFile>(EXTRA_CLOUD_FILE)
        mLocalPath = intent.getStringExtra(EXTRA_LOCAL_PATH)
        source = intent.getIntExtra(EXTRA_IMAGE_SOURCE, -1)
        // Null when no cloud file was passed, as on path 1, until onFileReady supplies the
        // uploaded file's id.
        mFsid = mCloudFile?.id

        UBCStatistics.onEventStatistics("1568",
                "doc",
                "display",
                "in_recog_page",
                "",
                OcrConstants.sourceMapper.getSourceValue(source))
        UBCStatistics.onEventStatistics("5195",
                "scanning",
                "display",
                "wenzi_sb_page",
                "dis_wenzi_sb",
                "wenzi_san")
    }

    private fun initLottie() {
        mProgressLottie = findViewById(R.id.ocr_progress_lottie)
    }

    /**
     * 定义 receiver
     */
    private fun initReceiver() {
        // Handler() binds to the looper of the thread that calls initReceiver, which is where
        // results are delivered.
        mImageToWordReceiver = ImageToWordReceiver(this, Handler(), null)
    }

    private fun initFilePath() {
        if (from == 1) {
            showLocalImage()
        } else if (from == 2) {
            KernelLog.d(TAG, "fsid = $mFsid")
            val ocrLauncher = OCRLauncher()
            // Uses mFsid straight from the intent's cloud file.
            ocrLauncher.startImageToWord(context, mImageToWordReceiver, mFsid)
            startLottie()
            repeatProcessDesc()
        }
    }

    private fun startLottie() {
        // Setting the flag here lets a retry re-enable the callbacks and the hint loop that
        // cancelLottie turned off.
        isNeedNext = true

        // Cancels a running animation before loading the asset again.
        if (mProgressLottie.isAnimating) {
            mProgressLottie.cancelAnimation()
        }
        mProgressLottie.setAnimation("ocr/ocr_image_to_word_progress.json")
        mProgressLottie.imageAssetsFolder = "ocr/"
        mProgressLottie.visibility = View.VISIBLE
        mProgressLottie.loop(true)
        mProgressLottie.playAnimation()
    }

    /**
     * The view is hidden only if the animation was running; a stopped one keeps its visibility.
     */
    private fun cancelLottie() {
        isNeedNext = false
        if (mProgressLottie.isAnimating) {
            mProgressLottie.cancelAnimation()
            mProgressLottie.visibility = View.INVISIBLE
        }
    }

    private fun showLocalImage() {
        // Reopens the take-photo screen with the same source and closes this page.
        if (TextUtils.isEmpty(mLocalPath) || !PathUtils.isFileExist(mLocalPath)) {
            /* 拍照失败需重新拍照，相册重新选 */
            OcrTakePhotoCaller.startOcrToWordTakePhotoActivity(this, source)
            finish()
            return
        }

        try {
            // Skipping both caches makes Glide read the file each time. A load error is only
            // printed, and the upload still goes ahead.
            val requestOptions: RequestOptions = RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            Glide.with(mPreviewImage)
                    .load(mLocalPath)
                    .apply(requestOptions)
                    .into(mPreviewImage)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        // Must be set before uploadFile, which reads path, name and length from it.
        mFile = File(mLocalPath)
        uploadFile()

        startLottie()
        repeatProcessDesc()

    }

    /**
     * Builds the cloud save path as the resource prefix followed by the name, so "a.jpg" becomes
     * prefix + "a.jpg". An empty name returns "".
     */
    private fun getSavePath(name: String): String {
        var path = ""
        if (!TextUtils.isEmpty(name)) {
            path = resources.getString(R.string.ocr_to_word_path) + name
            KernelLog.d(TAG, "cloud path:$path")
        }
        return path
    }

    /**
     * The right button has no action on this page.
     */
    override fun onRightButtonClicked(view: View?) {
    }

    private fun initTitleBar() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setTitle(resources.getString(R.string.ocr_to_word_image_to_word))
        mTitleBar.titleTextView.setTextColor(resources.getColor(R.color.white))
        mTitleBar.setOnCommonClickListener(this)
        /*半透明*/
        mTitleBar.setBackButtonDrawable(resources.getDrawable(R.drawable.titlabar_close_white))
        mTitleBar.setBackgroundColor(R.color.transparent)
    }

    private fun initPreviewImage() {
        mPreviewImage = findViewById(R.id.ocr_preview)
        // Path 2 builds a full-screen thumbnail key from the file path and md5; with no cloud file
        // the preview stays empty.
        if (from == 2) {
            if (mCloudFile == null) {
                return
            }
            val serverFileInfo = mCloudFile
            val filePath = serverFileInfo!!.filePath
            val md5 = serverFileInfo!!.md5
            val provider = ThumbnailKeyProvider(this)
            val pathKey = provider.getKey(ImageLoadRequest(filePath, md5), ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE)
            val imageLoader = ImageLoader.getInstance()
            imageLoader.displayImage(pathKey, mPreviewImage)
        }
    }

    private fun initBottomBar() {
        mProgressText = findViewById(R.id.ocr_progress_text)
    }

    override fun onBackButtonClicked() {
        back()
    }

    /**
     * The system back key and the title-bar close button share the same cancel path.
     */
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Clearing isNeedNext stops the handler chain and makes late callbacks do nothing.
        cancelLottie()
        finish()
        UBCStatistics.onEventStatistics("2075", "doc", "clk", "", "Cancle", "")
        recognitionClickStatistics("clk_tiqu_return")

    }

    /**
     * Builds the dialog inside a post to the main looper, because upload and receiver callbacks
     * may arrive on other threads. OK restarts the animation and hints, then reruns the upload or
     * recognition according to type. Cancel stops everything and closes the page.
     */
    private fun showUploadErrorDialog(title: String, type: Int, message: String) {
        Handler(Looper.getMainLooper()).post {
            recognitionDisplayStatistics("dis_confirm")
            val dialogBuilder = ConfirmDialogBuilder()
            val dialog = dialogBuilder.createDialog(this@OCRRecognitionActivity, title, message,
                    getString(R.string.ocr_to_word_export_fail_tips_valid),
                    getString(R.string.ocr_to_word_export_fail_tips_invalid))
            dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
                override fun onOkBtnClick() {
                    dialog.dismiss()
                    startLottie()
                    repeatProcessDesc()

                    if (type == DIALOG_TYPE_UPLOAD) {
                        uploadFile()
                    } else if (type == DIALOG_TYPE_OCR) {
                        imageToWord()
                    }
                }

                override fun onCancelBtnClick() {
                    cancelLottie()
                    dialog.dismiss()
                    finish()
                }

            })
            // The dialog is not dismissed by a touch outside it, so the user has to choose retry
            // or cancel.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    private fun uploadFile() {
        if (uploadHelper == null) {
            uploadHelper = UploadLocalHelper(UploadCallback(), this)
        }
        // Sends the local path, the save path from getSavePath, the file name and its byte length;
        // the result comes back through UploadCallback.
        uploadHelper?.upload(mFile.path, getSavePath(mFile.name), mFile.name, mFile.length())
    }

    /**
     * A new launcher is used on each call; the current mFsid is the one set by onFileReady after
     * an upload.
     */
    private fun imageToWord() {
        val ocrLauncher = OCRLauncher()
        ocrLauncher.startImageToWord(context, mImageToWordReceiver, mFsid)
    }

    /**
     * Index of the next hint to show. Starting at 1 shows hint two first, then three; then 3 % 3 =
     * 0 wraps to hint one.
     */
    private var mCurrentDecIndex = 1
    private fun repeatProcessDesc() {
        /* 有多条描述时轮播显示 */
        if (mProcessDesArray.size > 1) {
            // Removes every pending post first, so a retry does not run two rotation chains at
            // once.
            mHandler?.removeCallbacksAndMessages(null)
            mHandler?.postDelayed({

                mCurrentDecIndex %= mProcessDesArray.size
                mProgressText.setText(mProcessDesArray[mCurrentDecIndex])
                mCurrentDecIndex++
                if (isNeedNext) {
                    repeatProcessDesc()
                }
            }, SWITCH_DEC_REPEAT_TIME)
        }
    }

    /**
     * Receives recognition results and holds the activity as reference.
     */
    class ImageToWordReceiver(reference: OCRRecognitionActivity, handler: Handler, callback: ReceiverCallback?) : BaseResultReceiver<OCRRecognitionActivity>(reference, handler, callback) {

        override fun onSuccess(reference: OCRRecognitionActivity, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            // Results that arrive after a cancel are ignored.
            if (!reference.isNeedNext) return
            KernelLog.d(TAG, "图片转文字成功" + resultData)
            val response: OCRImageToWordResponse? = resultData?.getParcelable("com.torsavio.RESULT")
            // A missing response or a null word list stops the progress animation and shows the
            // recognition error dialog.
            val data = response?.data ?: run {
                KernelLog.d(TAG, "没有文字")
                reference.cancelLottie()
                reference.showUploadErrorDialog(reference.getString(R.string.ocr_to_word_error_title), DIALOG_TYPE_OCR, reference.getString(R.string.ocr_to_word_error))
                return
            }
            // Joins the words with CRLF after each one, so words "A" and "B" give "A\r\nB\r\n".
            var result = ""
            val wordSize = data.size
            for (i in 0 until wordSize) {
                val ocrWordData: OCRWordData = data[i]
                val word = ocrWordData.word
                result += "$word\r\n"
            }
            KernelLog.d(TAG, "文字识别结果\n$result")
            // Opens the result screen with the source, the text and the cloud file, then stops the
            // animation and closes this page.
            OCRResultActivity.openResult(reference, reference.source, result, reference.mCloudFile!!)
            reference.cancelLottie()
            reference.finish()

            reference.recognitionClickStatistics("wenzi_shibie_suc")
        }

        override fun onFailed(reference: OCRRecognitionActivity, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
            // After a cancel it returns false and shows no dialog.
            if (!reference.isNeedNext) return false

            val result: OCRImageToWordResponse? = resultData.getParcelable("com.torsavio.RESULT")
            KernelLog.d(TAG, "图片转文字失败" + result?.errno)

            // Each listed errno gets its own message string; any other code, or no response, falls
            // back to the generic error.
            val errNo = result?.errno
            if (errNo != null && errNo == 18620) {
                reference.mErrorString = reference.getString(R.string.ocr_to_word_error_18620)
            } else if (errNo != null && errNo == 18621) {
                reference.mErrorString = reference.getString(R.string.ocr_to_word_error_18621)
            } else if (errNo != null && errNo == 18622) {
                reference.mErrorString = reference.getString(R.string.ocr_to_word_error_18622)
            } else if (errNo != null && errNo == 18623) {
                reference.mErrorString = reference.getString(R.string.ocr_to_word_error_18623)
            } else {
                reference.mErrorString = reference.getString(R.string.ocr_to_word_error)
            }
            reference.cancelLottie()

            val title = reference.getString(R.string.ocr_to_word_error_title)
            reference.showUploadErrorDialog(title, DIALOG_TYPE_OCR, reference.mErrorString)


            reference.recognitionClickStatistics("wenzi_shibie_fail")
            // Returns whatever the base receiver decides for this failure, after the dialog has
            // been posted.
            return super.onFailed(reference, errType, errno, resultData)
        }
    }

    /**
     * An inner class, so it can read and write the activity's file, fsid and message fields.
     */
    inner class UploadCallback : IUploadCallback {
        override fun onUploadStart(name: String, size: Long, remotePath: String) {
            KernelLog.d(TAG, "开始上传 = $remotePath")
        }

        override fun onProgress(progress: Int, speed: Long, current: Long, total: Long) {

        }

        /**
         * A non-empty message replaces the stored upload error, and the retry dialog opens only
         * while the page is still waiting.
         */
        override fun onFailedWithCode(code: Int, message: String) {
            KernelLog.d(TAG, "上传失败：" + message)
            if (!TextUtils.isEmpty(message)) {
                this@OCRRecognitionActivity.mUploadErrorString = message!!
            }

            if (isNeedNext) {
                val title = getString(R.string.ocr_to_word_upload_error_title)
                showUploadErrorDialog(title, DIALOG_TYPE_UPLOAD, mUploadErrorString)
            }
        }

        /**
         * Handled the same way as onFailedWithCode, but it also records a recognition-failure
         * event.
         */
        override fun onFailed3(message: String) {
            recognitionClickStatistics("wenzi_shibie_fail")
            KernelLog.d(TAG, "上传失败：" + message)
            if (!TextUtils.isEmpty(message)) {
                this@OCRRecognitionActivity.mUploadErrorString = message!!
            }
            if (isNeedNext) {
                val title = getString(R.string.ocr_to_word_upload_error_title)
                showUploadErrorDialog(title, DIALOG_TYPE_UPLOAD, mUploadErrorString)
            }
        }

        /**
         * Stores the uploaded file and its id before starting recognition, because imageToWord
         * sends mFsid and the success callback needs mCloudFile.
         */
        override fun onFileReady(cloudFile: CloudFile) {
            UBCStatistics.onEventStatistics("2075", "doc", "clk", "", "PhotoUploadSucced", "")
            mCloudFile = cloudFile
            mFsid = mCloudFile?.id
            KernelLog.d(TAG, "上传成功" + mFsid)

            if (isNeedNext) {
                imageToWord()
            }
        }

        override fun onFsidReceived(fsid: String) {}

        override fun onBeginGetFile(fsid: String) {}
    }

    /**
     * 单独的静态内部类 定义各种常量，启动 activity
     */
    companion object IntentLauncher {
        /**
         * 导出失败时用到
         */
        const val DIALOG_TYPE_OCR = 0
        /**
         * Together with DIALOG_TYPE_OCR, this tells the retry button which step to rerun.
         */
        const val DIALOG_TYPE_UPLOAD = 1

        /**
         * 显示文案间隔 2s
         */
        const val SWITCH_DEC_REPEAT_TIME: Long = 2000

        /**
         * The extra keys are shared by startActivity, which writes them, and initData, which reads
         * them.
         */
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_CLOUD_FILE = "extra_cloud_file"
        private const val EXTRA_LOCAL_PATH = "extra_local_path"
        private const val EXTRA_IMAGE_SOURCE = "extra_image_source"
        const val TAG = "OCRRecognitionActivity"
        const val takePictureRequestCode = 10

        @JvmStatic
        fun startActivity(context: Context, cloudFile: CloudFile?, localPath: String?, from: Int, source: Int) {
            // Callers pass a local path with from 1 or a cloud file with from 2. The cast to
            // Parcelable? selects the Parcelable overload of putExtra.
            val intent = Intent(context, OCRRecognitionActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_CLOUD_FILE, cloudFile as Parcelable?)
            intent.putExtra(EXTRA_LOCAL_PATH, localPath)
            intent.putExtra(EXTRA_IMAGE_SOURCE, source)
            context.startActivity(intent)
        }

    }

    /**
     * Both statistics helpers send the same page event; only the display or click action and the
     * value differ.
     */
    private fun recognitionDisplayStatistics(value: String) {
        UBCStatistics.onEventStatistics("5008", "scanning", "display", "wenzi_shibie_tiqu_page", value, null)

    }

    private fun recognitionClickStatistics(value: String) {
        UBCStatistics.onEventStatistics("5008", "scanning", "clk", "wenzi_shibie_tiqu_page", value, null)

    }


}
