/*
 * Forwards a request for the file tag list, with owner, context and callback unchanged, to the
 * FileTagApiGen implementation from the CommunicationManager proxy; if the lookup yields null,
 * nothing runs and the callback is never invoked.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class  FileTagRouterCaller{


    public static void getFileTagList(
            final androidx.lifecycle.LifecycleOwner owner,
            final android.content.Context context,
            final com.baidu.netdisk.filetag.IFileTagCallback callback){
        FileTagApiGen fileTagApiGen = CommunicationManager.getInstance().getProxy().create(FileTagApiGen.class);

        if ( fileTagApiGen != null){
            fileTagApiGen.getFileTagList(
                    owner,context,callback);
        }
    }
}
