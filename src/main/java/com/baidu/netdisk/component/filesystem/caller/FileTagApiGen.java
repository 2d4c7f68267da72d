/*
 * Declares one call, getFileTagList, on a provider in the main package. It returns void, so
 * results can only come back through the IFileTagCallback argument.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    void getFileTagList(LifecycleOwner componentActivity, Context context, IFileTagCallback iFileTagCallback);
}
