/*
 * Static entry points that open backup screens and read the file-backup icon, each by forwarding
 * the call to an MBackupApiGen proxy obtained from CommunicationManager. No state is shared
 * between calls, because every method creates the proxy again. A null proxy turns a screen-opening
 * call into a silent no-op.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupCaller {

    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startBackUpCenterActivity(activity);
        }
    }


    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startPimSettingsActivity(activity);
        }
    }


    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startCallLogBackupActivity(activity);
        }
    }


    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startSmsmmsBackupMain(activity);
        }
    }


    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startWechatBackupActivity(activity);
        }
    }


    /**
     * The Intent is handed to the proxy as given; this class neither reads nor changes it.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startFileBackupActivity(activity, intent);
        }
    }


    /**
     * Returns the icon value supplied by the proxy, or -1 when there is no proxy. Callers that use
     * the result as a resource should check for -1 first, since it marks the no-proxy case rather
     * than a real icon.
     */
    public static int getFileBackupIcon() {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            return proxy.getFileBackupIcon();
        }

        return -1;
    }

}
