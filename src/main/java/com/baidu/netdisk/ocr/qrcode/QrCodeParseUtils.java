/*
 * Decodes a QR code from an image file path using ZXing. The file is first decoded at reduced
 * size, and its ARGB pixels become a luminance source. The hints restrict decoding to QR codes
 * with a UTF-8 character set. Decoding is tried first with a HybridBinarizer and then retried with
 * a GlobalHistogramBinarizer. The decoded text is returned, or null when loading or both decode
 * attempts fail.
 */
package com.baidu.netdisk.ocr.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrCodeParseUtils {
    private final static String TAG = "QRCodeParseUtils";
    /**
     * The hints are filled once in the constructor and reused for every decode made by this
     * instance.
     */
    private Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /**
     * Package-private, so instances can only be created from this package.
     */
    QrCodeParseUtils() {
        List<BarcodeFormat> BarcodeFormats = new ArrayList<>();
        BarcodeFormats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns null when the file cannot be loaded or no QR code is found; no exception reaches the
     * caller.
     */
    public String recognize(String path) {
        Bitmap bitmap = loadScaledBitmap(path);
        String qrCode = decodeBitmap(bitmap);
        return qrCode;
    }

    private String decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // One int per pixel. A 400x300 bitmap, for example, needs 120000 entries.
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            // The source is kept outside the try block so the fallback binarizer can reuse the
            // same pixels without reading the bitmap again.
            source = new RGBLuminanceSource(width, height, data);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception hybridException) {
            KernelLog.d(TAG, hybridException.getLocalizedMessage());
            // 最后再用globalHistogramBinarizer来判断
            if (source != null) {
                try {
                    // The second attempt binarizes the same luminance data with a global histogram
                    // instead of local blocks, giving a differently thresholded image another
                    // chance to decode.
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    MultiFormatReader reader = new MultiFormatReader();
                    Result result = reader.decode(binaryBitmap, hints);
                    return result.getText();
                } catch (Throwable globalException) {
                    KernelLog.d(TAG, globalException.getLocalizedMessage());
                }
            }
            return null;
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, and the second decodes the
     * pixels using a sample size derived from the height.
     */
    private Bitmap loadScaledBitmap(String filePath) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);

            // 按高度缩放到约 400 像素
            int heightRate = opts.outHeight / 400;
            // The sample size is the height divided by 400, rounded down, and never less than one.
            // For example, 1200 pixels gives 3, 799 gives 1, and 300 gives 0, which becomes 1.
            opts.inSampleSize = (heightRate > 0) ? heightRate : 1;
            opts.inJustDecodeBounds = false;

            return BitmapFactory.decodeFile(filePath, opts);
        } catch (Exception e) {
            return null;
        }
    }
}
