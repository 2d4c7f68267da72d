/*
 * Declares one call on the provider named in the annotation string, taking a LifecycleOwner, a
 * Context and an IFileTagCallback for the result.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.filetag.IFileTagCallback;

@Caller(value = "com.baidu.netdisk.main.provider.FileTagApi")
public interface FileTagApiGen {
    void getFileTagList(androidx.lifecycle.LifecycleOwner lifecycleOwner, android.content.Context context, IFileTagCallback callback);
}
