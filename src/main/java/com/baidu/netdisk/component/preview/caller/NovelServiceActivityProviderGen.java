/*
 * Declares one call that starts an activity from the given Activity for a request code. The
 * @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelServiceActivityProvider")
public interface NovelServiceActivityProviderGen {

    void startNovelSerivceActivity(Activity activity, int requestCode);
}
