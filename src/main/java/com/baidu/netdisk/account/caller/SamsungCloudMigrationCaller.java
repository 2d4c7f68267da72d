/*
 * A static entry point that requests a proxy for the migration interface on each call and forwards
 * the support query to it.
 */
package com.baidu.netdisk.account.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrationCaller {


    public static boolean isSupportMigration(Context paramContext) {
        SamsungCloudMigrationApiGen samsungCloudMigrationApiGen = CommunicationManager.getInstance().getProxy().create(SamsungCloudMigrationApiGen.class);
        // When no proxy can be created, the answer defaults to false, the same as a real "not
        // supported".
        if(samsungCloudMigrationApiGen != null){
            return samsungCloudMigrationApiGen.isSupportMigration(paramContext);
        }
        return false;
    }


}
