/*
 * Forwards a request to open a Flutter page to the business launcher's request-code variant,
 * passing null as the request code.
 */
package com.baidu.flutter.netdisk.recyclebin.external;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.flutter.ui.FlutterBusinessLauncher;

public class FlutterNetdiskApi {
    public void openFlutterBusinessActivity(Activity activity, String route, Bundle arguments) {
        FlutterBusinessLauncher.openFlutterBusinessActivityWithRequestCode(activity, null, route, arguments);
    }
}
