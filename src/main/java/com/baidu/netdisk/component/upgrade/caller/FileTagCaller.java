/*
 * Requests the file tag list through a FileTagApiGen proxy from CommunicationManager, passing the
 * LifecycleOwner, Context and IFileTagCallback through; if the proxy is null nothing happens and
 * the callback is never invoked.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 文件标签
 */
public final class FileTagCaller {
    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback) {
        FileTagApiGen proxy = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (proxy != null) {
            proxy.getFileTagList(owner, context, callback);
        }
    }
}
