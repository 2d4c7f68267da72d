/*
 * Declares two calls bound by @Caller to a class named only as a string: one checks a URL and one
 * starts a scheme with it.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {

    boolean isNetdiskSchemeUrl(String url);
    /**
     * The order here is uri first, then activity, which is the reverse of most launchers in these
     * interfaces.
     */
    boolean startNetdiskScheme(String uri, Activity activity);
}
