package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * The name the feature services (e.g. discern's) start their service intents by: the helper base
 * ServiceErrorHandler, whose startService they call, with buildIntent for createIntent.
 */
public class BaseServiceHelper extends ServiceErrorHandler {

    public static Intent buildIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return createIntent(context, bduss, uid, receiver);
    }
}
