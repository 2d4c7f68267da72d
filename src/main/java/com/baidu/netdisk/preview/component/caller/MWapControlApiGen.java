/*
 * Declares scheme calls to the provider named in @Caller: a test of a url string and a start call
 * that returns a boolean.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 网页Scheme控制API
 */
@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {

    boolean isNetdiskSchemeUrl(String url);

    /**
     * url comes before the Activity here, the reverse of most launch calls in these interfaces.
     */
    boolean startNetdiskScheme(String url, Activity activity);
}
