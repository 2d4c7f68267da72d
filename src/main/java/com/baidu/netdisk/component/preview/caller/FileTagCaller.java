/*
 * Asks a FileTagApiGen implementation, found through CommunicationManager's proxy, for the file
 * tag list, passing a LifecycleOwner and an IFileTagCallback. When no implementation is found,
 * this code never invokes the callback.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback) {
        FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (fileTagApiGen != null) {
            fileTagApiGen.getFileTagList(lifecycleOwner, context, callback);
        }
    }
}
