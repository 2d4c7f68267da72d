package com.baidu.netdisk.flutter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a Flutter page by its route in a business host screen; the arguments become the page's
 * parameters.
 */
public final class FlutterBusinessLauncher {

    public static Intent createFlutterBusinessIntent(Context context, String route, Bundle arguments) {
        return createIntent(context, FlutterBusinessActivity.class, route, arguments);
    }

    public static void openFlutterBusinessActivity(Context context, String route, Bundle arguments) {
        Intent intent = createFlutterBusinessIntent(context, route, arguments);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With a request code the page's result comes back to the activity under it; a null request
     * code opens the page without asking for a result.
     */
    public static void openFlutterBusinessActivityWithRequestCode(Activity activity, Integer requestCode,
                                                                  String route, Bundle arguments) {
        Intent intent = createFlutterBusinessIntent(activity, route, arguments);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openFlutterDialogActivity(Activity activity, String route, Bundle arguments) {
        activity.startActivity(createIntent(activity, FlutterDialogActivity.class, route, arguments));
    }

    private static Intent createIntent(Context context, Class<? extends FlutterBusinessActivity> screen,
                                       String route, Bundle arguments) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(FlutterBusinessActivity.EXTRA_PATH, route);
        if (arguments != null) {
            intent.putExtra(FlutterBusinessActivity.EXTRA_ARGUMENTS, arguments);
        }
        return intent;
    }
}
