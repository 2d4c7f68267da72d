/*
 * Declares one request for the file tag list, taking a LifecycleOwner and application context and
 * delivering results to an IFileTagCallback.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    void getFileTagList(LifecycleOwner hostLifecycleOwner, Context applicationContext, IFileTagCallback callback);
}
