/*
 * Declares one call, getFileTagList, that takes a LifecycleOwner, a Context and an
 * IFileTagCallback and returns void, so its output can only come through the callback.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    public void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback);
}
