/*
 * Stand-in for the support library's ActivityCompat, which arouter-api 1.5.2 calls to open a
 * screen. The served support-compat AAR clashes with the resources of androidx core, which this
 * app is built on (a build would normally rewrite ARouter to androidx); this hands the two calls
 * ARouter makes to androidx's ActivityCompat.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
