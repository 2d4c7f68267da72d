package com.baidu.ocr.ui.camera;

import android.content.Context;

import java.io.File;

/**
 * Stands in for the OCR SDK's camera utilities (not served): where compressed copies of pictures
 * are kept (a folder in the app's cache) and the path of a picture's copy there.
 */
public final class CameraExifUtils {

    private CameraExifUtils() {
    }

    public static String getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "ocr_compress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String buildCompressPath(String sourcePath, String folderPath) {
        return new File(folderPath, "compress_" + new File(sourcePath).getName()).getAbsolutePath();
    }
}
