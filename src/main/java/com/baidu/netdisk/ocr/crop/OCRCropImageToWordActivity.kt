/*
 * Lets the user rotate and crop a local image, then returns the cropped copy's path through the
 * activity result under EXTRA_FILE. The input path comes from the start intent: initParams checks
 * that it exists and prepares an empty cache directory, and initView wires the buttons. Each
 * rotation reloads the image through Glide with a RotateTransformation. The rotation, the crop
 * view's last reported width and height, and cacheDir are shared with the inner CropThread. On
 * confirm, that thread decodes the file, rotates it to match the display, scales the crop corners
 * into bitmap pixels, writes a JPEG into cacheDir and finishes the activity.
 */
package com.baidu.netdisk.ocr.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.ocr.R
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.utils.image.ImageUtil
import com.baidu.netdisk.utils.PathUtils
import com.baidu.ocr.ui.crop.CropImageView
import com.bralatec.glide.Glide
import com.bralatec.glide.load.engine.DiskCacheStrategy
import com.bralatec.glide.request.RequestOptions
import com.bralatec.themeskin.util.StatusBarUtils2
import kotlinx.android.synthetic.main.ocr_to_word_activity_ocr_crop_image_to_word.*
import java.io.File

class OCRCropImageToWordActivity : BaseActivity() {
    /**
     * Size of the crop view's coordinate space as last reported by onPointChanged; CropThread
     * divides by these to map crop points into bitmap pixels.
     */
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    private var path: String = ""
    private lateinit var cacheDir: String
    /**
     * Display rotation in degrees, lowered by 90 per press and taken rem 360, e.g. 0, -90, -180,
     * -270, then -360 rem 360 gives -0.0.
     */
    private var rotation: Float = 0.0f
    private var cropThread: CropThread? = null

    companion object {
        private const val TAG = "OCRCropImageToWordActivity"
        private const val CROP_CACHE_DIR = "/ocr/wordcrop/"
        const val EXTRA_FILE = "extra_file"
        /**
         * Builds the intent used to start this activity; if path does not name an existing file,
         * initParams finishes the activity at once.
         */
        fun getStartIntent(context: Context, path: String): Intent {
            val intent = Intent(context, OCRCropImageToWordActivity::class.java)
            intent.putExtra(EXTRA_FILE, path)
            return intent
        }
    }

    override fun initParams() {
        super.initParams()
        intent?.let {
            // A missing extra leaves path empty, and the existence check below rejects it.
            path = it.getStringExtra(EXTRA_FILE) ?: ""
        }
        if (!PathUtils.isFileExist(path)) {
            finish()
        } else {
            initCacheDir()
        }
    }

    private fun initCacheDir() {
        val externalCacheDir = externalCacheDir
        val baseDir = if (null != externalCacheDir) {
            externalCacheDir.absolutePath
        } else {
            getCacheDir().absolutePath

        }
        cacheDir = "$baseDir$CROP_CACHE_DIR"
        val cacheDirFile = File(cacheDir)
        // Removes crops left in the directory by an earlier run before the directory is recreated.
        if (cacheDirFile.exists()) {
            PathUtils.deleteDirectory(cacheDirFile)
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs()
        }
        // If the directory could not be created, the activity closes, since there is nowhere to
        // write the crop.
        if (!(PathUtils.isDir(cacheDirFile))) {
            finish()
        }
    }

    protected override fun onResume() {
        super.onResume()

        cropDisplayStatistics("dis_shibie_cut")

        StatusBarUtils2.setStatusBarColor(this, Color.TRANSPARENT, mTitleBar.createEditModeContainer())
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Signals the crop thread through interrupt when the activity is destroyed while a crop
        // may still be running.
        cropThread?.let {
            it.interrupt()
        }
    }


    protected override fun getLayoutId(): Int {
        return R.layout.ocr_to_word_activity_ocr_crop_image_to_word
    }

    protected override fun initView() {
        initTitleBar()
        cancel_button.setOnClickListener {

            cropClickStatistics("clk_close")

            finish()
        }

        rotate_button.setOnClickListener {

            cropClickStatistics("clk_xuanzhuan")

            // The drawable and crop points are cleared so the old corners are not reused on the
            // newly rotated image.
            rotation = (rotation - 90).rem(360)
            ocr_crop_image.setImageDrawable(null)
            ocr_crop_image.setCropPoints(null)
            updateView()
        }

        confirm_button.setOnClickListener {

            cropClickStatistics("clk_dui")

            // A new thread is started on each press, and that thread finishes the activity when it
            // is done.
            cropThread = CropThread()
            cropThread?.start()

        }

        ocr_crop_image.setListener(object : CropImageView.OnPointChangedListener {
            override fun onPointChanged(points: Array<Point>?, hasValidCrop: Boolean, width: Int, height: Int) {
                cropClickStatistics("clk_adjust")

                // Recorded so that CropThread can scale view coordinates to the decoded bitmap.
                targetWidth = width
                targetHeight = height
            }
        })
        updateView()
    }

    private fun cropDisplayStatistics(keyCode: String) {
        UBCStatistics.onEventStatistics("5008", "scanning", "display", "wenzi_shibie_cut_page", keyCode, null)
    }

    private fun cropClickStatistics(keyCode: String) {
        UBCStatistics.onEventStatistics("5008", "scanning", "clk", "wenzi_shibie_cut_page", keyCode, null)
    }

    private fun initTitleBar() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setMiddleTitleText(resources.getString(R.string.ocr_to_word_image_to_word))
        mTitleBar.getMiddleTitleView().setTextColor(resources.getColor(R.color.white))
        mTitleBar.setOnCommonClickListener(object : ICommonTitleBarClickListener {
            override fun onRightButtonClicked(v: View?) {
            }

            override fun onBackButtonClicked() {
                finish()
            }

        })
        mTitleBar.setBackButtonDrawable(resources.getDrawable(R.drawable.titlabar_close_white))
        mTitleBar.setBackgroundColor(R.color.transparent)
    }

    override fun isActivityDark(): Boolean = true

    private fun updateView() {
        displayLocalImage(ocr_crop_image, path, rotation)
    }

    /**
     * Any failure while starting the Glide load is printed and swallowed, leaving the view without
     * the new image.
     */
    private fun displayLocalImage(imageView: ImageView, path: String, rotation: Float) = try {
        // The transformation's equals and hashCode let Glide tell different rotations apart in its
        // caches.
        val options = RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.uJK)
                .transform(RotateTransformation(rotation))
        Glide.with(imageView).load(path).apply(options).into(imageView)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }

    inner class CropThread : BackgroundTask("OCRCropImageToWordActivity_crop") {

        override fun performExecute() {
            try {
                val origin = ImageUtil.decodeSampledBitmap(path, 0)
                val width = origin.width
                val height = origin.height
                val bounds = Rect(0, 0, width, height)
                // The angle is negated here just as RotateTransformation negates it, so the bitmap
                // cropped here is turned the same way as the one shown.
                val rotatedOrigin = ImageUtil.rotateBitmap(origin, rotation * -1)
                val cropPoints = ocr_crop_image.getCropPoints()
                // Without crop points, the bounds stay at the full decoded size. Points 0 and 2
                // are used as opposite corners and scaled by bitmap size over view size,
                // multiplying first to keep integer precision: x 100 in a 500-wide view on a
                // 2000-wide bitmap gives 400.
                cropPoints?.let {
                    bounds.left = cropPoints[0].x * rotatedOrigin.width / targetWidth
                    bounds.top = cropPoints[0].y * rotatedOrigin.height / targetHeight
                    bounds.right = cropPoints[2].x * rotatedOrigin.width / targetWidth
                    bounds.bottom = cropPoints[2].y * rotatedOrigin.height / targetHeight
                }

                val cropped = Bitmap.createBitmap(rotatedOrigin, bounds.left, bounds.top, bounds.width(), bounds.height())

                //压缩裁切后的图片
                val file = getCacheFilePath(path)
                val cropFile = File(file)
                // The caller receives the path returned by writeFileBytes, not the path computed
                // above.
                val cropImagePath = ImageUtil.writeFileBytes(cropFile, ImageUtil.compressToJpeg(cropped, true));
                var intent = Intent()
                intent.putExtra(EXTRA_FILE, cropImagePath)
                // If anything above throws, no result is set, and the caller sees Android's
                // default RESULT_CANCELED.
                setResult(Activity.RESULT_OK, intent);
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            } finally {
                // Finishing in finally closes the screen on both success and failure.
                finish()
            }
        }

        /**
         * Keeps the source file name, so the crop is saved in cacheDir under the original's name.
         */
        private fun getCacheFilePath(filePath: String): String {
            val fileName: String = PathUtils.getFileName(filePath)
            return "$cacheDir$fileName"
        }
    }

}
