/*
 * Asks a FileTagApiGen proxy from CommunicationManager for the file tag list, passing the
 * LifecycleOwner, Context and IFileTagCallback straight through. With no proxy, the callback is
 * never called.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner lifecycleOwner, Context context, IFileTagCallback callback) {
        FileTagApiGen apiImpl = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (apiImpl != null) {
            apiImpl.getFileTagList(lifecycleOwner, context, callback);
        }
    }
}
