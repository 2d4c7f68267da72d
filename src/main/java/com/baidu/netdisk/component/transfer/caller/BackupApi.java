/*
 * Starts backups and builds backup intents by forwarding to a BACommonApiGen fetched from
 * CommunicationManager on each call. Without a provider the void methods do nothing and the intent
 * getter returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupApi {

    /**
     * resultReceiver is handed over unchanged; when the proxy is null it is never called back.
     */
    public static void startBackup(Context context,boolean isManual,ResultReceiver resultReceiver) {
        BACommonApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACommonApiGen.class);
        if (proxy != null){
            proxy.startBackup(context,isManual,resultReceiver);
        }
    }
    public static Intent getAppBackupIntent(Context context,int from,int backupStep) {
        BACommonApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACommonApiGen.class);
        if (proxy != null){
            return proxy.getAppBackupIntent(context,from,backupStep);
        }

        // Null means no provider was found and no intent was built, so callers must check before
        // starting it.
        return null;
    }
    public static void updateAppBackupReceiver(Context context) {
        BACommonApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(BACommonApiGen.class);
        if (proxy != null){
             proxy.updateAppBackupReceiver(context);
        }
    }
}
