/*
 * Reads barcodes and QR codes from camera preview frames and local image files, using the native
 * library first and ZXing as a fallback when the native decoder finds no text. In the camera path,
 * decodeYuv maps the viewfinder rectangle from view coordinates into the rotated preview buffer,
 * clamps it, and copies out its luminance bytes. It then decodes them and maps the result box back
 * into view coordinates. In the local path, decodeLocal reads the image bounds, picks a sample
 * size, decodes a reduced bitmap and converts it to grey bytes. Shared state is the isLibLoaded
 * flag, cached display metrics and a single ZXing reader whose hints are rebuilt only when the
 * scan type changes.
 */
package com.baidu.searchbox.services.scancode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics

import com.baidu.searchbox.services.scancode.log.StatisticRequestUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

import java.io.FileInputStream
import java.util.EnumMap
import java.util.EnumSet

/**
 * Singleton; the init block runs on first access, so the native library is loaded before any
 * decode call can run.
 */
object ScanCodeInterface {
    private const val LIB_NAME = "scancode"
    /**
     * Taken from the first non-null Context passed to decodeLocal and never refreshed afterwards.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Upper bound, in pixels, on the target shortest side used when picking a sample size for
     * local images.
     */
    private const val minLength = 1080
    /**
     * Created lazily by initZxingMultiFormatReader and shared by both ZXing fallback paths.
     */
    private var multiFormatReader: MultiFormatReader? = null
    /**
     * Records which scan type the reader's hints were last built for; the initial value is
     * overwritten when the reader is first created.
     */
    private var zXingHintType = ScanType.QR_CODE
    /**
     * Stays false if loading fails, and then every public decode method returns null at once.
     */
    private var isLibLoaded = false;
    /**
     * Load failures are caught and printed, so the object still initialises and callers just get
     * null results.
     */
    init {
        try {
            System.loadLibrary(LIB_NAME)
            isLibLoaded = true;
        } catch (securit: SecurityException) {
            securit.printStackTrace()
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    /**
     * Only copies the three identifiers onto StatisticRequestUtil; the statistic requests sent
     * after successful decodes run through that class.
     */
    fun initLogParams(cuid: String,baiduid: String,mmsid: String) {
        StatisticRequestUtil.cuid = cuid
        StatisticRequestUtil.baiduid = baiduid
        StatisticRequestUtil.mmsid = mmsid
    }
    /**
     * 解析相机输出的Yuv数据，转换后，送入底层解析成文字
     * @param cropViewRect 取景框的位置，
     * */
    @JvmOverloads
    fun decodeYuv(yuv:ByteArray?, previewWidth:Int, previewHeight:Int,
                  cropViewRect:Rect, rootViewWidth:Int, rootViewHeight:Int,
                  scanType: ScanType = ScanType.ALL) : CodeResult? {
        // Stays null only on early returns; after decodeByte it holds whichever result was last
        // assigned, even if a later step throws.
        var codeResult: CodeResult? = null
        if (!isLibLoaded) {
            return null;
        }
        // An empty buffer or non-positive preview size cannot be cropped, so it is rejected before
        // any arithmetic.
        if (yuv == null || yuv.isEmpty() || previewWidth <= 0 || previewHeight <= 0) {
            return null
        }
        var sendType = ""
        try {
            // The preview is scaled with width and height swapped against the view: x uses
            // previewHeight/rootViewWidth and y uses previewWidth/rootViewHeight. Example: view
            // 720x1280, preview 1920x1080, crop (100,400,620,920) gives (150,600,930,1380).
            val finalPicRect = Rect(cropViewRect.left * previewHeight/ rootViewWidth,
                cropViewRect.top * previewWidth/ rootViewHeight,
                cropViewRect.right * previewHeight/ rootViewWidth,
                cropViewRect.bottom *  previewWidth/ rootViewHeight)

            // Rotates into the landscape buffer: buffer x is view y, and buffer y runs from the
            // view's right edge. Continuing the example, (150,600,930,1380) becomes
            // (600,150,1380,930), a 780x780 region.
            val previewRect = Rect(finalPicRect.top, previewHeight - finalPicRect.right,
                    finalPicRect.bottom, previewHeight - finalPicRect.left)
            // Right and bottom are clamped into the buffer first, then left and top are kept below
            // them, then floored at 0. If right clamps to 0, left ends as 0 and the width is 0.
            if (previewRect.right >= previewWidth) {
                previewRect.right = previewWidth - 1
            }
            if (previewRect.bottom >= previewHeight) {
                previewRect.bottom = previewHeight - 1
            }
            if (previewRect.right < 0) {
                previewRect.right = 0
            }
            if (previewRect.bottom < 0) {
                previewRect.bottom = 0
            }
            if (previewRect.left > previewRect.right) {
                previewRect.left = previewRect.right - 1
            }
            if (previewRect.top > previewRect.bottom) {
                previewRect.top = previewRect.bottom - 1
            }
            if (previewRect.left < 0) {
                previewRect.left = 0
            }
            if (previewRect.top < 0) {
                previewRect.top = 0
            }
            val decodeWidth = previewRect.width()
            val decodeHeight = previewRect.height()
            // One luminance byte per pixel of the clamped region; this is the layout decodeByte
            // receives.
            val dst = ByteArray(decodeWidth * decodeHeight)
            // crop the scan area out of the Y plane
            cropPixelsJava(yuv, previewWidth, previewHeight, previewRect, dst)
            sendType = "bdbar"
            // decode
            codeResult = decodeByte(dst, decodeWidth, decodeHeight, getTypeConf(scanType))
            // The native result carries raw bytes plus an encoding name; text and type are filled
            // only when both are present.
            if (codeResult.code != null && codeResult.encoding != null) {
                codeResult.text = StringUtils.getEncodedString(codeResult.code, codeResult.encoding)
                codeResult.type = CodeResult.fromValue(codeResult.codeType)
            }
            // ZXing is given the full frame plus previewRect and crops internally; sendType
            // records which decoder produced the kept result.
            if (codeResult.text.isNullOrEmpty()) {
                val zxingResult = decodeYuvByZXing(yuv, previewWidth, previewHeight, previewRect, scanType)
                if (zxingResult != null) {
                    sendType = "zxing"
                    codeResult = zxingResult
                }
            }
            // originRect is [x, y, width, height] relative to the cropped region in buffer
            // orientation, which is how decodeYuvByZXing fills it.
            val originRect = codeResult.originRect;
            if (originRect != null && originRect.size == 4){
                // Buffer x maps to view y, so x and width are scaled by
                // cropViewRect.height()/previewRect.width(), and y and height by
                // cropViewRect.width()/previewRect.height().
                var rl = originRect[0] * cropViewRect.height() / previewRect.width()
                var tc = originRect[1] * cropViewRect.width() / previewRect.height()
                var hr = originRect[2] * cropViewRect.height() / previewRect.width()
                var wt = originRect[3] * cropViewRect.width() / previewRect.height()
                // 坐标反射： y = 270
                codeResult.rect.left = cropViewRect.left + cropViewRect.width() - tc - wt
                codeResult.rect.top = cropViewRect.top + rl;
                codeResult.rect.right = cropViewRect.left + cropViewRect.width() - tc
                codeResult.rect.bottom = cropViewRect.top + rl + hr;
            }
            // A statistic is sent only when some decoder produced non-empty text.
            if(!codeResult.text.isNullOrEmpty()) {
                StatisticRequestUtil.sendRequest(codeResult.type,sendType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return codeResult
    }
    /**
     * 解析本地图片
     * @param uri 本地图片地址
     * */
    @JvmOverloads
    fun decodeLocal(context: Context?, uri: Uri?, scanType: ScanType = ScanType.ALL): CodeResult? {
        // Stays null on every early return and when an exception is thrown before decodeByte.
        var codeResult: CodeResult? = null
        if (!isLibLoaded) {
            return null;
        }
        if (uri == null || context == null) {
            return null
        }
        // Cached once, so later calls use the first context's screen size.
        if(displayMetrics == null){
            val resources = context.resources
            displayMetrics = resources.displayMetrics
        }
        var sendType=""
        val width = displayMetrics?.widthPixels
        val height = displayMetrics?.heightPixels
        // The screen size bounds the sampling target, so unknown or zero metrics end the decode.
        if (null == width || width == 0 || null == height || height == 0) {
            return null
        }
        try {
            // For file URIs the decoded string has its first seven characters, the scheme prefix,
            // removed to get a path; schemes other than file and content return null.
            var inputStream = if ("file" == uri.scheme){
                val filePath = Uri.decode(uri.toString())
                FileInputStream(filePath.substring(7))
            } else if ("content" == uri.scheme){
                context.contentResolver.openInputStream(uri)
            } else {
                return null;
            }
            // The target side is the smaller of 1080 and the screen's short side; a 720x1280
            // screen gives 720 and a pixel cap of 518400.
            val verifyMinLength = Math.min(minLength, Math.min(width, height))
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            // inJustDecodeBounds fills only outWidth/outHeight, without allocating pixels.
            BitmapFactory.decodeStream(inputStream, null, opts)
            // decode
            val minSideLength = verifyMinLength
            val maxNumOfPixels = minSideLength * minSideLength
            // If the bounds are unknown the image is decoded at full size.
            val inSampleSize = if (opts.outHeight > 0 && opts.outWidth > 0) {
                computeSampleSize(opts, minSideLength, maxNumOfPixels)
            } else {
                1
            }
            inputStream?.close()
            // The bounds pass consumed the stream, so it is reopened the same way before the real
            // decode.
            inputStream = if ("file" == uri.scheme){
                val filePath = Uri.decode(uri.toString())
                FileInputStream(filePath.substring(7))
            } else if ("content" == uri.scheme){
                context.contentResolver.openInputStream(uri)
            } else {
                return null;
            }
            val bitmap = try {
                BitmapFactory.decodeStream(inputStream, null, BitmapFactory.Options().apply {
                    this.inSampleSize = inSampleSize
                })
            } finally {
                // The second stream is closed whether or not decoding succeeds.
                inputStream?.close()
            }
            if (null == bitmap) {
                return null
            }
            val argb = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(argb, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // The native decoder gets grey bytes, while ZXing below gets the ARGB ints.
            val yuv = convertArgbsToGreysJava(argb, bitmap.width, bitmap.height)
            if (yuv.isEmpty() || bitmap.width <= 0 || bitmap.height <= 0) {
                return null
            }
            sendType = "bdbar"
            // decode yuv data
            codeResult = decodeByte(yuv, bitmap.width, bitmap.height, getTypeConf(scanType))
            if (codeResult.code != null && codeResult.encoding != null) {
                codeResult.text = StringUtils.getEncodedString(codeResult.code, codeResult.encoding)
                codeResult.type = CodeResult.fromValue(codeResult.codeType)
            }
            if (codeResult.text.isNullOrEmpty()) {
                // This fallback fills rect directly in sampled-bitmap pixels, not originRect, so
                // no view mapping is done here.
                val zxingResult = decodePixelsByZXing(argb, bitmap.width, bitmap.height, scanType)
                if (zxingResult != null) {
                    sendType = "zxing"
                    codeResult = zxingResult
                }
            }
            if(!codeResult.text.isNullOrEmpty()) {
                StatisticRequestUtil.sendRequest(codeResult.type,sendType)
            }
            // Reached only when no exception occurs earlier in the try block.
            bitmap.recycle()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return codeResult
    }
    /**
     * 解析主函数，传入YUV图像
     * */
    external fun decodeByte(pixel: ByteArray, width: Int, height: Int,typeconf: Int,decodeLevel: Int = 0,barcodeRect: Rect=Rect(0,0,width,height)): CodeResult

    /**
     * Maps each ScanType to the integer passed to decodeByte as typeconf; the values are the
     * native library's own.
     */
    private fun getTypeConf(scanType: ScanType):Int{
        return when (scanType) {
            ScanType.ALL -> 223;
            ScanType.BAR_CODE -> 221;
            ScanType.QR_CODE -> 2;
        }
    }

    /*
    * 裁剪图片
    * src: the input pixels, in YUVLuminance color space
    **/
    private fun cropPixelsJava(src: ByteArray, srcW: Int, srcH: Int, rect: Rect, dst: ByteArray) {
        // Reads only the first srcW*srcH bytes of src, the luminance plane at the front of the
        // frame; baseSrcOriOff is the offset of the rect's top-left pixel.
        var baseSrcOriOff = srcW * rect.top + rect.left
        val rectWidth = rect.width()
        val rectHeight = rect.height()
        var off = baseSrcOriOff
        for (j in 0 until rectHeight) {
            val baseDstOff = j * rectWidth
            for (i in 0 until rectWidth) {
                // for int ARGB data
                val argbDst: Int = (255 and 0xFF shl 24
                            or (src[off + i].toInt() and 0xFF) * 0x010101)
                // The int packs alpha plus the grey value repeated in R, G and B, so toByte keeps
                // the original luminance: 0x9C becomes 0xFF9C9C9C and then 0x9C again.
                dst[i + baseDstOff] = argbDst.toByte()

            }
            // Advances one full source row, because the stride is the frame width, not the rect
            // width.
            off += srcW
        }
    }
    /**
     * 初始化Zxing
     * */
    private fun initZxingMultiFormatReader(scanType: ScanType){
        // The reader is built once; later calls only replace hints, and only when the scan type
        // differs from the last one set.
        if (multiFormatReader == null) {
            multiFormatReader = MultiFormatReader()
            multiFormatReader?.setHints(getZXingHintConf(scanType))
            zXingHintType = scanType
        }
        if (zXingHintType != scanType) {
            multiFormatReader?.setHints(getZXingHintConf(scanType))
            zXingHintType = scanType
        }
    }
    /**
     * 获取Zxing类型
     * */
    private fun getZXingHintConf(scanType: ScanType) : EnumMap< DecodeHintType, Any>{
        // Only POSSIBLE_FORMATS is set. BAR_CODE is the ALL set without QR_CODE, so it still
        // includes two-dimensional formats such as DATA_MATRIX, AZTEC and PDF_417.
        val hint = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hint.put(
            DecodeHintType.POSSIBLE_FORMATS, when (scanType) {
                ScanType.ALL -> EnumSet.of(
                    BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION)
                ScanType.BAR_CODE -> EnumSet.of(
                    BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION)
                ScanType.QR_CODE -> EnumSet.of(
                    BarcodeFormat.QR_CODE)
            }
        )
        return hint
    }
    /**
     * ZXing解码
     * */
    private fun decodeYuvByZXing(data: ByteArray?, width: Int, height: Int, reactTemp: Rect?,scanType: ScanType): CodeResult? {
        // Below API level 24, or with unusable input, the fallback is skipped and null is
        // returned.
        if(Build.VERSION.SDK_INT <24 || data == null || data.isEmpty() || width <= 0 || height <=0 || reactTemp == null){
            return null
        }
        try{
            // The source crops the full frame to the rect itself; the final false means the rows
            // are not mirrored horizontally.
            val source = PlanarYUVLuminanceSource(
                data,  // data has to be YPlane
                width,
                height,
                reactTemp.left,
                reactTemp.top,
                reactTemp.width(),
                reactTemp.height(),
                false
            )
            initZxingMultiFormatReader(scanType)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            // When no code is found ZXing throws, and the catch below turns that into null.
            val rawResult = multiFormatReader?.decodeWithState(bitmap)
            multiFormatReader?.reset()
            if (rawResult != null){
                val codeResult = CodeResult()
                codeResult.text = rawResult.text
                codeResult.type = CodeResult.fromValue(rawResult.barcodeFormat.name)
                val resultPoints = rawResult.resultPoints
                // Builds a bounding box over the result points, in crop coordinates. Example:
                // points (120.6,40.2), (30.9,200.7) and (180,190) give left 30, top 40, right 180,
                // bottom 200, so originRect is [30,40,150,160].
                var left = -1
                var right = 0
                var top = -1
                var bottom = 0
                for (resultPoint in resultPoints){
                    if(resultPoint.x > right){
                        right = resultPoint.x.toInt()
                    }
                    if(resultPoint.y > bottom){
                        bottom = resultPoint.y.toInt()
                    }
                    if (left == -1){
                        left = resultPoint.x.toInt()
                    }
                    if( top == -1){
                        top = resultPoint.y.toInt()
                    }
                    if (resultPoint.x < left){
                        left = resultPoint.x.toInt()
                    }
                    if(resultPoint.y < top){
                        top = resultPoint.y.toInt()
                    }
                }
                // With no result points this yields [-1,-1,1,1], because right and bottom start at
                // 0.
                codeResult.originRect = intArrayOf(left, top, right-left, bottom - top)
                return codeResult
            }
        }   catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * ZXing解码
     * */
    private fun decodePixelsByZXing(pixels: IntArray?, width: Int, height: Int,scanType: ScanType): CodeResult? {
        // Unlike the YUV variant there is no size check, so a pixel array that does not match
        // width times height fails inside ZXing and is caught below.
        if(Build.VERSION.SDK_INT <24 || pixels == null){
            return null
        }
        try{
            val source = RGBLuminanceSource(width, height, pixels)
            initZxingMultiFormatReader(scanType)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            val rawResult = multiFormatReader?.decodeWithState(bitmap)
            multiFormatReader?.reset()
            if (rawResult != null){
                val codeResult = CodeResult()
                codeResult.text = rawResult.text
                codeResult.type = CodeResult.fromValue(rawResult.barcodeFormat.name)
                val resultPoints = rawResult.resultPoints
                var left = -1
                var right = 0
                var top = -1
                var bottom = 0
                for (resultPoint in resultPoints){
                    if(resultPoint.x > right){
                        right = resultPoint.x.toInt()
                    }
                    if(resultPoint.y > bottom){
                        bottom = resultPoint.y.toInt()
                    }
                    if (left == -1){
                        left = resultPoint.x.toInt()
                    }
                    if( top == -1){
                        top = resultPoint.y.toInt()
                    }
                    if (resultPoint.x < left){
                        left = resultPoint.x.toInt()
                    }
                    if(resultPoint.y < top){
                        top = resultPoint.y.toInt()
                    }
                }
                // Stored as edges (left, top, right, bottom), not as width and height, in the
                // coordinates of the sampled bitmap.
                codeResult.rect = Rect(left, top, right, bottom)
                return codeResult
            }
        }   catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return null
    }
    // ARGB => GREYS, length of greys is W * H
    private fun convertArgbsToGreysJava(src: IntArray, srcW: Int, srcH: Int): ByteArray {
        // Uses luma weights 0.3, 0.59 and 0.11; pure red 255 gives 76.5, truncated to 76.
        val dst = ByteArray(srcW * srcH)
        for (row in 0 until srcH) {
            for (col in 0 until srcW) {
                val idx = row * srcW + col
                val argb = src[idx]
                val r = (argb and 0x00ff0000 shr 16).toFloat()
                val g = (argb and 0x0000ff00 shr 8).toFloat()
                val b = (argb and 0x000000ff).toFloat()
                dst[idx] = (r * 0.3 + g * 0.59 + b * 0.11).toInt().toByte()
            }
        }
        return dst
    }
    private fun computeSampleSize(options: BitmapFactory.Options, minSideLength: Int, maxNumOfPixels: Int): Int {
        // Initial sizes up to 8 are rounded up to a power of two and larger ones to a multiple of
        // 8: 3 becomes 4, 5 becomes 8, and 13 becomes 16.
        val initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels)
        val roundedSize = if (initialSize <= 8) {
            var rs = 1
            while (rs < initialSize) {
                rs = rs shl 1
            }
            rs
        } else {
            (initialSize + 7) / 8 * 8
        }
        return roundedSize
    }
    private fun computeInitialSampleSize(options: BitmapFactory.Options, minSideLength: Int, maxNumOfPixels: Int): Int {
        val w = options.outWidth.toDouble()
        val h = options.outHeight.toDouble()
        // lowerBound keeps the pixel count under the cap. Example: a 4000x3000 image with cap
        // 518400 gives ceil(sqrt(23.15)) = 5, and upperBound min(5, 4) = 4.
        val lowerBound = if (maxNumOfPixels == -1) 1 else Math.ceil(Math.sqrt(w * h / maxNumOfPixels)).toInt()
        val upperBound = if (minSideLength == -1) 128 else Math.min(Math.floor(
            w / minSideLength), Math.floor(h / minSideLength)).toInt()

        // In that example the bounds do not overlap, so 5 is returned and computeSampleSize rounds
        // it to 8, giving a 500x375 bitmap. An 800x600 image gives bounds 1 and 0, so it returns
        // 1.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound
        }
        // The -1 sentinels are never passed by decodeLocal, so this class always reaches the final
        // branch and returns upperBound.
        return if (maxNumOfPixels == -1 && minSideLength == -1) {
            1
        } else if (minSideLength == -1) {
            lowerBound
        } else {
            upperBound
        }
    }
}
