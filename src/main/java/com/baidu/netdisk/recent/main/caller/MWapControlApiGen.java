/*
 * Declares a check for whether a url is a netdisk scheme and a call that starts one from an
 * Activity, reporting the outcome as a boolean.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {
    boolean startNetdiskScheme(String url, Activity activity);

    boolean isNetdiskSchemeUrl(String url);
}
