/*
 * Declares one call, for the provider named in @Caller, that starts a page from the given activity
 * and passes requestCode along.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelServiceActivityProvider")
public interface NovelServiceActivityProviderGen {

    /**
     * 启动小说服务页面
     *
     * @param activity      启动该页面的activity
     * @param requestCode   requestCode
     */
    void startNovelSerivceActivity(Activity activity, int requestCode);
}
