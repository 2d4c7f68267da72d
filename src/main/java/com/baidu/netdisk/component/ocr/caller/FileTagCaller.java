/*
 * Requests the file tag list from a FileTagApiGen implementation obtained through the
 * CommunicationManager proxy. The LifecycleOwner, Context and callback are passed along unchanged,
 * and nothing happens when no implementation exists.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback fileTagCallback) {
        FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (fileTagApiGen != null) {
            fileTagApiGen.getFileTagList(owner, context, fileTagCallback);
        }
    }
}
