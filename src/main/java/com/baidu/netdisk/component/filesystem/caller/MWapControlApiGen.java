/*
 * Declares a check and a start call for scheme URLs, each taking the URL as a String and returning
 * a boolean.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {
    boolean startNetdiskScheme(String resId, Activity resId2);

    boolean isNetdiskSchemeUrl(String resId);

}
