/*
 * Requests the file tag list from FileTagApiGen through the CommunicationManager proxy, passing
 * along the LifecycleOwner and callback. Without a provider nothing happens and the callback is
 * never invoked.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 跨模块调用->FileTagApiGen
 */
public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback) {
        FileTagApiGen provider = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (provider != null) {
            provider.getFileTagList(owner, context, callback);
        }
    }

}
