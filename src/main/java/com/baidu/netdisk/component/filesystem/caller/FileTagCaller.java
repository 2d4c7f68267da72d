/*
 * Fetches the file tag list by forwarding a lifecycle owner, context and callback to a
 * FileTagApiGen implementation looked up on each call; if the lookup returns null nothing runs and
 * the callback is never invoked.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.filetag.IFileTagCallback;

/**
 * 文件标签调用者
 * 提供文件标签能力
 */
public final class FileTagCaller {

    public static void getFileTagList(LifecycleOwner aLifecycleOwner, Context aContext, IFileTagCallback aCallback) {
        FileTagApiGen genApi = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);
        if (genApi != null) {
            genApi.getFileTagList(aLifecycleOwner, aContext, aCallback);
        }
    }

}
