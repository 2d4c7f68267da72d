/*
 * Decides whether a preview image gets a scan button and, when it is tapped, gets the original
 * image, compresses it and opens the rectify screen. shouldShowScan checks the image size against
 * a configured megabyte limit, then checks its tag ids against a JSON list in the stored scan
 * config, keeping the first match in tagId. onScanClick shows a full-screen loading dialog, then
 * download either reuses a file already on disk or starts the downloader, whose success callback
 * leads to compressImage and openScanActivity. scanConfig is loaded lazily on first need and
 * shared by every check. currentBean must be set before onScanClick, or nothing is downloaded and
 * the dialog stays until its close button is tapped.
 */
package com.baidu.netdisk.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.preview.image.PreviewBean
import com.baidu.netdisk.preview.image.component.caller.FlutterNavigationCaller
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig
import com.baidu.netdisk.terminalcalc.compress.ImageCompress
import com.baidu.netdisk.ui.preview.image.OriginalImageDownloadListener
import com.baidu.netdisk.ui.preview.image.OriginalImageDownloader
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.path.PathConfig
import com.baidu.ocr.ui.camera.CameraExifUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.amis.config.CloudImageScanArea
import com.torsavio.amis.config.CloudImageScanAreaItem
import com.torsavio.amis.key.AmisKey
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.bralatec.library.objectpersistence.PersistentStoreCompat
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @Description: 拍照搜题按钮处理类
 */
@Tag("ScanButtonPresenter")
class ScanButtonPresenter(private val activity: FragmentActivity) {

    /**
     * Built on the first download and reused afterwards; the dialog's close button cancels it.
     */
    private var downloader: OriginalImageDownloader? = null // 预览下载器
    /**
     * Read by download and getPreviewImagePath, so it must be set before onScanClick.
     */
    var currentBean: PreviewBean? = null // 当前点击的预览图
    // 搜题端下发配置
    private var scanConfig: CloudImageScanAreaItem? = null
    private var loadingDialog: Dialog? = null // 关闭loading弹窗
    var from: Int = 0 // 入口类型
    /**
     * Set by hasScanTags to the first image tag id found in the configured list, and keeps its
     * previous value when no tag matches; sent with from in the display and close reports.
     */
    var tagId: String = ""

    @SuppressLint("InflateParams")
    private fun createLoadingDialog() {
        // Built once and reused, with back and outside touches disabled, so the close button is
        // the only way out: it reports the close, cancels a running download and dismisses.
        loadingDialog = Dialog(activity, R.style.BaiduNetDiskDialogTheme)
        loadingDialog?.let {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.close_loading_dialog, null)
            val closeBtn = contentView.findViewById<ImageView>(R.id.load_close)
            closeBtn.setOnClickListener {
                reportCloseDown(from, tagId)
                downloader?.cancel()
                loadingDialog?.dismiss()
            }
            it.setCancelable(false)
            it.setContentView(contentView)
            it.setCanceledOnTouchOutside(false)
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun showLoadingDialog() {
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun getPreviewImagePath(): String? {
        val file = currentBean?.file
        // Plain concatenation with no separator added: a filePath of "/a.jpg" gives the preview
        // save dir followed by "/a.jpg". A null bean, file or path, or an empty path, gives null.
        return file?.filePath?.takeIf { !TextUtils.isEmpty(file.filePath) }?.let {
            PathConfig.getPreviewDefaultSaveDir() + file.filePath
        }
    }

    /**
     * 从配置文件中获取按钮文案
     */
    fun getButtonText(): String {
        if (scanConfig == null) {
            loadScanConfig()
        }
        // Falls back to the bundled string when no config is stored or its name is null.
        return scanConfig?.imageScanName ?: BaseApplication.mContext.getString(R.string.image_scan_button)
    }

    fun onScanClick() {
        if (loadingDialog == null) {
            createLoadingDialog()
        }
        // The dialog is created on the first click only, so it exists before it is shown.
        showLoadingDialog()
        reportDowningDisplay(from, tagId)
        download()
    }

    private fun download() {
        currentBean?.let {
            // The listener is attached only when the downloader is first built, so later clicks
            // reuse the same callbacks.
            if (downloader == null) {
                downloader = OriginalImageDownloader(activity,
                    object : OriginalImageDownloadListener {
                        override fun onDownloadStarted() {}

                        override fun onDownloadProgress(progress: Long, total: Double) {
                            d("onDownloadRunning")
                        }

                        // On success the flow moves on to compression, which dismisses the dialog
                        // once it finishes.
                        override fun onDownloadSucceeded() {
                            d("onDownloadFinished")
                            compressImage()
                            downloader?.onDestroy()
                        }

                        override fun onDownloadFailed() {
                            d("onDownloadFailed")
                            dismissLoadingDialog()
                            ToastUtils2.showToast(R.string.download_failed_normal)
                        }

                        override fun onDownloadCancel() {
                            d("onDownloadCancel")
                            dismissLoadingDialog()
                        }
                    })
            }

            downloader?.let { downloader ->
                if (downloader.isDownloaded(it)) {
                    compressImage()
                } else {
                    downloader.startDownload(it)
                }
            }
        }
    }

    private fun compressImage() {
        val previewImagePath = getPreviewImagePath()
        // Without a usable path the flow ends quietly once the dialog is hidden.
        if (previewImagePath.isNullOrEmpty()) {
            dismissLoadingDialog()
            return
        }
        val folderPath = CameraExifUtils.getCompressDir(activity)
        val targetPath = CameraExifUtils.buildCompressPath(previewImagePath, folderPath)


        // Width and height each come from a new AutoRecognizeConfig and are truncated to Int.
        ImageCompress.compressToFile(previewImagePath, targetPath, AutoRecognizeConfig().getCompressWidth().toInt(),
            AutoRecognizeConfig().getCompressHeight().toInt(), object : Observer<String> {
            override fun onSubscribe(disposable: Disposable) {
                d("onSubscribe")
            }

            // Each emitted value dismisses the dialog and opens the rectify screen with
            // targetPath, not with the emitted string.
            override fun onNext(s: String) {
                d("onNext")
                dismissLoadingDialog()
                openScanActivity(targetPath)
            }

            override fun onError(throwable: Throwable) {
                dismissLoadingDialog()
                ToastUtils2.showToast(R.string.download_failed_normal)
                d("onError")
            }

            override fun onComplete() {
                d("onComplete")
            }
        })
    }

    private fun openScanActivity(imagePath: String?) {
        d("openScanActivity")
        if (imagePath.isNullOrEmpty()) return

        val imageList = arrayListOf<String>().also { it.add(imagePath) }
        val semantic = arrayListOf<String>()
        // Passes a list holding only this image and an empty semantic list.
        FlutterNavigationCaller.openOCRRectifyActivity(activity, imageList,
            1, 0, semantic, 0, 0)
    }

    private fun hasScanTags(bean: PreviewBean?): Boolean {
        d("isShowScanByTags")
        // Null or empty tags, a missing config or missing imageScanTags all lead to false.
        val tags = bean?.imageInfo?.tags
        if (tags != null) {
            if (tags.isEmpty()) {
                d("tags.isEmpty()")
                return false
            }
            if (scanConfig == null) {
                loadScanConfig()
            }
            try {
                scanConfig?.imageScanTags?.apply {
                    @Suppress("UNCHECKED_CAST")
                    val imageScanTags = Gson().fromJson(this, object : TypeToken<ArrayList<String>>() {}.type)
                            as ArrayList<String>
                    tags.forEach {
                        d("tagName = ${it.tagName}")
                        d("tagId = ${it.tagId}")
                        if (imageScanTags.contains(it.tagId)) {
                            tagId = it.tagId
                            return true
                        }
                    }
                    success(Unit)
                }
            } catch (exception: Throwable) {
                // A parse error is logged and swallowed, so the method falls through to false.
                e(exception)
                failure(exception)
            }
        }
        return false
    }

    fun hasTags(bean: PreviewBean?): Boolean {
        // True only when the tag list is non-null and non-empty; the scan config is not consulted.
        return bean?.imageInfo?.tags?.let {
            (it.size > 0)
        } ?: false
    }

    private fun isImageTooLarge(bean: PreviewBean?): Boolean {
        if (scanConfig == null) {
            loadScanConfig()
        }
        return scanConfig?.imageScanSize?.let { configSize ->
            bean?.imageInfo?.mSize?.let { imageSize ->
                d("imageSize = $imageSize")
                // The config size is in megabytes: an imageScanSize of 5 gives a limit of 5 * 1024
                // * 1024 = 5242880, so an mSize of 6000000 counts as too large. A missing config
                // or missing size counts as not too large.
                imageSize > configSize * 1024 * 1024
            } ?: kotlin.run {
                false
            }
        } ?: run {
            // 大小限制条件默认为超过设定值不显示
            false
        }
    }

    fun shouldShowScan(bean: PreviewBean?): Boolean {
        // The size check runs first, and && short-circuits, so tagId is only updated for images
        // under the limit.
        return !isImageTooLarge(bean) && hasScanTags(bean)
    }

    private fun loadScanConfig() {
        val mContext = BaseApplication.mContext
        val store = PersistentStoreCompat(mContext)
        store.get(AmisKey.CLOUD_IMAGE_SCAN_AREA.value,
            CloudImageScanArea::class.java)?.let {
            d("CloudImageScanArea: $it")
            // Only the first stored area item is used; when nothing is stored, scanConfig stays
            // null and is retried on the next call.
            scanConfig = it.amisCloudImageScanAreaItems.firstOrNull()
        }
    }
}
