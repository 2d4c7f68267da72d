/*
 * Declares a single call that fetches the file-tag list and returns it through an
 * IFileTagCallback, with a LifecycleOwner passed alongside the Context.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback);

}
