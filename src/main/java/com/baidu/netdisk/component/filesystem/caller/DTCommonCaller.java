/*
 * Obtains a DTCommonApiGen from the CommunicationManager proxy and passes the activity, file and
 * origin string to its startVerify. With no proxy the call returns without doing anything.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DTCommonCaller {
    public static void startVerify(Activity activity, CloudFile file, String from){
        DTCommonApiGen dtCommonApiGen = CommunicationManager.getInstance().getProxy().create(DTCommonApiGen.class);
        if (dtCommonApiGen == null) {
            return;
        }
        dtCommonApiGen.startVerify(activity, file, from);
    }
    
}
