/*
 * Declares one call that loads the file tag list, bound to a lifecycle owner, and reports through
 * IFileTagCallback.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    void getFileTagList(LifecycleOwner lifecycleOwner,Context context, IFileTagCallback iFileTagCallback);
}
