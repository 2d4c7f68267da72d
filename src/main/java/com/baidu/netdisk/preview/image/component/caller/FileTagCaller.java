/*
 * Forwards a file-tag list request to the object the communication proxy creates for
 * FileTagApiGen, passing owner, context and myCallback unchanged; if that lookup yields null,
 * nothing runs and myCallback is never called.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 文件标签功能调用器
 *
 */
public final class FileTagCaller {

    /**
     * 外部获取文件标签数据
     */
    public static void getFileTagList(LifecycleOwner owner, Context context, IFileTagCallback myCallback) {
        FileTagApiGen fileTagApi = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (fileTagApi != null) {
            fileTagApi.getFileTagList(owner, context, myCallback);
        }
    }
}
