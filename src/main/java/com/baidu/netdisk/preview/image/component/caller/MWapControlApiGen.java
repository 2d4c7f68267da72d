/*
 * Two scheme calls for the provider named in @Caller: a boolean check on a URL, and a launch from
 * an Activity that also returns a boolean.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MWapControlApi")
public interface MWapControlApiGen {


    /**
     * 判断是否是百度网盘的Scheme
     */
    boolean isNetdiskSchemeUrl(String url);

    /**
     * 百度网盘Scheme的拉起
     * @param url Scheme链接
     */
    boolean startNetdiskScheme(String url, Activity activity);
}
