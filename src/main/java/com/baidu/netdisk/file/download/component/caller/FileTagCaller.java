/*
 * Asks a FileTagApiGen implementation from the communication proxy for the file tag list, which is
 * delivered through the callback. If no implementation is created, the callback is never invoked.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback callback) {
        FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (fileTagApiGen != null) {
            fileTagApiGen.getFileTagList(owner, context, callback);
        }
    }
}
