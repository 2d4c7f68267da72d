/*
 * Declares app-backup operations on the named provider: building an Intent for the backup screen,
 * starting a backup, and refreshing a receiver.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.appbackup.component.provider.BACommonApi")
public interface BACommonApiGen {
    Intent getAppBackupIntent(final Context context, final int position, final int count);
    /**
     * The method is void, so the ResultReceiver is the only channel in the signature for reporting
     * back.
     */
    void startBackup(final Context context, final boolean bool, final ResultReceiver resultReceiver);
    void updateAppBackupReceiver(final Context context);

}
