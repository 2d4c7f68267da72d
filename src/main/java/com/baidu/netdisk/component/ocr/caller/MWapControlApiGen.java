/*
 * Tests whether a page path is a netdisk scheme URL and starts it from an Activity, each call
 * returning a boolean.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {
    boolean isNetdiskSchemeUrl(String pagePath);

    boolean startNetdiskScheme(String pagePath, Activity mActivity);
}
