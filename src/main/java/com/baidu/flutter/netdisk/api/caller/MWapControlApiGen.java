/*
 * Declares a boolean check of whether a string is a scheme URL and a call that starts that scheme
 * from a parent Activity, which also returns a boolean.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {
    boolean startNetdiskScheme(String NetdiskScheme, Activity parent);
    boolean isNetdiskSchemeUrl(String NetdiskScheme);
}
