/*
 * Forwards a file-tag list request, with its lifecycle owner, context and callback, to a
 * FileTagApiGen from CommunicationManager's proxy. When none is available, this code never invokes
 * the callback.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback) {
        FileTagApiGen api = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (api != null) {
            api.getFileTagList(lifecycleOwner, context, callback);
        }
    }
}
