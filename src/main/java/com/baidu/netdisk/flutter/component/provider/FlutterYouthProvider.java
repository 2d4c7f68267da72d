package com.baidu.netdisk.flutter.component.provider;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.flutter.netdisk.documentscan.OCRRectifyActivity;
import com.baidu.flutter.netdisk.documentscan.rectify.OcrRectifyRequest;
import com.baidu.netdisk.flutter.route.FileMigrationRoute;
import com.baidu.netdisk.flutter.ui.FlutterBusinessLauncher;

import java.util.ArrayList;

/**
 * The Flutter pages of the youth app that its caller interfaces (youth and doc_scan
 * FlutterYouthProviderGen) open.
 */
public class FlutterYouthProvider {

    /**
     * The file migration home page; its result comes back to the activity under the request code.
     */
    public void openFileMigrationHome(Activity activity, int requestCode) {
        FlutterBusinessLauncher.openFlutterBusinessActivityWithRequestCode(activity, requestCode,
                FileMigrationRoute.FILE_MIGRATION_HOME_PATH, new Bundle());
    }

    /**
     * The document scan's rectify page for the pictures the scan screen's PDF tab took or picked,
     * with the screen's source, the picked category and the pictures' rectify states.
     */
    public void openOCRRectifyActivity(Activity activity, ArrayList<String> imagePaths, int pageType, int position,
                                       ArrayList<String> imagesRectifyStatusList) {
        OCRRectifyActivity.startActivity(activity, new OcrRectifyRequest(imagePaths, pageType, position,
                imagesRectifyStatusList, 0, 0));
    }
}
