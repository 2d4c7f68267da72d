package com.baidu.netdisk.flutter.component.provider;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.flutter.route.FileMigrationRoute;
import com.baidu.netdisk.flutter.ui.FlutterBusinessLauncher;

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
}
