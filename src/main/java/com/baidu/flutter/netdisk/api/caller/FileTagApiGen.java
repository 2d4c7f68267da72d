/*
 * Declares, under a @Caller string naming a provider, one void call that takes a LifecycleOwner
 * and a Context and hands its result to an IFileTagCallback.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller(value = "com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    void getFileTagList(final LifecycleOwner lifecycleOwner,
                        final Context context, IFileTagCallback fileTagService);
}
