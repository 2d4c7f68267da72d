/*
 * Declares a boolean URL test and a URL start call that also returns a boolean.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {
    boolean isNetdiskSchemeUrl(String url );

    boolean startNetdiskScheme(String url , Activity mActivity );

}
