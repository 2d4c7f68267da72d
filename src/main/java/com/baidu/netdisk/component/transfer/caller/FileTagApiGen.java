/*
 * Declares a single call for loading file tags through the class named in the @Caller string. The
 * call returns void, so the tag list reaches the caller only through IFileTagCallback, and a
 * LifecycleOwner is passed alongside the Context.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller("com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {

    /**
     * 获取标签列表数据
     */
    void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback);

}
