package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Static facade over EnterpriseProviderGen, resolved through the communication proxy on each call.
 */
public final class EnterprisePermissionCaller {
    /**
     * The permission checks in this class answer false when no provider is registered. A missing
     * component therefore denies the action instead of allowing it.
     */
    public static boolean unzipDirPermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.unzipDirPermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileOpenWayPermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileOpenWayPermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileDeletePermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileDeletePermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileDownPermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileDownPermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileSharePermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileSharePermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileCopyPermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileCopyPermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileMovePermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileMovePermissionsCheck(i);
        }
        return false;
    }

    public static boolean fileReNamePermissionsCheck(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileReNamePermissionsCheck(i);
        }
        return false;
    }

    /**
     * Returns -1 when the provider is absent. Callers comparing a value against this code must not
     * treat -1 as a valid permission code.
     */
    public static int getPermissionCode100() {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode100();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getPermissionCode100. Without a provider, the two getters
     * return equal values.
     */
    public static int getPermissionCode300() {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode300();
        }
        return -1;
    }

    /**
     * Returns null when the provider is absent, so callers must null-check before comparing
     * strings.
     */
    public static String getPermissionCode(int i) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode(i);
        }
        return null;
    }

    /**
     * Without a provider, no activity is started and the caller is not told.
     */
    public static void startFilesPermissionsSetActivity(Context context, ArrayList<CloudFile> arrayList) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            enterpriseProviderGen.startFilesPermissionsSetActivity(context, arrayList);
        }
    }
}
