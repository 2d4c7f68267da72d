/*
 * Declares a single call that fetches a file tag list. The request is tied to a LifecycleOwner,
 * and the results are reported through an IFileTagCallback.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller(value = "com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback iFileTagCallback);
}
